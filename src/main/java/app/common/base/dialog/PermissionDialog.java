/*
 * Permission prompt that reports the user's choice through PermissionListener, tagged with the
 * requestCode given at construction. All texts and button visibility come from constructor
 * arguments. onCreate inflates snippet_permission_dialog, fills the heading, description and
 * button labels, hides each button whose flag is false, and sets the image from ImageProvider.
 * Neither a button click nor back press dismisses the dialog here; both only call the listener.
 * onStart stretches the window to full width and full display height on a transparent background.
 */
package app.common.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.base.R;
import app.common.base.ui.gameplay.ClickGuard;
import app.media.image.provider.ImageProvider;

public class PermissionDialog extends Dialog implements View.OnClickListener {

    public String heading = null;
    public String description = null;
    public boolean showCancel = true;
    public boolean showEnable = true;
    public String cancelText = null;
    public String enableText = null;
    public PermissionListener listener = null;

    public TextView cancelView = null;
    public TextView enableView = null;

    /**
     * Stays -1 only until the constructor stores the caller's code, which is echoed back in every
     * listener call.
     */
    public int requestCode = -1;

    public PermissionDialog(Context context, PermissionListener listener, String heading, String description, int requestCode
            , String cancelText, String enableText, boolean showCancel, boolean showEnable) {
        super(context);
        this.heading = heading;
        this.description = description;
        this.cancelText = cancelText;
        this.enableText = enableText;
        this.showCancel = showCancel;
        this.showEnable = showEnable;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void onBackPressed() {
        // Back press maps to cancel when the cancel button is shown; otherwise it maps to enable,
        // so a dialog without a cancel button cannot be left by back without reporting enable.
        if (showCancel) {
            listener.onCancel(requestCode);
        } else {
            listener.onEnable(requestCode);
        }
    }

    @Override
    public void onClick(View view) {
        // Skip the click when the guard rejects it
        if (!ClickGuard.canClick()) {
            return;
        }
        // Both buttons stop taking clicks after the first accepted one and are not re-enabled
        // here, so one instance reports at most one button choice.
        enableView.setClickable(false);
        cancelView.setClickable(false);
        int id = view.getId();
        if (id == R.id.cancel) {
            listener.onCancel(requestCode);
        } else if (id == R.id.enable) {
            listener.onEnable(requestCode);
        }
    }

    @Override
    public void onCreate(Bundle savedinstancestate) {
        super.onCreate(savedinstancestate);
        // The title feature must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.snippet_permission_dialog);

        TextView headingTV = (TextView) findViewById(R.id.heading);
        TextView descriptionTV = (TextView) findViewById(R.id.description);
        cancelView = (TextView) findViewById(R.id.cancel);
        enableView = (TextView) findViewById(R.id.enable);


        headingTV.setText(heading);
        descriptionTV.setText(description);
        // Button visibility and labels are applied after the views are looked up, so cancelView
        // and enableView are non-null before onClick can use them.
        setCancelable(true);

        if (showCancel) {
            cancelView.setVisibility(View.VISIBLE);
        } else {
            cancelView.setVisibility(View.GONE);
        }

        if (showEnable) {
            enableView.setVisibility(View.VISIBLE);
        } else {
            enableView.setVisibility(View.GONE);
        }

        cancelView.setText(cancelText);
        enableView.setText(enableText);
        enableView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        ImageView permissionImageView = (ImageView) findViewById(R.id.imageView);
        permissionImageView.setImageDrawable(ImageProvider.getDrawable());
    }


    @Override
    public void onStart() {
        super.onStart();

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height comes from the system display metrics in pixels, so a screen 2340 pixels tall
        // gives a 2340-pixel window rather than a match-parent height.
        params.height = Resources.getSystem().getDisplayMetrics().heightPixels;
        getWindow().setAttributes(params);
    }

    public interface PermissionListener {
        void onEnable(int requestCode);

        void onCancel(int requestCode);
    }
}
