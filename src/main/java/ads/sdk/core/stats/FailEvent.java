package ads.sdk.core.stats;

import android.os.Bundle;

import app.ads.core.event.EventBase;

/**
 * Analytics event of a failed ad load: source, ad unit, time taken, reason and ad format.
 */
public final class FailEvent extends EventBase {
    public final String source;
    public final String unitId;
    public final long elapsed;
    public final String reason;
    public final String extra;
    public final String adFormat;

    /** Kotlin default-argument form; the unnamed slots are not used by any caller. */
    public FailEvent(String source, Object unused1, String unitId, long elapsed, String reason, String extra,
                     Object unused2, String adFormat, Object unused3, Object unused4, Object unused5, Object unused6,
                     Object unused7, Object unused8, int mask, Object marker) {
        super(84029813);
        this.source = source;
        this.unitId = unitId;
        this.elapsed = elapsed;
        this.reason = reason;
        this.extra = extra;
        this.adFormat = adFormat;
    }

    @Override
    public void writeParams(Bundle bundle) {
        bundle.putString("source", source);
        bundle.putString("unit_id", unitId);
        bundle.putLong("elapsed", elapsed);
        bundle.putString("reason", reason);
        bundle.putString("extra", extra);
        bundle.putString("ad_format", adFormat);
    }
}
