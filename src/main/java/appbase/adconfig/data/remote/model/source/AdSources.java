package appbase.adconfig.data.remote.model.source;

import app.sdk.ads.res.model.CountRequest;
import jalrito.dosf.deassof.RemoteConfig;

/**
 * The ad placements' remote entries (placement ids, timeouts), read at call time; null when absent.
 */
public final class AdSources {

    public static final AdSources INSTANCE = new AdSources();

    private AdSources() {
    }

    public String getStringValue(String key) {
        return RemoteConfig.getStringValue(key, null);
    }

    /** The native ad request the placements use by default: one express ad (style 1), 600 px wide, height fitted. */
    public CountRequest getDefaultSource() {
        return new CountRequest(1, 600, 0, 1);
    }

    public Long getLongValue(String key) {
        String value = RemoteConfig.getStringValue(key, null);
        if (value == null) {
            return null;
        }
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
