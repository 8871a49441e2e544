/*
 * Makes a view visible, waits one second, then fades it over three seconds from opaque to
 * transparent and finally sets it GONE. The single INSTANCE holds no state.
 */
package app.studio.core.base.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 渐隐渐现
 */
public final class ViewFader {
    public static final ViewFader INSTANCE = new ViewFader();

    public static final void fadeOut$lambda$3(View $v) {
        AlphaAnimation anim = new AlphaAnimation(1.0F, 0.0F);
        anim.setDuration(3000L);
        // fillAfter keeps the view at zero opacity until the end callback sets it GONE.
        anim.setFillAfter(true);
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                $v.setVisibility(View.GONE);
            }
        };
        anim.setAnimationListener(listener);
        $v.startAnimation(anim);
    }

    public final void show(View view) {
        if (view != null) {
            try {
                view.setVisibility(View.VISIBLE);
                // The delayed fade runs on the view's message queue. Each call posts its own fade,
                // so repeated calls overlap rather than restart the timer. If setVisibility or
                // posting throws, the view is hidden immediately.
                view.postDelayed(() -> fadeOut$lambda$3(view), 1000L);
            } catch (Exception e) {
                view.setVisibility(View.GONE);
            }

        }
    }
}
