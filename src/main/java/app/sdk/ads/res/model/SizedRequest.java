package app.sdk.ads.res.model;

import app.ads.core.session.AdConfig;

/**
 * A native ad request with its size.
 */
public class SizedRequest extends AdConfig {
    public final CountRequest adSize;

    public SizedRequest(CountRequest adSize, String source, String slotId, String appId, long requestTime,
                        Long timeoutMillis) {
        super(source, slotId, appId, requestTime, timeoutMillis);
        this.adSize = adSize;
    }

    public String getCodeId() {
        return getSlotId();
    }

    public CountRequest getAdSize() {
        return adSize;
    }
}
