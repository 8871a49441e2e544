package ads.sdk.core.api;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mediation.sdk.core.model.common.AdError;
import adsdk.core.ads.callback.DismissAdCallback;

public abstract class AdSlotCallbacks {

  public void onError(@NonNull AdSlot2 adSlot, @Nullable String error) {
    // Empty
  }


  public void onAdLoaded(@NonNull AdSlot2 adSlot, @Nullable String extra) {
    // Empty
  }

  public void onAdReady(@NonNull AdSlot2 adSlot, @Nullable AdConfig adConfig, boolean extra) {
    // Empty
  }

  /**
   * Returns the given result unchanged by default.
   *
   * @see AdResult
   */
  @Nullable
  @CheckResult
  public AdError transformResult(
      @NonNull AdSlot2 adSlot,
      @Nullable AdError result,
      @Nullable String extra) {
    return result;
  }

  public void onAdClosed(@NonNull AdSlot2 adSlot, @Nullable String extra) {
    // Empty
  }

  /**
   * Returns the given callback unchanged by default.
   */
  @CheckResult
  @Nullable
  public DismissAdCallback transformDismiss(
      @NonNull AdSlot2 adSlot,
      @Nullable DismissAdCallback dismissAdCallback,
      @Nullable String extra) {
    return dismissAdCallback;
  }

  public void onAdOpened(@NonNull AdSlot2 adSlot, @Nullable String extra) {
    // Empty
  }
}
