package org.lorvaria.ssplib;

import kotlin.jvm.internal.Intrinsics;

import util.strings.decoding.runtime.StringDecoder;

import java.util.HashMap;

public final class SspRewardAdCacheHelper {
    public static final SspRewardAdCacheHelper INSTANCE = new SspRewardAdCacheHelper();
    public static final HashMap<String, SspRewardAd> sspAdCacheMap = new HashMap<>();

    public final SspRewardAd getAd(String str) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(""));
        if (sspAdCacheMap.containsKey(str)) {
            return sspAdCacheMap.remove(str);
        }
        return null;
    }

    public final void putAd(String str, SspRewardAd sspRewardAd) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(sspRewardAd, StringDecoder.decode(""));
        sspAdCacheMap.put(str, sspRewardAd);
    }
}
