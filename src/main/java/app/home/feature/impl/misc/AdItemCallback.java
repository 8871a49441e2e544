package app.home.feature.impl.misc;

import java.util.Map;

import app.main.base.module.ads.bean.NativeAdBean;

/** The feed's loaded ads by list position, read by the ad cells. */
public interface AdItemCallback {
    Map<Integer, NativeAdBean> getAds();
}
