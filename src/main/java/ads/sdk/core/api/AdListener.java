package ads.sdk.core.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adsdk.core.ads.callback.DismissDisplayCallback;
import adsdk.core.ads.callback.SkipAdListener;
import mediation.sdk.core.model.common.AdError;
import adsdk.ads.api.listener.ShowListener;

/**
 * Hears what happens to every AdSlot2 and InterstitialAd2 (registered in AdListenerRegistry).
 * Each method does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdOpened(@NonNull AdSlot2 ad, @Nullable String unitId) {
    }

    public void onAdClosed(@NonNull AdSlot2 ad, @Nullable String unitId) {
    }

    public void onAdDestroyed(@NonNull AdSlot2 ad, @Nullable String unitId) {
    }

    public void onEventListenerSet(@NonNull AdSlot2 ad, @Nullable DismissDisplayCallback listener,
                                   @Nullable String unitId) {
    }

    public void onAdShow(@NonNull AdSlot2 ad, @Nullable AdShowCallback callback, boolean slowCpm) {
    }

    public void onAdError(@NonNull AdSlot2 ad, @Nullable AdError error, @Nullable String unitId) {
    }

    public void onIsReadyChecked(@NonNull AdSlot2 ad, @Nullable String unitId) {
    }

    public void onLoadFailed(@NonNull InterstitialAd2 ad, @Nullable SkipAdListener listener, @Nullable String unitId) {
    }

    public void onError(@NonNull InterstitialAd2 ad, @Nullable String unitId) {
    }

    public void onDestroyed(@NonNull InterstitialAd2 ad, @Nullable String unitId) {
    }

    public void onShowCompleted(@NonNull InterstitialAd2 ad) {
    }

    public void onShowFailed(@NonNull InterstitialAd2 ad, @Nullable ShowListener error, @Nullable String unitId) {
    }
}
