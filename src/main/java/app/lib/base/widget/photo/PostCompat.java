/*
 * Queues a Runnable on a View for about the next frame. On Jelly Bean and later it uses
 * postOnAnimation; on older releases it falls back to a fixed 16 ms delayed post.
 */
package app.lib.base.widget.photo;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public class PostCompat {

    public static void postCompat(View view, Runnable action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postOnAnimation(view, action);
        } else {
            view.postDelayed(action, 16 /* about one frame at 60fps */);
        }
    }

    /**
     * Kept as its own annotated method so the API 16 call is reached only behind the version check
     * in postCompat.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
