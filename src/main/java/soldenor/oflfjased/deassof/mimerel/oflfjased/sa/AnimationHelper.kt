package soldenor.oflfjased.deassof.mimerel.oflfjased.sa

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

/** Grows or shrinks a square view and its bottom margin together. */
object AnimationHelper {
    fun animateSize(view: View?, fromWidth: Int, toWidth: Int, fromMargin: Int, toMargin: Int, onEnd: () -> Unit) {
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(200)
        animator.addUpdateListener {
            val f = it.animatedValue as Float
            val params = view?.layoutParams ?: return@addUpdateListener
            params.width = (fromWidth + (toWidth - fromWidth) * f).toInt()
            params.height = params.width
            (params as? ViewGroup.MarginLayoutParams)?.bottomMargin = (fromMargin + (toMargin - fromMargin) * f).toInt()
            view.layoutParams = params
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = onEnd()
        })
        animator.start()
    }
}
