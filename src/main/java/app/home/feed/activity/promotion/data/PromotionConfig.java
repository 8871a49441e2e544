/*
 * Reads promotion tuning values from the camera_promotion.prop remote config and builds the banner
 * types request URL. For the feed values, a number outside its range falls back to the same
 * default used when the key is absent.
 */
package app.home.feed.activity.promotion.data;

import kotlin.jvm.internal.Intrinsics;

import jalrito.dosf.deassof.RemoteConfig;
import camera.app.base.common.host.HostConfig;

/**
 * Promotion settings read from camera_promotion.prop, with range checks and defaults.
 */
public final class PromotionConfig {

    /**
     * No range check here; the remote value is returned as is, with 60 as the default.
     */
    public static final int getRequestIntervalTime() {
        return RemoteConfig.INSTANCE.getIntWithDefault("camera_promotion.prop", "request_interval_time", 60);
    }

    public static final int getFeedStartParam() {
        int result = RemoteConfig.INSTANCE.getIntWithDefault("camera_promotion.prop", "feed_start_param", 3);
        // Accepted range is 1..20; 0 or 25 both yield 3.
        return result < 1 || result > 20 ? 3 : result;
    }

    public static final int getFeedIntervalParam() {
        int v = RemoteConfig.INSTANCE.getIntWithDefault("camera_promotion.prop", "feed_interval_param", 5);
        // Range 0..20 allows 0; 21 or -1 yield 5.
        return v > 20 || v < 0 ? 5 : v;
    }

    public static final int getFeedMaxDisplayCount() {
        int v = RemoteConfig.INSTANCE.getIntWithDefault("camera_promotion.prop", "feed_max_display_count", 2);
        // Range 1..99, else 2.
        return v > 99 || v < 1 ? 2 : v;
    }

    public static final String getApiHost() {
        return HostConfig.getPromotionHost();
    }

    public static final String getBannerTypesJson() {
        String value = RemoteConfig.INSTANCE.getStringWithDefault("camera_promotion.prop", "path.ace.promotion.info", "camera/api/activity/banner/types/list");
        Intrinsics.checkNotNull(value);
        return value;
    }

    public static final String getBannerTypesUrl() {
        // Host and path are joined with no separator added, so any slash between them must come
        // from the host or the path.
        return Intrinsics.stringPlus(getApiHost(), getBannerTypesJson());
    }
}
