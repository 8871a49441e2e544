/*
 * Reads ad settings by key through the PropLoader base and turns each raw int into a bounded
 * value, with one shared instance from getInstance(). Most getters build a key from a numeric
 * position id, e.g. 31 → "31_NATIVE_START_PARAM", and read it with a default. Out-of-range values
 * are then replaced with a fallback. Flags accept only 0 or 1, and second counts are scaled to
 * milliseconds. isAdEnabled adds a channel check and a fixed list of allowed positions before it
 * reads config.
 */
package soldenor.oflfjased.deassof.mimerel.lesfeijdf.config;

import android.text.TextUtils;

import com.bramerel.edit.free.pid.PickCloudAdProp;

import app.main.base.module.ads.record.PropLoader;
import app.client.base.core.config.FeatureFlags;

public class AdFeatureConfig extends PropLoader {

    /**
     * Lazily creates the shared instance; the second null check inside the lock stops two racing
     * threads from each building one.
     */
    public static AdFeatureConfig getInstance() {
        if (instance == null) {
            synchronized (AdFeatureConfig.class) {
                if (instance == null) {
                    instance = new AdFeatureConfig();
                }
            }
        }
        return instance;
    }

    public static AdFeatureConfig instance;

    public AdFeatureConfig() {
        // The base class receives a property class and a key prefix, and every getInt lookup below
        // goes through it.
        super(PickCloudAdProp.class, "PICK_U_NAD_");
    }

    public boolean isMainPagePreloadRewardAdEnabled() {
        int pickForceTry = getInt("MAIN_PAGE_PRELOAD_REWARD_AD_ENABLE", 0);
        // Only 1 enables; any other value, such as 2 or -1, counts as 0.
        if (pickForceTry < 0 || pickForceTry > 1) {
            pickForceTry = 0;
        }
        return pickForceTry == 1;
    }

    public long getMinDisplayIntervalMillis(int responseId) {
        // The default is 4 × 3600 = 14400 s, returned as 14,400,000 ms; the long multiplier keeps
        // the product in long.
        int configInt = getInt(responseId + "_NEW_MIN_DISPLAY_INTERVAL", 4 * 3600);
        if (configInt < 0) {
            configInt = 4 * 3600;
        }
        return configInt * 1000L;
    }

    /**
     * 广告banner点击类型
     */
    public int getNativeBannerClickType(int responseId, int defaultClickType) {
        int clickType = getInt(responseId + "_NATIVE_BANNER_CLICK_TYPE", defaultClickType);
        // Negative values fall back to the caller's default, while zero and positive values pass
        // through.
        if (clickType < 0) {
            clickType = defaultClickType;
        }
        return clickType;
    }

    public long getInterstitialGlobalIntervalMillis() {
        // The value is in seconds, so the default 60 becomes 60,000 ms.
        int configInt = getInt("INTERSTITIAL_GLOBAL_INTERVAL", 60);
        if (configInt < 0) {
            configInt = 60;
        }
        return configInt * 1000;
    }

    public int getNativeStartParam(int responseId) {
        int defaultStartParam = 4;
        // Positions 31 and 65 default to 15 and all others to 4; configured values must lie in
        // 1..999.
        if (responseId == 31 || responseId == 65) {
            defaultStartParam = 15;
        }

        int startParam = getInt(responseId + "_NATIVE_START_PARAM", defaultStartParam);
        if (startParam > 999 || startParam < 1) {
            startParam = defaultStartParam;
        }
        return startParam;
    }

    public int getNativeIntervalParam(int responseId) {
        int defaultIntervalParam = 4;
        // The default is 25 for position 65, 2 for 68 and 4 otherwise, with the same 1..999 bound
        // as the start param.
        switch (responseId) {
            case 65:
                defaultIntervalParam = 25;
                break;
            case 68:
                defaultIntervalParam = 2;
                break;
        }

        int intervalParam = getInt(responseId + "_NATIVE_INTERVAL_PARAM", defaultIntervalParam);
        if (intervalParam > 999 || intervalParam < 1) {
            intervalParam = defaultIntervalParam;
        }
        return intervalParam;
    }

    public long getNativeBannerRefreshIntervalMillis(int responseId) {
        int defaultRefreshIntervalSecond = 0;
        if (responseId == 31) {
            defaultRefreshIntervalSecond = 10;
        }

        long interval = getInt(responseId + "_NATIVE_BANNER_REFRESH_INTERVAL", defaultRefreshIntervalSecond);
        // Zero means no refresh and skips the default. Values 1..8 and negatives fall back: for
        // position 31 a configured 5 becomes 10, giving 10,000 ms, and elsewhere 5 becomes 0,
        // giving 0 ms.
        if (interval == 0) {
            return 0L;
        }
        if (interval < 9) {
            interval = defaultRefreshIntervalSecond;
        }
        if (interval >= Integer.MAX_VALUE) {
            interval = defaultRefreshIntervalSecond;
        }
        return interval * 1000;
    }

    public boolean isNativePlaceHolderEnabled(int responseId) {
        int defaultEnable;
        switch (responseId) {
            case 74:
            case 99:
            case 94:
            case 95:
            case 96:
            case 97:
                defaultEnable = 0;
                break;
            default:
                defaultEnable = 1;
                break;
        }
        int enable = getInt(responseId + "_NATIVE_PLACE_HOLDER_ENABLE", defaultEnable);
        // Out-of-range values become enabled (1), not the per-position default.
        if (enable < 0 || enable > 1) {
            enable = 1;
        }
        return enable == 1;
    }

    /**
     * 是否可以加载预请求（默认不可加载）广告
     *
     * @param text 广告名称
     */
    public boolean isPreloadEnabled(String text) {
        // Null or empty names are never preload-enabled. The key uses the upper-cased name, e.g.
        // "banner" → "PRELOAD_BANNER".
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        int preloadEnabled = getInt("PRELOAD_" + text.toUpperCase(), 0);
        if (preloadEnabled < 0 || preloadEnabled > 1) {
            preloadEnabled = 0;
        }
        return preloadEnabled == 1;
    }

    /**
     * 判断是否允许显示广告
     */
    public boolean isAdEnabled(int responseId) {
        // Beta builds show no ads, and positions other than 103 and 107–110 return false before
        // config is read.
        if (FeatureFlags.isBetaChannel()) {
            return false;
        }

        // only these positions can be enabled at all
        switch (responseId) {
            case 107:
            case 108:
            case 109:
            case 110:
            case 103:
                break;
            default:
                return false;
        }

        int defaultEnable;
        switch (responseId) {
            case 38:
            case 65:
            case 74:
            case 93:
            case 100:
            case 101:
                defaultEnable = 0;
                break;
            default:
                defaultEnable = 1;
                break;
        }

        String configKey = responseId + "_ENABLE";
        if (responseId == 74) {
            configKey = responseId + "_NEW_ENABLE";
        }

        // Any nonzero value enables, e.g. 5 → true; only 0 disables.
        int enable = getInt(configKey, defaultEnable);
        if (enable != 0) {
            enable = 1;
        }
        return enable == 1;
    }

    public long getLoadingWaitingTimeMillis(int responseId) {
        int configInt = getInt(responseId + "_LOADING_WAITING_TIME", 2 * 1000);
        // The value is already in milliseconds; the accepted range is 1000–10000, otherwise 2000.
        if (configInt < 1000 || configInt > 10 * 1000) {
            configInt = 2 * 1000;
        }
        return configInt;
    }

    public long getRequestIntervalMillis(int responseId) {
        // The value is in seconds, so the default 180 becomes 180,000 ms.
        int configInt = getInt(responseId + "_REQUEST_INTERVAL", 3 * 60);
        if (configInt < 0) {
            configInt = 3 * 60;
        }
        return configInt * 1000L;
    }
}
