package app.feature.main.home.ui.widget.banner;

import android.content.Context;

import app.core.base.util.BrandUtils;
import app.feature.main.home.ui.widget.banner.header.DefaultHomeView;
import app.ui.main.template.home.view.widget.impl.TemplateHomeView;

public final class EventLogger {
    public static final int getItemHeight() {
        return getSpanCount() == 4 ? 40 : 48;
    }

    public static final int getSpanCount() {
        return BrandUtils.isAnyBrand(BrandUtils.AppBrand.NIPAI, BrandUtils.AppBrand.HUAHAI) ? 5 : 4;
    }

    public static final boolean isDefaultStyle() {
        return !BrandUtils.isAnyBrand(BrandUtils.AppBrand.NIPAI, BrandUtils.AppBrand.HUAHAI);
    }

    public static final int getHomeStyle() {
        return BrandUtils.isAnyBrand(BrandUtils.AppBrand.NIPAI, BrandUtils.AppBrand.HUAHAI) ? 2 : 1;
    }

    public static final HomeHeaderView createHomeView(Context context) {
        if (getHomeStyle() == 2) {
            return new TemplateHomeView(context, null, 0, 6, null);
        }
        return new DefaultHomeView(context, null, 0, 6, null);
    }
}
