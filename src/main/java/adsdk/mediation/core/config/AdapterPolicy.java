package adsdk.mediation.core.config;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.core.utils.limit.AdStrategyVerifier;

/** Which supported network adapters are initialised: those whose source the delivery strategy doesn't intercept. */
public final class AdapterPolicy {
    private AdapterPolicy() {
    }

    public static boolean isAllowed(BaseCustomNetWork<?, ?> adapter) {
        return !AdStrategyVerifier.getInstance().shouldInterceptAdRequest(adapter.getSourceTag());
    }
}
