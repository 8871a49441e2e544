package app.ui.main.home.card;

/**
 * Holds the floating ad card's configuration; none is delivered (the ad source answers no fill).
 */
public final class BannerConfigManager {
    public static final Companion Companion = new Companion();
    private static final BannerConfigManager instance = new BannerConfigManager();

    private AdViewWrapper config;

    public AdViewWrapper getConfig() {
        return config;
    }

    public static final class Companion {
        public BannerConfigManager getInstance() {
            return instance;
        }
    }
}
