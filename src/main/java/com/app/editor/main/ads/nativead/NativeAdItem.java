package com.app.editor.main.ads.nativead;

/** A native ad placed as one item of a list: its ad type id and the ad (or its placeholder). */
public class NativeAdItem {
    public final int adTypeId;
    public final Object ad;

    public NativeAdItem(int adTypeId, Object ad) {
        this.adTypeId = adTypeId;
        this.ad = ad;
    }
}
