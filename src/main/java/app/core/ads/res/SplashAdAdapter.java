package app.core.ads.res;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;

import app.ads.core.session.AdSession;
import app.sdk.ads.core.AdEventListener;
import app.sdk.ads.res.model.InfoRequest;
import app.sdk.ads.res.support.GroMoreAdUtils;

/**
 * A loaded splash ad. It is shown by the splash screen into its own container, so load() has
 * nothing more to do.
 */
public final class SplashAdAdapter<R extends InfoRequest> extends AdSession<AdEventListener, R> {
    public final GMSplashAd splashAd;

    public SplashAdAdapter(GMSplashAd splashAd, R request) {
        super(request);
        this.splashAd = splashAd;
    }

    @Override
    public boolean isReady() {
        return splashAd.isReady();
    }

    @Override
    public Double getPrice() {
        return GroMoreAdUtils.getAdPrice(splashAd);
    }

    @Override
    public String getAdFormat() {
        return request.getAdFormat();
    }

    @Override
    public void load() {
    }
}
