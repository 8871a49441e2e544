package app.base.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** View helpers of the operation panels. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Lets go of the pictures a torn-down view tree still holds: every image view's drawable. */
    public static void release(View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                release(group.getChildAt(i));
            }
        }
    }
}
