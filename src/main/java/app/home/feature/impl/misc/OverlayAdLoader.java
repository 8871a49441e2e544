package app.home.feature.impl.misc;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.common.base.core.ads.NativeAdController;
import app.common.base.core.ads.config.AdConfig;
import app.common.base.core.ads.config.AdUnitIds;
import app.common.base.core.ads.record.AdShowStore;
import app.home.feature.api.callback.AdPresenter;

public final class OverlayAdLoader implements AdPresenter {

    public final String countKey = adffjo.lsaof.sssiswod.sajajailo_2.lesfeijdf(app.common.base.core.StringCipher.decode(""), AdShowStore.countSuffix);
    public final String timeKey = adffjo.lsaof.sssiswod.sajajailo_2.lesfeijdf(app.common.base.core.StringCipher.decode(""), AdShowStore.timeSuffix);
    public NativeAdController adController;

    static {
        app.common.base.core.StringCipher.decode("");
    }

    @Override
    public void showAd(@NonNull Context context, @NonNull FrameLayout overlay) {
        adffjo.lsaof.sssiswod.sajajailo_2.jijddfowd(context, app.common.base.core.StringCipher.decode(""));
        adffjo.lsaof.sssiswod.sajajailo_2.jijddfowd(overlay, app.common.base.core.StringCipher.decode(""));

        if (AdShowStore.getShowCount(context, countKey) >= 3) {
            return;
        }

        final long lastAdTime = AdShowStore.getLastShowTime(context, timeKey);
        long requestInterval = System.currentTimeMillis() - lastAdTime;
        long intervalSetting = AdConfig.getInstance().getInterval(74);
        // Skip while the last impression is still within the configured interval
        if (1 <= requestInterval && requestInterval < intervalSetting) {
            return;
        }

        NativeAdController adController = this.adController;
        if (adController == null) {
            adController = new NativeAdController(context, 74, AdUnitIds.get(74), NativeAdController.Style.SHOT_SMALL, overlay);
        }
        adController.setListener(new NativeAdController.Listener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdImpression() {
                AdShowStore.markShown(context, timeKey);
            }

            @Override
            public void onAdClick() {
                app.common.base.core.ads.AdClickTracker.track(this);
            }
        });
        adController.load();
    }
}
