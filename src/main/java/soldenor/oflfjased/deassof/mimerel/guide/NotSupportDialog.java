/*
 * Centered, full-width dialog with confirm and close buttons, a description text and a title
 * image, which reports the user's choice to an optional Listener. The constructor sets the content
 * view, then configures the window, then binds views; bindViews needs the content set first so it
 * can find the child views. Each accepted button click notifies the listener and then dismisses
 * through DialogUtils. A back press closes the dialog through the default handling and then
 * reports onClose.
 */
package soldenor.oflfjased.deassof.mimerel.guide;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.camera.base.res.CommonDialogIds;
import app.camera.base.res.CommonDialogLayouts;
import app.camera.base.res.CommonDialogStyles;
import app.camera.base.feature.gameplay.ClickThrottle;
import app.camera.base.ui.dialog.DialogUtils;

public class NotSupportDialog extends Dialog implements View.OnClickListener {

    @Override
    public void onBackPressed()
    {
        // The dialog is cancelable, so the default handling closes it before onClose is reported.
        super.onBackPressed();
        if (this.listener != null){
            this.listener.onClose();
        }
    }

    public void onClick(View view){
        int nViewId = view.getId();

        if (nViewId == CommonDialogIds.confirm_btn){
            // A throttled click returns before the dismiss below, so the dialog stays open.
            if(!ClickThrottle.allowClick())
            {
                return;
            }
            if (this.listener != null){
                this.listener.onConfirm();
            }
        }else if(nViewId == CommonDialogIds.close_btn){
            if(!ClickThrottle.allowClick())
            {
                return;
            }
            if (this.listener != null){
                this.listener.onClose();
            }
        }
        // Reached after either accepted button click; only the two buttons have this listener.
        DialogUtils.safeDismiss(NotSupportDialog.this);
    }

    /**
     * Does nothing if the layout has no description view.
     */
    public void setDescText(int textResId) {
        if (this.descView != null){
            this.descView.setText(textResId);
        }
    }

    public void setTitleImage(int drawableResId) {
        if (this.titleImage != null){
            this.titleImage.setImageResource(drawableResId);
        }
    }
    public interface Listener
    {
        void onConfirm();

        void onClose();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Initialization
     * @param context Context
     */
    public NotSupportDialog(@NonNull Context context) {
        super(context, CommonDialogStyles.dialog);
        setContentView(CommonDialogLayouts.resource_not_support_dialog_layout);
        setupWindow();
        bindViews();

    }

    public final void setupWindow() {
        Window window = getWindow();
        if(window == null)
        {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setWindowAnimations(CommonDialogStyles.square_moment_report_dialog_style);

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Outside taps never close the dialog, but back presses do.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    public final void bindViews() {
        // The layout must contain both buttons; if findViewById returned null here, the call would
        // throw.
        findViewById(CommonDialogIds.confirm_btn).setOnClickListener(this);
        findViewById(CommonDialogIds.close_btn).setOnClickListener(this);
        this.descView = (TextView) findViewById(CommonDialogIds.desc_view);
        this.titleImage = (ImageView) findViewById(CommonDialogIds.img_title);
    }

    public Listener listener;

    public TextView descView;

    public ImageView titleImage;
}
