/*
 * Draws a horizontal ruler of tick lines that the user drags under a fixed centre marker, and
 * reports the value under that marker as progress. onMeasure derives the line gap and the progress
 * step per line from the measured width and applies any progress set before layout; onDraw places
 * every tick from offset. onTouchEvent moves offset while dragging, then clamps or snaps it on
 * release and stores it in anchorOffset. offsetToProgress and progressToOffset convert between the
 * pixel offset and a value in the min–max range, and OnSeekBarListener hears each changed value
 * and each release.
 */
package renriria;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import common.ui.widget.res.Colors;
import common.ui.widget.res.Dimens;
import common.ui.widget.res.Styleables;
import common.ui.widget.util.screen.ScreenUtils;

public final class HorizontalSeekBarView extends View {

    /**
     * Number of gaps on the ruler; onDraw draws lineCount + 1 ticks, indexes 0 to 50.
     */
    public final int lineCount;
    public int lineWidth;
    public int lowLineHeight;
    public int middleLineHeight;
    public int highLineHeight;
    public int selectedLineColor;
    public int unselectedLineColor;
    public int centerPointRadius;
    public boolean centerPointSelect;
    public int pointMarginTop;
    public Paint unselectedLinePaint;
    public Paint selectedLinePaint;
    public Paint pointPaint;
    public float maxProgress;
    public float minProgress;
    /**
     * Current ruler shift in pixels: 0 puts tick 0 under the centre and -viewWidth puts the last
     * tick there; a release brings it back inside that range.
     */
    public float offset;
    /**
     * Offset at rest, set on release and by progressToOffset; each drag adds its finger movement
     * to this.
     */
    public float anchorOffset;
    /**
     * Progress covered by one tick interval, not by one pixel; set in onMeasure.
     */
    public float progressPerPixel;
    public int viewWidth;
    public float lineGap;
    public float pendingProgress;
    public float touchDownX;
    public float lastProgress;
    public OnSeekBarListener seekBarListener;

    public HorizontalSeekBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        lineCount = 50;
        maxProgress = 100.0f;
        // Sentinel meaning "no progress pending until the first measure".
        pendingProgress = 2147483647f;
        TypedArray typedArray = context == null ? null : context.obtainStyledAttributes(attributeSet, Styleables.HorizontalSeekBarView);
        Integer selectedColorValue = typedArray == null ? null : Integer.valueOf(typedArray.getColor(Styleables.HorizontalSeekBarView_selectedLineColor, ContextCompat.getColor(getContext(), Colors.horizontal_progress_high_line_color)));
        selectedLineColor = selectedColorValue == null ? ContextCompat.getColor(getContext(), Colors.horizontal_progress_high_line_color) : selectedColorValue.intValue();
        Integer pointRadiusValue = typedArray == null ? null : Integer.valueOf((int) typedArray.getDimension(Styleables.HorizontalSeekBarView_centerPointRadius, getContext().getResources().getDimensionPixelSize(Dimens.horizontal_progress_point_radius)));
        centerPointRadius = pointRadiusValue == null ? getContext().getResources().getDimensionPixelSize(Dimens.horizontal_progress_point_radius) : pointRadiusValue.intValue();
        centerPointSelect = typedArray == null ? false : typedArray.getBoolean(Styleables.HorizontalSeekBarView_centerPointSelect, false);
        if (typedArray != null) {
            typedArray.recycle();
        }
        unselectedLineColor = ContextCompat.getColor(getContext(), Colors.horizontal_progress_color);
        ScreenUtils.dpToPx(getContext(), 6.0F);
        lowLineHeight = getContext().getResources().getDimensionPixelSize(Dimens.horizontal_progress_low_line_height);
        middleLineHeight = getContext().getResources().getDimensionPixelSize(Dimens.horizontal_progress_middle_line_height);
        highLineHeight = getContext().getResources().getDimensionPixelSize(Dimens.horizontal_progress_high_line_height);
        lineWidth = getContext().getResources().getDimensionPixelSize(Dimens.horizontal_progress_line_width);
        pointMarginTop = getContext().getResources().getDimensionPixelSize(Dimens.horizontal_progress_point_margin_top);
        unselectedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unselectedLinePaint.setStyle(Paint.Style.STROKE);
        unselectedLinePaint.setStrokeWidth((float) lineWidth);
        unselectedLinePaint.setColor(unselectedLineColor);
        selectedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedLinePaint.setStyle(Paint.Style.STROKE);
        selectedLinePaint.setStrokeWidth((float) lineWidth);
        selectedLinePaint.setColor(selectedLineColor);
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setStrokeWidth((float) centerPointRadius);
        pointPaint.setColor(unselectedLineColor);
    }

    // Snaps the offset to the nearest line or half-line position.
    public final void snapToLine() {
        // Outside the ruler's range there is no tick to snap to; onTouchEvent clamps those cases
        // itself.
        if (offset > 0.0f || offset < -viewWidth) {
            return;
        }
        // When the view is as wide as viewWidth the first term is zero and d is the tick index
        // under the centre, e.g. offset -121 with a 10 px step gives 12.1.
        double d = ((getWidth() / 2.0f) - (viewWidth / 2.0f) - offset) / (lineWidth + lineGap);
        if (d < 0 - 0.2d && d > lineCount + 0.2d) {
            return;
        }
        // Within 0.2 of a tick snaps to it, beyond 0.8 snaps to the next, otherwise to the
        // midpoint: 12.1 gives -120, 12.9 gives -130, 12.5 gives -125.
        double floor = Math.floor(d);
        if (d - floor < 0.2d) {
            offset = (-((float) floor)) * (lineWidth + lineGap);
            invalidate();
            return;
        }
        if (d - floor > 1 - 0.2d) {
            offset = (-(((float) floor) + 1.0f)) * (lineWidth + lineGap);
            invalidate();
            return;
        }
        offset = (-(((float) floor) + 0.5f)) * (lineWidth + lineGap);
        invalidate();
    }

    public final OnSeekBarListener getOnSeekBarListener() {
        return this.seekBarListener;
    }

    public final float getProgress() {
        // Reads anchorOffset, so during a drag this returns the value from the last release, not
        // the one under the finger.
        return offsetToProgress(anchorOffset);
    }

    public final void updateProgress(float offset) {
        // Notifies only when the value changes, so moves that keep the same value stay silent.
        if (this.lastProgress == offsetToProgress(offset)) {
            return;
        }
        this.lastProgress = offsetToProgress(offset);
        OnSeekBarListener seekBarListener = this.seekBarListener;
        if (seekBarListener != null) {
            seekBarListener.onProgressChanged(this.lastProgress);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int i = 0;
        if (0 <= lineCount) {
            do {
                int lineIndex = i;
                i++;
                // The tick spacing times lineCount equals viewWidth, so the ticks span exactly one
                // view width; with offset 0, tick 0 sits at viewWidth / 2.
                float offset = (this.offset + (lineWidth * lineIndex) + (lineIndex * lineGap)) + (viewWidth / 2.0f);
                // Every tenth tick uses the middle height and the others the low height, all
                // bottom-aligned at highLineHeight.
                int lineTop = !(lineIndex % 10 == 0) ? highLineHeight - lowLineHeight : highLineHeight - middleLineHeight;
                int lineBottom = highLineHeight;
                int width = getWidth() / 2;
                if (isEnabled()) {
                    // setColor also resets alpha, which restores full opacity after a disabled
                    // pass left these paints at 76.
                    selectedLinePaint.setColor(selectedLineColor);
                    pointPaint.setColor(unselectedLineColor);
                    // Lines fade out towards both edges.
                    if (offset <= width) {
                        // Alpha rises from the left edge and falls towards the right: in a 500 px
                        // view, ticks at x 125 and x 375 both get 127.
                        unselectedLinePaint.setAlpha((int) (255 * offset / width));
                    } else if (offset >= width) {
                        unselectedLinePaint.setAlpha((int) (255 - ((255 * (offset - width)) / width)));
                    } else {
                        unselectedLinePaint.setAlpha(255);
                    }
                } else {
                    // Disabled state dims all three paints to roughly 30% opacity.
                    unselectedLinePaint.setAlpha(76);
                    selectedLinePaint.setAlpha(76);
                    pointPaint.setAlpha(76);
                }
                canvas.drawLine(offset, (float) lineTop, offset, (float) lineBottom, unselectedLinePaint);
                // Index lineCount / 2 (25) marks the ruler's middle; without centerPointSelect its
                // dot scrolls with the ticks.
                if (lineIndex == lineCount / 2) {
                    if (!centerPointSelect) {
                        canvas.drawCircle(offset, (float) (highLineHeight + pointMarginTop + centerPointRadius), (float) centerPointRadius, pointPaint);
                    }
                }
            } while (i <= lineCount);
        }
        // Fixed centre marker, drawn after the ticks so it sits over them; progress is read
        // against this line.
        canvas.drawLine(((float) getWidth()) / 2.0f, 0.0f, ((float) getWidth()) / 2.0f, (float) highLineHeight, selectedLinePaint);
        if (centerPointSelect) {
            canvas.drawCircle(((float) getWidth()) / 2.0f, ((float) highLineHeight) + pointMarginTop, (float) centerPointRadius, pointPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recomputed only when the width changes, so min and max progress set afterwards reach
        // progressPerPixel only after the next width change.
        if (getMeasuredWidth() != viewWidth) {
            viewWidth = getMeasuredWidth();
            // Example: width 500 and 50 lines of 2 px give a gap of (500 - 100) / 50 = 8 and a 10
            // px step; a 0 to 100 range gives progressPerPixel 2.
            lineGap = ((float) (viewWidth - (lineCount * lineWidth)) / lineCount);
            progressPerPixel = ((maxProgress - minProgress) / lineCount);
            // 2.14748365E9f is the same float the constructor's sentinel rounds to, so this test
            // detects a progress stored by setProgress before layout.
            if (!(this.pendingProgress == 2.14748365E9f)) {
                progressToOffset(this.pendingProgress);
                this.pendingProgress = 2.14748365E9f;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the start x is kept; movement is measured from it against anchorOffset.
                touchDownX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // Past either end the offset is clamped and the listener gets the end value;
                // inside the range it snaps, and snapToLine sends no progress callback.
                if (offset > 0.0f) {
                    offset = 0.0f;
                    updateProgress(0.0f);
                    invalidate();
                } else if (offset < -viewWidth) {
                    offset = -viewWidth;
                    updateProgress(offset);
                    invalidate();
                } else {
                    snapToLine();
                }
                // The settled offset becomes the base for the next drag and for getProgress.
                anchorOffset = offset;
                OnSeekBarListener seekBarListener = this.seekBarListener;
                if (seekBarListener != null) {
                    seekBarListener.onStopTrackingTouch();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                offset = event.getX() - touchDownX + anchorOffset;
                updateProgress(offset);
                invalidate();
                break;
        }
        // Returning true for every event while enabled keeps MOVE and UP events coming after DOWN.
        return true;
    }

    public final void setMaxProgress(float f) {
        this.maxProgress = f;
    }

    public final void setMinProgress(float f) {
        this.minProgress = f;
    }

    public final void setOnSeekBarListener(OnSeekBarListener onSeekBarListener) {
        this.seekBarListener = onSeekBarListener;
    }

    public final void setProgress(float f) {
        // Before the first measure there is no step size, so the value waits in pendingProgress
        // until onMeasure applies it.
        if (viewWidth <= 0) {
            pendingProgress = f;
            requestLayout();
            return;
        }
        progressToOffset(f);
        invalidate();
    }

    public final void progressToOffset(float f) {
        // Inverse of offsetToProgress: with the figures above, 50 gives -(50 / 2) * 10 = -250; no
        // clamping is applied.
        this.anchorOffset = this.offset = -((f - this.minProgress) / this.progressPerPixel) * (this.lineWidth + this.lineGap);
    }

    // Clamping is decided by the current offset, not by the argument.
    public final float offsetToProgress(float f) {
        // The sign is dropped: offset -250 gives 250 / 10 * 2 + 0 = 50, and the clamped end gives
        // 500 / 10 * 2 = 100, the maximum.
        float abs = Math.abs(f);
        if (this.offset >= 0.0f) {
            abs = 0.0f;
        } else {
            if (this.offset <= (float) (-this.viewWidth)) {
                abs = (float) this.viewWidth;
            }
        }
        return abs / (this.lineWidth + this.lineGap) * this.progressPerPixel + this.minProgress;
    }


    /**
     * onProgressChanged fires during drags and end clamps with each new value; onStopTrackingTouch
     * fires once per release, after anchorOffset is updated.
     */
    public interface OnSeekBarListener {
        void onStopTrackingTouch();

        void onProgressChanged(float f);
    }
}
