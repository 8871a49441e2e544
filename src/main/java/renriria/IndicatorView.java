/*
 * Draws a page indicator: an optional rounded background, then the indicator itself through an
 * IndicatorDrawer built from the base view's options. Measuring, layout and drawing are each
 * delegated to the drawer. onMeasure takes the size from the drawer and stores it in rect, which
 * onDraw then uses as the background's bounds. refreshIndicator rebuilds the drawer from the
 * current options, while setIndicatorOptions hands new options to the existing drawer.
 */
package renriria;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lib.common.ui.indicator.base.drawer.IndicatorDrawer;
import app.lib.common.ui.indicator.base.drawer.measure.IndicatorSize;
import app.lib.common.ui.indicator.base.option.IndicatorOptions;
import app.lib.common.ui.indicator.base.view.BaseIndicatorView;
import kotlin.jvm.internal.Intrinsics;

public final class IndicatorView extends BaseIndicatorView {
    public Paint backgroundPaint;
    /**
     * Spans from (0,0) to the measured width and height, refreshed on each onMeasure; it stays
     * empty until the first measure.
     */
    public final RectF rect;
    public IndicatorDrawer indicatorDrawer;

    public IndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.rect = new RectF();
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setAntiAlias(true);
        this.indicatorDrawer = new IndicatorDrawer(this.getMIndicatorOptions());
    }

    @Override
    public void refreshIndicator() {
        // The drawer is rebuilt before super runs, so any measure or draw that follows uses one
        // made from the current options.
        this.indicatorDrawer = new IndicatorDrawer(this.getMIndicatorOptions());
        super.refreshIndicator();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // 绘制圆角背景
        if (this.getMIndicatorOptions().hasBackground() && this.getMIndicatorOptions().getBackgroundColor() != 0) {
            // The colour must be non-zero. Colours with alpha of 0x80 or more are negative
            // ints and are drawn as well.
            this.backgroundPaint.setColor(this.getMIndicatorOptions().getBackgroundColor());
            // The rounded background fills rect from the last measure, with both corner radii set
            // to the view's current height.
            canvas.drawRoundRect(this.rect, (float)this.getHeight(), (float)this.getHeight(), this.backgroundPaint);
        }

        IndicatorDrawer drawer = this.indicatorDrawer;
        if (drawer != null) {
            drawer.draw(canvas);
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        IndicatorDrawer drawer = this.indicatorDrawer;
        if (drawer != null) {
            drawer.layout(changed, left, top, right, bottom);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        IndicatorDrawer drawer = this.indicatorDrawer;
        // Throws if the drawer is null; the constructor and refreshIndicator both assign one.
        Intrinsics.checkNotNull(drawer);
        IndicatorSize indicatorSize = drawer.measure(widthMeasureSpec, heightMeasureSpec);
        // The drawer's size replaces whatever super.onMeasure set. For example, a 120 by 16 result
        // makes the view 120 by 16 and rect the same.
        this.setMeasuredDimension(indicatorSize.getWidth(), indicatorSize.getHeight());
        this.rect.top = (float)0;
        this.rect.left = (float)0;
        this.rect.right = (float)indicatorSize.getWidth();
        this.rect.bottom = (float)indicatorSize.getHeight();
    }

    @Override
    public void setIndicatorOptions(@NonNull IndicatorOptions options) {
        Intrinsics.checkNotNullParameter(options, "options");
        super.setIndicatorOptions(options);
        IndicatorDrawer drawer = this.indicatorDrawer;
        if (drawer != null) {
            drawer.setIndicatorOptions(options);
        }

    }
}
