package app.core.ads.res;

import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;

import app.core.ads.base.log.AdLogger;
import app.core.ads.base.source.BaseAdSource;
import app.core.ads.res.config.SourceConfig;
import app.core.ads.res.info.AdInfoReader;
import shared.strings.codec.impl.StringCodec;
import shared.thread.main.handler.MainThread;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Ad source that shows a {@link GMSplashAd} splash ad.
 */
public final class DownloadConfig extends BaseAdSource<SourceConfig> {
    public final GMSplashAd splashAd;
    public volatile Timer timer;

    public DownloadConfig(GMSplashAd splashAd2, SourceConfig weight) {
        super(weight);
        this.splashAd = splashAd2;
    }

    public static final void recordClick(DownloadConfig $this) {
        $this.notifyClicked();
    }

    public static final String describeOf(DownloadConfig $this) {
        return $this.describe();
    }

    public static final void handleShown(DownloadConfig $this) {
        $this.notifyShown();
    }

    public static final void stopTimerOf(DownloadConfig $this) {
        $this.stopTimer();
    }

    public static final void showAdWhenAttached(DownloadConfig this$0, ViewGroup container, DownloadConfigListener spadListener) {
        AdLogger.log$default(AdLogger.INSTANCE, this$0.getSlotKey(), this$0.describe() + StringCodec.decode(""), null, 4, null);
        this$0.getSplashAd().showAd(container);
        this$0.scheduleTimeout(spadListener);
    }

    public final GMSplashAd getSplashAd() {
        return this.splashAd;
    }

    @Override
    public Double getPrice() {
        return AdInfoReader.priceOf(this.splashAd);
    }

    @Override
    public String getAdFormat() {
        return AdInfoReader.adFormatOf(this.splashAd);
    }

    @Override
    public void renderView(ViewGroup container) {
        DownloadConfigListener spadListener = new DownloadConfigListener(this);
        this.splashAd.setAdSplashListener(spadListener);
        if (container.isAttachedToWindow()) {
            AdLogger.log$default(AdLogger.INSTANCE, getSlotKey(), describe() + StringCodec.decode(""), null, 4, null);
            this.splashAd.showAd(container);
            scheduleTimeout(spadListener);
            return;
        }
        // Not attached yet: show once the container has been laid out.
        container.post(() -> {
            showAdWhenAttached(this, container, spadListener);
        });
    }

    @Override
    public void destroy() {
        stopTimer();
        AdLogger.log$default(AdLogger.INSTANCE, getSlotKey(), describe() + StringCodec.decode(""), null, 4, null);
        this.splashAd.setAdSplashListener(null);
        this.splashAd.destroy();
    }

    /**
     * Destroys the ad and reports a show failure if it has not been shown within four seconds.
     */
    public final void scheduleTimeout(GMSplashAdListener spadListener) {
        getTimer().schedule(new TimerTask() {
            @Override
            public void run() {
                destroy();
                stopTimerOf(DownloadConfig.this);
                MainThread.runOnMain(new ShowTimeoutRunnable(spadListener));
            }
        }, 4000);
    }

    public final Timer getTimer() {
        if (this.timer == null) {
            synchronized (this) {
                if (this.timer == null) {
                    this.timer = new Timer(StringCodec.decode("") + System.identityHashCode(this));
                }
            }
        }
        return this.timer;
    }

    public final void stopTimer() {
        synchronized (this) {
            Timer timer2 = this.timer;
            if (timer2 != null) {
                timer2.cancel();
                timer2.purge();
            }
            this.timer = null;
        }
    }

    @Override
    public String getSlotKey() {
        return StringCodec.decode("");
    }

    @Override
    public boolean isReady() {
        return this.splashAd.isReady();
    }
}
