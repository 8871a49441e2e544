package app.core.base.common.config;

/** Layout switches of the music album's finish screen. */
public final class AppConfig {

    /** The remote switch of the new finish layout (off unless set): off, the old tip text shows. */
    public static boolean isNewLayoutEnabled() {
        return jalrito.dosf.deassof.RemoteConfig.getIntValue("music_finish_new_layout", 0) == 1;
    }
}
