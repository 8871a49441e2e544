package app.feature.main.home.ui.widget.banner;

import android.content.Context;

import app.core.base.util.BrandUtils;
import app.feature.main.home.ui.widget.banner.layout.StyledBannerLayout;

public final class AdManager {
    public static final BannerLayout createBannerLayout(Context context) {
        if (getBannerStyle() == 2) {
            return new StyledBannerLayout(context, 2);
        }
        return new StyledBannerLayout(context, 0, 2, null);
    }

    public static final int getBannerStyle() {
        return BrandUtils.isAnyBrand(BrandUtils.AppBrand.NIPAI, BrandUtils.AppBrand.HUAHAI) ? 2 : 1;
    }
}
