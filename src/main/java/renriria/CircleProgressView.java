/*
 * Draws circular progress as a filled pie wedge over the part not yet done, so the empty share
 * grows clockwise from twelve o'clock as progress rises from 0 to 100. onMeasure fills arcBounds
 * with a square centred on the origin, and onDraw translates the canvas to the view's centre
 * before drawing into it. setProgress starts an animation that onDraw continues, adding 5 per
 * frame every 5 ms, while setRealProgress jumps straight to a value. The reset methods return
 * progress to 0 and swap the paint colour.
 */
package renriria;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solvidor.xprojects.R;

public final class CircleProgressView extends View {

    public final Paint paint;
    public final RectF arcBounds;
    public int radius;
    /**
     * Only the value 1001 changes layout, by enlarging the radius in onMeasure, and a change is
     * seen only at the next measure pass.
     */
    public int mode = 1000;
    public int progress;
    public int targetProgress;
    public int pendingSteps;

    // Bit 2 of defaultsMask selects the default attrs, bit 4 the default style.
    public CircleProgressView(Context context, AttributeSet attributeSet, int defStyle, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyle);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        this.paint = paint;
        this.arcBounds = new RectF();
        TypedArray a = context.obtainStyledAttributes(attrs, com.filter.camera.lite.R.styleable.FilterDownloadProgress);
        // Attribute index 0 defaults to 1: 0 gives colour c0, 1 gives di, and any other value
        // keeps the Paint's default colour.
        int mode = a.getInt(0, 1);
        a.recycle();
        if (mode != 0) {
            switch (mode) {
                case 1:
                    this.paint.setColor(ContextCompat.getColor(context, R.color.di));
                    break;
            }
            return;
        }
        this.paint.setColor(ContextCompat.getColor(context, R.color.c0));
    }

    public final void reset() {
        paint.setColor(ContextCompat.getColor(getContext(), R.color.c0));
        progress = 0;
        targetProgress = 0;
        pendingSteps = 0;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress > 100)
            return;
        if (canvas != null) {
            // arcBounds is centred on the origin, so this translation puts the circle's centre at
            // the view's centre.
            canvas.translate(canvas.getWidth() / 2, canvas.getHeight() / 2);
            RectF rectF = arcBounds;
            int startAngle = -90;

            // At 25 the start is -90 + 90 = 0 degrees (three o'clock) and the sweep is 270; at 100
            // the sweep is 0, and useCenter true makes it a pie slice.
            canvas.drawArc(rectF, startAngle + (progress / (float) 100 * 360), 360 * (1 - (progress / (float) 100)), true, paint);
        }

        // Animate towards the target in steps of 5, one frame every 5 ms.
        if (pendingSteps > 0 && targetProgress > 20 && progress < targetProgress) {
            // Example: setProgress(60) leaves progress at 5, then frames give 10, 15 … 60 and
            // stop. A target of 20 or less never animates, so only the single step from
            // setProgress shows.
            pendingSteps -= 1;
            progress += 5;
            postInvalidateDelayed(5);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        radius = (Math.max(getMeasuredWidth(), getMeasuredHeight())) / 2;
        if (mode == 1001) {
            // Scales the radius by the square root of two so the disc reaches the corners of a
            // square of side 2r; 50 becomes 70 after truncation.
            radius = (int) Math.sqrt(radius * radius + radius * radius);
        }
        arcBounds.set(-radius, -radius, radius, radius);
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setProgress(int progress) {
        paint.setColor(ContextCompat.getColor(getContext(), R.color.c0));
        pendingSteps = progress;
        targetProgress = progress;
        // Takes the first 5-point step at once; onDraw takes the remaining ones.
        this.progress += 5;
        invalidate();
    }

    public final void setRealProgress(int progress) {
        paint.setColor(ContextCompat.getColor(getContext(), R.color.c0));
        // No animation here; any value above 100 makes onDraw draw nothing.
        this.progress = progress;
        invalidate();
    }

    public final void resetWithAccentColor() {
        progress = 0;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.di));
        invalidate();
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        // Mask 4 replaces defStyle with 0 while attrs pass through unchanged.
        this(context, attrs, 0, 4, null);
    }
}
