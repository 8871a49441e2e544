/*
 * Static helpers that play an animation resource on a view with a fixed duration and a decelerate
 * interpolator. Each named helper passes its own resource and duration to startAnimation: 300 ms
 * for the up and down slides, 200 ms for the fades. startAnimation skips a null view or one whose
 * Activity is finishing. It runs the optional start action when the animation begins, and on end
 * detaches the listener and clears the view's animation before the end action runs.
 */
package app.ui.anim;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import app.resources.R;

public class AnimUtils {
    
    /**
     * Delegates to isFinishing, so a null view also counts as unable to animate.
     */
    public static boolean cannotAnimate(View view) {
        return isFinishing(view);
    }
    
    public static boolean isFinishing(View view) {
        if (view == null) return true;
        Context context = view.getContext();
        // Only a context that is itself an Activity is checked; any other context, including a
        // wrapper around an Activity, returns false.
        if (context instanceof Activity activity) {
            return activity.isFinishing();
        }
        return false;
    }
    
    public static void animateOutUp(View view, Runnable endAction) {
        startAnimation(view, 300, R.anim.cutedit_up_out, null, endAction);
    }
    
    public static void fadeIn(View view) {
        startAnimation(view, 200, R.anim.fscv_fade_in, null, null);
    }
    
    public static void fadeOut(View view) {
        startAnimation(view, 200, android.R.anim.fade_out, null, null);
    }
    
    public static void animateInDown(View view) {
        startAnimation(view, 300, R.anim.cutedit_down_in, null, null);
    }
    
    public static void animateOutDown(View view, Runnable endAction) {
        startAnimation(view, 300, R.anim.cutedit_down_out, null, endAction);
    }
    
    // The end action only runs while the view's activity is still alive.
    public static void startAnimation(final View view, int duration, int animResource, final Runnable startAction, final Runnable endAction) {
        // Returning here also keeps a null view from reaching view.getContext() below.
        if (isFinishing(view)) return;
        
        var anim = AnimationUtils.loadAnimation(view.getContext(), animResource);
        // Replaces any duration and interpolator set in the resource, so fadeIn always runs for
        // 200 ms.
        anim.setDuration(duration);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation1) {
                if (startAction != null) {
                    startAction.run();
                }
            }
            
            @Override
            public void onAnimationEnd(Animation animation1) {
                // Clearing happens before endAction, so an animation that the end action starts on
                // the same view is not cleared here.
                animation1.setAnimationListener(null);
                view.clearAnimation();
                
                if (!cannotAnimate(view) && endAction != null) {
                    endAction.run();
                }
            }
            
            @Override
            public void onAnimationRepeat(Animation animation1) {
            
            }
        });
        view.startAnimation(anim);
    }
}
