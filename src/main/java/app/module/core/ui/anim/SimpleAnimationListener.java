package app.module.core.ui.anim;

import android.view.animation.Animation;

/**
 * An animation listener whose callbacks do nothing unless overridden.
 */
public abstract class SimpleAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
