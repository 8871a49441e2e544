package app.client.ads.res;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.nativeAd.TTNativeAdAppInfo;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMNativeAdInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import app.mediation.ads.res.databinding.GroupPicAdBinding;
import app.client.ads.res.binding.LargePicBinding;
import app.client.ads.res.binding.LargeVideoBinding;
import app.mediation.ads.res.databinding.SmallPicBinding;
import app.client.ads.res.binding.VerticalPicBinding;

import app.client.ads.common.util.AdLog;
import app.client.ads.common.util.ImageLoader;

import codec.text.secure.core.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AdRenderer {

    public final Function0<String> tagProvider;
    public final Function0<String> idProvider;

    public final GMNativeAdInfo adInfo;
    
    public AdRenderer(GMNativeAdInfo adInfo, Function0<String> tagProvider, Function0<String> idProvider) {
        this.adInfo = adInfo;
        this.tagProvider = tagProvider;
        this.idProvider = idProvider;
    }

    public final View renderByImageMode(Activity activity, ViewGroup container, Function0<Unit> onAdLoaded) {
        View adView;
        int adImageMode = adInfo.getAdImageMode();
        if (adImageMode != 15) {
            if (adImageMode != 16) {
                switch (adImageMode) {
                    case 2: {
                        AdLog.INSTANCE.log(tagProvider.invoke(), idProvider.invoke() + Strings.get(""));
                        adView = renderSmallPic(activity, container, onAdLoaded);
                        break;
                    }
                    case 3: {
                        AdLog.INSTANCE.log(tagProvider.invoke(), idProvider.invoke() + Strings.get(""));
                        adView = renderLargePic(activity, container, onAdLoaded);
                        break;
                    }
                    case 4: {
                        AdLog.INSTANCE.log(tagProvider.invoke(), idProvider.invoke() + Strings.get(""));
                        adView = renderGroupPic(activity, container, onAdLoaded);
                        break;
                    }
                    case 5: {
                        AdLog.INSTANCE.log(tagProvider.invoke(), idProvider.invoke() + Strings.get(""));
                        adView = renderLargeVideo(activity, container, onAdLoaded);
                        break;
                    }
                    default: {
                        AdLog.logWithDefaults(AdLog.INSTANCE, tagProvider.invoke(), idProvider.invoke() + Strings.get("") + adImageMode + ".", null, 4, null);
                        adView = null;
                        break;
                    }
                }
            } else {
                AdLog.INSTANCE.log(tagProvider.invoke(), idProvider.invoke() + Strings.get(""));
                adView = renderVerticalPic(activity, container, onAdLoaded);
            }
        } else {
            AdLog.INSTANCE.log(tagProvider.invoke(), idProvider.invoke() + Strings.get(""));
            adView = renderLargeVideo(activity, container, onAdLoaded);
        }
        return adView;
    }

    public final View renderSmallPic(
        Activity activity,
        ViewGroup container,
        Function0<Unit> onAdLoaded) {
        SmallPicBinding binding = SmallPicBinding.inflate(
            LayoutInflater.from(activity),
            container,
            false
        );

        NativeImageHolder holder = new NativeImageHolder();
        holder.setAppNameView(binding.adTitleBtnLayout.appNameView);
        holder.setTitleView(binding.titleView);
        holder.setBrandView(binding.brandView);
        holder.setDescriptionView(binding.descriptionView);
        holder.setSubtitleView(binding.subtitleView);
        holder.setMainImageView(binding.mainImageView);
        holder.setCallToActionView(binding.adTitleBtnLayout.callToActionView);
        holder.setIconView(binding.adTitleBtnLayout.iconView);
        holder.setFooterView(binding.adTitleBtnLayout.footerView);
        holder.setPriceView(binding.adTitleBtnLayout.priceView);
        holder.setLogoView(binding.adTitleBtnLayout.logoView);
        holder.setAdLabelView(binding.adTitleBtnLayout.adLabelView);
        holder.setRatingView(binding.adTitleBtnLayout.ratingView);
        holder.setExtraView(binding.adTitleBtnLayout.extraView);
        holder.setSourceView(binding.adTitleBtnLayout.sourceView);

        GMViewBinder viewBinder = new GMViewBinder.Builder(
            LayoutIds.mediation_gromore_native_ad_default_small_pic)
            .titleId(ResIds.tv_listitem_ad_title)
            .sourceId(ResIds.tv_listitem_ad_source)
            .descriptionTextId(ResIds.tv_listitem_ad_desc)
            .mainImageId(ResIds.iv_listitem_image)
            .logoLayoutId(ResIds.tt_ad_logo)
            .callToActionId(ResIds.btn_listitem_creative)
            .iconImageId(ResIds.iv_listitem_icon)
            .build();

        holder.applyBinder(viewBinder);

        TTNativeAdView adView = binding.getRoot();

        bindViews(activity, adView, container, holder, viewBinder, onAdLoaded);

        String adImageUrl = adInfo.getImageUrl();
        ImageView mainImageView = holder.getImageView();
        if (adImageUrl != null && adImageUrl.length() != 0 && mainImageView != null) {
            ImageLoader.load2(adImageUrl, mainImageView);
        }

        adView = binding.getRoot();
        return adView;
    }

    public final View renderLargePic(
        Activity activity,
        ViewGroup container,
        Function0<Unit> onAdLoaded) {

        LargePicBinding binding = LargePicBinding.inflate(
            LayoutInflater.from(activity),
            container,
            false
        );

        LargePicHolder largeHolder = new LargePicHolder();
        largeHolder.setAppNameView(binding.adTitleBtnLayout.appNameView);
        largeHolder.setBrandView(binding.brandView);
        largeHolder.setTitleView(binding.titleBinding.titleView);
        largeHolder.setDescriptionView(binding.descriptionView);
        largeHolder.setSubtitleView(binding.titleBinding.subtitleView);
        largeHolder.setMainImageView(binding.titleBinding.mainImageView);
        largeHolder.setCallToActionView(binding.adTitleBtnLayout.callToActionView);
        largeHolder.setRootLayout(binding.adTitleBtnLayout.rootLayout);
        largeHolder.setIconView(binding.adTitleBtnLayout.iconView);
        largeHolder.setFooterView(binding.adTitleBtnLayout.footerView);
        largeHolder.setPriceView(binding.adTitleBtnLayout.priceView);
        largeHolder.setLogoView(binding.adTitleBtnLayout.logoView);
        largeHolder.setAdLabelView(binding.adTitleBtnLayout.adLabelView);
        largeHolder.setRatingView(binding.adTitleBtnLayout.ratingView);
        largeHolder.setExtraView(binding.adTitleBtnLayout.extraView);
        largeHolder.setSourceView(binding.adTitleBtnLayout.sourceView);

        GMViewBinder gmViewBinder = new GMViewBinder.Builder(
            LayoutIds.mediation_gromore_native_ad_default_large_pic)
            .titleId(ResIds.tv_listitem_ad_title)
            .descriptionTextId(ResIds.tv_listitem_ad_desc)
            .sourceId(ResIds.tv_listitem_ad_source)
            .mainImageId(ResIds.iv_listitem_image)
            .callToActionId(ResIds.btn_listitem_creative)
            .logoLayoutId(ResIds.tt_ad_logo)
            .iconImageId(ResIds.iv_listitem_icon)
            .build();

        largeHolder.applyBinder(gmViewBinder);

        TTNativeAdView adView = binding.getRoot();

        bindViews(
            activity,
            adView,
            container,
            largeHolder,
            gmViewBinder,
            onAdLoaded
        );

        String adImageUrl = adInfo.getImageUrl();
        ImageView mainImageView = largeHolder.getImageView();
        if (adImageUrl != null && adImageUrl.length() != 0 && mainImageView != null) {
            ImageLoader.load2(adImageUrl, mainImageView);
        }

        adView = binding.getRoot();
        return adView;
    }

    public final View renderGroupPic(
        Activity activity,
        ViewGroup container,
        Function0<Unit> onAdLoaded) {

        GroupPicAdBinding binding = GroupPicAdBinding.inflate(
            LayoutInflater.from(activity),
            container,
            false
        );

        SplashViews splashViews = new SplashViews();
        splashViews.setAppNameView(binding.adTitleBtnLayout.appNameView);
        splashViews.setTitleView(binding.titleBinding.titleView);
        splashViews.setBrandView(binding.brandView);
        splashViews.setGroupImageView(binding.image2);
        splashViews.setAdImageView(binding.image1);
        splashViews.setBottomImageView(binding.image3);
        splashViews.setSubtitleView(binding.titleBinding.subtitleView);
        splashViews.setMainImageView(binding.titleBinding.mainImageView);
        splashViews.setCallToActionView(binding.adTitleBtnLayout.callToActionView);
        splashViews.setRootLayout(binding.adTitleBtnLayout.rootLayout);
        splashViews.setIconView(binding.adTitleBtnLayout.iconView);
        splashViews.setFooterView(binding.adTitleBtnLayout.footerView);
        splashViews.setPriceView(binding.adTitleBtnLayout.priceView);
        splashViews.setLogoView(binding.adTitleBtnLayout.logoView);
        splashViews.setAdLabelView(binding.adTitleBtnLayout.adLabelView);
        splashViews.setRatingView(binding.adTitleBtnLayout.ratingView);
        splashViews.setExtraView(binding.adTitleBtnLayout.extraView);
        splashViews.setSourceView(binding.adTitleBtnLayout.sourceView);

        //3张图片
        GMViewBinder gmViewBinder = new GMViewBinder.Builder(
            LayoutIds.mediation_gromore_native_ad_default_group_pic)
            .titleId(ResIds.tv_listitem_ad_title)
            .descriptionTextId(ResIds.tv_listitem_ad_desc)
            .sourceId(ResIds.tv_listitem_ad_source)
            .mainImageId(ResIds.iv_listitem_image1)// 首图固定id为ResIds.iv_listitem_image1
            .logoLayoutId(ResIds.tt_ad_logo)
            .callToActionId(ResIds.btn_listitem_creative)
            .iconImageId(ResIds.iv_listitem_icon)
            .groupImage1Id(ResIds.iv_listitem_image1)//组图第一张
            .groupImage2Id(ResIds.iv_listitem_image2)//组图第二张
            .groupImage3Id(ResIds.iv_listitem_image3)//组图第三张
            .build();

        splashViews.applyBinder(gmViewBinder);

        TTNativeAdView adView = binding.getRoot();

        bindViews(
            activity,
            adView,
            container,
            splashViews,
            gmViewBinder,
            onAdLoaded
        );

        //设置图片
        List<String> imageList = adInfo.getImageList();
        if (imageList != null && (imageList.size() >= 3)) {
            String url1 = imageList.get(0);
            String url2 = imageList.get(1);
            String url3 = imageList.get(2);

            ImageView imageView1 = splashViews.getLogoView2();
            ImageView imageView2 = splashViews.getAdImageView();
            ImageView imageView3 = splashViews.getBottomImageView();

            if (url1 != null && url1.length() != 0 && (imageView1 != null)) {
                ImageLoader.load2(url1, imageView1);
            }
            if (url2 != null && url2.length() != 0 && (imageView2 != null)) {
                ImageLoader.load2(url2, imageView2);
            }
            if (url3 != null && url3.length() != 0 && (imageView3 != null)) {
                ImageLoader.load2(url3, imageView3);
            }
        }

        adView = binding.getRoot();
        return adView;
    }

    public final View renderVerticalPic(
        Activity activity,
        ViewGroup container,
        Function0<Unit> onAdLoaded
    ) {
        VerticalPicBinding binding = VerticalPicBinding.inflate(
            LayoutInflater.from(activity),
            container,
            false
        );

        VerticalPicHolder holder = new VerticalPicHolder();
        holder.setAppNameView(binding.appNameView);
        holder.setTitleView(binding.titleView);
        holder.setBrandView(binding.brandView);
        holder.setDescriptionView(binding.descriptionView);
        holder.setSubtitleView(binding.subtitleView);
        holder.setMainImageView(binding.mainImageView);
        holder.setCallToActionView(binding.callToActionView);
        holder.setRootLayout(binding.rootLayout);
        holder.setIconView(binding.iconView);
        holder.setFooterView(binding.footerView);
        holder.setPriceView(binding.priceView);
        holder.setLogoView(binding.logoView);
        holder.setAdLabelView(binding.adLabelView);
        holder.setRatingView(binding.ratingView);
        holder.setExtraView(binding.extraView);
        holder.setSourceView(binding.sourceView);

        GMViewBinder viewBinder = new GMViewBinder.Builder(
            LayoutIds.mediation_gromore_native_ad_default_vertical_pic)
            .titleId(ResIds.tv_listitem_ad_title)
            .descriptionTextId(ResIds.tv_listitem_ad_desc)
            .mainImageId(ResIds.iv_listitem_image)
            .iconImageId(ResIds.iv_listitem_icon)
            .callToActionId(ResIds.btn_listitem_creative)
            .sourceId(ResIds.tv_listitem_ad_source)
            .logoLayoutId(ResIds.tt_ad_logo)
            .build();

        holder.applyBinder(viewBinder);

        TTNativeAdView adView = binding.getRoot();

        bindViews(
            activity,
            adView,
            container,
            holder,
            viewBinder,
            onAdLoaded
        );

        String adImageUrl = adInfo.getImageUrl();
        ImageView mainImageView = holder.getImageView();
        if (adImageUrl != null && adImageUrl.length() != 0 && mainImageView != null) {
            ImageLoader.load2(adImageUrl, mainImageView);
        }
        adView = binding.getRoot();
        return adView;
    }

    public final View renderLargeVideo(
        Activity activity,
        ViewGroup container,
        Function0<Unit> onAdLoaded
    ) {
        LargeVideoBinding binding = LargeVideoBinding.inflate(
            LayoutInflater.from(activity),
            container,
            false
        );

        FrameAdHolder holder = new FrameAdHolder();
        holder.setAppNameView(binding.adTitleBtnLayout.appNameView);
        holder.setBrandView(binding.brandView);
        holder.setTitleView(binding.titleBinding.titleView);
        holder.setDescriptionView(binding.descriptionView);
        holder.setSubtitleView(binding.titleBinding.subtitleView);
        holder.setMainImageView(binding.titleBinding.mainImageView);
        holder.setCallToActionView(binding.adTitleBtnLayout.callToActionView);
        holder.setRootLayout(binding.adTitleBtnLayout.rootLayout);
        holder.setIconView(binding.adTitleBtnLayout.iconView);
        holder.setFooterView(binding.adTitleBtnLayout.footerView);
        holder.setPriceView(binding.adTitleBtnLayout.priceView);
        holder.setLogoView(binding.adTitleBtnLayout.logoView);
        holder.setAdLabelView(binding.adTitleBtnLayout.adLabelView);
        holder.setRatingView(binding.adTitleBtnLayout.ratingView);
        holder.setExtraView(binding.adTitleBtnLayout.extraView);
        holder.setSourceView(binding.adTitleBtnLayout.sourceView);

        GMViewBinder viewBinder = new GMViewBinder.Builder(
            LayoutIds.mediation_gromore_native_ad_default_large_video)
            .titleId(ResIds.tv_listitem_ad_title)
            .sourceId(ResIds.tv_listitem_ad_source)
            .descriptionTextId(ResIds.tv_listitem_ad_desc)
            .mediaViewIdId(ResIds.iv_listitem_video)
            .callToActionId(ResIds.btn_listitem_creative)
            .logoLayoutId(ResIds.tt_ad_logo)
            .iconImageId(ResIds.iv_listitem_icon)
            .build();
        holder.applyBinder(viewBinder);

        TTNativeAdView adView = binding.getRoot();

        bindViews(
            activity,
            adView,
            container,
            holder,
            viewBinder,
            onAdLoaded
        );

        adView = binding.getRoot();

        return adView;
    }

    public final void bindViews(
        Activity activity,
        ViewGroup adView,
        ViewGroup container,
        AdViewHolder holder,
        GMViewBinder viewBinder,
        Function0<Unit> onAdLoaded) {

        ImageView mainImageView = holder.getMainImageView();
        if (mainImageView != null) {
            if (adInfo.hasDislike()) {
                mainImageView.setVisibility(View.VISIBLE);
                //设置dislike弹窗
                GMAdDislike gmAdDislike = adInfo.getDislikeDialog(activity);
                mainImageView.setOnClickListener(v -> showDislike(gmAdDislike,container,AdRenderer.this,v));
            } else {
                mainImageView.setVisibility(View.GONE);
            }
        }

        if (showAppInfo()) {
            TTNativeAdAppInfo appInfo = adInfo.getNativeAdAppInfo();
            if (appInfo == null) {
                LinearLayout appInfoLayout = holder.getAppInfoLayout();
                if (appInfoLayout != null) {
                    appInfoLayout.setVisibility(View.GONE);
                }
            } else {
                LinearLayout appInfoLayout = holder.getAppInfoLayout();
                if (appInfoLayout != null) {
                    appInfoLayout.setVisibility(View.VISIBLE);
                }
                //设置appName
                TextView tvAppName = holder.getFooterView();
                if (tvAppName != null) {
                    tvAppName.setText(activity.getString(
                        StringIds.mediation_gromore_app_name_is,
                        appInfo.getAppName())
                    );
                }
                TextView tvAuthorName = holder.getAuthorView();
                if (tvAuthorName != null) {
                    //开发者
                    tvAuthorName.setText(activity.getString(
                        StringIds.mediation_gromore_author_is,
                        appInfo.getAuthorName())
                    );
                }
                TextView tvPackageSize = holder.getPackageSizeView();
                if (tvPackageSize != null) {
                    //文件大小
                    tvPackageSize.setText(activity.getString(
                        StringIds.mediation_gromore_package_size_is,
                        appInfo.getPackageSizeBytes())
                    );
                }
                TextView tvPermissionUrl = holder.getPermissionUrlView();
                if (tvPermissionUrl != null) {
                    //权限链接
                    tvPermissionUrl.setText(activity.getString(
                        StringIds.mediation_gromore_permission_url_is,
                        appInfo.getPermissionsUrl())
                    );
                }
                TextView tvPermissionContent = holder.getPriceView();
                if (tvPermissionContent != null) {
                    //隐私协议
                    tvPermissionContent.setText(activity.getString(
                        StringIds.mediation_gromore_privacy_agreement_url_is,
                        appInfo.getPrivacyAgreement())
                    );
                }
                TextView versionName = holder.getSourceView();
                if (versionName != null) {
                    //版本号
                    versionName.setText(activity.getString(
                        StringIds.mediation_gromore_version_name_is,
                        appInfo.getVersionName())
                    );
                }
                TextView tvPermissionContentDetail = holder.getRatingView();
                if (tvPermissionContentDetail != null) {
                    // 详细权限内容
                    Map<String, String> permissionsMap = appInfo.getPermissionsMap();
                    StringBuilder sb = new StringBuilder();
                    if (permissionsMap != null) {
                        List<String> entries = new ArrayList<>();
                        for (Map.Entry<String, String> entry : permissionsMap.entrySet()) {
                            entries.add(entry.getKey() + Strings.get("") + entry.getValue());
                        }
                        sb.append(CollectionsKt.joinToString(
                            entries,
                            "\n", "", "",
                            -1, "...", null)
                        );
                    }
                    tvPermissionContentDetail.setText(
                        activity.getString(
                            StringIds.mediation_gromore_permissions_content_is, sb.toString())
                    );
                }
            }
        } else {
            LinearLayout appInfoLayout = holder.getAppInfoLayout();
            if (appInfoLayout != null) {
                appInfoLayout.setVisibility(View.GONE);
            }
        }

        if (onAdLoaded != null) {
            onAdLoaded.invoke();
        }

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adView);

        TextView tvSourceName = holder.getAdSourceView();
        if (tvSourceName != null) {
            clickableViews.add(tvSourceName);
        }

        TextView tvAppName = holder.getAppNameView();
        if (tvAppName != null) {
            clickableViews.add(tvAppName);
        }
        TextView tvDescription = holder.getDescriptionView();
        if (tvDescription != null) {
            clickableViews.add(tvDescription);
        }
        ImageView iconImageView2 = holder.getLogoView();
        if (iconImageView2 != null) {
            clickableViews.add(iconImageView2);
        }

        if (holder instanceof LargePicHolder) {
            ImageView imageView = ((LargePicHolder) holder).getImageView();
            if (imageView != null) {
                clickableViews.add(imageView);
            }
        } else if (holder instanceof NativeImageHolder) {
            ImageView imageView = ((NativeImageHolder) holder).getImageView();
            if (imageView != null) {
                clickableViews.add(imageView);
            }
        } else if (holder instanceof VerticalPicHolder) {
            ImageView imageView = ((VerticalPicHolder) holder).getImageView();
            if (imageView != null) {
                clickableViews.add(imageView);
            }
        } else if (holder instanceof FrameAdHolder) {
            FrameLayout frameLayout = ((FrameAdHolder)holder).getContainer();
            if (frameLayout != null){
                clickableViews.add(frameLayout);
            }
        } else if (holder instanceof  SplashViews) {
            ImageView imageView1 = ((SplashViews)holder).getLogoView2();
            if (imageView1 != null) {
                clickableViews.add(imageView1);
            }
            ImageView imageView2 = ((SplashViews)holder).getAdImageView();
            if (imageView2 != null) {
                clickableViews.add(imageView2);
            }
            ImageView imageView3 = ((SplashViews)holder).getBottomImageView();
            if (imageView3 != null) {
                clickableViews.add(imageView3);
            }
        }

        List<View> creativeViews = new ArrayList<>();
        Button ctv = holder.getActionButton();
        if (ctv != null) {
            creativeViews.add(ctv);
        }

        adInfo.registerView(
            activity,
            adView,
            clickableViews,
            creativeViews,
            viewBinder
        );

        TextView titleTextView = holder.getAppNameView();
        if (titleTextView != null) {
            titleTextView.setText(adInfo.getTitle());
        }

        TextView descriptionTextView = holder.getDescriptionView();
        if (descriptionTextView != null) {
            descriptionTextView.setText(adInfo.getDescription());
        }

        TextView sourceTextView = holder.getAdSourceView();
        if (sourceTextView != null) {
            String source = adInfo.getSource();
            if (source == null || source.length() == 0) {
                sourceTextView.setText(activity.getString(StringIds.mediation_gromore_ad_source));
            } else {
                sourceTextView.setText(adInfo.getSource());
            }
        }

        final String adLogo = adInfo.getIconUrl();
        ImageView iconImageView = holder.getLogoView();
        if (adLogo != null && adLogo.length() != 0 && iconImageView != null) {
            ImageLoader.load2(adLogo, iconImageView);
        }

        final Button button = holder.getActionButton();
        if (button != null) {
            int interactionType = adInfo.getInteractionType();
            switch (interactionType) {
                case 4: {
                    button.setVisibility(View.VISIBLE);
                    String actionText = adInfo.getActionText();
                    button.setText(actionText == null || actionText.length() == 0 ? activity.getString(StringIds.mediation_gromore_download_now) : adInfo.getActionText());
                    AdLog.INSTANCE.log(tagProvider.invoke(), idProvider.invoke() + Strings.get("") + interactionType + Strings.get("") + button.getText() + ".");
                    break;
                }
                case 2:
                case 3: {
                    button.setVisibility(View.VISIBLE);
                    String actionText = adInfo.getActionText();
                    button.setText(actionText == null || actionText.length() == 0 ? activity.getString(StringIds.mediation_gromore_check_the_details) : adInfo.getActionText());
                    AdLog.INSTANCE.log(tagProvider.invoke(), idProvider.invoke() + Strings.get("") + interactionType + Strings.get("") + button.getText() + ".");
                    break;
                }
                case 5:
                    button.setVisibility(View.VISIBLE);
                    button.setText(activity.getString(StringIds.mediation_gromore_call_now));
                    AdLog.INSTANCE.log(tagProvider.invoke(), idProvider.invoke() + Strings.get("") + interactionType + Strings.get("") + button.getText() + ".");
                    break;
                default:
                    button.setVisibility(View.GONE);
                    AdLog.logWithDefaults(AdLog.INSTANCE, tagProvider.invoke(), idProvider.invoke() + Strings.get("") + interactionType + ".", null, 4, null);
                    break;
            }
        }
    }

    public final boolean showAppInfo() {
        return false;
    }

    public static final void showDislike(
        GMAdDislike gmAdDislike,
        ViewGroup container,
        AdRenderer renderer,
        View view) {
        if (gmAdDislike == null){
            if (container != null) {
                container.removeAllViews();
            }
            return;
        }
        //用户主动点击不喜欢按钮
        gmAdDislike.setDislikeCallback(new GMDislikeCallback() {
            /**
             * 点击选择后的反馈
             *
             * @param position 选中的itemId
             * @param value  选中的itemValue
             */
            @Override
            public void onSelected(int position, String value) {
                AdLog.INSTANCE.log(renderer.tagProvider.invoke(), renderer.idProvider.invoke() + Strings.get("") + position + Strings.get("") + value + Strings.get(""));
                if (container != null) {
                    container.removeAllViews();
                }
            }

            /**
             * 点击取消的反馈
             *
             */
            @Override
            public void onCancel() {
                AdLog.INSTANCE.log(renderer.tagProvider.invoke(), renderer.idProvider.invoke() + Strings.get(""));
            }

            /**
             * 拒绝时的反馈
             */
            @Override
            public void onRefuse() {
                AdLog.INSTANCE.log(renderer.tagProvider.invoke(), renderer.idProvider.invoke() + Strings.get(""));
            }

            /**
             * 点击触发dislike弹窗时的反馈
             */
            @Override
            public void onShow() {
                AdLog.INSTANCE.log(renderer.tagProvider.invoke(), renderer.idProvider.invoke() + Strings.get(""));
            }
        });
        gmAdDislike.showDislikeDialog();
    }
}
