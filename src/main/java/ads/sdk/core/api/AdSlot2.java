package ads.sdk.core.api;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import java.util.Iterator;

import adsdk.mediation.core.dl.AdManager;

import jalrito.solsaro.deassof.adloader.StrategyAdLoader;
import renbezo.mediation.sdk.internal.base.BaseAd;
import mediation.sdk.core.model.ad.AdObject;
import renbezo.sdk.core.base.unit.AdUnitCache;
import renbezo.sdk.core.base.unit.activity.AdActivityResolver;
import jalrito.solsaro.deassof.sajajailo.wslo.mimerel.AdActivityType;
import mediation.sdk.core.model.common.AdError;
import adsdk.core.ads.callback.DismissDisplayCallback;
import textkit.util.codec.strings.StringDecoder;

import org.inland.mediation.activity.InlandNatActivity;
import org.inland.mediation.activity.InlandSplActivity;

public class AdSlot2 extends BaseAd {

    /**
     * @return the unit's source tag, or an empty string when there is no unit.
     */
    @Override
    public String getSourceTag() {
        if (adUnit != null) {
            return adUnit.getSourceTag();
        }
        return "";
    }

    @Nullable
    public DismissDisplayCallback eventListener;
    public AdObject adUnit;
    public StrategyAdLoader adLoader;

    static {
        // Calls the string decoder once when the class loads.
        StringDecoder.decode("");
    }

    @Deprecated
    public AdSlot2(
            final Context context,
            final String placementId,
            final String sizeCodeValue,
            DeepLinkAdapter adView) {
        this(context, placementId, adView);
    }

    public boolean isDisplayed() {
        return adUnit != null && adUnit.isDisplayed();
    }

    public void notifyOpened() {
        if (adLoader != null) {
            adLoader.notifyOpened();
        }
        Iterator iterator = AdListenerRegistry.getInstance().getAdListeners().iterator();

        while(iterator.hasNext()) {
            AdListener eventListener = (AdListener)iterator.next();
            eventListener.onAdOpened(this, this.getUnitId());
        }

    }

    public void notifyClosed() {
        if (adLoader != null) {
            adLoader.notifyClosed();
        }
        Iterator iterator = AdListenerRegistry.getInstance().getAdListeners().iterator();

        while(iterator.hasNext()) {
            AdListener eventListener = (AdListener)iterator.next();
            eventListener.onAdClosed(this, this.getUnitId());
        }

    }

    public void destroy() {
        if (adUnit != null) {
            adUnit.destroy();
        }
        eventListener = null;
        Iterator iterator = AdListenerRegistry.getInstance().getAdListeners().iterator();

        while(iterator.hasNext()) {
            AdListener eventListener = (AdListener)iterator.next();
            eventListener.onAdDestroyed(this, this.getUnitId());
        }

    }
    public AdSlot2(final Context context, final String placementId, DeepLinkAdapter adView) {
        this.adLoader = new StrategyAdLoader(context.getApplicationContext(), placementId, adView);
        adLoader.setSession(this);
    }

    @Nullable
    public adsdk.core.api.listener.AdLoadListener loadListener;

    public void setLoadListener(adsdk.core.api.listener.AdLoadListener listener) {
        this.loadListener = listener;
    }

    /** Loads the slot's ad through its strategy loader; the outcome goes to the load listener. */
    public void load() {
        adLoader.setListener(new mediation.sdk.core.listener.BatchLoadListener<AdSlot2>() {
            @Override
            public void onAdLoaded(AdSlot2 ad, boolean cache) {
                if (loadListener != null) {
                    loadListener.onLoaded(ad, cache);
                }
            }

            @Override
            public void onSourceFailed(AdError error, mediation.sdk.core.adloader.data.CacheItem item) {
            }

            @Override
            public void onSourceChanged(mediation.sdk.core.adloader.data.CacheItem item) {
            }

            @Override
            public void onAdFailed(AdError error) {
                if (loadListener != null) {
                    loadListener.onLoadFailed(new adsdk.core.api.error.load.AdError(error.code, error.message), null);
                }
            }
        });
        adLoader.tryLoad();
    }

    public boolean isExpired() {
        return adUnit != null && adUnit.isExpired();
    }

    /** What the event reports tell of the ad: its source. */
    public String getExtraInfo() {
        return getSourceTag();
    }

    public void setAdUnit(AdObject adUnit) {
        this.adUnit = adUnit;
    }

    public void show(AdShowCallback callback) {
        showAd(callback, false,"");
    }

    public String getUnitId() {
        return adUnit != null ? adUnit.getUnitId() : "";
    }

    public void setEventListener(DismissDisplayCallback listener) {
        Iterator iterator = AdListenerRegistry.getInstance().getAdListeners().iterator();

        while(iterator.hasNext()) {
            AdListener adListener = (AdListener)iterator.next();
            adListener.onEventListenerSet(this, listener, getUnitId());
        }

        eventListener = listener;
        if (adUnit != null) {
            adUnit.setEventListener(listener);
        }
    }

    public boolean isDestroyed() {
        return this.adUnit != null && this.adUnit.isDestroyed();
    }

    public void show(AdShowCallback callback, boolean slowCpm) {
        showAd(callback,slowCpm,"");
    }

    public String getAdSource(){
        return adUnit != null?adUnit.getAdSource():"";
    }


    public void showAd(final AdShowCallback callback, boolean slowCpm,String parameter) {
        if (isRequestBlocked()) {
            return;
        }
        if(AdManager.isReady()){
            return;
        }
        if (adUnit != null) {
            adUnit.setParameter(parameter);
                if (adUnit.rewardedAd != null) {
                    // These sources are shown directly, without a host activity.
                    if (this.getAdSource().equals(StringDecoder.decode("")) || this.getAdSource().equals(StringDecoder.decode("")) ||
                            this.getAdSource().equals(StringDecoder.decode("")) || this.getAdSource().equals(StringDecoder.decode("")) ||
                            this.getAdSource().equals(StringDecoder.decode("")) || this.getAdSource().equals(StringDecoder.decode("")) ||
                            this.getAdSource().equals(StringDecoder.decode("")) || this.getAdSource().equals(StringDecoder.decode("")) ||
                            this.getAdSource().equals(StringDecoder.decode("")) || this.getAdSource().equals(StringDecoder.decode("")) ||
                            this.getAdSource().equals(StringDecoder.decode(""))) {
                        this.adUnit.rewardedAd.show();
                        Iterator iterator = AdListenerRegistry.getInstance().getAdListeners().iterator();
                        while (iterator.hasNext()) {
                            AdListener eventListener = (AdListener) iterator.next();
                            eventListener.onAdShow(this, callback, slowCpm);
                        }
                        return;
                    }
                    AdUnitCache.put(this.adUnit.getPlacementId(), this.adUnit);
                    final Class pActivityType = AdActivityResolver.getActivity(AdActivityType.REWARDED);
                    Intent intent = new Intent(AdManager.getContext(), pActivityType);
                    intent.setAction(StringDecoder.decode(""));
                    intent.putExtra(StringDecoder.decode(""), this.adUnit.getPlacementId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        AdManager.getContext().startActivity(intent);
                    } catch (Exception e) {
                        if (this.adUnit != null) {
                            AdUnitCache.remove(this.adUnit.getPlacementId());
                        }
                    }
                } else if (adUnit.interstitialAd != null) {
                    AdUnitCache.put(adUnit.getPlacementId(), this.adUnit);
                    InlandNatActivity.releaseView();
                    if (callback != null) {
                        InlandNatActivity.setInterView(callback);
                    }
                    final Class pActivityType = AdActivityResolver.getActivity(AdActivityType.INTERSTITIAL);
                    Intent intent = new Intent(AdManager.getContext(), pActivityType);
                    intent.setAction(StringDecoder.decode(""));
                    intent.putExtra(StringDecoder.decode(""), adUnit.getPlacementId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        AdManager.getContext().startActivity(intent);
                    } catch (Exception e) {
                        if (this.adUnit != null) {
                            AdUnitCache.remove(this.adUnit.getPlacementId());
                        }
                    }
                } else if (adUnit.splashAd != null) {
                    AdUnitCache.put(adUnit.getPlacementId(), this.adUnit);
                    InlandSplActivity.releaseView();
                    if (callback != null) {
                        InlandSplActivity.setSplashView(callback);
                    }
                    final Class pActivityType = AdActivityResolver.getActivity(AdActivityType.SPLASH);
                    Intent intent = new Intent(AdManager.getContext(), pActivityType);
                    intent.setAction(StringDecoder.decode(""));
                    intent.putExtra(StringDecoder.decode(""), adUnit.getPlacementId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        AdManager.getContext().startActivity(intent);
                    } catch (Exception e) {
                        if (this.adUnit != null) {
                            AdUnitCache.remove(this.adUnit.getPlacementId());
                        }
                    }
                } else if (adUnit.fallbackAd != null) {
                    try {
                        adUnit.fallbackAd.show();
                    } catch (Exception ignored) {

                    }
                }
        }

        Iterator iterator = AdListenerRegistry.getInstance().getAdListeners().iterator();

        while(iterator.hasNext()) {
            AdListener eventListener = (AdListener)iterator.next();
            eventListener.onAdShow(this, callback, slowCpm);
        }

    }

    public void notifyError(AdError error) {
        Iterator iterator = AdListenerRegistry.getInstance().getAdListeners().iterator();

        while(iterator.hasNext()) {
            AdListener eventListener = (AdListener)iterator.next();
            eventListener.onAdError(this, error, this.getUnitId());
        }
        if (adLoader != null) {
            adLoader.deliverResult(error, true, null);
        }

    }

    public boolean isReady() {
        boolean isReady = adLoader != null ? adLoader.isReady() : false;
        Iterator iterator = AdListenerRegistry.getInstance().getAdListeners().iterator();

        while(iterator.hasNext()) {
            AdListener eventListener = (AdListener)iterator.next();
            eventListener.onIsReadyChecked(this, this.getUnitId());
        }

        return isReady;
    }

    public String getPlacementId() {
        return adUnit != null ? adUnit.getPlacementId() : "";
    }
    @Override
    public boolean isRequestBlocked() {
        return  super.isRequestBlocked() || (adUnit != null ? adUnit.isExpired() : false);
    }


    public void show() {
        this.show((AdShowCallback)null, false);
    }
}
