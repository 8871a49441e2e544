package app.client.base.core.config;

import jalrito.dosf.deassof.RemoteConfig;
import jalrito.wslo.deassof.Api;

/**
 * Typed getters over remote config entries. Each key constant names one entry, and each getter
 * gives the fallback used when that entry is absent. Boolean flags are stored as ints.
 */
public class FeatureFlags {

    /**
     * These strings are the remote entry names, so editing one points its getter at a different
     * entry.
     */
    private static final String KEY_MAX_RETRY_COUNT = "PH4hfiy";
    private static final String KEY_SPLASH_ENABLED = "La2vr74";
    private static final String KEY_TIMEOUT_SECONDS = "EYhOs7";
    private static final String KEY_FACE_DETECTION = "vGrf3Dl";
    private static final String KEY_BEAUTY_ENABLED = "eaViyux";
    private static final String KEY_POSITIVE_INT_DEFAULT = "bPcwRgV";
    private static final String KEY_MAX_CONCURRENT = "XHJmDxN";
    private static final String KEY_SURVEY_URL = "OHvKPJx";
    private static final String KEY_UPDATE_ENABLED = "jHa0T7J";
    private static final String KEY_RETRY_DELAY = "rGx9gmk";
    private static final String KEY_WATERMARK = "aUtknM";
    private static final String KEY_HAIR_STYLES = "jX385x";
    private static final String KEY_POSITIVE_INT_ALT = "vPLwcWs";
    private static final String KEY_CLAMPED_COUNT = "SGbSLUq";
    private static final String KEY_PRIVACY_ENABLED = "GHKLrUi";
    private static final String KEY_AGREEMENT_URL = "WHQLkCB";
    private static final String KEY_PREMIUM = "wHGbpxM";
    private static final String KEY_OFFLINE_MODE = "ZjTxFh";
    private static final String KEY_AD = "XEg5tv";
    private static final String KEY_VIP_MESSAGE = "YaIY6o3";
    private static final String KEY_SPLASH_SHOWN = "5Gm1GC4";
    private static final String KEY_LOGIN_REQUIRED = "TakoaqR";
    private static final String KEY_TIP = "0aW48yn";
    private static final String KEY_POPUP = "gHua9iz";
    private static final String KEY_SHARE = "aPe3j0m";
    private static final String KEY_TRIAL_NOTICE = "3HektwB";
    private static final String KEY_REQUEST_TIMEOUT = "HHgJzqb";
    private static final String KEY_CUSTOMER_SERVICE = "WaKJTZo";
    private static final String KEY_MAX_UPLOADS = "iHeqWUs";
    private static final String KEY_HINT = "tGwmPO7";
    private static final String KEY_TUTORIAL = "LP1u5sH";
    private static final String KEY_PREVIEW = "yzlptL";
    private static final String KEY_ANALYTICS = "PHk9KuB";
    private static final String KEY_CACHE_DAYS = "3maANl";
    private static final String KEY_DISPLAY_MODE = "Oa8yJxG";
    private static final String KEY_SOUND = "UGzNdIX";
    private static final String KEY_VIBRATE = "SGr2yGc";
    private static final String KEY_REMOTE = "3afuLSj";
    private static final String KEY_MAX_IMAGES = "CaAeOrM";
    private static final String KEY_FILTER = "HG7oxq2";
    private static final String KEY_UPLOAD_TIMEOUT = "PGhTK11";
    private static final String KEY_ANNOUNCEMENT = "gGZTVGj";
    private static final String KEY_NOTIFICATION = "NHvcTrg";
    private static final String KEY_POSITIVE_INT = "FGF3DJ9";
    private static final String KEY_RECORDING = "GHuQYcE";
    private static final String KEY_CONTACT_TEXT = "7GuHGt4";
    private static final String KEY_PROMO = "TagAuYJ";
    private static final String KEY_AUTO_SAVE = "VGDBs7p";
    private static final String KEY_RETRY_LIMIT = "3b2g9W";
    private static final String KEY_CROP = "FGOdcmw";
    private static final String KEY_CONNECT_TIMEOUT = "qa8Pcjd";
    private static final String KEY_BLOCK_ADS = "WYG5vL";
    private static final String KEY_MIRROR = "eGPSBpn";
    private static final String KEY_BULLETIN = "uGdcIOl";
    private static final String KEY_REWARD = "EHo4KrP";
    private static final String KEY_HOME = "Ba4BmD0";
    private static final String KEY_SETTING_INT = "sG0CU8x";
    private static final String KEY_STICKER = "lPpx4Tg";
    private static final String KEY_THREAD_COUNT = "g9mdv";
    private static final String KEY_USER_EXCLUDED = "user_excluded";

    public static int getMaxRetryCount() {
        return RemoteConfig.getIntValue(KEY_MAX_RETRY_COUNT, 0);
    }

    public static boolean isSplashEnabled() {
        // Only exactly 1 turns this on. Any other value, including 2 or -1, reads as off. Most
        // boolean getters below follow the same rule.
        return RemoteConfig.getIntValue(KEY_SPLASH_ENABLED, 0) == 1;
    }

    public static int getTimeoutSeconds() {
        return RemoteConfig.getIntValue(KEY_TIMEOUT_SECONDS, 5);
    }

    public static boolean isFaceDetectionEnabled() {
        return RemoteConfig.getIntValue(KEY_FACE_DETECTION, 0) == 1;
    }

    public static boolean isBeautyEnabled() {
        return RemoteConfig.getIntValue(KEY_BEAUTY_ENABLED, 0) == 1;
    }

    public static int getPositiveIntOrDefault(int defaultVal) {
        int value = RemoteConfig.getIntValue(KEY_POSITIVE_INT_DEFAULT, defaultVal);
        // Values below 1 fall back to the caller's default: remote 0 or -3 with a default of 4
        // gives 4. The default is also the lookup fallback, so an absent key yields it too.
        return value >= 1 ? value : defaultVal;
    }

    public static int getMaxConcurrentTasks() {
        // Floored at 1, so a remote 0 or a negative value still allows one task.
        return Math.max(RemoteConfig.getIntValue(KEY_MAX_CONCURRENT, 1), 1);
    }

    public static String getSurveyUrl() {
        String url = RemoteConfig.getStringValue(KEY_SURVEY_URL, "");
        // A null or empty remote value gives a fixed survey link, so callers never get an empty
        // string here.
        if (url == null || url.isEmpty()) {
            return "https://wj.qq.com/s2/00000000/0000";
        }
        return url;
    }

    public static boolean isUpdateEnabled() {
        return RemoteConfig.getIntValue(KEY_UPDATE_ENABLED, 1) == 1;
    }

    public static int getRetryDelayMs() {
        return RemoteConfig.getIntValue(KEY_RETRY_DELAY, 500);
    }

    public static final boolean isWatermarkEnabled() {
        return RemoteConfig.getIntValue(KEY_WATERMARK, 0) == 1;
    }

    public static final String getHairStyleLabels() {
        // The default is one string of labels separated by the ideographic comma, so callers
        // splitting it must use that separator.
        return RemoteConfig.getStringValue(KEY_HAIR_STYLES, "直发、卷发、短发、长发");
    }

    public static int getPositiveIntAlt(int defaultVal) {
        int value = RemoteConfig.getIntValue(KEY_POSITIVE_INT_ALT, defaultVal);
        return value >= 1 ? value : defaultVal;
    }

    public static int getClampedCount() {
        int value = RemoteConfig.getIntValue(KEY_CLAMPED_COUNT, 10);
        // Values outside 1..100 reset to 10 rather than clamping to the nearest bound: 150 gives
        // 10, not 100.
        return (value < 1 || value > 100) ? 10 : value;
    }

    public static boolean isPrivacyEnabled() {
        return RemoteConfig.getIntValue(KEY_PRIVACY_ENABLED, 0) == 1;
    }

    public static String getAgreementUrl() {
        String url = RemoteConfig.getStringValue(KEY_AGREEMENT_URL, "");
        if (url == null || url.isEmpty()) {
            return "https://wj.qq.com/s2/00000001/0001";
        }
        return url;
    }

    public static boolean isPremiumEnabled() {
        // Outside the foreground this returns false without reading the remote value.
        if (!Api.isForeground()) {
            return false;
        }
        return RemoteConfig.getIntValue(KEY_PREMIUM, 0) == 1;
    }

    public static boolean isOfflineModeEnabled() {
        return RemoteConfig.getIntValue(KEY_OFFLINE_MODE, 1) == 1;
    }

    public static boolean isAdEnabled() {
        return RemoteConfig.getIntValue(KEY_AD, 0) == 1;
    }

    public static final String getVipMessage() {
        return RemoteConfig.getStringValue(KEY_VIP_MESSAGE, "将为您开通88元VIP会员，如要取消可联系客服。");
    }

    public static boolean isSplashShown() {
        return RemoteConfig.getIntValue(KEY_SPLASH_SHOWN, 0) == 1;
    }

    public static boolean isLoginRequired() {
        // This uses != 0, so any nonzero value enables it and only 0 disables it. It defaults to
        // enabled.
        return RemoteConfig.getIntValue(KEY_LOGIN_REQUIRED, 1) != 0;
    }

    public static boolean isTipEnabled() {
        return RemoteConfig.getIntValue(KEY_TIP, 1) != 0;
    }

    public static boolean isPopupEnabled() {
        return RemoteConfig.getIntValue(KEY_POPUP, 0) == 1;
    }

    public static boolean isShareEnabled() {
        return RemoteConfig.getIntValue(KEY_SHARE, 0) == 1;
    }

    public static final String getTrialExpireNotice() {
        return RemoteConfig.getStringValue(KEY_TRIAL_NOTICE, "试用VIP即将到期，今日开始扣费");
    }

    public static long getRequestTimeoutMs() {
        return RemoteConfig.getLongValue(KEY_REQUEST_TIMEOUT, 25000L);
    }

    public static String getCustomerServiceLink() {
        // The default is empty, so callers must handle an empty link.
        return RemoteConfig.getStringValue(KEY_CUSTOMER_SERVICE, "");
    }

    public static int getMaxUploadCount() {
        // There is no range check here, so a remote 0 or negative value is returned as is.
        return RemoteConfig.getIntValue(KEY_MAX_UPLOADS, 10);
    }

    public static boolean isHintEnabled() {
        return RemoteConfig.getIntValue(KEY_HINT, 0) == 1;
    }

    public static boolean isTutorialEnabled() {
        return RemoteConfig.getIntValue(KEY_TUTORIAL, 0) == 1;
    }

    public static boolean isCameraPreviewEnabled() {
        if (!Api.isForeground()) {
            return false;
        }
        return RemoteConfig.getIntValue(KEY_PREVIEW, 0) == 1;
    }

    public static boolean isApiAvailable() {
        return Api.isForeground();
    }

    public static boolean isAnalyticsEnabled() {
        return RemoteConfig.getIntValue(KEY_ANALYTICS, 0) == 1;
    }

    public static boolean isLegacyModeActive() {
        // Delegates to isBetaChannel, which always returns false, so this is always false too.
        return isBetaChannel();
    }

    public static boolean isBetaChannel() {
        return false;
    }

    public static long getCacheDays() {
        int value = RemoteConfig.getIntValue(KEY_CACHE_DAYS, 7);
        // Accepts 1..999 and turns anything else into 7. The int value is widened to long on
        // return.
        return (value < 1 || value > 999) ? 7 : value;
    }

    public static int getDisplayMode() {
        int value = RemoteConfig.getIntValue(KEY_DISPLAY_MODE, 0);
        // Only 0, 1 and 2 are accepted, and any other value falls back to 0.
        return (value < 0 || value > 2) ? 0 : value;
    }

    public static boolean isSoundEnabled() {
        return RemoteConfig.getIntValue(KEY_SOUND, 1) != 0;
    }

    public static boolean isVibrateEnabled() {
        return RemoteConfig.getIntValue(KEY_VIBRATE, 1) != 0;
    }

    public static boolean isRemoteConfigEnabled() {
        return RemoteConfig.getIntValue(KEY_REMOTE, 1) == 1;
    }

    public static int getMaxImageCount() {
        int value = RemoteConfig.getIntValue(KEY_MAX_IMAGES, 4);
        // Accepts 1..999, otherwise returns 4.
        return (value < 1 || value > 999) ? 4 : value;
    }

    /** A user the remote config excludes from the total control's features. */
    public static boolean isUserExcluded() {
        return RemoteConfig.getIntValue(KEY_USER_EXCLUDED, 0) == 1;
    }

    public static boolean isFilterEnabled() {
        return RemoteConfig.getIntValue(KEY_FILTER, 1) == 1;
    }

    public static long getUploadTimeoutMs() {
        return RemoteConfig.getLongValue(KEY_UPLOAD_TIMEOUT, 3000L);
    }

    public static String getNoticeText() {
        return RemoteConfig.getStringValue(KEY_ANNOUNCEMENT, "");
    }

    public static boolean isNotificationEnabled() {
        return RemoteConfig.getIntValue(KEY_NOTIFICATION, 0) == 1;
    }

    public static int getPositiveIntValue(int defaultVal) {
        int value = RemoteConfig.getIntValue(KEY_POSITIVE_INT, defaultVal);
        return value >= 1 ? value : defaultVal;
    }

    public static boolean isDisabledByDefault() {
        return false;
    }

    public static boolean isRecordingEnabled() {
        return RemoteConfig.getIntValue(KEY_RECORDING, 0) == 1;
    }

    public static String getContactText() {
        return RemoteConfig.getStringValue(KEY_CONTACT_TEXT, "手机号:00000000000");
    }

    public static String getPromoText() {
        return RemoteConfig.getStringValue(KEY_PROMO, "");
    }

    public static boolean isAutoSaveEnabled() {
        return RemoteConfig.getIntValue(KEY_AUTO_SAVE, 1) == 1;
    }

    public static int getRetryLimit() {
        int value = RemoteConfig.getIntValue(KEY_RETRY_LIMIT, 0);
        // Accepts 0..10, otherwise returns 0. Here 0 is both the fallback and a valid value.
        return (value < 0 || value > 10) ? 0 : value;
    }

    public static boolean isCropEnabled() {
        return RemoteConfig.getIntValue(KEY_CROP, 0) == 1;
    }

    public static int getConnectTimeoutMs() {
        int value = RemoteConfig.getIntValue(KEY_CONNECT_TIMEOUT, 3000);
        // Accepts 1..5000. Zero, negatives and anything above 5000 give 3000.
        return (value > 0 && value <= 5000) ? value : 3000;
    }

    public static boolean isAdsBlocked() {
        // This gate is inverted: outside the foreground it reports ads as blocked instead of
        // returning false.
        if (!Api.isForeground()) {
            return true;
        }
        return RemoteConfig.getIntValue(KEY_BLOCK_ADS, 1) == 1;
    }

    public static boolean isMirrorEnabled() {
        return RemoteConfig.getIntValue(KEY_MIRROR, 1) == 1;
    }

    public static String getAnnouncement() {
        return RemoteConfig.getStringValue(KEY_BULLETIN, "");
    }

    public static boolean isRewardReady() {
        if (!Api.isForeground()) {
            return false;
        }
        return RemoteConfig.getIntValue(KEY_REWARD, 0) == 1;
    }

    public static boolean isHomeEnabled() {
        return RemoteConfig.getIntValue(KEY_HOME, 1) == 1;
    }

    public static int getPositiveIntSetting(int defaultVal) {
        int value = RemoteConfig.getIntValue(KEY_SETTING_INT, defaultVal);
        return value >= 1 ? value : defaultVal;
    }

    public static boolean isStickerEnabled() {
        return RemoteConfig.getIntValue(KEY_STICKER, 1) != 0;
    }

    public static int getThreadCount() {
        int value = RemoteConfig.getIntValue(KEY_THREAD_COUNT, 5);
        // Zero or a negative value becomes 5, with no upper bound.
        return value > 0 ? value : 5;
    }

    public static final boolean isAgreementAccepted() {
        // Always true, independent of remote config.
        return true;
    }

    public static boolean isReportEnabled() {
        return false;
    }

    /** Whether the mine page pages its feed (loads more below the header); on unless the remote config turns it off. */
    public static boolean isFeedEnabled() {
        return RemoteConfig.getIntValue("mine_feed_enabled", 1) == 1;
    }
}
