package app.lib.common.ui.indicator.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.lib.common.ui.indicator.base.option.IndicatorOptions;

/** A page indicator view: keeps its options and redraws when the page or the data changes. */
public class BaseIndicatorView extends View {
    private IndicatorOptions mIndicatorOptions = new IndicatorOptions();

    public BaseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IndicatorOptions getMIndicatorOptions() {
        return mIndicatorOptions;
    }

    /** The same options, under the name the home header reads them by. */
    public IndicatorOptions getIndicatorOptions() {
        return mIndicatorOptions;
    }

    public void setIndicatorOptions(IndicatorOptions options) {
        this.mIndicatorOptions = options;
    }

    public void onPageSelected(int position) {
        mIndicatorOptions.setCurrentPosition(position);
        invalidate();
    }

    public void refreshIndicator() {
        requestLayout();
        invalidate();
    }

    public void notifyDataChanged() {
        refreshIndicator();
    }
}
