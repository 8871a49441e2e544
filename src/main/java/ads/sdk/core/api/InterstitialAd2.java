package ads.sdk.core.api;

import android.content.Context;
import android.content.Intent;

import adsdk.mediation.core.dl.AdManager;
import adsdk.core.ads.api.InterstitialAdOption;

import jalrito.solsaro.deassof.adloader.InterstitialAdLoader;
import adsdk.ads.api.listener.ShowListener;
import adsdk.core.ads.callback.SkipAdListener;
import renbezo.mediation.sdk.internal.base.BaseAd;
import renbezo.sdk.core.base.unit.AdUnitCache;
import mediation.sdk.core.model.ad.AdObject;
import renbezo.sdk.core.base.unit.activity.AdActivityResolver;
import jalrito.solsaro.deassof.sajajailo.wslo.mimerel.AdActivityType;

import org.inland.mediation.activity.InlandNatActivity;

import toolkit.common.text.codec.StringCodec;

public class InterstitialAd2 extends BaseAd {

    static { StringCodec.decode(""); }

    /**
     * @deprecated The second identifier is ignored, use {@link #InterstitialAd2(Context, String, InterstitialAdOption)}.
     */
    @SuppressWarnings("unused")
    @Deprecated
    public InterstitialAd2(Context ctx, String unitId, String placementId, InterstitialAdOption adConfig) {
        this(ctx, unitId, adConfig);
    }


    //Source tag of the loaded ad, or an empty string
    @SuppressWarnings("unused")
    @Override
    public String getSourceTag() {
        return adHandle != null ? adHandle.getSourceTag() : "";
    }

    public InterstitialAdLoader adLoader;
    public InterstitialAd2(Context ctx, String unitId, InterstitialAdOption adConfig) {
        adLoader = new InterstitialAdLoader(ctx.getApplicationContext(), unitId, adConfig);
        adLoader.setDelegate(this);
    }

    public boolean isDestroyed() {
        return adHandle != null ? adHandle.isDestroyed() : false;
    }

    /**
     * Whether showing this ad is blocked
     * @return true if this ad cannot be shown, false otherwise
     */
    @Override
    public boolean isRequestBlocked() {
        if (super.isRequestBlocked()) return true;
        return adHandle != null ? adHandle.isExpired() : true;
    }

    public void onLoadFailed(SkipAdListener error) {
        for (AdListener listener : AdListenerRegistry.getInstance().getAdListeners()) {
            listener.onLoadFailed(this, error, getUnitId());
        }

        adLoader.setListener(error);
    }

    public void dismiss() {
        if (adLoader != null) adLoader.onDismissed();
        for (AdListener listener : AdListenerRegistry.getInstance().getAdListeners()) {
            listener.onError(this, getUnitId());
        }
    }

    /**
     * Destroys the loaded ad and notifies the listeners
     */
    public void destroy() {
        if (adHandle != null) adHandle.destroy();

        for (AdListener listener : AdListenerRegistry.getInstance().getAdListeners()) {
            listener.onDestroyed(this, getUnitId());
        }
    }



    public void show() {
        showWithParameter("");
    }

    public void load() {
        adLoader.tryLoad();
    }

    public boolean isExpired() {
        return adHandle != null && adHandle.isExpired();
    }

    /** The ad's source network, for event reports ("" before an ad is loaded). */
    public String getExtraInfo() {
        return adHandle != null ? adHandle.getAdSource() : "";
    }

    /**
     * Display this advertisement with parameters
     * @param parameter value passed to the ad before it is shown
     */
    public void showWithParameter(String parameter) {
        if (isRequestBlocked()) {
            return;
        }

        if (AdManager.isReady()) {
            return;
        }

        if(adHandle != null) {
            adHandle.setParameter(parameter);
            if(adHandle.interstitialAd != null) {
                adHandle.show(null);
            } else if(adHandle.rewardedAd != null) {
                //如果是就直接显示
                if( getAdType().equals(StringCodec.decode(""))|| getAdType().equals(StringCodec.decode(""))
                        || getAdType().equals(StringCodec.decode(""))|| getAdType().equals(StringCodec.decode(""))
                        || getAdType().equals(StringCodec.decode(""))|| getAdType().equals(StringCodec.decode(""))
                        || getAdType().equals(StringCodec.decode(""))|| getAdType().equals(StringCodec.decode(""))
                        || getAdType().equals(StringCodec.decode(""))|| getAdType().equals(StringCodec.decode(""))
                        || getAdType().equals(StringCodec.decode(""))
                ) {
                    adHandle.rewardedAd.show();
                    return;
                } else {
                    AdUnitCache.put(adHandle.getPlacementId(), adHandle);

                    Intent intent = new Intent(AdManager.getContext(), AdActivityResolver.getActivity(AdActivityType.REWARDED));

                    intent.setAction(StringCodec.decode(""));
                    intent.putExtra(StringCodec.decode(""), adHandle.getPlacementId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try {
                        AdManager.getContext().startActivity(intent);
                    } catch (Exception e) {
                        if (adHandle != null) {
                            AdUnitCache.remove(adHandle.getPlacementId());
                        }
                    }

                }
            } else if(adHandle.fullscreenAd != null) {
                AdUnitCache.put(adHandle.getPlacementId(), adHandle);

                InlandNatActivity.releaseView();

                Intent intent = new Intent(AdManager.getContext(), AdActivityResolver.getActivity(AdActivityType.FULLSCREEN));

                intent.setAction(StringCodec.decode(""));
                intent.putExtra(StringCodec.decode(""), adHandle.getPlacementId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    AdManager.getContext().startActivity(intent);
                } catch (Exception e) {

                }
            } else if(adHandle.nativeAd != null) {
                AdUnitCache.put(adHandle.getPlacementId(), adHandle);

                Intent intent = new Intent(AdManager.getContext(), AdActivityResolver.getActivity(AdActivityType.NATIVE));

                intent.setAction(StringCodec.decode(""));
                intent.putExtra(StringCodec.decode(""), adHandle.getPlacementId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    AdManager.getContext().startActivity(intent);
                } catch (Exception e) {

                }
            }
        }

        for (AdListener listener : AdListenerRegistry.getInstance().getAdListeners()) {
            listener.onShowCompleted(this);
        }
    }

    /**
     * Get ad's Placement ID.
     * @return Returns Placement ID to a string.
     */
    @SuppressWarnings("unused")
    public String getPlacementId() {
        return adHandle != null ? adHandle.getPlacementId() : "";
    }

    /**
     * Get the current advertising sample classification name
     */
    public String getSampleClassName() {
        return adHandle != null ? adHandle.getSampleClassName() : "";
    }

    /**
     * Get the current advertisement type
     */
    public String getAdType() {
        return adHandle != null ? adHandle.getAdType() : "";
    }

    /**
     * Get unitId
     * @return Returns the adUnitId of the string type.
     */
    public String getUnitId() {
        return adHandle != null ? adHandle.getUnitId() : "";
    }

    /**
     * Whether this ad has displayed
     */
    public boolean isDisplayed() {
        return adHandle != null ? adHandle.isDisplayed() : false;
    }



    public void onShowFailed(ShowListener error) {
        for (AdListener listener : AdListenerRegistry.getInstance().getAdListeners()) {
            listener.onShowFailed(this, error, getUnitId());
        }

        if (adHandle != null) {
            adHandle.notifyShowFailed(error);
        }
    }

    public AdObject adHandle;
    public void setAdHandle(AdObject adHandle) {
        this.adHandle = adHandle;
    }

}
