package org.lorvaria.ssplib;

/** The SSP library's settings, read from its cloud config file (the defaults stand while none arrives). */
public final class SspProp {
    public static final SspProp INSTANCE = new SspProp();
    public static final String FILE = "ssp.prop";

    private SspProp() {
    }

    /** Whether an app installed from an ad is offered to be opened. */
    public boolean isOpenAppEnable() {
        return PropFile.INSTANCE.getBoolean(FILE, "open_app_enable", true);
    }

    /** How long after its download an installed app is still offered, in seconds. */
    public long getEffectiveSecond() {
        return PropFile.INSTANCE.getLong(FILE, "open_app_effective_second", "3600");
    }

    /** How many downloaded apps are remembered for the offer. */
    public int getDownloadAppCacheCount() {
        return PropFile.INSTANCE.getInt(FILE, "download_app_cache_count", "5");
    }

    /** The video views' impression delays, "placement:millis" entries, by placement; none by default. */
    public String getGetMediaViewStartPlayImpressTimeWithId() {
        return PropFile.INSTANCE.get(FILE, "media_view_start_play_impress_time_with_id", "");
    }

    /** Where offers are asked for; none is set by default. */
    public String getServerUrl() {
        return PropFile.INSTANCE.get(FILE, "server_url", "");
    }
}
