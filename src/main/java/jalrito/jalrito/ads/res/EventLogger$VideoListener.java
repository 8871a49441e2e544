package jalrito.jalrito.ads.res;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;

import kotlin.jvm.internal.Intrinsics;
import sdk.mediation.ads.core.log.AdLogger;
import text.codec.core.util.StringDecoder;

public final class EventLogger$VideoListener implements GMVideoListener {
    public final EventLogger owner;

    public EventLogger$VideoListener(EventLogger owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoStart() {
        AdLogger.logger.log(owner.getLogTag(),
                Intrinsics.stringPlus(
                        EventLogger.describeOf(owner),
                        StringDecoder.decode("")));
    }

    @Override
    public void onVideoPause() {
        AdLogger.logger.log(owner.getLogTag(),
                Intrinsics.stringPlus(
                        EventLogger.describeOf(owner),
                        StringDecoder.decode("")));
    }

    @Override
    public void onVideoResume() {
        AdLogger.logger.log(owner.getLogTag(),
                Intrinsics.stringPlus(
                        EventLogger.describeOf(owner),
                        StringDecoder.decode("")));
    }

    @Override
    public void onVideoCompleted() {
        AdLogger.logger.log(owner.getLogTag(),
                Intrinsics.stringPlus(
                        EventLogger.describeOf(owner),
                        StringDecoder.decode("")));
    }

    @Override
    public void onProgressUpdate(long position,
                                 long duration) {
        AdLogger.logger.log(owner.getLogTag(),
                EventLogger.describeOf(owner)
                        + StringDecoder.decode("") + position + StringDecoder.decode("") + duration + ")");
    }

    @Override
    public void onVideoError(AdError error) {
        Intrinsics.checkNotNullParameter(error,
                StringDecoder.decode(""));
        AdLogger.logger.log(owner.getLogTag(),
                EventLogger.describeOf(owner)
                        + StringDecoder.decode("") + error + StringDecoder.decode(""));
    }
}
