package adsdk.core.base.model;

/**
 * Stand-in for the ad SDK's ad info (the settings an ad is shown with and the ad it holds). No ad
 * network is linked into this build: no ad ever fills, so an AdInfo only carries what it was given.
 */
public class AdInfo {
    public final Object config;
    public final Object ad;

    public AdInfo(Object config, Object ad) {
        this.config = config;
        this.ad = ad;
    }
}
