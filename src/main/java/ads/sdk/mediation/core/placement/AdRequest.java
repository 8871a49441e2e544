package ads.sdk.mediation.core.placement;

import app.ads.core.session.AdConfig;

/**
 * Configuration for an ad request.
 */

public final class AdRequest extends AdConfig {

    public AdRequest(String network,
                     String placement,
                     String params,
                     long extraTimeoutMs,
                     Long timeoutMillis) {

        super(network, placement, params, extraTimeoutMs, timeoutMillis);
    }
}
