package app.core.base.common.config;

/** Layout switches of the music album's finish screen. */
public final class AppConfig {

    /** No remote switch turns the new finish layout on in this build: the old tip text shows. */
    public static boolean isNewLayoutEnabled() {
        return false;
    }
}
