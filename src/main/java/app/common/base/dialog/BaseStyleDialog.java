/*
 * A title-less Dialog that restyles its window each time its content changes. setContentView
 * triggers onContentChanged, which calls applyWindowStyle. That method makes the background
 * transparent and sizes the window from style: full screen for FULL_STYLE, wrap-content for
 * HALF_FULL_STYLE. A style set before setContentView takes effect on the first layout; a later
 * change needs an explicit applyWindowStyle call. dismiss is guarded so that it never reaches the
 * window of a finishing or destroyed Activity.
 */
package app.common.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class BaseStyleDialog extends Dialog {

    public Context context = null;
    public DialogStyle style = DialogStyle.FULL_STYLE;

    public BaseStyleDialog(Context context) {
        super(context);
        this.context = context;
        context.getResources();
        // Window features must be requested before any content is set, so this happens in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * A context that is not an Activity, such as the application context, counts as alive, so only
     * a dead Activity blocks dismissal.
     */
    public final boolean isContextAlive() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

    @Override
    public void dismiss() {
        // Dismissing while hidden or after the host Activity is gone is skipped, and the catch
        // absorbs any other failure from the window manager.
        if (isShowing() && isContextAlive()) {
            try {
                super.dismiss();
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        applyWindowStyle();
    }

    public void applyWindowStyle() {
        Window window = getWindow();
        if (null == window) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        android.view.WindowManager.LayoutParams params;
        params = window.getAttributes();
        switch (style) {
            case FULL_STYLE:
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                break;
            case HALF_FULL_STYLE:
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                break;
            default:
                break;
        }
        window.setAttributes(params);
        // On API 19 and later the translucent status flag lets the window draw behind the status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public enum DialogStyle {
        FULL_STYLE, HALF_FULL_STYLE
    }
}
