/*
 * A modal dialog that collects one line of text and passes it to a Callback. The constructor
 * builds the cancel and OK listeners and stores the hint and callback. onCreate inflates the
 * layout, attaches those listeners to two text views and keeps the EditText that the OK listener
 * reads. onStart then makes the window background transparent and sizes the window to full width
 * and the screen's height. Empty input shows a toast and keeps the dialog open; otherwise the
 * trimmed text goes to the callback, if one is set, and the dialog closes.
 */
package app.editor.core.ui.gallery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvidor.xprojects.R;

import jalrito.wslo.deassof.Api;
import app.media.image.provider.ImageProvider;
import app.editor.core.common.res.ResourceStrings;
import common.sdk.core.helper.ToastHelper;

public class InputDialog extends Dialog {
    public View.OnClickListener cancelListener;
    public View.OnClickListener okListener;
    public EditText inputField;
    public String inputText;
    public String hint;
    public Callback callback;


    public static interface Callback {
        public void onInput(String input);
    }

    /**
     * The callback may be null; OK then only dismisses the dialog, and only when the input is
     * non-empty.
     */
    public InputDialog(final Context context, int themeResId, Callback callback, String hint) {
        super(context);
        cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();
            }
        };
        okListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Trimming makes whitespace-only input count as empty: "   " becomes "" and shows
                // the toast instead of reaching the callback.
                inputText = inputField.getText().toString().trim();
                if (inputText.length() == 0) {
                    ToastHelper.showToastSafely(getContext(), Api.getContext().getString(R.string.xm), Toast.LENGTH_LONG);
                } else {
                    // The field is read at click time, so a callback assigned to the public field
                    // after construction is the one that gets used.
                    if (InputDialog.this.callback != null) {
                        InputDialog.this.callback.onInput(inputText);
                    }
                    dismiss();
                }
            }
        };
        // Starting empty keeps inputText non-null before the first OK click.
        inputText = "";
        this.callback = callback;
        this.hint = hint;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.dismiss();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.a7e);
        TextView tmp = (TextView) findViewById(R.id.h1);
        tmp.setText(ResourceStrings.getStringById(R.string.du));
        tmp.setOnClickListener(cancelListener);
        tmp = (TextView) findViewById(R.id.o3);
        tmp.setText(ResourceStrings.getStringById(R.string.oa));
        tmp.setOnClickListener(okListener);
        ((TextView) findViewById(R.id.uq)).setText(hint);
        // inputField is assigned only here, and the OK listener dereferences it, so the listener
        // can only work once onCreate has run.
        inputField = (EditText) findViewById(R.id.wm);
        ((ImageView) findViewById(R.id.vi)).setImageDrawable(ImageProvider.getDrawable());
        // ADJUST_PAN moves the window so the focused field stays visible when the keyboard opens,
        // rather than resizing the layout.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // System display metrics give the screen height in pixels, so the window is stretched to
        // cover the whole screen height.
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        params.height = height;
        getWindow().setAttributes(params);

    }
}
