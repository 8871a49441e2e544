package app.ui.main.home.card;

/**
 * Holds the floating ad card's configuration. Nothing in the tree delivers one: no cloud or ad
 * config key, file or parser names the card's fields, so it stays unset and the home shows no card.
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
