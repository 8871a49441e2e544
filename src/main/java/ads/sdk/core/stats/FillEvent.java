package ads.sdk.core.stats;

import android.os.Bundle;

import app.ads.core.event.EventBase;

/**
 * Analytics event of a filled ad load: source, ad unit, time taken, ad format, price and whether
 * the ad came from the cache.
 */
public final class FillEvent extends EventBase {
    public final String source;
    public final String unitId;
    public final long elapsed;
    public final String adFormat;
    public final Double ecpm;
    public final Boolean cached;

    /** Kotlin default-argument form; the unnamed slots are not used by any caller. */
    public FillEvent(String source, Object unused1, String unitId, long elapsed, String adFormat, Double ecpm,
                     Boolean cached, Object unused2, Object unused3, Object unused4, Object unused5, Object unused6,
                     Object unused7, int mask, Object marker) {
        super(84029557);
        this.source = source;
        this.unitId = unitId;
        this.elapsed = elapsed;
        this.adFormat = adFormat;
        this.ecpm = ecpm;
        this.cached = cached;
    }

    @Override
    public void writeParams(Bundle bundle) {
        bundle.putString("source", source);
        bundle.putString("unit_id", unitId);
        bundle.putLong("elapsed", elapsed);
        bundle.putString("ad_format", adFormat);
        if (ecpm != null) {
            bundle.putDouble("ecpm", ecpm);
        }
        if (cached != null) {
            bundle.putBoolean("cached", cached);
        }
    }
}
