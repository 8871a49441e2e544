/*
 * Pairs a native ad object with an integer index, exposes both through getters and prints both in
 * toString; the fields are public, so callers can also change them directly.
 */
package app.main.base.module.ads.bean;

import app.client.core.ads.manager.NativeAdLoader;

import lib.ad.base.api.NativeAd;

/**
 * 流程广告数据对象
 */
public final class NativeAdBean {
    public int index;
    public NativeAd nativeAd;

    public final int getIndex() {
        return this.index;
    }

    /**
     * 流程广告
     */
    public NativeAdBean(int index, NativeAd nativeAd) {
        this.index = index;
        this.nativeAd = nativeAd;
        NativeAdLoader.Mode mode = NativeAdLoader.Mode.FLOW;
    }

    @Override
    public String toString() {
        return "NativeAdBean(index=" + this.index + ", nativeAd=" + this.nativeAd + ")";
    }

    public final NativeAd getNativeAd() {
        return nativeAd;
    }

    public final void setMode(NativeAdLoader.Mode param) {
        // 模式不保存
    }
}
