package adsdk.mediation.core.ad.base;

import androidx.annotation.CallSuper;

import codec.text.core.decoder.StringDecoder;

import jalrito.wslo.deassof.Api;

import org.lorvaria.mediation.core.utils.limit.AdStrategyVerifier;

public abstract class AdRequestBlocker {
    public abstract String getStrategyKey();

    @CallSuper
    public boolean isRequestBlocked() {
        return AdStrategyVerifier.getInstance().shouldInterceptAdRequest(getStrategyKey())
                || adsdk.mediation.core.strategy.AdRequestLimiter.getInstance(Api.getContext()).isLimited(getStrategyKey(), StringDecoder.decode(""));
    }

}
