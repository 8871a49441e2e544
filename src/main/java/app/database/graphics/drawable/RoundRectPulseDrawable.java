/*
 * Draws a filled rounded rectangle that grows and shrinks around its bounds on a reversing,
 * endlessly repeating animator, plus a fading outer ring on the growing half. The constructor
 * fixes growth factors, color and period. onBoundsChange turns the factors into pixel growth, and
 * draw centers both shapes on the bounds each frame.
 */
package app.database.graphics.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class RoundRectPulseDrawable extends AnimatedDrawableBase {
    public final int cornerRadius;
    public final float heightFactor;
    public final Paint paint;
    public final float widthFactor;
    public float height;
    public float lastFraction;
    public float scaledHeight;
    public float scaledWidth;
    public float width;

    public RoundRectPulseDrawable(float width, float height, int n, int cornerRadius, int duration) {
        // A factor below 1 is replaced by 1.1 for width or 1.2 for height, so the stored growth
        // fraction stays positive.
        if (width < 1.0f) {
            width = 1.1f;
        }
        if (height < 1.0f) {
            height = 1.2f;
        }
        this.widthFactor = width - 1.0f;
        this.heightFactor = height - 1.0f;
        this.cornerRadius = cornerRadius;
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setColor(n);
        this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.animator.setDuration(duration);
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.setRepeatMode(ValueAnimator.REVERSE);
        this.animator.addUpdateListener(this);
        this.animator.start();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (this.animator == null || !this.animator.isRunning()) {
            return;
        }
        float floatValue = (Float) this.animator.getAnimatedValue();
        float growthX = this.scaledWidth * floatValue;
        float growthY = floatValue * this.scaledHeight;
        // Half the growth goes on each side, so the shape expands about its center. Bounds 100
        // wide with factor 1.5 give scaledWidth 50, and at value 1 the rect spans -25 to 125.
        float left = -growthX / 2.0f;
        float top = -growthY / 2.0f;
        // Reset to opaque because the ring below lowers the alpha on this same paint.
        this.paint.setAlpha(255);
        canvas.drawRoundRect(left, top, left + growthX + this.width, top + growthY + this.height, this.cornerRadius, this.cornerRadius, this.paint);
        // fading outer ring only while the animation is growing
        if (floatValue > this.lastFraction) {
            // Alpha fades from 255 to 0 as the value rises, and the ring grows four times as far,
            // e.g. from -100 to 200 in the example above at value 1.
            this.paint.setAlpha((int) (255.0f - (255.0f * floatValue)));
            float ringGrowthX = 4.0f * growthX;
            float ringGrowthY = 4.0f * growthY;
            float ringLeft = (-ringGrowthX) / 2.0f;
            float ringTop = (-ringGrowthY) / 2.0f;
            canvas.drawRoundRect(ringLeft, ringTop, ringLeft + ringGrowthX + this.width, ringTop + ringGrowthY + this.height, this.cornerRadius, this.cornerRadius, this.paint);
        }
        // Kept so the next draw can tell a rising frame from a falling one.
        this.lastFraction = floatValue;
    }

    @Override // android.graphics.drawable.Drawable
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        this.width = rect.right - rect.left;
        this.height = rect.bottom - rect.top;
        this.scaledWidth = this.width * this.widthFactor;
        this.scaledHeight = this.height * this.heightFactor;
    }
}
