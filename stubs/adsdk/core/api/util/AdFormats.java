// Stands in for the ad SDK api's ad formats, as the mediation's ad types.
package adsdk.core.api.util;

import mediation.sdk.core.type.AdType;

public final class AdFormats {
    public static final AdType INTERSTITIAL = AdType.INTERSTITIAL;

    private AdFormats() {
    }
}
