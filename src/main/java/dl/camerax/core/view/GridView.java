/*
 * Draws guide lines over the view's area. onDraw asks getLineCount how many lines to draw in each
 * direction for the current gridMode, and getLineFraction gives each line's position as a fraction
 * of the view's size. Two shared ColorDrawables are then stamped at those offsets by translating
 * the canvas. onLayout sizes the drawables, and the setters change mode or color before scheduling
 * a redraw.
 */
package dl.camerax.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import dl.camerax.core.mode.GridMode;

/**
 * 网格线显示
 * 有三种: 3x3, 4x4, 黄金比例
 */
public class GridView extends View {
    /**
     * Semi-transparent white, with alpha 160 of 255.
     */
    public static final int DEFAULT_GRID_COLOR = Color.argb(160, 255, 255, 255);

    /**
     * Assigning these public fields directly neither recolors the drawables nor schedules a
     * redraw; setGridMode and setGridColor do both.
     */
    public GridMode gridMode = GridMode.OFF;
    public int gridColor = DEFAULT_GRID_COLOR;
    public final float lineWidth;
    public final ColorDrawable horizontalLine;
    public final ColorDrawable verticalLine;
    @VisibleForTesting
    public OnLinesDrawnListener linesListener;

    public GridView(@NonNull Context context) {
        this(context, null);
    }

    public GridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        horizontalLine = new ColorDrawable(gridColor);
        verticalLine = new ColorDrawable(gridColor);
        // 0.9 dp converted to pixels for this display; onLayout truncates it to whole pixels for
        // the drawables' thickness.
        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.9f, context.getResources().getDisplayMetrics());
    }

    /**
     * 3x3 and golden-ratio grids split each side into three parts with two lines, and 4x4 splits
     * it into four parts with three lines.
     */
    private int getLineCount() {
        switch (gridMode) {
            case DRAW_PHI:
            case DRAW_3X3:
                return 2;
            case DRAW_4X4:
                return 3;
            case OFF:
            default:
                return 0;
        }
    }

    /**
     * 假设正方形边长1, 后续需要乘以整个图形的边长
     *
     * @param i 第几条线
     * @return 返回第i条线所占的比例
     */
    public final float getLineFraction(int i) {
        int count = getLineCount();
        // 黄金比例线按黄金数分割, 其他都是等分
        if (gridMode == GridMode.DRAW_PHI) {
            // Index 1 sits at 0.382 and any other index at 0.618, so the two lines lie
            // symmetrically about the middle.
            return (i != 1) ? 0.618034F : 0.38196602F; // 黄金数
        }
        // Equal split: with DRAW_4X4 the count is 3, so i = 0, 1, 2 give 0.25, 0.5 and 0.75.
        return (1.0f / (count + 1)) * (i + 1.0f);
    }


    public int getGridColor() {
        return gridColor;
    }

    @NonNull
    public GridMode getGridMode() {
        return gridMode;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // 每个方向要画的线数
        final int count = getLineCount();
        // The same fraction serves both directions, so the horizontal and vertical lines match;
        // with OFF the count is 0 and nothing is drawn.
        for (int i = 0; i < count; i++) {
            final float yPercent = getLineFraction(i);
            // 画横线
            canvas.translate(0, getHeight() * yPercent);
            horizontalLine.draw(canvas);
            // Translating back restores the origin, so the next offset is again measured from the
            // top-left.
            canvas.translate(0, getHeight() * -yPercent);

            // 画竖线
            final float xPercent = getLineFraction(i);
            canvas.translate(getWidth() * xPercent, 0);
            verticalLine.draw(canvas);
            canvas.translate(getWidth() * -xPercent, 0);
        }

        // 每次Canvas有发生操作后, 都回调一次drawn监视
        if (linesListener != null) {
            // Called even when no lines were drawn, passing 0 for OFF.
            linesListener.onLinesDrawn(count);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 横线的高度和竖线的宽度都是lineWidth
        horizontalLine.setBounds(left, 0, right, (int) lineWidth);
        verticalLine.setBounds(0, top, (int) lineWidth, bottom);
    }

    /**
     * 设置虚拟格的颜色
     */
    public void setGridColor(@ColorInt int gridColor) {
        this.gridColor = gridColor;
        // 修改好颜色的值后需要重新重绘
        horizontalLine.setColor(gridColor);
        verticalLine.setColor(gridColor);
        postInvalidate();
    }

    public void setGridMode(@NonNull GridMode mode) {
        this.gridMode = mode;
        // 设置新的虚拟格方式, 需要重绘
        postInvalidate();
    }

    public interface OnLinesDrawnListener {
        /**
         * 这个事件用于GridView测试, 每次绘制执行后会回调一次
         */
        void onLinesDrawn(int count);
    }
}
