package app.template.main.feed.ui.home.view.indicator;

import android.content.Context;
import android.graphics.Color;

import app.lib.common.ui.indicator.base.option.IndicatorOptions;

/**
 * Options of the home header's page dots (the promotion pager's options); on the banner they are
 * white, elsewhere grey and dark.
 */
public final class IndicatorOptionsFactory {
    private IndicatorOptionsFactory() {
    }

    public static IndicatorOptions create(Context context, boolean onBanner) {
        IndicatorOptions options = app.media.core.ui.promo.wall.page.indicator.IndicatorOptionsFactory.create(context);
        if (onBanner) {
            options.setSliderColor(Color.argb(128, 255, 255, 255), Color.WHITE);
        }
        return options;
    }

    /** Kotlin default-argument form: bit 2 leaves onBanner out (false). */
    public static IndicatorOptions create$default(Context context, boolean onBanner, int mask, Object marker) {
        return create(context, (mask & 2) == 0 && onBanner);
    }
}
