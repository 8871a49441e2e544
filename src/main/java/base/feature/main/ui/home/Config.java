package base.feature.main.ui.home;

import jalrito.dosf.deassof.RemoteConfig;

/** The home's remote switch for the delayed tab jumps; off unless the remote config turns it on. */
public final class Config {
    public static final Companion Companion = new Companion();

    private Config() {
    }

    public static final class Companion {
        private Companion() {
        }

        public boolean isEnabled() {
            return RemoteConfig.getIntValue("home_tab_jump", 0) == 1;
        }
    }
}
