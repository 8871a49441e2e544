/*
 * Animation listener that hides the given panel's view when an animation finishes, while start and
 * repeat events do nothing.
 */
package app.editor.main.ui.page.cutout;

import android.view.View;
import android.view.animation.Animation;

import renriria.AnimatedPanel;

public class AnimationEndHider implements Animation.AnimationListener {
    public final AnimatedPanel panel;

    public AnimationEndHider(AnimatedPanel panel) {
        this.panel = panel;
    }

    /**
     * Only the end event acts, so the panel stays visible for the whole run, including every
     * repeat.
     */
    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // GONE, so the hidden panel also stops taking layout space.
        AnimatedPanel.getPanelView(this.panel).setVisibility(View.GONE);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
