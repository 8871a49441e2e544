/*
 * Supplies the feed page size from remote config, falling back to 20 when the value is absent or
 * negative.
 */
package app.ui.home.main.feed.data;

import jalrito.dosf.deassof.RemoteConfig;

public final class FeedConfig {

    public static final FeedConfig INSTANCE = new FeedConfig();

    public static final int getPageSize() {
        int intWithDefault = RemoteConfig.INSTANCE.getIntWithDefault("u_feed.prop", "f_p_s", 20);
        // A value of 0 is kept as is, while -5 gives 20.
        return 0 <= intWithDefault ? intWithDefault : 20;
    }
}
