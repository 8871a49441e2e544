package app.mediation.ads.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.msdk.api.format.TTNativeAdView;

import jalrito.jalrito.ads.res.LayoutIds;
import jalrito.jalrito.ads.res.ResIds;

import core.util.text.codec.StringCodec;

public final class GroupPicAdBinding implements ViewBinding {
    @NonNull
    public final TTNativeAdView rootView;
    @NonNull
    public final AdTitleBtnLayoutBinding adTitleBtnLayout;
    @NonNull
    public final IconSourceLayoutBinding iconSourceLayout;
    @NonNull
    public final ImageView image1;
    @NonNull
    public final ImageView image2;
    @NonNull
    public final ImageView image3;
    @NonNull
    public final LinearLayout imageGroup;
    @NonNull
    public final TextView adDesc;

    public GroupPicAdBinding(@NonNull TTNativeAdView rootView, @NonNull AdTitleBtnLayoutBinding adTitleBtnLayout, @NonNull IconSourceLayoutBinding iconSourceLayout, @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3, @NonNull LinearLayout imageGroup, @NonNull TextView adDesc) {
        this.rootView = rootView;
        this.adTitleBtnLayout = adTitleBtnLayout;
        this.iconSourceLayout = iconSourceLayout;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.imageGroup = imageGroup;
        this.adDesc = adDesc;
    }

    @Override
    @NonNull
    public TTNativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupPicAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.mediation_gromore_native_ad_default_group_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupPicAdBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            View adTitleBtnLayout = rootView.findViewById(ResIds.ad_title_creative_btn_layout);
            if (adTitleBtnLayout != null) {
                AdTitleBtnLayoutBinding binding1 = AdTitleBtnLayoutBinding.bind(adTitleBtnLayout);
                id = ResIds.icon_source_layout;
                View iconSourceLayout = rootView.findViewById(id);
                if (iconSourceLayout != null) {
                    IconSourceLayoutBinding binding2 = IconSourceLayoutBinding.bind(iconSourceLayout);
                    id = ResIds.iv_listitem_image1;
                    ImageView image1 = rootView.findViewById(id);
                    if (image1 != null) {
                        id = ResIds.iv_listitem_image2;
                        ImageView image2 = rootView.findViewById(id);
                        if (image2 != null) {
                            id = ResIds.iv_listitem_image3;
                            ImageView image3 = rootView.findViewById(id);
                            if (image3 != null) {
                                id = ResIds.layout_image_group;
                                LinearLayout imageGroup = rootView.findViewById(id);
                                if (imageGroup != null) {
                                    id = ResIds.tv_listitem_ad_desc;
                                    TextView adDesc = rootView.findViewById(id);
                                    if (adDesc != null) {
                                        return new GroupPicAdBinding((TTNativeAdView)rootView, binding1, binding2, image1, image2, image3, imageGroup, adDesc);
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            id = ResIds.ad_title_creative_btn_layout;
            break missingId;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringCodec.decode("").concat(resourceName));
    }
}
