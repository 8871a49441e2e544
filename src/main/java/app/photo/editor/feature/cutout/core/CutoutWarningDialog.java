/*
 * Consent dialog made of a checkbox, an agree button, a close button and a text line with two
 * policy links. After onCreate sets the layout, initView binds the views, fills the link text,
 * makes the dialog non-cancelable and wires the controls. Outcomes reach the caller through
 * Listener2, which is set with setListener before the user acts. Because dismiss is overridden to
 * notify onDismiss, each exit through close, agree or back reports onDismiss first and then its
 * own specific callback.
 */
package app.photo.editor.feature.cutout.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvidor.xprojects.R;

public final class CutoutWarningDialog extends Dialog {
    private static final String URL_PRIVACY = "https://policy.example/privacy.html";
    private static final String URL_USER_PRIVACY = "https://policy.example/user_privacy.html";

    public static final Companion Companion = new Companion();

    public CheckBox agreeCheckBox;
    public TextView agreeButton;
    public TextView privacyText;
    public ImageView closeButton;
    public TextView subtitleText;
    public Listener2 listener;

    public static CutoutWarningDialog create(Context context) {
        return Companion.create(context);
    }

    public CutoutWarningDialog(Context context) {
        super(context, R.style.y3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vf);
        initView();
    }

    private void initView() {
        agreeCheckBox = (CheckBox) findViewById(R.id.a9p);
        agreeButton = (TextView) findViewById(R.id.fq);
        privacyText = (TextView) findViewById(R.id.awq);
        closeButton = (ImageView) findViewById(R.id.fi);
        subtitleText = (TextView) findViewById(R.id.b4z);

        // The string resource is a format whose two placeholders take the user-privacy constant
        // and then the privacy constant. fromHtml parses the result as HTML, and
        // LinkMovementMethod lets any links in it respond to taps.
        String format = getContext().getResources().getString(R.string.q4);
        String agreeHtml = String.format(format, URL_USER_PRIVACY, URL_PRIVACY);
        if (privacyText != null) {
            privacyText.setText(Html.fromHtml(agreeHtml));
        }
        if (privacyText != null) {
            privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        Window window = getWindow();
        // The window is centered, full width and content height; the new attributes apply through
        // setAttributes.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        if (agreeCheckBox != null) {
            // The agree button's background tracks the checkbox, with one drawable when checked
            // and another when unchecked.
            agreeCheckBox.setOnCheckedChangeListener((button, isChecked) -> {
                if (isChecked) {
                    if (agreeButton != null) {
                        agreeButton.setBackgroundResource(R.drawable.p4);
                    }
                } else {
                    if (agreeButton != null) {
                        agreeButton.setBackgroundResource(R.drawable.px);
                    }
                }
            });
        }

        if (agreeCheckBox != null) {
            // Checked is the default; it is set after the listener is attached, so a change to
            // checked also applies the matching background.
            agreeCheckBox.setChecked(true);
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(v -> {
                // Dismiss runs first, so the listener receives onDismiss before onDeclined.
                dismiss();
                Listener2 current = getListener();
                if (current != null) {
                    current.onDeclined();
                }
            });
        }

        if (agreeButton != null) {
            agreeButton.setOnClickListener(v -> {
                // Taps are ignored while the box is unchecked, a state the button's background
                // shows.
                if (agreeCheckBox != null && agreeCheckBox.isChecked()) {
                    dismiss();
                    Listener2 current = getListener();
                    if (current != null) {
                        current.onAgreed();
                    }
                }
            });
        }

        findViewById(R.id.ajx).setVisibility(View.GONE);
        if (subtitleText != null) {
            subtitleText.setVisibility(View.GONE);
        }
    }

    public final void setListener(Listener2 listener) {
        this.listener = listener;
    }

    public final Listener2 getListener() {
        return listener;
    }

    @Override
    public void onBackPressed() {
        // With cancelable turned off, the base back handling does not close the dialog, so the
        // explicit dismiss does; onDismiss then fires before onBack.
        super.onBackPressed();
        dismiss();
        if (listener != null) {
            listener.onBack();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public interface Listener2 {
        void onBack();

        void onAgreed();

        void onDismiss();

        void onDeclined();
    }

    public static final class Companion {
        public final CutoutWarningDialog create(Context context) {
            return new CutoutWarningDialog(context);
        }
    }
}
