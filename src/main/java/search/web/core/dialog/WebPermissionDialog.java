/*
 * Shows a two-button dialog without a title bar; the caller sets the title, description and button
 * texts, and a Listener receives the user's choice. The views are looked up in onCreate, so the
 * setters and resizeLayout work only after the dialog has been created, for example after show();
 * calling them earlier hits null view fields. Either button first notifies the listener, if one is
 * set, and then dismisses the dialog.
 */
package search.web.core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import search.web.core.LayoutIds;
import search.web.core.StyleIds;
import app.browser.web.WebLayoutIds;

public class WebPermissionDialog extends Dialog {

    public interface Listener {
        void onCancel();
        void onConfirm();
    }

    public LinearLayout layout;
    public TextView titleView;
    public TextView descView;
    public TextView cancelButton;
    public TextView confirmButton;
    public Activity activity;
    /**
     * The Activity is kept because resizeLayout uses it for the dp-to-pixel conversion.
     */
    public WebPermissionDialog(Activity activity) {
        super(activity, StyleIds.tersearch_dialog);
        this.activity = activity;
    }
    public WebPermissionDialog.Listener listener;

    public static WebPermissionDialog.Listener getListener(WebPermissionDialog dialog) {
        return dialog.listener;
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel: 50dp at density
     * 2.75 gives 137.5 + 0.5 = 138.
     */
    public final int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public void setCancelText(int textId) {
        cancelButton.setText(textId);
    }

    /**
     * Sets the layout width to the screen width minus 50dp; for example, 1080px at density 3 gives
     * 1080 - 150 = 930px. The layout's parent must be a FrameLayout, because any other
     * LayoutParams type makes the cast throw ClassCastException. Gravity centers the layout's
     * children within it.
     */
    public void resizeLayout() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
        params.width = getContext().getResources().getDisplayMetrics().widthPixels - dpToPx(activity,50);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(params);
    }

    /**
     * A null listener is allowed; both buttons check for it before calling it.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 移除dialog 的title 栏目
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置dialog 的内容
        setContentView(LayoutIds.tersearch_dialog_web_permission);

        layout = findViewById(WebLayoutIds.search_web_permission_layout);
        titleView = findViewById(WebLayoutIds.search_web_permission_title);
        descView = findViewById(WebLayoutIds.search_web_permission_desc);
        cancelButton = findViewById(WebLayoutIds.search_web_permission_cancel);
        confirmButton = findViewById(WebLayoutIds.search_web_permission_confirm);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener(WebPermissionDialog.this) != null) {
                    getListener(WebPermissionDialog.this).onCancel();
                }
                // The dialog is dismissed after the callback, so it is still showing while the
                // listener runs, and it closes even when no listener is set.
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener(WebPermissionDialog.this) != null) {
                    getListener(WebPermissionDialog.this).onConfirm();
                }
                dismiss();
            }
        });
    }

    @Override
    public void setTitle(int textId) {
        titleView.setText(textId);
    }

    public void setConfirmText(int textId) {
        confirmButton.setText(textId);
    }

    public void setDescription(String desc) {
        descView.setText(desc);
    }

}
