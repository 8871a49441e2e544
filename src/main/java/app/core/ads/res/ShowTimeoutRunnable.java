package app.core.ads.res;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;

import app.core.ads.base.AdErrorCode;

public final class ShowTimeoutRunnable implements Runnable {
    public final GMSplashAdListener listener;

    public ShowTimeoutRunnable(GMSplashAdListener gMSplashAdListener) {
        this.listener = gMSplashAdListener;
    }

    @Override
    public final void run() {
        GMSplashAdListener listener2 = this.listener;
        AdError error = new AdError(AdErrorCode.SHOW_TIMEOUT.getCode(), AdErrorCode.SHOW_TIMEOUT.getMessage());
        listener2.onAdShowFail(error);
    }
}
