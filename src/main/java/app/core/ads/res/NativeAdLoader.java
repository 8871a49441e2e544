package app.core.ads.res;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

import app.ads.core.session.AdScope;
import app.sdk.ads.core.ErrorInfo;
import app.ads.core.session.LoadError;
import app.ads.core.session.LoadCallback;
import app.ads.core.session.BaseAdLoader;
import sdk.ads.mediation.node.util.Cancelable;
import app.sdk.ads.core.util.AdLogger;
import app.sdk.ads.res.model.SizedRequest;
import app.sdk.ads.res.support.GroMoreAdUtils;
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
public final class NativeAdLoader extends BaseAdLoader.ContextAdLoader<SizedRequest, NativeAdAdapter<SizedRequest>> {
    public GMUnifiedNativeAd nativeAd;

    @Override
    public void loadWithContext(Context context,
                             SizedRequest config,
                             LoadCallback<NativeAdAdapter<SizedRequest>> target) {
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
                GMNativeAd gmNativeAd = kotlin.collections.CollectionsKt.firstOrNull(kotlin.collections.CollectionsKt.filterNotNull(gmNativeAdList));
                if (gmNativeAd == null) {
                    AdLogger.logError(AdLogger.INSTANCE, StringDecoder.decode(""),
                            loader.describe(config)
                                    + StringDecoder.decode("") + cancelled
                                    + StringDecoder.decode("") + StringDecoder.decode(cancelled ? "" : "") + '.',
                            null, 4, null);
                    if (cancelled) return;
                    loader.reportFailure(config, new LoadError(AdScope.LOAD,
                            null));
                    target.onFailure();
                    return;
                }
                String showRitId = GroMoreAdUtils.getShowAdNetworkRitId(gmNativeAd);
                Double showPrice = GroMoreAdUtils.getShowAdPrice(gmNativeAd);
                AdLogger.INSTANCE.logInfo(StringDecoder.decode(""),
                        loader.describe(config)
                                + StringDecoder.decode("")
                                + showRitId
                                + StringDecoder.decode("") + showPrice
                                + StringDecoder.decode("") + cancelled
                                + StringDecoder.decode("") + StringDecoder.decode(cancelled ? "" : "") + '.');
                NativeAdAdapter adapter = new NativeAdAdapter(gmNativeAd, config);
                if (cancelled) {
                    loader.putCachedAd(config, adapter);
                    return;
                }
                loader.reportFill(config, showRitId, showPrice, false);
                target.onSuccess(adapter);
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                boolean cancelled = loader.isCancelled();
                AdLogger.logError(AdLogger.INSTANCE, StringDecoder.decode(""),
                        loader.describe(config)
                                + StringDecoder.decode("") + cancelled
                                + StringDecoder.decode("") + StringDecoder.decode(cancelled ? "" : "")
                                + StringDecoder.decode("") + adError + '.',
                        null, 4, null);
                if (cancelled) return;
                loader.reportFailure(config,
                        new LoadError(AdScope.LOAD,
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
        return GroMoreAdUtils.toCancelable(action);
    }

    @Override
    public String getPlacement() { return StringDecoder.decode(""); }

    @Override
    public String getLabel() { return StringDecoder.decode(""); }
}
