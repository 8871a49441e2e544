package sdk.ads.mediation.node.activity;

import base.text.codec.strings.StringDecoder;

import runtime.lang.internal.RuntimeHelpers;

import sdk.ads.mediation.node.AdConfig;

public final class ActivityAdConfig extends AdConfig {

    public ActivityAdConfig(String unitId, String name, String adType, long timeoutMs, Long maxCap) {
        super(unitId, name, adType, timeoutMs, maxCap);
        RuntimeHelpers.checkParameter(unitId, StringDecoder.decode(""));
        RuntimeHelpers.checkParameter(name, StringDecoder.decode(""));
        RuntimeHelpers.checkParameter(adType, StringDecoder.decode(""));
    }
}
