package app.mediation.ads.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;

import jalrito.jalrito.ads.res.LayoutIds;
import jalrito.jalrito.ads.res.ResIds;

import core.util.text.codec.StringCodec;

/**
 * 大视频广告布局
 */
public final class LargeVideoAdBinding implements ViewBinding {
    @NonNull
    public final TTNativeAdView rootView;

    @NonNull
    public final AdTitleBtnLayoutBinding adTitleBtnLayout;

    @NonNull
    public final IconSourceLayoutBinding iconSourceLayout;

    //视频播放
    @NonNull
    public final TTMediaView videoView;

    //广告描述
    @NonNull
    public final TextView adDesc;

    public LargeVideoAdBinding(@NonNull TTNativeAdView rootView,
                                @NonNull AdTitleBtnLayoutBinding adTitleBtnLayout,
                                @NonNull IconSourceLayoutBinding iconSourceLayout,
                                @NonNull TTMediaView videoView,
                                @NonNull TextView adDesc) {
        this.rootView = rootView;
        this.adTitleBtnLayout = adTitleBtnLayout;
        this.iconSourceLayout = iconSourceLayout;
        this.videoView = videoView;
        this.adDesc = adDesc;
    }

    @Override
    @NonNull
    public TTNativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static LargeVideoAdBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.mediation_gromore_native_ad_default_large_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LargeVideoAdBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            View adTitleBtnLayout = rootView.findViewById(ResIds.ad_title_creative_btn_layout);
            if (adTitleBtnLayout != null) {
                AdTitleBtnLayoutBinding binding1 = AdTitleBtnLayoutBinding.bind(adTitleBtnLayout);
                View iconSourceLayout = rootView.findViewById(ResIds.icon_source_layout);
                if (iconSourceLayout != null) {
                    IconSourceLayoutBinding binding2 = IconSourceLayoutBinding.bind(iconSourceLayout);
                    TTMediaView ivVideo = rootView.findViewById(ResIds.iv_listitem_video);
                    if (ivVideo != null) {
                        TextView tvAdDesc = rootView.findViewById(ResIds.tv_listitem_ad_desc);
                        if (tvAdDesc != null) {
                            return new LargeVideoAdBinding((TTNativeAdView) rootView, binding1, binding2, ivVideo, tvAdDesc);
                        }
                        id = ResIds.tv_listitem_ad_desc;
                    } else {
                        id = ResIds.iv_listitem_video;
                    }
                } else {
                    id = ResIds.icon_source_layout;
                }
            } else {
                id = ResIds.ad_title_creative_btn_layout;
            }
            break missingId;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringCodec.decode("").concat(resourceName));
    }
}
