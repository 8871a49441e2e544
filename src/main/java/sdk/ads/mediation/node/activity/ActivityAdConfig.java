package sdk.ads.mediation.node.activity;

import base.text.codec.strings.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

import app.ads.core.session.AdConfig;

public final class ActivityAdConfig extends AdConfig {

    public ActivityAdConfig(String unitId, String name, String adType, long timeoutMs, Long maxCap) {
        super(unitId, name, adType, timeoutMs, maxCap);
        Intrinsics.checkNotNullParameter(unitId, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(name, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(adType, StringDecoder.decode(""));
    }
}
