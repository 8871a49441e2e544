package ads.sdk.core.api;

import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.sdk.core.listener.BannerAdListener;
import adsdk.core.ads.callback.DismissDisplayCallback;

import java.util.List;

public abstract class BannerListener {

  /**
   * Called just AFTER AD View displayed
   */
  public void onShown(@NonNull AdHolder adHolder, @Nullable String extra) {

  }

  @CheckResult
  @Nullable
  public BannerAdListener transformListener(@NonNull AdHolder adHolder,
      @Nullable BannerAdListener listener, @Nullable String extra) {

    return listener;
  }

  @CheckResult
  @Nullable
  public DismissDisplayCallback transformDismissCallback(@NonNull NativeAdView nativeAdView,
      @Nullable DismissDisplayCallback dismissDisplayCallback, @Nullable String extra) {
    return dismissDisplayCallback;
  }

  public void onViewBound(@NonNull NativeAdView nativeAdView, @NonNull Banner2 banner,
      @NonNull List<View> list) {

  }

  public void onError(@NonNull AdHolder adHolder, @Nullable String extra) {

  }

  public void onReady(@NonNull AdHolder adHolder, @Nullable String extra) {

  }

}
