/*
 * Draws a 2x magnified copy of a bitmap so that the point set through setFocusPosition lands in
 * the middle of the view, inside a square border and under a ring marker. magnifierSize is static,
 * so every instance shares it; the constructor sets it from 160dp and each onMeasure overwrites it
 * with the measured width. Nothing is drawn until setBitmap supplies a bitmap.
 */
package renriria;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;
import app.editor.core.graffiti.mask.MaskPaintView;

public class MagnifierView extends View {

    /**
     * Static: measuring any instance changes the value that every instance uses in onDraw.
     */
    public static int magnifierSize = 160;
    public final Matrix matrix = new Matrix();
    public Bitmap sourceBitmap;
    public int focusX;
    public int focusY;

    public Paint fillPaint;
    public Paint strokePaint;
    public MaskPaintView graffitiView;

    /**
     * Radius of the centre marker, 9dp unless setCenterBlueRadius changes it.
     */
    public int centerBlueRadius ;
    public final int ringStrokeWidth ;

    public MagnifierView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        magnifierSize = DisplayUtils2.dpToPx(getContext(), 160.0F);
        this.ringStrokeWidth = DisplayUtils2.dpToPx(getContext(), 1.0F);
        matrix.setScale(2.0f, 2.0f);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(DisplayUtils2.dpToPx(context, 2.0F));

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        centerBlueRadius = DisplayUtils2.dpToPx(getContext(), 9.0F);
    }

    public final void drawCenter(Canvas canvas) {
        fillPaint.setStyle(Paint.Style.FILL);

        fillPaint.setStrokeWidth(0);
        // Translucent white disc first, then a white outline of the same radius drawn over it with
        // the same paint, which is switched to stroke.
        fillPaint.setColor(Color.parseColor("#66FFFFFF"));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, centerBlueRadius, fillPaint);

        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(ringStrokeWidth);
        fillPaint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, centerBlueRadius, fillPaint);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (sourceBitmap != null) {
            // Scaling by 2 around pivot p maps point x to 2x - p. With focusX 100 and a size of
            // 160, p is 120 and x 100 lands at 80, the centre.
            matrix.reset();
            matrix.postScale(2f, 2f, focusX * 2 - magnifierSize / 2f, focusY * 2 - magnifierSize / 2f);
            canvas.drawBitmap(sourceBitmap, matrix, null);
            // The border is a square of magnifierSize, which matches the view when the view is
            // square.
            canvas.drawRect(0, 0, magnifierSize, magnifierSize, strokePaint);
            drawCenter(canvas);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        // Does not redraw on its own; the next invalidate, such as from setFocusPosition, shows
        // the new bitmap.
        this.sourceBitmap = bitmap;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Keeps the zoom centred for the actual width rather than the 160dp guess.
        magnifierSize = getMeasuredWidth();
    }

    public void setCenterBlueRadius(int centerBlueRadius) {
        this.centerBlueRadius = centerBlueRadius;
    }

    public void setGraffitiView(MaskPaintView graffitiView) {
        this.graffitiView = graffitiView;
    }
    public void setFocusPosition(float x, float y) {
        // Fractions are truncated toward zero before the zoom maths.
        this.focusX = (int)x;
        this.focusY = (int)y;
        invalidate();
    }
}
