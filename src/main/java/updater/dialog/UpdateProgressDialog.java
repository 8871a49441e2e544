/*
 * A custom update dialog built from LayoutRes2.nox_dialog whose optional parts (icon, title, both
 * buttons, progress area) start hidden and appear only when their setters are called. The
 * chainable setters return the dialog so calls can be strung together before show(). The positive
 * button can turn the dialog into a progress view: when auto-install is enabled in the
 * AppUpdateReceiver config and UpdateState reports file type apk, a click hides the button row,
 * shows the progress area and keeps the dialog open. After that, setProgress drives the bar and
 * the percentage text until 100 closes it.
 */
package updater.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import sdk.update.ColorRes2;
import sdk.update.DrawableRes2;
import sdk.update.LayoutRes2;
import sdk.update.ViewIds;
import updater.client.manager.AppUpdateReceiver;

import updater.state.UpdateState;

public class UpdateProgressDialog extends Dialog {

    public final ImageView iconView;
    public final TextView titleView;
    public final TextView contentView;
    public final Button negativeButton;
    public final Button positiveButton;
    public final LinearLayout buttonContainer;
    public final RelativeLayout progressLayout;
    public final ProgressBar progressBar;
    public final TextView progressText;
    /**
     * Resolved once from ColorRes2.app_update_accent_color and applied only to the positive button
     * text when emphasize is true.
     */
    public int accentColor;

    public ImageView getIconView() {
        return iconView;
    }

    /**
     * Creates the dialog with its layout and hides the optional views
     *
     * @param context the context to instantiate the dialog with
     */
    public UpdateProgressDialog(Context context) {
        super(context);

        // Window features must be requested before setContentView, so this block has to stay ahead
        // of the layout inflation below.
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawableResource(DrawableRes2.nox_dialog_bg);
            window.setDimAmount(0.6f);
        }
        accentColor = ContextCompat.getColor(context, ColorRes2.app_update_accent_color);
        setCanceledOnTouchOutside(false);
        setContentView(LayoutRes2.nox_dialog);
        // Each findViewById must follow setContentView; the content text stays visible, and the
        // other optional views stay hidden until a setter shows them.
        this.iconView = (ImageView) findViewById(ViewIds.dialog_img);
        iconView.setVisibility(View.GONE);
        this.titleView = (TextView) findViewById(ViewIds.dialog_title);
        titleView.setVisibility(View.GONE);
        this.contentView = ((TextView) findViewById(ViewIds.dialog_content));

        this.buttonContainer = (LinearLayout) findViewById(ViewIds.common_dialog_button_container);
        this.negativeButton = (Button) findViewById(ViewIds.dialog_neg_button);
        this.negativeButton.setVisibility(View.GONE);
        this.positiveButton = (Button) findViewById(ViewIds.dialog_pos_button);
        this.positiveButton.setVisibility(View.GONE);
        this.progressBar = (ProgressBar) findViewById(ViewIds.nox_dialog_progressBar);
        this.progressText = (TextView) findViewById(ViewIds.nox_dialog_progressText);
        this.progressLayout = findViewById(ViewIds.nox_dialog_rl);
        this.progressLayout.setVisibility(View.GONE);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    public UpdateProgressDialog setContent(@NonNull CharSequence content) {
        this.contentView.setText(content);
        return this;
    }

    public UpdateProgressDialog setIcon(Drawable drawable) {
        this.iconView.setVisibility(View.VISIBLE);
        this.iconView.setImageDrawable(drawable);
        return this;
    }

    /**
     * A value of 42 sets the bar to 42 and the text to "42%"; exactly 100 dismisses the dialog,
     * and the bar and text are still updated afterwards.
     */
    public void setProgress(int progress) {
        if (progress == 100) {
            dismiss();
        }
        this.progressBar.setProgress(progress);
        this.progressText.setText(progress + "%");
    }

    public UpdateProgressDialog setTitleText(@NonNull CharSequence title) {
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setText(title);
        return this;
    }

    public UpdateProgressDialog setPositiveButton(@NonNull CharSequence text, boolean emphasize,
                                        final DialogInterface.OnClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(text);
        if (emphasize) {
            positiveButton.setTextColor(accentColor);
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, the click only dismisses the dialog, or in the auto-install
                // apk case does nothing at all.
                if (listener != null) {
                    // The views switch before the listener runs, so a listener that starts work
                    // sees the progress area already showing.
                    if (AppUpdateReceiver.getInstance().getConfig().isAutoInstallEnabled() && "apk".equals(UpdateState.getFileType())) {
                        getButtonContainer(UpdateProgressDialog.this).setVisibility(View.GONE);
                        getProgressLayout(UpdateProgressDialog.this).setVisibility(View.VISIBLE);
                    }
                    listener.onClick(UpdateProgressDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
                // This is the exact negation of the auto-install apk check above: for an apk with
                // auto-install the dialog stays open for progress, and in every other case it
                // closes after the listener.
                if (!AppUpdateReceiver.getInstance().getConfig().isAutoInstallEnabled() || !"apk".equals(UpdateState.getFileType())) {
                    dismiss();
                }
            }
        });
        return this;
    }

    /**
     * Static accessors used by the click listener to reach a given dialog's containers.
     */
    public static LinearLayout getButtonContainer(UpdateProgressDialog dialog) {
        return dialog.buttonContainer;
    }

    public static RelativeLayout getProgressLayout(UpdateProgressDialog dialog) {
        return dialog.progressLayout;
    }
}
