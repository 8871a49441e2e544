package app.main.base.module.ads.config;

/**
 * Ad placement settings. No remote ad settings are loaded in this build, so each lookup answers
 * with the default its caller gives.
 */
public final class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();

    private AdConfig() {
    }

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public int getNativeBannerClickType(int placement, int defaultType) {
        return defaultType;
    }
}
