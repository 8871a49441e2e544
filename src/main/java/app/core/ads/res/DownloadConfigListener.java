package app.core.ads.res;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;

import app.core.ads.base.AdCallback;
import app.core.ads.base.log.AdLogger;
import app.core.ads.base.source.AdEventListener;
import shared.strings.codec.impl.StringCodec;

public final class DownloadConfigListener implements GMSplashAdListener {
    public final DownloadConfig owner;

    public DownloadConfigListener(DownloadConfig ownerAd) {
        this.owner = ownerAd;
    }

    @Override
    public void onAdClicked() {
        AdLogger.INSTANCE.info(this.owner.getSlotKey(), DownloadConfig.describeOf(this.owner) + StringCodec.decode("") + this.owner.getPrice() + StringCodec.decode("") + this.owner.getAdFormat());
        DownloadConfig.recordClick(this.owner);
        AdCallback listener = this.owner.getListener();
        if (listener != null) {
            ((AdEventListener) listener).onAdClicked();
        }
    }

    @Override
    public void onAdDismiss() {
        AdLogger.INSTANCE.info(this.owner.getSlotKey(), DownloadConfig.describeOf(this.owner) + StringCodec.decode("") + this.owner.getPrice() + StringCodec.decode("") + this.owner.getAdFormat());
        AdCallback listener = this.owner.getListener();
        if (listener != null) {
            ((AdEventListener) listener).onAdDismissed();
        }
    }

    @Override
    public void onAdShow() {
        AdLogger.INSTANCE.info(this.owner.getSlotKey(), DownloadConfig.describeOf(this.owner) + StringCodec.decode("") + this.owner.getPrice() + StringCodec.decode("") + this.owner.getAdFormat() + ".");
        DownloadConfig.stopTimerOf(this.owner);
        DownloadConfig.handleShown(this.owner);
        AdCallback listener = this.owner.getListener();
        if (listener != null) {
            ((AdEventListener) listener).onAdImpression();
        }
    }

    @Override
    public void onAdShowFail(AdError adError) {
        AdLogger.log$default(AdLogger.INSTANCE, this.owner.getSlotKey(), DownloadConfig.describeOf(this.owner) + StringCodec.decode("") + this.owner.getPrice() + StringCodec.decode("") + this.owner.getAdFormat() + StringCodec.decode("") + adError, null, 4, null);
        DownloadConfig.stopTimerOf(this.owner);
        AdCallback listener = this.owner.getListener();
        if (listener != null) {
            ((AdEventListener) listener).onAdShowFailed();
        }
    }

    @Override
    public void onAdSkip() {
        AdLogger.INSTANCE.info(this.owner.getSlotKey(), DownloadConfig.describeOf(this.owner) + StringCodec.decode(""));
        AdEventListener listener = this.owner.getListener();
        if (listener != null) {
            listener.onAdSkipped();
        }
    }
}
