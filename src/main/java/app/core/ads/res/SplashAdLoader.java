package app.core.ads.res;

import android.app.Activity;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import app.ads.core.session.LoadError;
import app.ads.core.session.AdScope;
import app.sdk.ads.core.ErrorInfo;
import app.ads.core.session.LoadCallback;
import app.ads.core.session.BaseAdLoader;
import app.sdk.ads.core.util.AdLogger;
import sdk.ads.mediation.node.util.Cancelable;
import app.sdk.ads.res.model.InfoRequest;
import app.mediation.ads.res.config.BaseNetworkRequest;
import app.sdk.ads.res.support.GroMoreAdUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lib.strings.codec.util.StringDecoder;

public final class SplashAdLoader extends BaseAdLoader.ActivityAdLoader<InfoRequest, SplashAdAdapter<InfoRequest>> {
    public GMSplashAd splashAd;

    // Static bridges used by the load callback to reach the inherited helpers.
    public static final String describeAd(SplashAdLoader loader, InfoRequest request) {
        return loader.describe(request);
    }

    public static final void logLoad(SplashAdLoader loader, InfoRequest request, String network, Double price,
            boolean cached) {
        loader.reportFill(request, network, price, cached);
    }

    public static final void reportFailure(SplashAdLoader loader, InfoRequest request, LoadError failure) {
        loader.reportFailure(request, failure);
    }

    @Override
    public String getPlacement() {
        return StringDecoder.decode("");
    }

    @Override
    public String getLabel() {
        return StringDecoder.decode("");
    }

    @Override
    public void loadWithActivity(Activity activity, final InfoRequest request, final LoadCallback<SplashAdAdapter<InfoRequest>> callback) {
        GMSplashAd gMSplashAd = new GMSplashAd(activity, request.getSlotId());
        splashAd = gMSplashAd;
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder().setImageAdSize(UIUtils.getScreenWidth(activity), UIUtils.getScreenHeight(activity))
                .setSplashPreLoad(true).setMuted(true).setVolume(0f).setTimeOut(15000).setSplashButtonType(1).setDownloadType(1).setSplashShakeButton(true).build();
        BaseNetworkRequest requestInfo = request.getRequestInfo();
        gMSplashAd.loadAd(adSlot, requestInfo == null ? null : requestInfo.createRequestInfo(), new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                boolean cancelled = SplashAdLoader.this.isCancelled();
                AdLogger.log(AdLogger.logger, StringDecoder.decode(""), SplashAdLoader.describeAd(SplashAdLoader.this, request) + StringDecoder.decode("") + cancelled + StringDecoder.decode("") + StringDecoder.decode(cancelled ? "" : "") + StringDecoder.decode("") + adError + '.', null, 4, null);
                if (cancelled) return;
                SplashAdLoader.reportFailure(SplashAdLoader.this, request, new LoadError(AdScope.SPLASH, new ErrorInfo(String.valueOf(adError.code), adError.message)));
                callback.onFailure();
            }

            @Override
            public void onSplashAdLoadSuccess() {
                boolean cancelled = SplashAdLoader.this.isCancelled();
                String network = GroMoreAdUtils.getShowAdNetworkRitId(gMSplashAd);
                Double price = GroMoreAdUtils.getShowAdNetworkPrice(gMSplashAd);

                AdLogger.logger.internal(StringDecoder.decode(""), SplashAdLoader.describeAd(SplashAdLoader.this, request) + StringDecoder.decode("") + network + StringDecoder.decode("") + price + StringDecoder.decode("") + cancelled + StringDecoder.decode("") + StringDecoder.decode(cancelled ? "" : "") + '.');

                SplashAdAdapter adapter = new SplashAdAdapter(gMSplashAd, request);
                // A load that finishes after cancellation goes to the base class, not the caller.
                if (cancelled) {
                    SplashAdLoader.this.putCachedAd(request, adapter);
                    return;
                }
                SplashAdLoader.logLoad(SplashAdLoader.this, request, network, price, false);
                callback.onSuccess(adapter);
            }

            @Override
            public void onAdLoadTimeout() {
                boolean cancelled = SplashAdLoader.this.isCancelled();
                AdLogger.log(AdLogger.logger, StringDecoder.decode(""), SplashAdLoader.describeAd(SplashAdLoader.this, request) + StringDecoder.decode("") + cancelled + StringDecoder.decode(""), null, 4, null);
            }
        });
    }

    @Override
    public void cancel() {
        super.cancel();
        GMSplashAd mGMSplashAd = splashAd;
        if (mGMSplashAd != null) {
            mGMSplashAd.destroy();
        }
        splashAd = null;
    }

    @Override
    public Cancelable scheduleTask(Function0<Unit> task) {
        return GroMoreAdUtils.createCancelable(task);
    }

}
