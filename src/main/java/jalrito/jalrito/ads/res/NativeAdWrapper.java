package jalrito.jalrito.ads.res;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.common.text.codec.TextCodec;

import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.ad.banner.GMNativeAdInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NativeAdWrapper {

    static {
        TextCodec.decode("");
    }

    @NotNull
    public static final GMNativeAdInfo wrapAd(@NotNull GMNativeAd ad) {
        return wrap(ad);
    }

    @NotNull
    public static final GMNativeAdInfo wrap(@NotNull final GMNativeAd ad) {
        return new GMNativeAdInfo() {
            @Override
            public String getActionText() {
                return ad.getActionText();
            }

            @Override
            public int getAdImageMode() {
                return ad.getAdImageMode();
            }

            @Override
            public String getDescription() {
                return ad.getDescription();
            }

            @Override
            public GMAdDislike getDislikeDialog(Activity activity) {
                return ad.getDislikeDialog(activity);
            }

            @Override
            public String getIconUrl() {
                return ad.getIconUrl();
            }

            @Override
            public List<String> getImageList() {
                return ad.getImageList();
            }

            @Override
            public String getImageUrl() {
                return ad.getImageUrl();
            }

            @Override
            public int getInteractionType() {
                return ad.getInteractionType();
            }

            @Override
            public GMNativeAdAppInfo getNativeAdAppInfo() {
                return ad.getNativeAdAppInfo();
            }

            @Override
            public String getSource() {
                return ad.getSource();
            }

            @Override
            public double getStarRating() {
                return ad.getStarRating();
            }

            @Override
            public String getTitle() {
                return ad.getTitle();
            }

            @Override
            public boolean hasDislike() {
                return ad.hasDislike();
            }

            @Override
            public void registerView(@NotNull Activity activity, @NotNull ViewGroup container, @Nullable List<View> view, @Nullable List<View> view2, @Nullable GMViewBinder gMViewBinder) {
                ad.registerView(activity, container, view, view2, gMViewBinder);
            }

            @Override
            public GMAdDislike getDislikeDialog(Activity activity, Map<String, Object> map) {
                return ad.getDislikeDialog(activity, map);
            }
        };
    }
}
