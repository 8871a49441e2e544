/*
 * Draws a check mark as two rounded bars on a canvas rotated 45 degrees about the view centre, a
 * horizontal bar and a vertical bar meeting at a corner. animate resets both bar lengths and runs
 * an Animation whose applyTransformation updates leftStrokeLength, secondStrokeLength and
 * isFirstPhase and then invalidates. draw reads those fields and also sets firstStrokeMax, which
 * the animation uses. Every size is converted from dp to pixels through toPx.
 */
package renriria;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.annotation.ColorRes;

import lib.view.common.res.Colors;

public class SuccessCheckView extends View {

    public Paint strokePaint;
    public float leftStrokeLength;
    public float secondStrokeLength;
    /**
     * The -1 sentinel must be declared before the fields that call toPx in their initializers;
     * otherwise density would still be 0 when they run and every size would come out as 0.5.
     */
    public float density = -1f;
    public final float cornerRadius = toPx(1.2f);

    public float lineWidth = toPx(3);
    public final float startX = toPx(12);
    public final float topMargin = toPx(20);

    //最细
    public final float minLength = toPx(3);
    /**
     * The vertical bar's longest length, overshooting its resting length topMargin by 6.7 dp.
     */
    public final float secondStrokeMax = topMargin + toPx(6.7f);
    public  float firstStrokeMax;

    public SuccessCheckView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaint();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int center_x = getWidth();
        int center_y = getHeight();
        // The rotation turns the horizontal bar and the vertical bar into the two strokes of a
        // tick.
        canvas.rotate(45f, center_x / 2, center_y / 2);
        // For a 120x120 view at density 1, this gives 85, new_center_x becomes 100, and
        // firstStrokeMax becomes (12.5+100)/2+3.5-1 = 58.75.
        int new_center_y = (int) (center_y / 1.4);
        int new_center_x = (int) (center_x / 1.2);
        firstStrokeMax = (startX + new_center_x) / 2 + lineWidth- 1;

        RectF firstStrokeRect = new RectF();
        // In the first phase the horizontal bar grows rightwards from x 0; otherwise it is
        // anchored at the corner x (equal to firstStrokeMax) and extends leftwards.
        if (isFirstPhase) {

            firstStrokeRect.left = 0;
            firstStrokeRect.right = 0 + leftStrokeLength;
            firstStrokeRect.top = (new_center_y + topMargin) / 2;
            firstStrokeRect.bottom = firstStrokeRect.top + lineWidth;

        } else {
            firstStrokeRect.right = (startX + new_center_x) / 2 + lineWidth- 1;
            firstStrokeRect.left = firstStrokeRect.right - leftStrokeLength;
            firstStrokeRect.top = (new_center_y + topMargin) / 2;
            firstStrokeRect.bottom = firstStrokeRect.top + lineWidth;
        }
        canvas.drawRoundRect(firstStrokeRect, cornerRadius, cornerRadius, strokePaint);


        RectF secondStrokeRect = new RectF();
        // The vertical bar's bottom lines up with the horizontal bar's bottom less one pixel, and
        // it grows upward by secondStrokeLength from just right of the corner.
        secondStrokeRect.bottom = (new_center_y + topMargin) / 2 + lineWidth- 1;
        secondStrokeRect.left = (new_center_x + startX) / 2;
        secondStrokeRect.right = secondStrokeRect.left + lineWidth;
        secondStrokeRect.top = secondStrokeRect.bottom - secondStrokeLength;

        canvas.drawRoundRect(secondStrokeRect, cornerRadius, cornerRadius, strokePaint);
    }

    public final void initPaint() {
        strokePaint = new Paint();
        strokePaint.setColor(getResources().getColor(Colors.success_stroke_color));
        leftStrokeLength = startX;
        secondStrokeLength = topMargin;
        isFirstPhase = false;
    }

    /**
     * Adds 0.5 after scaling, so at density 2 an input of 12 dp returns 24.5.
     */
    public float toPx(float desiredSizeInDp) {
        if (density == -1f) {
            density = getResources().getDisplayMetrics().density;
        }
        return desiredSizeInDp * density + 0.5f;
    }

    public boolean isFirstPhase;


    /**
     * Both bars collapse to zero first, so nothing shows until the animation passes 0.54 of its
     * run.
     */
    public void animate(Animation.AnimationListener animationListener) {
        leftStrokeLength = 0;
        secondStrokeLength = 0;
        invalidate();

        Animation animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                // From 0.54 to 0.7 the horizontal bar grows from 0 to firstStrokeMax, and from
                // 0.65 the vertical bar starts its ramp to reach secondStrokeMax at 0.84;
                // firstStrokeMax is only set in draw, so these lengths depend on a draw having
                // already run.
                if(0.54 < interpolatedTime && 0.7 >= interpolatedTime) { //push down
                    isFirstPhase = true;
                    leftStrokeLength = firstStrokeMax * ((interpolatedTime - 0.54f) / 0.16f);
                    if(0.65 < interpolatedTime) {
                        secondStrokeLength = secondStrokeMax * ((interpolatedTime - 0.65f) / 0.19f);
                    }
                    invalidate();
                } else if(0.7 < interpolatedTime && 0.84 >= interpolatedTime) { //to center
                    isFirstPhase = false;
                    // The bar shrinks from the corner side back down, held at a floor of
                    // minLength, while the vertical bar continues the ramp it started at 0.65.
                    leftStrokeLength = firstStrokeMax * (1 - ((interpolatedTime - 0.7f) / 0.14f));
                    leftStrokeLength = leftStrokeLength < minLength ? minLength : leftStrokeLength;
                    secondStrokeLength = secondStrokeMax * ((interpolatedTime - 0.65f) / 0.19f);
                    invalidate();
                } else if(0.84 < interpolatedTime && 1f >= interpolatedTime) { //push up
                    isFirstPhase = false;
                    // The last stretch brings the horizontal bar from minLength up to startX and
                    // the vertical bar from secondStrokeMax down to topMargin, the same resting
                    // lengths set in initPaint.
                    leftStrokeLength = minLength + ((startX - minLength) * ((interpolatedTime - 0.84f) / 0.16f));
                    secondStrokeLength = topMargin + ((secondStrokeMax - topMargin) * (1 - (interpolatedTime - 0.84f) / 0.16f));

                    invalidate();
                }
            }
        };
        // The animation runs 750 ms after a 100 ms delay, and its progress thresholds are
        // fractions of that duration.
        animation.setDuration(750);
        animation.setStartOffset(100);
        startAnimation(animation);

        animation.setAnimationListener(animationListener);
    }

    public void setLineWidth(int strokeWidth) {
        // The value is in dp and there is no invalidate here, so the new width shows on the next
        // draw.
        lineWidth = toPx(strokeWidth);
    }

    public void setPaintColor(@ColorRes int color) {
        if (strokePaint != null) {
            strokePaint.setColor(getResources().getColor(color));
        }
    }
}
