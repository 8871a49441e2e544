package app.feature.main.home.ui.widget.banner;

import android.content.Context;

import app.common.core.util.ForegroundInfo;
import app.feature.main.home.view.widget.custom.banner.BannerView;

public final class AdManager {
    public static final BannerLayout createBannerLayout(Context context) {
        if (getBannerStyle() == 2) {
            return new BannerView(context, 2);
        }
        return new BannerView(context, 0, 2, null);
    }

    public static final int getBannerStyle() {
        return ForegroundInfo.containsPackage(ForegroundInfo.AppBrand.NIPAI, ForegroundInfo.AppBrand.HUAHAI) ? 2 : 1;
    }
}
