package photoapp.common.core.util;

import com.common.core.config.ads.AppConfig;

/**
 * Whether native ad cells may show in the photo grid: they follow the app's ads switch.
 */
public final class AdSwitch {
    public static final AdSwitch INSTANCE = new AdSwitch();

    private AdSwitch() {
    }

    public boolean isNativeAdEnabled() {
        return AppConfig.isAdsEnabled;
    }
}
