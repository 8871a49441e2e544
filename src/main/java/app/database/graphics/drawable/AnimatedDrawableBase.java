/*
 * Base for drawables driven by one animator field: the subclass creates and starts it, each frame
 * calls invalidateSelf, and draw reads the current animated value. cancelAnimator stops it,
 * detaches all listeners and nulls the field, so later draws paint nothing and a second call does
 * nothing.
 */
package app.database.graphics.drawable;

import android.animation.ValueAnimator;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public abstract class AnimatedDrawableBase extends Drawable implements ValueAnimator.AnimatorUpdateListener {
    public ValueAnimator animator;

    public void cancelAnimator() {
        if (this.animator != null) {
            this.animator.cancel();
            this.animator.removeAllListeners();
            this.animator.removeAllUpdateListeners();
            this.animator = null;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        invalidateSelf();
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    /**
     * Requests projection onto an ancestor's background as the Drawable API defines it; the
     * subclasses paint shapes that reach past their own bounds.
     */
    @Override // android.graphics.drawable.Drawable
    public boolean isProjected() {
        return true;
    }
}
