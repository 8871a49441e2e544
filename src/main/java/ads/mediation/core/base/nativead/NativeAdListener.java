package ads.mediation.core.base.nativead;

import adsdk.mediation.core.ad.base.AdResultCallback;
import adsdk.mediation.core.base.lifecycle.AdRequest;
import adsdk.mediation.core.model.result.AdResult;

public interface NativeAdListener extends AdResultCallback<BaseNativeAd> {

    void onAdLoaded(AdRequest adRequest, AdResult adObject);

    void onAdStateChanged(BaseNativeAd nativeAdObject, boolean status);

}
