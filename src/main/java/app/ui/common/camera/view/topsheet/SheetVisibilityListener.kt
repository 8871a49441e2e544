/*
 * Settles a view when its animation ends: visibility comes from helper.shouldHide, alpha returns
 * to 1, then the optional callback runs.
 */
package app.ui.common.camera.view.topsheet

import android.animation.Animator
import android.view.View

internal class SheetVisibilityListener(
    private val view: View,
    private val helper: SheetHelper,
    private val onEnd: (() -> Unit)?
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = if (helper.shouldHide()) View.INVISIBLE else View.VISIBLE
        view.setViewAlpha(1f)
        onEnd?.invoke()
    }

    /**
     * Only the end event changes the view, and these three callbacks do nothing.
     */
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
