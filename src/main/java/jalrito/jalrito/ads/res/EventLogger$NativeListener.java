package jalrito.jalrito.ads.res;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;

import sdk.mediation.ads.core.AdListener;
import sdk.mediation.ads.core.log.AdLogger;
import text.codec.core.util.StringDecoder;

public final class EventLogger$NativeListener implements GMNativeAdListener {
    public final EventLogger owner;

    public EventLogger$NativeListener(EventLogger owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShow() {
        AdLogger.logger.log(owner.getLogTag(),
                EventLogger.describeOf(owner) + StringDecoder.decode("")
                        + owner.getEcpm() + StringDecoder.decode("")
                        + owner.getAdFormat() + ".");
        EventLogger.notifyShow(owner);

        AdListener listener = owner.getListener();
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    @Override
    public void onAdClick() {
        AdLogger.logger.log(owner.getLogTag(),
                EventLogger.describeOf(owner) + StringDecoder.decode("") + owner.getEcpm() + StringDecoder.decode("") + owner.getAdFormat());
        EventLogger.notifyClick(owner);

        AdListener listener = owner.getListener();
        if (listener != null) {
            listener.onAdClicked();
        }
    }
}
