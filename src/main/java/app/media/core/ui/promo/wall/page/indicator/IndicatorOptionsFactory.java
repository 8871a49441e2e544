package app.media.core.ui.promo.wall.page.indicator;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.lib.common.ui.indicator.base.option.IndicatorOptions;
import app.ui.home.base.util.DensityUtils;

/** Options of the page dots under a promotion pager: 4dp high, 4dp wide (12dp when checked). */
public final class IndicatorOptionsFactory {
    private IndicatorOptionsFactory() {
    }

    public static IndicatorOptions create(Context context) {
        IndicatorOptions options = new IndicatorOptions();
        options.setSliderHeight(DensityUtils.dp2px(context, 4.0F));
        options.setSliderColor(ContextCompat.getColor(context, com.solvidor.xprojects.R.color.d7),
                ContextCompat.getColor(context, com.solvidor.xprojects.R.color.e1));
        options.setSliderWidth(DensityUtils.dp2px(context, 4.0F), DensityUtils.dp2px(context, 12.0F));
        options.setIndicatorStyle(0);
        options.setSlideMode(4);
        return options;
    }
}
