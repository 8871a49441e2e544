package renbezo.mediation.sdk.internal.base;

import org.lorvaria.mediation.core.utils.limit.AdStrategyVerifier;

/**
 * Base of every ad the loaders deliver: its source tag keys the delivery strategy, which may
 * block showing it.
 */
public abstract class BaseAd {
    public abstract String getSourceTag();

    public boolean isRequestBlocked() {
        return AdStrategyVerifier.getInstance().shouldInterceptAdRequest(getSourceTag());
    }
}
