package soldenor.oflfjased.deassof.mimerel.lesfeijdf.fadodid;

import ads.sdk.core.api.NativeAdBinder;

/**
 * A native ad placed in a list of the collage picker (app.ui.home.main.common.PhotoAdapter): the ad
 * and the position it was placed at.
 */
public class AdPlacement {
    public final int position;
    public final NativeAdBinder nativeAd;

    public AdPlacement(int position, NativeAdBinder nativeAd) {
        this.position = position;
        this.nativeAd = nativeAd;
    }
}
