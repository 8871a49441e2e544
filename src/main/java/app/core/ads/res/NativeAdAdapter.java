package app.core.ads.res;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

import app.ads.core.session.AdSession;
import app.sdk.ads.core.AdEventListener;
import app.sdk.ads.res.model.SizedRequest;
import app.sdk.ads.res.support.GroMoreAdUtils;

/**
 * A loaded native ad. It is shown by binding it into a view, so load() has nothing more to do.
 */
public final class NativeAdAdapter<R extends SizedRequest> extends AdSession<AdEventListener, R> {
    public final GMNativeAd nativeAd;

    public NativeAdAdapter(GMNativeAd nativeAd, R request) {
        super(request);
        this.nativeAd = nativeAd;
    }

    @Override
    public boolean isReady() {
        return nativeAd.isReady();
    }

    @Override
    public Double getPrice() {
        return GroMoreAdUtils.getAdPrice(nativeAd);
    }

    @Override
    public String getAdFormat() {
        return request.getAdFormat();
    }

    @Override
    public void load() {
    }
}
