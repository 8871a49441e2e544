package ads.sdk.core.api;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mediation.sdk.core.model.common.AdError;
import adsdk.core.ads.callback.SkipAdListener;

public abstract class ViewCallbacks {

  public void onError(@NonNull InterstitialAd2 interstitial, @Nullable String error) {
    // Empty
  }

  /**
   * Returns the given error unchanged by default.
   */
  @Nullable
  @CheckResult
  public AdError transformError(
      @NonNull InterstitialAd2 interstitial,
      AdError adError,
      @Nullable String extra) {
    return adError;
  }

  public void onAdLoaded(@NonNull InterstitialAd2 interstitial, @Nullable String extra) {
    //Empty
  }


  /**
   * Returns the given listener unchanged by default.
   */
  @Nullable
  @CheckResult
  public SkipAdListener transformSkipAd(
      @NonNull InterstitialAd2 interstitial,
      @Nullable SkipAdListener skipAdListener,
      @Nullable String extra) {
    return skipAdListener;
  }

  public void onAdClosed(@NonNull InterstitialAd2 interstitial) {
    // Empty
  }

}
