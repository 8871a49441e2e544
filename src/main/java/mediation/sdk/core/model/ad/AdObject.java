package mediation.sdk.core.model.ad;

import adsdk.client.core.ad.base.AdModel;
import lib.ad.base.api.NativeAd;

/**
 * One ad a source delivered, as the loaders hand it on: its ids, its kind (one of the ad fields
 * is set), and its shown/destroyed state.
 */
public class AdObject implements AdModel {
    /** The ad of one kind, as the source gave it. */
    public interface SourceAd {
        void show();
    }

    public SourceAd rewardedAd;
    public SourceAd interstitialAd;
    public SourceAd splashAd;
    public SourceAd fallbackAd;
    public SourceAd fullscreenAd;
    public NativeAd nativeAd;
    public String unitId = "";
    public String placementId = "";
    public String sourceTag = "";
    public String adSource = "";
    public String adType = "";
    public String sampleClassName = "";
    public String parameter;
    public Object eventListener;
    public Object showError;
    public int cost;
    public long expireAt;
    public boolean displayed;
    public boolean destroyed;

    @Override
    public boolean isValidAd() {
        return !destroyed && !isExpired();
    }

    @Override
    public int getCost() {
        return cost;
    }

    public boolean isExpired() {
        return expireAt > 0 && System.currentTimeMillis() > expireAt;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getAdType() {
        return adType;
    }

    public String getSampleClassName() {
        return sampleClassName;
    }

    public boolean isDisplayed() {
        return displayed;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setEventListener(Object eventListener) {
        this.eventListener = eventListener;
    }

    public void show(Object callback) {
        SourceAd ad = interstitialAd != null ? interstitialAd : fullscreenAd;
        if (ad != null) {
            displayed = true;
            ad.show();
        }
    }

    public void notifyShowFailed(Object error) {
        this.showError = error;
    }

    public void destroy() {
        destroyed = true;
        eventListener = null;
    }
}
