/*
 * Draws a rounded horizontal slider and turns touches into a float progress value. onMeasure sizes
 * the track, onDraw derives the fill from currentProgress, and handleTouch maps a finger x back to
 * progress and reports it. Type 0 fills from the left edge; any other type fills from the center
 * line toward the side given by the sign. thumbRadius is kept as an inset at both ends and between
 * track and fill, and maxValue scales every conversion between position and progress.
 */
package renriria;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solvidor.xprojects.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import shared.common.core.util.DisplayUtils;

// 进度滑块：类型 0 从左侧填充，其他类型从中间向两侧填充
public final class ProgressSlider extends View {
    public final Paint backgroundPaint;
    public final Paint thumbPaint;
    public final Paint strokePaint;
    /**
     * Pixel inset used at both track ends and above and below the fill.
     */
    public final float thumbRadius;
    public final RectF trackBounds;
    public final RectF fillBounds;
    public final float[] leftRadii;
    public final float[] rightRadii;
    public float cornerRadius;
    /**
     * Right end of the fill in pixels; onDraw recomputes it from currentProgress on every draw.
     */
    public float thumbX;
    /**
     * Left end of the fill in pixels, recomputed on every draw like thumbX.
     */
    public float fillLeft;
    /**
     * Touch keeps this in 0..maxValue for type 0 and -maxValue..maxValue otherwise;
     * setCurrentProgress stores any value as given.
     */
    public float currentProgress;
    public float maxValue;
    public Function1<? super Float, Unit> progressChangedListener;
    public int progressType;
    public Function0<Unit> startTrackingListener;
    public Function1<? super Float, Unit> stopTrackingListener;
    /**
     * Reused for the fill shape of centered types; reset before each draw.
     */
    public final Path clipPath;

    /**
     * Passes value through DisplayUtils.dpToPx with this view's context.
     */
    public final float dp ( float value) {
        Context context = this.getContext();
        return DisplayUtils.dpToPx(context, value);
    }

    /**
     * Takes a color resource id, not an ARGB value, so it overloads View.setBackground(Drawable)
     * rather than replacing it.
     */
    public final void setBackground(int color) {
        Paint paint = this.backgroundPaint;
        Context context = this.getContext();
        int colorValue = ContextCompat.getColor(context, color);
        paint.setColor(colorValue);
        this.invalidate();
    }

    public final void setProgressType(int progressType) {
        this.progressType = progressType;
        this.invalidate();
    }

    public final Function1<Float, Unit> getProgressChanged() {
        return (Function1)this.progressChangedListener;
    }

    public final void setProgressChanged(Function1<? super Float, Unit> listener) {
        this.progressChangedListener = listener;
    }

    /**
     * currentProgress is not rescaled, so the same value draws at a different position.
     */
    public final void setMaxValue(float value) {
        this.maxValue = value;
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas != null) {
            canvas.drawRoundRect(this.trackBounds, this.cornerRadius, this.cornerRadius, this.backgroundPaint);
        }

        float width = (float)this.getMeasuredWidth();

        RectF rect;
        float position;
        // Example with width 300, thumbRadius 6, progress 50 of 100: thumbX = 0.5 * 294 = 147 and
        // the fill spans 6..147.
        if (this.progressType == 0) {
            if (this.currentProgress <= (float)0) {
                this.thumbX = (float)0 + this.thumbRadius;
            } else {
                this.thumbX = this.currentProgress / this.maxValue * (width - this.thumbRadius);
            }

            this.fillLeft = (float)0 + this.thumbRadius;
        } else if (this.currentProgress >= (float)0) {
            position = width / (float)2;
            this.thumbX = position + (position - this.thumbRadius) * this.currentProgress / this.maxValue;
            this.fillLeft = position;
        } else {
            position = width / (float)2;
            this.thumbX = position;
            this.fillLeft = position - (position - this.thumbRadius) * Math.abs(this.currentProgress) / this.maxValue;
        }

        rect = this.fillBounds;
        rect.left = this.fillLeft;
        rect.right = this.thumbX;
        position = this.trackBounds.top + this.thumbRadius;
        float bottom = this.trackBounds.bottom - this.thumbRadius;
        rect = this.fillBounds;
        rect.top = position;
        rect.bottom = bottom;
        float rounded = this.cornerRadius - this.thumbRadius;
        if (this.progressType == 0) {
            if (canvas != null) {
                canvas.drawRoundRect(this.fillBounds, rounded, rounded, this.thumbPaint);
            }
        } else {
            this.clipPath.reset();
            // thumbX equals the center only for zero or negative progress, so the left-rounded
            // corners go on the outer end of a leftward fill and the right-rounded ones on a
            // rightward fill.
            if (this.thumbX == (float)this.getMeasuredWidth() / 2) {
                this.clipPath.addRoundRect(this.fillBounds, this.leftRadii, Path.Direction.CW);
            } else {
                this.clipPath.addRoundRect(this.fillBounds, this.rightRadii, Path.Direction.CW);
            }

            // The stroke line marks the zero point at the horizontal center.
            position = width / (float)2;
            if (canvas != null) {
                canvas.drawLine(position, this.fillBounds.top, position, this.fillBounds.bottom, this.strokePaint);
            }

            if (canvas != null) {
                canvas.drawPath(this.clipPath, this.thumbPaint);
            }
        }

        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float minWidth = (float)this.getMeasuredWidth();
        // The track is 45% of the view's height and centered vertically; cornerRadius takes that
        // full height.
        float minHeight = 0.45F * (float)this.getMeasuredHeight();

        this.cornerRadius = minHeight;
        this.trackBounds.left = 0.0F;
        this.trackBounds.right = minWidth;
        this.trackBounds.top = (this.getMeasuredHeight() - minHeight) / (float)2;
        this.trackBounds.bottom = (float)this.getMeasuredHeight() - (this.getMeasuredHeight() - minHeight) / (float)2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return super.onTouchEvent(event);
        } else {
            // Any action but DOWN, UP and MOVE is ignored
            // but still consumed.
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // DOWN reports the start of tracking before the first position is applied.
                    Function0 listener = this.startTrackingListener;
                    if (listener != null) {
                        listener.invoke();
                    }
                    this.handleTouch(event);
                    break;
                case MotionEvent.ACTION_UP:
                    // UP reports the final progress without reading the touch position.
                    Function1 stopListener = this.stopTrackingListener;
                    if (stopListener != null) {
                        stopListener.invoke(this.currentProgress);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    this.handleTouch(event);
            }

            return true;
        }
    }

    public final void handleTouch(MotionEvent event) {
        if (this.progressType == 0) {
            // Touches within thumbRadius of either end clamp to 0 or maxValue.
            if (event.getX() <= this.thumbRadius) {
                this.thumbX = this.thumbRadius;
                this.fillLeft = this.thumbRadius;
                this.currentProgress = 0.0F;
            } else if (event.getX() <= (float)this.getMeasuredWidth() - this.thumbRadius) {
                this.thumbX = event.getX();
                this.fillLeft = this.thumbRadius;
                // Example with width 300, thumbRadius 6, x 147: 147 / 294 * 100 = 50, which onDraw
                // maps back to thumbX 147.
                this.currentProgress = event.getX() / ((float)this.getMeasuredWidth() - this.thumbRadius) * this.maxValue;
            } else {
                this.fillLeft = this.thumbRadius;
                this.thumbX = (float)this.getMeasuredWidth() - this.thumbRadius;
                this.currentProgress = this.maxValue;
            }
        } else if (event.getX() < this.thumbRadius) {
            this.thumbX = (float)this.getMeasuredWidth() / (float)2;
            this.fillLeft = this.thumbRadius;
            this.currentProgress = -this.maxValue;
        } else if (event.getX() <= (float)(this.getMeasuredWidth() / 2)) {
            this.thumbX = (float)this.getMeasuredWidth() / (float)2;
            this.fillLeft = event.getX();
            // Example with width 300, thumbRadius 6, x 78: -(150 - 78) / 144 * 100 = -50.
            this.currentProgress = -1 * (this.thumbX - this.fillLeft) / (this.thumbX - this.thumbRadius) * this.maxValue;
        } else if (event.getX() <= (float)this.getMeasuredWidth() - this.thumbRadius) {
            this.thumbX = event.getX();
            this.fillLeft = (float)this.getMeasuredWidth() / (float)2;
            // Example with x 222: (222 - 150) / 144 * 100 = 50.
            this.currentProgress = (this.thumbX - this.fillLeft) / ((float)this.getMeasuredWidth() / (float)2 - this.thumbRadius) * this.maxValue;
        } else {
            this.fillLeft = (float)this.getMeasuredWidth() / (float)2;
            this.thumbX = (float)this.getMeasuredWidth() - this.thumbRadius;
            this.currentProgress = this.maxValue;
        }

        // Fires on every DOWN and MOVE, not only when the value changes.
        Function1 listener = this.progressChangedListener;
        if (listener != null) {
            listener.invoke(this.currentProgress);
        }

        this.invalidate();
    }

    /**
     * Also fires progressChangedListener, so programmatic changes are reported the same way as
     * touches.
     */
    public final void setCurrentProgress(float progress) {
        this.currentProgress = progress;
        this.invalidate();
        Function1 listener = this.progressChangedListener;
        if (listener != null) {
            listener.invoke(this.currentProgress);
        }

    }

    public final Function0<Unit> getStartTrackingTouch() {
        return this.startTrackingListener;
    }

    public final void setStartTrackingTouch(Function0<Unit> listener) {
        this.startTrackingListener = listener;
    }

    public final Function1<Float, Unit> getStopTrackingTouch() {
        return (Function1)this.stopTrackingListener;
    }

    public final void setStopTrackingTouch(Function1<? super Float, Unit> listener) {
        this.stopTrackingListener = listener;
    }

    public ProgressSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getContext is already valid here because super has run, and thumbRadius must be set
        // before any draw or touch uses it.
        this.thumbRadius = this.dp(3F);
        this.trackBounds = new RectF();
        this.fillBounds = new RectF();
        this.maxValue = 100F;
        Paint paint = this.backgroundPaint = new Paint();
        paint.setAntiAlias(true);
        int color = ContextCompat.getColor(context, R.color.c0);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint = this.thumbPaint = new Paint();
        paint.setAntiAlias(true);
        color = ContextCompat.getColor(context, android.R.color.white);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint = this.strokePaint = new Paint();
        paint.setAntiAlias(true);
        color = ContextCompat.getColor(context, android.R.color.white);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // The width is in raw pixels and does not go through dp.
        paint.setStrokeWidth(4F);
        // Radii pairs run top-left, top-right, bottom-right, bottom-left, so leftRadii rounds only
        // the left corners and rightRadii only the right ones, each by 16 dp.
        this.leftRadii = new float[]{this.dp(16F), this.dp(16F), 0.0F, 0.0F, 0.0F, 0.0F, this.dp(16F), this.dp(16F)};
        this.rightRadii = new float[]{0.0F, 0.0F, this.dp(16F), this.dp(16F), this.dp(16F), this.dp(16F), 0.0F, 0.0F};
        this.clipPath = new Path();
    }
}
