package renbezo.mediation.sdk.internal.base;

import adsdk.mediation.core.ad.base.AdRequestBlocker;

/**
 * Base of every ad the loaders deliver: its source tag is the strategy key that may block it.
 */
public abstract class BaseAd extends AdRequestBlocker {
    public abstract String getSourceTag();

    @Override
    public String getStrategyKey() {
        return getSourceTag();
    }
}
