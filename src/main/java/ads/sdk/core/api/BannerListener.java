package ads.sdk.core.api;

import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adsdk.core.ads.callback.AdLoadCallback;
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
  public AdLoadCallback transformListener(@NonNull AdHolder adHolder,
      @Nullable AdLoadCallback listener, @Nullable String extra) {

    return listener;
  }

  @CheckResult
  @Nullable
  public DismissDisplayCallback transformDismissCallback(@NonNull NativeAdBinder nativeAdView,
      @Nullable DismissDisplayCallback dismissDisplayCallback, @Nullable String extra) {
    return dismissDisplayCallback;
  }

  public void onViewBound(@NonNull NativeAdBinder nativeAdView, @NonNull Banner2 banner,
      @NonNull List<View> list) {

  }

  public void onError(@NonNull AdHolder adHolder, @Nullable String extra) {

  }

  public void onReady(@NonNull AdHolder adHolder, @Nullable String extra) {

  }

}
