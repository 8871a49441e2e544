/*
 * Draws a solid disc in one color or, while the view is selected and the ring radii allow it, a
 * smaller disc inside a ring of the same color. The constructor reads the color and both radii
 * from the TextColorView styleable and builds the two paints from them. onDraw chooses the shape
 * on each frame from those radii, the view size, its padding and isSelected().
 * setContentBackgroundColor recolors both paints for the next draw.
 */
package com.abc.camera.text.widget;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.solvidor.xprojects.R;

/**
 * A view that draws a donut when selected.
 **/
public final class TextColorView extends View {
    public Paint fillPaint;
    public Paint strokePaint;

    //    内容背景色
    public int contentBackgroundColor;

    //     圆环内半径。
    public int innerRadius;

    //    圆环外半径。
    public int outerRadius;

    // Default-argument constructor: mask bit 2 drops attrs, mask bit 4 uses a defStyleAttr of 0
    public TextColorView(Context context, AttributeSet attrs, int defStyleAttr, int i, DefaultConstructorMarker deadConstructorMarker) {
        this(context, (i & 2) != 0 ? null : attrs, (i & 4) != 0 ? 0 : defStyleAttr);
    }

    public TextColorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every attribute defaults to 0 when absent, so a view without an outer radius always
        // takes the plain-disc branch of onDraw.
        TypedArray app_text_color_view = context.
                obtainStyledAttributes(attrs, R.styleable.TextColorView, defStyle, 0);

        contentBackgroundColor = app_text_color_view.getColor(R.styleable.TextColorView_content_background, 0);

//        环内半径
        innerRadius = app_text_color_view.
                getDimensionPixelSize(R.styleable.TextColorView_circular_ring_inner_radius, 0);

        outerRadius = app_text_color_view.
                getDimensionPixelSize(R.styleable.TextColorView_circular_ring_outer_radius, 0);

        // Values must be read before recycle hands the TypedArray back to the system.
        app_text_color_view.recycle();

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(contentBackgroundColor);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(contentBackgroundColor);
        // The width is fixed here from the attribute radii, e.g. inner 10 px and outer 20 px give
        // 10 px; clamping outerRadius in onDraw does not change it.
        strokePaint.setStrokeWidth(outerRadius - innerRadius);
    }

    public TextColorView(Context context, AttributeSet attrs) {
        // Mask 4 replaces defStyleAttr with 0 and keeps attrs.
        this(context, attrs, 0, 4, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Shapes are centred on the midpoint of the top-left square whose side is the shorter view
        // dimension.
        int importantForAccessibility = Math.min(getHeight(), getWidth());
        float left = importantForAccessibility / 2.0f;
        int contentSize = importantForAccessibility - (Math.max(getPaddingStart(), getPaddingEnd()) * 2);
        // The field itself is capped, so the clamp stays in effect for later draws.
        if (outerRadius > contentSize) {
            outerRadius = contentSize;
        }

        if (innerRadius >= outerRadius || outerRadius == 0) {
            if (canvas != null) {
                canvas.drawCircle(left, left, contentSize / 2.0f, fillPaint);
            }
        } else if (isSelected()) {
            if (canvas != null) {
                canvas.drawCircle(left, left, (float) innerRadius, fillPaint);
            }
            if (canvas != null) {
                // The radius is the mid-radius plus half the stroke width: with inner 10 and outer
                // 20 that is 15 + 5 = 20, and the 10 px stroke is centred on it.
                canvas.drawCircle(left, left, ((outerRadius + innerRadius) / 2.0f) + (strokePaint.getStrokeWidth() / 2.0f), strokePaint);
            }
        } else if (canvas != null) {
            canvas.drawCircle(left, left, contentSize / 2.0f, fillPaint);
        }

        super.onDraw(canvas);
    }

    /**
     * Both paints are updated so every branch of onDraw uses the new color; nothing here requests
     * a redraw.
     */
    public final void setContentBackgroundColor(@ColorInt int i) {
        contentBackgroundColor = i;
        fillPaint.setColor(i);
        strokePaint.setColor(contentBackgroundColor);
    }
}
