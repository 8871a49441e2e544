package jalrito.jalrito.ads.res;

import android.app.Activity;

import app.common.text.codec.TextCodec;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import app.ads.core.session.LoadError;
import app.ads.core.session.AdScope;
import app.ads.core.session.LoadCallback;
import app.sdk.ads.core.ErrorInfo;
import sdk.ads.mediation.node.activity.ActivityAdConfig;
import app.sdk.ads.core.show.ShowableAd;
import app.ads.core.session.BaseAdLoader;
import app.sdk.ads.core.util.AdLogger;
import sdk.ads.mediation.node.util.Cancelable;
import app.sdk.ads.res.support.GroMoreAdUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InterstitialLoader extends BaseAdLoader.ActivityAdLoader<ActivityAdConfig, ShowableAd.BaseAd> {

    @Nullable
    public GMInterstitialFullAd interstitialAd;

    public static final String describeRequest(InterstitialLoader loader, ActivityAdConfig config) {
        return loader.describe(config);
    }

    public static final void reportLoaded(InterstitialLoader loader, ActivityAdConfig config, String adId, Double ecpm,
            boolean flag) {
        loader.reportFill(config, adId, ecpm, flag);
    }

    public static final void deliverError(InterstitialLoader loader, ActivityAdConfig config, LoadError error) {
        loader.reportFailure(config, error);
    }

    @Override
    public void loadWithActivity(@NotNull Activity activity, @NotNull final ActivityAdConfig config, @NotNull final LoadCallback<ShowableAd.BaseAd> listener) {
        final GMInterstitialFullAd interstitialFullAd = new GMInterstitialFullAd(activity, config.getUnitId());
        this.interstitialAd = interstitialFullAd;
        interstitialFullAd.loadAd(new GMAdSlotInterstitialFull.Builder().setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()).setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()).setImageAdSize(600, 600).setMuted(true).setVolume(0.0f).setOrientation(1).setBidNotify(true).build(), new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(@NotNull final AdError error) {
                final boolean cancelled = InterstitialLoader.this.isCancelled();
                AdLogger.warn$default(AdLogger.INSTANCE, TextCodec.decode(""), new StringBuilder().append(InterstitialLoader.describeRequest(InterstitialLoader.this, config)).append(TextCodec.decode("")).append(cancelled).append(TextCodec.decode("")).append(TextCodec.decode(cancelled ? "" : "")).append(TextCodec.decode("")).append(error).append('.').toString(), null, 4, null);
                if (cancelled) {
                    return;
                }
                InterstitialLoader.deliverError(InterstitialLoader.this, config, new LoadError(AdScope.PLATFORM, new ErrorInfo(String.valueOf(error.code), error.message)));
                listener.onFailure();
            }

            @Override
            public void onInterstitialFullAdLoad() {
                final boolean cancelled = InterstitialLoader.this.isCancelled();
                final String adId = GroMoreAdUtils.getAdId(interstitialFullAd);
                final Double ecpm = GroMoreAdUtils.getEcpm(interstitialFullAd);
                AdLogger.INSTANCE.debug(TextCodec.decode(""), new StringBuilder().append(InterstitialLoader.describeRequest(InterstitialLoader.this, config)).append(TextCodec.decode("")).append(adId).append(TextCodec.decode("")).append(ecpm).append(TextCodec.decode("")).append(cancelled).append(TextCodec.decode("")).append(TextCodec.decode(cancelled ? "" : "")).append('.').toString());
                final InterstitialAdapter interstitialAdapter = new InterstitialAdapter(interstitialFullAd, config);
                if (cancelled) {
                    InterstitialLoader.this.putCachedAd(config, interstitialAdapter);
                    return;
                }
                InterstitialLoader.reportLoaded(InterstitialLoader.this, config, adId, ecpm, false);
                listener.onSuccess(interstitialAdapter);
            }

            @Override
            public void onInterstitialFullCached() {
                final boolean cancelled = InterstitialLoader.this.isCancelled();
                final String adId = GroMoreAdUtils.getAdId(interstitialFullAd);
                final Double ecpm = GroMoreAdUtils.getEcpm(interstitialFullAd);
                AdLogger logger = AdLogger.INSTANCE;
                String message = InterstitialLoader.describeRequest(InterstitialLoader.this, config) + TextCodec.decode("") + adId + TextCodec.decode("") + ecpm + TextCodec.decode("") + cancelled + TextCodec.decode("");
                logger.debug(TextCodec.decode(""), message);
            }
        });
    }

    @Override
    public void cancel() {
        super.cancel();
        GMInterstitialFullAd gMInterstitialFullAd = this.interstitialAd;
        if (gMInterstitialFullAd != null) {
            gMInterstitialFullAd.destroy();
        }
        this.interstitialAd = null;
    }

    @Override
    public Cancelable scheduleTask(@NotNull Function0<Unit> task) {
        return GroMoreAdUtils.postTask(task);
    }

    @Override
    public String getPlacement() {
        return TextCodec.decode("");
    }

    @Override
    public String getLabel() {
        return TextCodec.decode("");
    }
}
