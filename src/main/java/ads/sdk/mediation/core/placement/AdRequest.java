package ads.sdk.mediation.core.placement;

import ads.sdk.mediation.core.RequestBase;

/**
 * Configuration for an ad request.
 */

public final class AdRequest extends RequestBase {

    public AdRequest(String network,
                     String placement,
                     String params,
                     long extraTimeoutMs,
                     Long timeoutMillis) {

        super(network, placement, params, extraTimeoutMs, timeoutMillis);
    }
}
