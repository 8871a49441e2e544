package app.lib.common.ui.indicator.base.drawer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.lib.common.ui.indicator.base.drawer.measure.IndicatorSize;
import app.lib.common.ui.indicator.base.option.IndicatorOptions;

/** Draws one rounded slider a page in a row; the current page's slider is wider and checked-coloured. */
public class IndicatorDrawer {
    private IndicatorOptions options;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public IndicatorDrawer(IndicatorOptions options) {
        this.options = options;
    }

    public void setIndicatorOptions(IndicatorOptions options) {
        this.options = options;
    }

    public IndicatorSize measure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = options.getPageSize();
        if (n <= 0) return new IndicatorSize(0, 0);
        float width = options.getCheckedSliderWidth() + (n - 1) * options.getNormalSliderWidth() + (n - 1) * options.getSliderGap();
        return new IndicatorSize((int) Math.ceil(width), (int) Math.ceil(options.getSliderHeight()));
    }

    public void layout(boolean changed, int left, int top, int right, int bottom) {
    }

    public void draw(Canvas canvas) {
        float x = 0;
        float h = options.getSliderHeight();
        for (int i = 0; i < options.getPageSize(); i++) {
            boolean checked = i == options.getCurrentPosition();
            float w = checked ? options.getCheckedSliderWidth() : options.getNormalSliderWidth();
            paint.setColor(checked ? options.getCheckedSliderColor() : options.getNormalSliderColor());
            rect.set(x, 0, x + w, h);
            canvas.drawRoundRect(rect, h / 2, h / 2, paint);
            x += w + options.getSliderGap();
        }
    }
}
