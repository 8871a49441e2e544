package adsdk.ads.core.network;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import adsdk.ads.core.format.banner.BannerAdCallback;
import adsdk.ads.core.format.banner.BannerAdWrapper;
import adsdk.ads.core.format.base.AdRequest;
import adsdk.mediation.core.ad.base.AdResultCallback;
import adsdk.ads.core.format.error.AdError;
import adsdk.ads.core.format.interstitial.InterstitialAdCallback;
import adsdk.ads.core.format.interstitial.InterstitialAdWrapper;
import adsdk.ads.core.format.reward.RewardAdCallback;
import adsdk.ads.core.format.reward.RewardAdWrapper;
import adsdk.ads.core.format.splash.SplashAdCallback;
import adsdk.ads.core.format.splash.SplashAdWrapper;
import adsdk.ads.core.format.unified.AdLoadListener;
import adsdk.ads.core.format.unified.UnifiedAd;
import adsdk.ads.core.report.detail.ErrorExtra;
import adsdk.ads.core.type.AdType;

import codec.strings.core.decode.StringDecoder;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;

/**
 * Wraps a listener in a callback matching the requested ad type and starts loading through {@link NetworkLoader}.
 */
@SuppressLint("LongLogTag")
public class NetworkAdLoader {
    static {
        StringDecoder.decode("");
    }

    public static BaseCustomNetWork create(@NonNull Context context, @NonNull AdRequest adConfig, @NonNull AdLoadListener listener) {
        final AdType adType = adConfig.adType;
        final UnifiedAd ad = new UnifiedAd();
        AdResultCallback callback = null;
        switch (adType) {
            case INTERSTITIAL:
            case FULL_SCREEN: {
                callback = new InterstitialAdCallback() {
                    @Override
                    public final void onLoadSucceed(InterstitialAdWrapper interstitialAdWrapper, boolean containsImpressionTracker) {
                        ad.setInterstitialAd(interstitialAdWrapper);
                        if (listener != null) {
                            listener.onAdLoaded(ad, containsImpressionTracker);
                        }
                    }

                    @Override
                    public final void onLoadFailed(AdError hulkAdError, ErrorExtra extra) {
                        if (listener != null)
                            listener.onAdFailed(hulkAdError, null, false);
                    }

                    @Override
                    public final void onAdFinished(AdError hulkAdError, ErrorExtra extra, boolean containsImpressionTracker) {
                        if (listener != null)
                            listener.onAdFailed(hulkAdError, null, false);
                    }
                };
            }
            break;
            case REWARDED: {
                callback = new RewardAdCallback() {
                    @Override
                    public final void onLoadSucceed(RewardAdWrapper vastAdWrapper, boolean containsImpressionTracker) {
                        ad.setRewardedAd(vastAdWrapper);
                        if (listener != null) {
                            listener.onAdLoaded(ad, containsImpressionTracker);
                        }
                    }

                    @Override
                    public final void onLoadFailed(AdError hulkAdError, ErrorExtra extra) {
                        if (listener != null)
                            listener.onAdFailed(hulkAdError, null, false);
                    }

                    @Override
                    public final void onAdFinished(AdError hulkAdError, ErrorExtra extra, boolean containsImpressionTracker) {
                        if (listener != null)
                            listener.onAdFailed(hulkAdError, null, false);
                    }
                };
            }
            break;
            case BID_INTERSTITIAL: {
                callback = new InterstitialAdCallback() {
                    @Override
                    public final void onLoadSucceed(InterstitialAdWrapper bidInterstitialAdWrapper, boolean containsImpressionTracker) {
                        ad.setInterstitialAd(bidInterstitialAdWrapper);
                        if (listener != null) {
                            listener.onAdLoaded(ad, containsImpressionTracker);
                        }
                    }

                    @Override
                    public final void onLoadFailed(AdError hulkAdError, ErrorExtra extra) {
                        if (listener != null)
                            listener.onAdFailed(hulkAdError, null, false);
                    }

                    @Override
                    public final void onAdFinished(AdError hulkAdError, ErrorExtra extra, boolean containsImpressionTracker) {
                        if (listener != null)
                            listener.onAdFailed(hulkAdError, null, false);
                    }
                };
            }
            break;
            case BANNER: {
                callback = new BannerAdCallback() {
                    @Override
                    public final void onLoadSucceed(BannerAdWrapper bannerAdWrapper, boolean containsImpressionTracker) {
                        ad.setBannerAd(bannerAdWrapper);
                        if (listener != null) {
                            listener.onAdLoaded(ad, containsImpressionTracker);
                        }
                    }

                    @Override
                    public final void onLoadFailed(AdError hulkAdError, ErrorExtra extra) {
                        if (listener != null)
                            listener.onAdFailed(hulkAdError, null, false);
                    }

                    @Override
                    public final void onAdFinished(AdError hulkAdError, ErrorExtra extra, boolean containsImpressionTracker) {
                        if (listener != null)
                            listener.onAdFailed(hulkAdError, null, false);
                    }
                };
            }
            break;
            case SPLASH: {
                callback = new SplashAdCallback() {
                    @Override
                    public final void onLoadSucceed(SplashAdWrapper splashAdWrapper, boolean containsImpressionTracker) {
                        ad.setSplashAd(splashAdWrapper);
                        if (listener != null) {
                            listener.onAdLoaded(ad, containsImpressionTracker);
                        }
                    }

                    @Override
                    public final void onLoadFailed(AdError adError, ErrorExtra extra) {
                        if (listener != null) {
                            listener.onAdFailed(adError, null, false);
                        }
                    }

                    @Override
                    public final void onAdFinished(AdError adError, ErrorExtra extra, boolean containsImpressionTracker) {
                        if (listener != null) {
                            listener.onAdFailed(adError, null, false);
                        }
                    }
                };
            }
            break;
        }
        if (listener != null) {
            listener.onLoadStarted(null);
        }
        return NetworkLoader.load(context, adConfig, callback);
    }
}
