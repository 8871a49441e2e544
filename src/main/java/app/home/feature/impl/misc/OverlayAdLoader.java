package app.home.feature.impl.misc;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.client.core.ads.manager.NativeAdController;
import app.gallery.core.media.model.Filler;
import app.main.module.ads.nativead.config.PlacementIds;
import app.main.base.module.ads.record.AdRecord;
import app.main.base.module.ads.record.PickAdConfig;

public final class OverlayAdLoader implements Filler {

    public final String countKey = kotlin.jvm.internal.Intrinsics.stringPlus(app.common.core.util.StringCipher.decode(""), AdRecord.adCountKey);
    public final String timeKey = kotlin.jvm.internal.Intrinsics.stringPlus(app.common.core.util.StringCipher.decode(""), AdRecord.adLastTimeKey);
    public NativeAdController adController;

    static {
        app.common.core.util.StringCipher.decode("");
    }

    @Override
    public void fill(@NonNull Context context, @NonNull FrameLayout overlay) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, app.common.core.util.StringCipher.decode(""));
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(overlay, app.common.core.util.StringCipher.decode(""));

        if (AdRecord.getCountToday(context, countKey) >= 3) {
            return;
        }

        final long lastAdTime = AdRecord.getTimestamp(context, timeKey);
        long requestInterval = System.currentTimeMillis() - lastAdTime;
        long intervalSetting = PickAdConfig.getInstance().getRequestInterval(74);
        // Skip while the last impression is still within the configured interval
        if (1 <= requestInterval && requestInterval < intervalSetting) {
            return;
        }

        NativeAdController adController = this.adController;
        if (adController == null) {
            adController = new NativeAdController(context, 74, PlacementIds.forIndex(74), NativeAdController.AdViewType.SHOT_SMALL, overlay);
        }
        adController.setListener(new NativeAdController.AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdImpression() {
                AdRecord.incrementAndRecordTime(context, countKey, timeKey);
            }

            @Override
            public void onAdClick() {
                // The listener's default click handling does nothing more: the controller reports the click.
            }
        });
        adController.load();
    }
}
