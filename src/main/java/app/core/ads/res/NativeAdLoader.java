package app.core.ads.res;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

import app.ads.core.session.AdScope;
import app.core.ads.base.ErrorInfo;
import app.core.ads.base.Extra;
import app.ads.core.session.LoadCallback;
import app.ads.core.session.ContextAdLoader;
import app.core.ads.base.model.TemplateAd;
import sdk.ads.mediation.node.util.Cancelable;
import app.core.ads.base.support.EventLogger;
import app.core.ads.res.config.NativeSlotConfig;
import app.core.ads.res.util.AdNetworkHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import textguard.runtime.core.codec.StringDecoder;

/**
 * 原生广告加载器
 *
 * - 使用 MSDK [GMUnifiedNativeAd.loadAd(GMAdSlotNative, GMNativeAdLoadCallback)] 拉取。
 * - 广告样式、图片尺寸与数量取自配置。
 * - 回调中先读取取消状态：已取消时失败只记录日志，成功结果交给 deliverAd。
 */
public final class NativeAdLoader extends ContextAdLoader<NativeSlotConfig, TemplateAd<NativeSlotConfig>> {
    public GMUnifiedNativeAd nativeAd;

    @Override
    public void loadNativeAd(Context context,
                             NativeSlotConfig config,
                             LoadCallback<TemplateAd<NativeSlotConfig>> target) {
        NativeAdLoader loader = this;
        GMUnifiedNativeAd ad = new GMUnifiedNativeAd(context, config.getCodeId());
        nativeAd = ad;
        ad.loadAd(new GMAdSlotNative.Builder()
                .setAdStyleType(config.getAdSize().getAdStyleType())
                .setImageAdSize(config.getAdSize().getWidth(), config.getAdSize().getHeight())
                .setAdCount(config.getAdSize().getCount())
                .setMuted(true)
                .setBidNotify(true)
                .build(), new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> gmNativeAdList) {
                boolean cancelled = loader.isCancelled();
                GMNativeAd gmNativeAd = adffjo.sa.ojoldffol_2.da(adffjo.sa.ojoldffol_2.dol(gmNativeAdList));
                if (gmNativeAd == null) {
                    EventLogger.logError(EventLogger.INSTANCE, StringDecoder.decode(""),
                            loader.describeRequest(config)
                                    + StringDecoder.decode("") + cancelled
                                    + StringDecoder.decode("") + StringDecoder.decode(cancelled ? "" : "") + '.',
                            null, 4, null);
                    if (cancelled) return;
                    loader.recordFailure(config, new Extra(AdScope.LOAD,
                            null));
                    target.onFailure();
                    return;
                }
                String showRitId = AdNetworkHelper.getShowAdNetworkRitId(gmNativeAd);
                Double showPrice = AdNetworkHelper.getShowAdPrice(gmNativeAd);
                EventLogger.INSTANCE.logInfo(StringDecoder.decode(""),
                        loader.describeRequest(config)
                                + StringDecoder.decode("")
                                + showRitId
                                + StringDecoder.decode("") + showPrice
                                + StringDecoder.decode("") + cancelled
                                + StringDecoder.decode("") + StringDecoder.decode(cancelled ? "" : "") + '.');
                NativeAdAdapter adapter = new NativeAdAdapter(gmNativeAd, config);
                if (cancelled) {
                    loader.deliverAd(config, adapter);
                    return;
                }
                loader.applyBidResult(config, showRitId, showPrice, false);
                target.onSuccess(adapter);
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                boolean cancelled = loader.isCancelled();
                EventLogger.logError(EventLogger.INSTANCE, StringDecoder.decode(""),
                        loader.describeRequest(config)
                                + StringDecoder.decode("") + cancelled
                                + StringDecoder.decode("") + StringDecoder.decode(cancelled ? "" : "")
                                + StringDecoder.decode("") + adError + '.',
                        null, 4, null);
                if (cancelled) return;
                loader.recordFailure(config,
                        new Extra(AdScope.LOAD,
                                new ErrorInfo(String.valueOf(adError.code), adError.message)));
                target.onFailure();
            }
        });
    }

    @Override
    public void cancel() {
        super.cancel();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = null;
    }

    @Override
    public Cancelable scheduleTask(Function0<Unit> action) {
        return AdNetworkHelper.toCancelable(action);
    }

    @Override
    public String getPlacement() { return StringDecoder.decode(""); }

    @Override
    public String getAdType() { return StringDecoder.decode(""); }
}
