package jalrito.jalrito.ads.res;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import app.ads.core.session.LoadError;
import app.ads.core.session.AdScope;
import app.sdk.ads.core.ErrorInfo;
import app.ads.core.session.LoadCallback;
import app.ads.core.session.BaseAdLoader;
import ads.sdk.mediation.core.placement.AdRequest;
import app.sdk.ads.core.util.AdLogger;
import sdk.ads.mediation.node.util.Cancelable;
import app.sdk.ads.res.support.GroMoreAdUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import protect.strings.runtime.codec.StringDecoder;

/**
 * GroMore激励视频广告实现
 */
public final class RewardVideoAdapter extends BaseAdLoader.ActivityAdLoader<AdRequest, RewardVideoAd> {

    public GMRewardAd rewardAd;

    @Override
    public String getPlacement() {
        return StringDecoder.decode("");
    }

    @Override
    public String getLabel() {
        return StringDecoder.decode("");
    }

    @Override
    public void loadWithActivity(Activity activity, AdRequest request, LoadCallback<RewardVideoAd> callback) {
        GMRewardAd ad = new GMRewardAd(activity, request.getSlotId());
        this.rewardAd = ad;
        ad.loadAd(new GMAdSlotRewardVideo.Builder()
                        .setMuted(true)
                        .setVolume(0.0f)
                        .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                        .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                        .setUseSurfaceView(false)
                        .setOrientation(1)
                        .setBidNotify(true)
                        .build(),
                new GMRewardedAdLoadCallback() {
                    @Override
                    public void onRewardVideoAdLoad() {
                        boolean cancelled = isCancelled();
                        String network = GroMoreAdUtils.getShowAdNetworkRitId(ad);
                        Double price = GroMoreAdUtils.getAdPrice(ad);
                        AdLogger.logger.log(StringDecoder.decode(""), describe(request) + StringDecoder.decode("") + network + StringDecoder.decode("") + price + StringDecoder.decode("") + cancelled + StringDecoder.decode("") + StringDecoder.decode(cancelled ? "" : "") + '.');
                        RewardVideoAd adWrapper = new RewardVideoAd(ad, request);
                        // A cancelled request hands the loaded ad over without notifying the callback
                        if (cancelled) {
                            putCachedAd(request, adWrapper);
                            return;
                        }
                        reportFill(request, network, price, false);
                        callback.onSuccess(adWrapper);
                    }

                    @Override
                    public void onRewardVideoLoadFail(AdError error) {
                        boolean cancelled = isCancelled();
                        AdLogger.warn(AdLogger.logger, StringDecoder.decode(""), describe(request) + StringDecoder.decode("") + cancelled + StringDecoder.decode("") + StringDecoder.decode(cancelled ? "" : "") + StringDecoder.decode("") + error + '.', null, 4, null);
                        if (cancelled) {
                            return;
                        }
                        reportFailure(request, new LoadError(AdScope.LOAD, new ErrorInfo(String.valueOf(error.code), error.message)));
                        callback.onFailure();
                    }

                    @Override
                    public void onRewardVideoCached() {
                        boolean cancelled = isCancelled();
                        String network = GroMoreAdUtils.getShowAdNetworkRitId(ad);
                        Double price = GroMoreAdUtils.getAdPrice(ad);
                        AdLogger.logger.log(StringDecoder.decode(""), describe(request) + StringDecoder.decode("") + network + StringDecoder.decode("") + price + StringDecoder.decode("") + cancelled + StringDecoder.decode(""));
                    }
                });
    }

    @Override
    public void cancel() {
        super.cancel();
        GMRewardAd rewardAd = this.rewardAd;
        if (rewardAd != null) {
            rewardAd.destroy();
        }
        this.rewardAd = null;
    }

    @Override
    public Cancelable scheduleTask(Function0<Unit> task) {
        return GroMoreAdUtils.createCancelable(task);
    }
}
