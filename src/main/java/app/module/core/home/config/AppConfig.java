package app.module.core.home.config;

/** Settings of the home banners. */
public final class AppConfig {
    /** Seconds each banner page stays before the next one. */
    public static final int BANNER_AUTO_PLAY_SECONDS = 3;

    private AppConfig() {
    }

    public static int getAutoPlaySeconds() {
        return BANNER_AUTO_PLAY_SECONDS;
    }

    /** The same interval, under the name the custom banner view asks it by. */
    public static int getBannerIntervalSec() {
        return getAutoPlaySeconds();
    }
}
