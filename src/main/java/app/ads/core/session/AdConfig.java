package app.ads.core.session;

/**
 * An ad request as the loaders read it: who asks (source), the ad unit (slot) id, the ad format,
 * when it was made and how long a load may take.
 */
public class AdConfig extends AdRequestBase {
    public AdConfig(String source, String unitId, String adFormat, long requestTime, Long timeoutMillis) {
        super(source, unitId, adFormat, requestTime, timeoutMillis);
    }

    public String getSource() {
        return placement;
    }

    public String getUnitId() {
        return network;
    }

    public String getSlotId() {
        return network;
    }

    public String getAdFormat() {
        return format;
    }

    public long getRequestTime() {
        return createdAt;
    }

    public Long getTimeoutMillis() {
        return ttl;
    }

    /** The ad unit, by which the mediation's switch turns a placement off. */
    public String getSwitchKey() {
        return network;
    }
}
