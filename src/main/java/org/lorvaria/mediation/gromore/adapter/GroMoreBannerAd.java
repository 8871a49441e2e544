package org.lorvaria.mediation.gromore.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.nativeAd.TTNativeAdAppInfo;
import com.bytedance.msdk.api.nativeAd.TTViewBinder;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMNativeAdInfo;
import com.bytedance.msdk.api.v2.ad.banner.GMNativeToBannerListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

import jalrito.wslo.deassof.Api;
import adsdk.core.base.ad.common.ActivityTracker;
import adsdk.core.base.ad.common.AdErrorCode;
import adsdk.core.base.ad.common.AdLoadError;
import sdk.core.base.common.util.ViewUtils;
import adsdk.core.base.ad.nativead.AdCallback;
import adsdk.core.base.ad.nativead.AdParameter;
import adsdk.core.base.ad.nativead.BaseAdLoader;
import adsdk.core.base.ad.nativead.BaseNativeAd;
import ads.mediation.core.base.nativead.NativeViewHolder;
import adsdk.core.base.check.RequestChecker;
import sdk.common.internal.util.MessageFormats;
import adsdk.core.base.image.loader.ImageLoader;
import adsdk.core.base.resolve.data.ResolveAdData;
import adsdk.core.base.style.AdLayoutType;
import adsdk.core.base.style.AdStyle;
import adsdk.core.base.track.LogEventBuilder;

import codec.text.base.decode.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.core.utils.limit.AdStrategyVerifier;
import org.lorvaria.mediation.gromore.R;
import org.lorvaria.mediation.gromore.adapter.util.GroMoreUtil;

@SuppressLint("LongLogTag")
public class GroMoreBannerAd extends BaseCustomNetWork<AdParameter, AdCallback> {
    public static final String TAG = StringDecoder.decode("");
    public static boolean DEBUG = false;

    public GroMoreBannerLoader groMoreBannerLoader;


    @Override
    public String getSourceParseTag() {
        return StringDecoder.decode("");
    }

    @Override
    public String getSourceTag() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context) {
        super.init(context);
        if (DEBUG) {
            Log.d(TAG, StringDecoder.decode(""));
        }
        GroMoreInitHelper.init(context);
    }

    @Override
    public boolean isSupport() {
        if (DEBUG) {
            Log.d(TAG, StringDecoder.decode(""));
        }
        try {
            Class<?> aClass = Class.forName(StringDecoder.decode(""));
            if (DEBUG) {
                Log.d(TAG, StringDecoder.decode("") + aClass);
            }
            if (aClass != null) {
                return true;
            }
        } catch (Throwable e) {
            if (DEBUG) {
                Log.e(TAG, StringDecoder.decode(""), e);
            }
        }
        return false;
    }

    @Override
    public void loadAd(Context context, AdParameter adParam, AdCallback callback) {
        groMoreBannerLoader = new GroMoreBannerLoader(context, adParam, callback, getSourceParseTag());
        groMoreBannerLoader.load();
    }

    @Override
    public void destroy() {
    }

    /**
     * 广告视图holder
     */
    public static class AdViewHolder {
        public TextView mTitle;

        public TextView mSource;

        public TextView mDescription;

        public ImageView mIcon;

        public ImageView mDislike;

        public Button mCreativeButton;

        public RelativeLayout mLogo;

        public LinearLayout app_info;
        public TextView app_name;
        public TextView author_name;
        public TextView package_size;
        public TextView permissions_url;
        public TextView permissions_content;
        public TextView privacy_agreement;
        public TextView version_name;

        public GMViewBinder viewBinder;

        private AdViewHolder() {
        }
    }

    /**
     * 大图广告holder
     */
    public static class LargeAdViewHolder extends AdViewHolder {
        public ImageView mLargeImage;

        private LargeAdViewHolder() {
            super();
        }
    }

    /**
     * 小图广告holder
     */
    public static class SmallAdViewHolder extends AdViewHolder {
        public ImageView mSmallImage;

        private SmallAdViewHolder() {
            super();
        }
    }

    /**
     * 视频广告holder
     */
    public static class VideoAdViewHolder extends AdViewHolder {
        public FrameLayout videoView;

        private VideoAdViewHolder() {
            super();
        }
    }


    /**
     * 三图/多图广告holder
     */
    public static class GroupAdViewHolder extends AdViewHolder {
        public ImageView mGroupImage1;

        public ImageView mGroupImage2;

        public ImageView mGroupImage3;

        private GroupAdViewHolder() {
            super();
        }
    }

    /**
     * 竖版广告holder
     */
    public static class VerticalAdViewHolder extends AdViewHolder {
        public ImageView mVerticalImage;

        private VerticalAdViewHolder() {
            super();
        }
    }


    public static class GroMoreStaticBannerAd extends BaseNativeAd<GMBannerAd> implements IGroMoreAdInfo {

        public boolean hasOnAdShow = false;
        public GMBannerAd gmBannerAd;


        public GroMoreStaticBannerAd(Context context, BaseAdLoader<GMBannerAd> loadAdBase, GMBannerAd gmBannerAd) {
            super(context, loadAdBase, gmBannerAd);
            this.gmBannerAd = gmBannerAd;
            setObserverState(true);
        }

        @Override
        public void showDislikeDialog() {

        }

        @Override
        public long getExpiredTime() {
            return 1800 * 1000L;
        }

        @Override
        public void setContentNative(@Nullable GMBannerAd gmBannerAd) {
            if (gmBannerAd != null) {
                AdLayoutType hulkAdStyle = mBaseAdParameter.layoutType;
                if (hulkAdStyle == null) {
                    hulkAdStyle = AdLayoutType.DEFAULT;
                }
                BaseNativeAd.Builder builder = new BaseNativeAd.Builder(this, mBaseAdParameter);
                builder.setVideo(false);
                builder.setBanner(true);
                builder.setLayoutType(hulkAdStyle);
                builder.build();
            }
        }

        @Override
        public void onPrepare(NativeViewHolder nativeViewHolder, @Nullable List<View> clickView) {
            if (DEBUG) {
                Log.d(StringDecoder.decode(""), StringDecoder.decode("") + Thread.currentThread().getName());
            }
            notifyCallShowAd();
            if (gmBannerAd == null) {
                return;
            }
            if (!gmBannerAd.isReady()) {
                if (DEBUG) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                LogEventBuilder event = new LogEventBuilder();
                event.setSound(StringDecoder.decode(""));
                event.setTitle(StringDecoder.decode(""));
                event.setTag(mBaseAdParameter.adTag);
                event.setUrl(mBaseAdParameter.adUrl);
                event.setExtra(StringDecoder.decode(""));
                event.build().log();
                return;
            }
            if (nativeViewHolder != null && nativeViewHolder.container != null) {
                nativeViewHolder.container.removeAllViews();
                if (nativeViewHolder.container.getVisibility() != View.VISIBLE) {
                    nativeViewHolder.container.setVisibility(View.VISIBLE);
                }
                // 设置广告交互回调
                gmBannerAd.setAdBannerListener(new GMBannerAdListener() {
                    @Override
                    public void onAdShow() {
                        if (DEBUG) {
                            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));

                            GMAdEcpmInfo showEcpm = gmBannerAd.getShowEcpm();
                            if (showEcpm != null) {
                                Log.d(StringDecoder.decode(""), StringDecoder.decode("") + showEcpm.getAdNetworkRitId() +
                                        StringDecoder.decode("") + showEcpm.getAdnName() +
                                        StringDecoder.decode("") + showEcpm.getPreEcpm());
                            }
                        }
                        hasOnAdShow = true;
                        GroMoreUtil.updateAdParameter(mBaseAdParameter, GroMoreStaticBannerAd.this);
                        notifyAdImpressed();
                    }

                    @Override
                    public void onAdShowFail(AdError adError) {
                        if (DEBUG) {
                            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + adError.message);
                        }
                        if (!hasOnAdShow) {
                            notifyAdImpressed(adError.code, StringDecoder.decode("") + adError.message);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        if (DEBUG) {
                            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                        }
                        notifyAdClicked();
                    }

                    @Override
                    public void onAdOpened() {
                        if (DEBUG) {
                            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        if (DEBUG) {
                            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        if (DEBUG) {
                            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                        }
                    }
                });
                gmBannerAd.setNativeToBannerListener(new GMNativeToBannerListener() {
                    @Override
                    public View getGMBannerViewFromNativeAd(GMNativeAdInfo nativeAdInfo) {
                        return getBannerViewFromNativeAd(nativeAdInfo);
                    }
                });
                View bannerView = gmBannerAd.getBannerView();
                if (bannerView != null) {
                    nativeViewHolder.container.addView(bannerView);
                } else {
                    if (DEBUG) {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                    LogEventBuilder event = new LogEventBuilder();
                    event.setSound(StringDecoder.decode(""));
                    event.setTitle(StringDecoder.decode(""));
                    event.setTag(mBaseAdParameter.adTag);
                    event.setUrl(mBaseAdParameter.adUrl);
                    event.setExtra(StringDecoder.decode(""));
                    event.build().log();
                }
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (gmBannerAd != null && !isDestroyed()) {
                gmBannerAd.onResume();
            }
        }

        @Override
        public void onDestroy() {
            if (gmBannerAd != null) {
                gmBannerAd.destroy();
                gmBannerAd = null;
            }
        }


        private View getBannerViewFromNativeAd(GMNativeAdInfo nativeAdInfo) {
            if (nativeAdInfo == null) {
                return null;
            }
            View bannerView = null;
            if (nativeAdInfo.getAdImageMode() == 2) {
                //小图广告
                bannerView = getSmallAdView(null, nativeAdInfo);
            } else if (nativeAdInfo.getAdImageMode() == 3) {
                //大图广告
                bannerView = getLargeAdView(null, nativeAdInfo);
            } else if (nativeAdInfo.getAdImageMode() == 4) {
                //组图广告
                bannerView = getGroupAdView(null, nativeAdInfo);
            } else if (nativeAdInfo.getAdImageMode() == 5) {
                //视频广告
                bannerView = getVideoView(null, nativeAdInfo);
            } else if (nativeAdInfo.getAdImageMode() == 16) {
                //竖图广告
                bannerView = getVerticalAdView(null, nativeAdInfo);
            } else if (nativeAdInfo.getAdImageMode() == 15) {
                //视频广告
                bannerView = getVideoView(null, nativeAdInfo);
            } else {
                if (DEBUG) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
            return bannerView;
        }


        /**
         * 三图/多图广告
         */
        private View getGroupAdView(ViewGroup convertView, @NonNull GMNativeAdInfo nativeAd) {
            View groupAdView = LayoutInflater.from(getContext()).inflate(R.layout.gm_listitem_ad_group_pic, convertView, false);
            GroupAdViewHolder groupAdViewHolder = new GroupAdViewHolder();
            groupAdViewHolder.mTitle = (TextView) groupAdView.findViewById(R.id.tv_listitem_ad_title);
            groupAdViewHolder.mSource = (TextView) groupAdView.findViewById(R.id.tv_listitem_ad_source);
            groupAdViewHolder.mDescription = (TextView) groupAdView.findViewById(R.id.tv_listitem_ad_desc);
            groupAdViewHolder.mGroupImage1 = (ImageView) groupAdView.findViewById(R.id.iv_listitem_image1);
            groupAdViewHolder.mGroupImage2 = (ImageView) groupAdView.findViewById(R.id.iv_listitem_image2);
            groupAdViewHolder.mGroupImage3 = (ImageView) groupAdView.findViewById(R.id.iv_listitem_image3);
            groupAdViewHolder.mIcon = (ImageView) groupAdView.findViewById(R.id.iv_listitem_icon);
            groupAdViewHolder.mDislike = (ImageView) groupAdView.findViewById(R.id.iv_listitem_dislike);
            groupAdViewHolder.mCreativeButton = (Button) groupAdView.findViewById(R.id.btn_listitem_creative);
            groupAdViewHolder.mLogo = (RelativeLayout) groupAdView.findViewById(R.id.tt_ad_logo);
            groupAdViewHolder.app_info = (LinearLayout) groupAdView.findViewById(R.id.app_info);
            groupAdViewHolder.app_name = (TextView) groupAdView.findViewById(R.id.app_name);
            groupAdViewHolder.author_name = (TextView) groupAdView.findViewById(R.id.author_name);
            groupAdViewHolder.package_size = (TextView) groupAdView.findViewById(R.id.package_size);
            groupAdViewHolder.permissions_url = (TextView) groupAdView.findViewById(R.id.permissions_url);
            groupAdViewHolder.permissions_content = (TextView) groupAdView.findViewById(R.id.permissions_content);
            groupAdViewHolder.privacy_agreement = (TextView) groupAdView.findViewById(R.id.privacy_agreement);
            groupAdViewHolder.version_name = (TextView) groupAdView.findViewById(R.id.version_name);


            GMViewBinder viewBinder = new TTViewBinder.Builder(R.layout.gm_listitem_ad_group_pic)
                    .titleId(R.id.tv_listitem_ad_title)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .mainImageId(R.id.iv_listitem_image1)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .callToActionId(R.id.btn_listitem_creative)
                    .iconImageId(R.id.iv_listitem_icon)
                    .groupImage1Id(R.id.iv_listitem_image1)
                    .groupImage2Id(R.id.iv_listitem_image2)
                    .groupImage3Id(R.id.iv_listitem_image3)
                    .build();
            groupAdViewHolder.viewBinder = viewBinder;
            bindData(groupAdView, groupAdViewHolder, nativeAd, viewBinder);
            List<String> imageList = nativeAd.getImageList();
            if (imageList != null && imageList.size() >= 3) {
                String imageUrl1 = imageList.get(0);
                String imageUrl2 = imageList.get(1);
                String imageUrl3 = imageList.get(2);
                if (imageUrl1 != null) {
                    ImageLoader.load(getContext(), imageUrl1, groupAdViewHolder.mGroupImage1);
                }
                if (imageUrl2 != null) {
                    ImageLoader.load(getContext(), imageUrl2, groupAdViewHolder.mGroupImage2);
                }
                if (imageUrl3 != null) {
                    ImageLoader.load(getContext(), imageUrl3, groupAdViewHolder.mGroupImage3);
                }
            }
            return groupAdView;
        }


        /**
         * 大图广告
         */
        private View getLargeAdView(ViewGroup convertView, @NonNull GMNativeAdInfo nativeAd) {
            ViewGroup parent = null;

            View largeAdView = LayoutInflater.from(getContext()).inflate(R.layout.gm_listitem_ad_large_pic, parent, false);
            LargeAdViewHolder largeAdViewHolder = new LargeAdViewHolder();
            largeAdViewHolder.mTitle = (TextView) largeAdView.findViewById(R.id.tv_listitem_ad_title);
            largeAdViewHolder.mDescription = (TextView) largeAdView.findViewById(R.id.tv_listitem_ad_desc);
            largeAdViewHolder.mSource = (TextView) largeAdView.findViewById(R.id.tv_listitem_ad_source);
            largeAdViewHolder.mLargeImage = (ImageView) largeAdView.findViewById(R.id.iv_listitem_image);
            largeAdViewHolder.mIcon = (ImageView) largeAdView.findViewById(R.id.iv_listitem_icon);
            largeAdViewHolder.mDislike = (ImageView) largeAdView.findViewById(R.id.iv_listitem_dislike);
            largeAdViewHolder.mCreativeButton = (Button) largeAdView.findViewById(R.id.btn_listitem_creative);
            largeAdViewHolder.mLogo = (RelativeLayout) largeAdView.findViewById(R.id.tt_ad_logo);
            largeAdViewHolder.app_info = (LinearLayout) largeAdView.findViewById(R.id.app_info);
            largeAdViewHolder.app_name = (TextView) largeAdView.findViewById(R.id.app_name);
            largeAdViewHolder.author_name = (TextView) largeAdView.findViewById(R.id.author_name);
            largeAdViewHolder.package_size = (TextView) largeAdView.findViewById(R.id.package_size);
            largeAdViewHolder.permissions_url = (TextView) largeAdView.findViewById(R.id.permissions_url);
            largeAdViewHolder.permissions_content = (TextView) largeAdView.findViewById(R.id.permissions_content);
            largeAdViewHolder.privacy_agreement = (TextView) largeAdView.findViewById(R.id.privacy_agreement);
            largeAdViewHolder.version_name = (TextView) largeAdView.findViewById(R.id.version_name);

            GMViewBinder viewBinder = new GMViewBinder.Builder(R.layout.gm_listitem_ad_large_pic)
                    .titleId(R.id.tv_listitem_ad_title)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .mainImageId(R.id.iv_listitem_image)
                    .callToActionId(R.id.btn_listitem_creative)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .iconImageId(R.id.iv_listitem_icon)
                    .build();
            largeAdViewHolder.viewBinder = viewBinder;
            bindData(largeAdView, largeAdViewHolder, nativeAd, viewBinder);
            if (nativeAd.getImageUrl() != null) {
                ImageLoader.load(getContext(), nativeAd.getImageUrl(), largeAdViewHolder.mLargeImage);
            }
            return largeAdView;
        }


        /**
         * 视频广告
         */
        private View getVideoView(ViewGroup convertView, @NonNull GMNativeAdInfo nativeAd) {
            ViewGroup parent = null;
            View videoView = null;
            try {
                videoView = LayoutInflater.from(getContext()).inflate(R.layout.gm_listitem_ad_large_video, parent, false);
                VideoAdViewHolder videoAdViewHolder = new VideoAdViewHolder();
                videoAdViewHolder.mTitle = (TextView) videoView.findViewById(R.id.tv_listitem_ad_title);
                videoAdViewHolder.mDescription = (TextView) videoView.findViewById(R.id.tv_listitem_ad_desc);
                videoAdViewHolder.mSource = (TextView) videoView.findViewById(R.id.tv_listitem_ad_source);
                videoAdViewHolder.videoView = (FrameLayout) videoView.findViewById(R.id.iv_listitem_video);
                videoAdViewHolder.mIcon = (ImageView) videoView.findViewById(R.id.iv_listitem_icon);
                videoAdViewHolder.mDislike = (ImageView) videoView.findViewById(R.id.iv_listitem_dislike);
                videoAdViewHolder.mCreativeButton = (Button) videoView.findViewById(R.id.btn_listitem_creative);
                videoAdViewHolder.mLogo = (RelativeLayout) videoView.findViewById(R.id.tt_ad_logo);
                videoAdViewHolder.app_info = (LinearLayout) videoView.findViewById(R.id.app_info);
                videoAdViewHolder.app_name = (TextView) videoView.findViewById(R.id.app_name);
                videoAdViewHolder.author_name = (TextView) videoView.findViewById(R.id.author_name);
                videoAdViewHolder.package_size = (TextView) videoView.findViewById(R.id.package_size);
                videoAdViewHolder.permissions_url = (TextView) videoView.findViewById(R.id.permissions_url);
                videoAdViewHolder.permissions_content = (TextView) videoView.findViewById(R.id.permissions_content);
                videoAdViewHolder.privacy_agreement = (TextView) videoView.findViewById(R.id.privacy_agreement);
                videoAdViewHolder.version_name = (TextView) videoView.findViewById(R.id.version_name);

                GMViewBinder viewBinder = new GMViewBinder.Builder(R.layout.gm_listitem_ad_large_video)
                        .titleId(R.id.tv_listitem_ad_title)
                        .sourceId(R.id.tv_listitem_ad_source)
                        .descriptionTextId(R.id.tv_listitem_ad_desc)
                        .mediaViewIdId(R.id.iv_listitem_video)
                        .callToActionId(R.id.btn_listitem_creative)
                        .logoLayoutId(R.id.tt_ad_logo)
                        .iconImageId(R.id.iv_listitem_icon)
                        .build();
                videoAdViewHolder.viewBinder = viewBinder;
                bindData(videoView, videoAdViewHolder, nativeAd, viewBinder);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return videoView;
        }

        /**
         * 竖版大图广告
         */
        private View getVerticalAdView(ViewGroup convertView, @NonNull GMNativeAdInfo nativeAd) {
            ViewGroup parent = null;
            View verticalAdView = LayoutInflater.from(getContext()).inflate(R.layout.gm_listitem_ad_vertical_pic, parent, false);
            VerticalAdViewHolder verticalAdViewHolder = new VerticalAdViewHolder();
            verticalAdViewHolder.mTitle = (TextView) verticalAdView.findViewById(R.id.tv_listitem_ad_title);
            verticalAdViewHolder.mSource = (TextView) verticalAdView.findViewById(R.id.tv_listitem_ad_source);
            verticalAdViewHolder.mDescription = (TextView) verticalAdView.findViewById(R.id.tv_listitem_ad_desc);
            verticalAdViewHolder.mVerticalImage = (ImageView) verticalAdView.findViewById(R.id.iv_listitem_image);
            verticalAdViewHolder.mIcon = (ImageView) verticalAdView.findViewById(R.id.iv_listitem_icon);
            verticalAdViewHolder.mDislike = (ImageView) verticalAdView.findViewById(R.id.iv_listitem_dislike);
            verticalAdViewHolder.mCreativeButton = (Button) verticalAdView.findViewById(R.id.btn_listitem_creative);
            verticalAdViewHolder.mLogo = (RelativeLayout) verticalAdView.findViewById(R.id.tt_ad_logo);
            verticalAdViewHolder.app_info = (LinearLayout) verticalAdView.findViewById(R.id.app_info);
            verticalAdViewHolder.app_name = (TextView) verticalAdView.findViewById(R.id.app_name);
            verticalAdViewHolder.author_name = (TextView) verticalAdView.findViewById(R.id.author_name);
            verticalAdViewHolder.package_size = (TextView) verticalAdView.findViewById(R.id.package_size);
            verticalAdViewHolder.permissions_url = (TextView) verticalAdView.findViewById(R.id.permissions_url);
            verticalAdViewHolder.permissions_content = (TextView) verticalAdView.findViewById(R.id.permissions_content);
            verticalAdViewHolder.privacy_agreement = (TextView) verticalAdView.findViewById(R.id.privacy_agreement);
            verticalAdViewHolder.version_name = (TextView) verticalAdView.findViewById(R.id.version_name);


            GMViewBinder viewBinder = new GMViewBinder.Builder(R.layout.gm_listitem_ad_vertical_pic)
                    .titleId(R.id.tv_listitem_ad_title)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .mainImageId(R.id.iv_listitem_image)
                    .iconImageId(R.id.iv_listitem_icon)
                    .callToActionId(R.id.btn_listitem_creative)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .logoLayoutId(R.id.tt_ad_logo).build();
            verticalAdViewHolder.viewBinder = viewBinder;
            bindData(verticalAdView, verticalAdViewHolder, nativeAd, viewBinder);
            if (nativeAd.getImageUrl() != null) {
                ImageLoader.load(getContext(), nativeAd.getImageUrl(), verticalAdViewHolder.mVerticalImage);
            }
            return verticalAdView;
        }

        /**
         * 小图广告
         */
        private View getSmallAdView(ViewGroup convertView, @NonNull GMNativeAdInfo nativeAd) {
            View smallAdView = LayoutInflater.from(getContext()).inflate(R.layout.gm_listitem_ad_small_pic, null, false);
            SmallAdViewHolder smallAdViewHolder = new SmallAdViewHolder();
            smallAdViewHolder.mTitle = (TextView) smallAdView.findViewById(R.id.tv_listitem_ad_title);
            smallAdViewHolder.mSource = (TextView) smallAdView.findViewById(R.id.tv_listitem_ad_source);
            smallAdViewHolder.mDescription = (TextView) smallAdView.findViewById(R.id.tv_listitem_ad_desc);
            smallAdViewHolder.mSmallImage = (ImageView) smallAdView.findViewById(R.id.iv_listitem_image);
            smallAdViewHolder.mIcon = (ImageView) smallAdView.findViewById(R.id.iv_listitem_icon);
            smallAdViewHolder.mDislike = (ImageView) smallAdView.findViewById(R.id.iv_listitem_dislike);
            smallAdViewHolder.mCreativeButton = (Button) smallAdView.findViewById(R.id.btn_listitem_creative);
            smallAdViewHolder.app_info = (LinearLayout) smallAdView.findViewById(R.id.app_info);
            smallAdViewHolder.app_name = (TextView) smallAdView.findViewById(R.id.app_name);
            smallAdViewHolder.author_name = (TextView) smallAdView.findViewById(R.id.author_name);
            smallAdViewHolder.package_size = (TextView) smallAdView.findViewById(R.id.package_size);
            smallAdViewHolder.permissions_url = (TextView) smallAdView.findViewById(R.id.permissions_url);
            smallAdViewHolder.permissions_content = (TextView) smallAdView.findViewById(R.id.permissions_content);
            smallAdViewHolder.privacy_agreement = (TextView) smallAdView.findViewById(R.id.privacy_agreement);
            smallAdViewHolder.version_name = (TextView) smallAdView.findViewById(R.id.version_name);

            GMViewBinder viewBinder = new GMViewBinder.Builder(R.layout.gm_listitem_ad_small_pic)
                    .titleId(R.id.tv_listitem_ad_title)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .mainImageId(R.id.iv_listitem_image)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .callToActionId(R.id.btn_listitem_creative)
                    .iconImageId(R.id.iv_listitem_icon)
                    .build();
            smallAdViewHolder.viewBinder = viewBinder;
            bindData(smallAdView, smallAdViewHolder, nativeAd, viewBinder);
            if (nativeAd.getImageUrl() != null) {
                ImageLoader.load(getContext(), nativeAd.getImageUrl(), smallAdViewHolder.mSmallImage);
            }

            return smallAdView;
        }

        /**
         * 绑定广告数据
         */
        private void bindData(final View convertView, final AdViewHolder adViewHolder, GMNativeAdInfo nativeAd, GMViewBinder viewBinder) {
            WeakReference<Activity> hulkAbsSlot = ActivityTracker.getInstance().getActivity();

            if (nativeAd.hasDislike()) {
                if (hulkAbsSlot != null && hulkAbsSlot.get() != null) {
                    final GMAdDislike ttAdDislike = nativeAd.getDislikeDialog(hulkAbsSlot.get());
                    adViewHolder.mDislike.setVisibility(View.VISIBLE);
                    adViewHolder.mDislike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ttAdDislike.showDislikeDialog();
                            ttAdDislike.setDislikeCallback(new GMDislikeCallback() {
                                @Override
                                public void onShow() {

                                }

                                @Override
                                public void onSelected(int position, String value) {
                                    if (DEBUG) {
                                        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + value);
                                    }
                                    dislikeSelected(position, value);
                                }

                                @Override
                                public void onCancel() {
                                    if (DEBUG) {
                                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                                    }
                                }

                                @Override
                                public void onRefuse() {

                                }
                            });
                        }
                    });
                }
            } else {
                if (adViewHolder.mDislike != null) {
                    adViewHolder.mDislike.setVisibility(View.GONE);
                }
            }
            setDownLoadAppInfo(nativeAd, adViewHolder);


            List<View> clickView = new ArrayList<View>();
            clickView.add(convertView);
            clickView.add(adViewHolder.mSource);
            clickView.add(adViewHolder.mTitle);
            clickView.add(adViewHolder.mDescription);
            clickView.add(adViewHolder.mIcon);

            if (adViewHolder instanceof LargeAdViewHolder) {
                clickView.add(((LargeAdViewHolder) adViewHolder).mLargeImage);
            } else if (adViewHolder instanceof SmallAdViewHolder) {
                clickView.add(((SmallAdViewHolder) adViewHolder).mSmallImage);
            } else if (adViewHolder instanceof VerticalAdViewHolder) {
                clickView.add(((VerticalAdViewHolder) adViewHolder).mVerticalImage);
            } else if (adViewHolder instanceof VideoAdViewHolder) {
                clickView.add(((VideoAdViewHolder) adViewHolder).videoView);
            } else if (adViewHolder instanceof GroupAdViewHolder) {
                clickView.add(((GroupAdViewHolder) adViewHolder).mGroupImage1);
                clickView.add(((GroupAdViewHolder) adViewHolder).mGroupImage2);
                clickView.add(((GroupAdViewHolder) adViewHolder).mGroupImage3);
            }

            List<View> creativeViewList = new ArrayList<>();
            creativeViewList.add(adViewHolder.mCreativeButton);

            if (hulkAbsSlot != null && hulkAbsSlot.get() != null) {
                nativeAd.registerView(hulkAbsSlot.get(), (ViewGroup) convertView, clickView, creativeViewList, viewBinder);
            }

            adViewHolder.mTitle.setText(nativeAd.getTitle());
            adViewHolder.mDescription.setText(nativeAd.getDescription());
            adViewHolder.mSource.setText(TextUtils.isEmpty(nativeAd.getSource()) ? StringDecoder.decode("") : nativeAd.getSource());

            String iconUrl = nativeAd.getIconUrl();
            if (iconUrl != null) {
                ImageLoader.load(getContext(), iconUrl, adViewHolder.mIcon);
            }

            Button creativeButton = adViewHolder.mCreativeButton;

            switch (nativeAd.getInteractionType()) {
                case 2:
                    creativeButton.setVisibility(View.VISIBLE);
                    String actionText2 = nativeAd.getActionText();
                    creativeButton.setText(TextUtils.isEmpty(actionText2) ? StringDecoder.decode("") : actionText2);
                    break;
                case 3:
                    creativeButton.setVisibility(View.VISIBLE);
                    String actionText3 = nativeAd.getActionText();
                    creativeButton.setText(TextUtils.isEmpty(actionText3) ? StringDecoder.decode("") : actionText3);
                    break;
                case 4:
                    creativeButton.setVisibility(View.VISIBLE);
                    String actionText4 = nativeAd.getActionText();
                    creativeButton.setText(TextUtils.isEmpty(actionText4) ? StringDecoder.decode("") : actionText4);
                    break;
                case 5:
                    creativeButton.setVisibility(View.VISIBLE);
                    creativeButton.setText(StringDecoder.decode(""));
                    break;
                case 0:
                case 1:
                default:
                    creativeButton.setVisibility(View.GONE);
                    if (DEBUG) {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    }

            }
        }

        @Override
        public String getPlacementId() {
            if (gmBannerAd != null) {
                GMAdEcpmInfo showEcpm = gmBannerAd.getShowEcpm();
                if (showEcpm != null) {
                    if (DEBUG) {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + showEcpm.getAdNetworkRitId());
                    }
                    return showEcpm.getAdNetworkRitId();
                }
            }
            return null;
        }

        @Override
        public ResolveAdData getResolveAdData() {
            return mResolveAdData;
        }

        private void setDownLoadAppInfo(GMNativeAdInfo nativeAdInfo, AdViewHolder viewHolder) {
            if (viewHolder == null) {
                return;
            }
            if (nativeAdInfo == null || nativeAdInfo.getNativeAdAppInfo() == null) {
                viewHolder.app_info.setVisibility(View.GONE);
            } else {
                viewHolder.app_info.setVisibility(View.VISIBLE);
                TTNativeAdAppInfo appInfo = nativeAdInfo.getNativeAdAppInfo();
                viewHolder.app_name.setText(new StringBuilder(StringDecoder.decode("")).append(appInfo.getAppName()).toString());
                viewHolder.author_name.setText(new StringBuilder(StringDecoder.decode("")).append(appInfo.getAuthorName()).toString());
                viewHolder.package_size.setText(new StringBuilder(StringDecoder.decode("")).append(appInfo.getPackageSizeBytes()).toString());
                viewHolder.permissions_url.setText(new StringBuilder(StringDecoder.decode("")).append(appInfo.getPermissionsUrl()).toString());
                viewHolder.privacy_agreement.setText(new StringBuilder(StringDecoder.decode("")).append(appInfo.getPrivacyAgreement()).toString());
                viewHolder.version_name.setText(new StringBuilder(StringDecoder.decode("")).append(appInfo.getVersionName()).toString());
                viewHolder.permissions_content.setText(new StringBuilder(StringDecoder.decode("")).append(getPermissionsContent(appInfo.getPermissionsMap())).toString());
            }
        }

        private String getPermissionsContent(Map<String, String> map) {
            if (map == null) {
                return "";
            }
            StringBuffer permission = new StringBuffer();
            for (String key : map.keySet()) {
                permission.append(key + StringDecoder.decode("") + map.get(key) + " \n");
            }
            return permission.toString();
        }

        @Override
        public GMAdEcpmInfo getShowEcpm() {
            if (gmBannerAd != null) {
                return gmBannerAd.getShowEcpm();
            }
            return null;
        }

        @Override
        public boolean isHulkAdDestroyed() {
            return this.isDestroyed();
        }
    }


    public static class GroMoreBannerLoader extends BaseAdLoader<GMBannerAd> {

        @Nullable
        public final String sourceTypeTag;

        public GroMoreBannerLoader(Context context, AdParameter adParam, AdCallback callback, @Nullable String sourceTypeTag) {
            super(context, adParam, callback);
            this.sourceTypeTag = sourceTypeTag;
        }

        @Override
        public void onHulkAdLoad() {
            boolean loadSuccess = GMMediationAdSdk.configLoadSuccess();
            if (!loadSuccess) {
                if (!GroMoreInitHelper.getInitStatus()) {
                    GroMoreInitHelper.init(mContext);
                } else {
                    if (DEBUG) {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }
                AdLoadError hulkError = new AdLoadError(AdErrorCode.SDK_CONFIG_NOT_LOADED.code, AdErrorCode.SDK_CONFIG_NOT_LOADED.message);
                fail(hulkError, hulkError.code);

                return;
            }

            if (TextUtils.isEmpty(placementId)) {
                AdLoadError hulkError = new AdLoadError(AdErrorCode.PLACEMENT_ID_EMPTY.code, AdErrorCode.PLACEMENT_ID_EMPTY.message);
                fail(hulkError, hulkError.code);

                return;
            }
            loadBannerAd(placementId);


        }

        @Override
        public void onHulkAdDestroy() {

        }

        @Override
        public boolean onHulkAdError(AdLoadError error) {

            return false;
        }


        @Override
        public BaseNativeAd<GMBannerAd> onHulkAdSucceed(GMBannerAd bannerAd) {
            return new GroMoreStaticBannerAd(mContext, this, bannerAd);
        }


        private void loadBannerAd(String placementId) {
            if (DEBUG) {
                Log.d(StringDecoder.decode(""), StringDecoder.decode("") + placementId);
            }
            Activity context = null;
            WeakReference<Activity> activityWeakReference = ActivityTracker.getInstance().getActivity();
            if (activityWeakReference != null && activityWeakReference.get() != null) {
                context = activityWeakReference.get();
            }
            if (context == null) {
                AdLoadError hulkAdError = new AdLoadError(AdErrorCode.ACTIVITY_EMPTY.code, AdErrorCode.ACTIVITY_EMPTY.message);
                fail(hulkAdError, hulkAdError.code);
                return;
            }

            final GMBannerAd gmBannerAd = new GMBannerAd(context, placementId);
            int width = ViewUtils.dpToPx(context.getApplicationContext(), 40f);
            int height = ViewUtils.dpToPx(context.getApplicationContext(), 13f);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.RIGHT | Gravity.TOP);
            // Custom native ad appearance, parameter to set the location and size of the logo icon
            // 自定义原生广告样式，参数用来设置 logo 图标的位置与大小
            GMAdSlotGDTOption.Builder builder = GMAdOptionUtil
                    .getGMAdSlotGDTOption()
                    .setNativeAdLogoParams(layoutParams);

            // Set the functional configuration of the ad
            // 设置广告的功能性配置
            GMAdSlotBanner gmAdSlotBanner = new GMAdSlotBanner.Builder()
                    .setBannerSize(3)
                    .setAllowShowCloseBtn(true)
                    .setBidNotify(true)
                    .setGMAdSlotGDTOption(builder.build())
                    .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                    .setMuted(true)
                    .build();
            // banner ad to load ad

            gmBannerAd.loadAd(gmAdSlotBanner, new GMBannerAdLoadCallback() {
                @Override
                public void onAdLoaded() {
                    if (DEBUG) {
                        Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                        List<GMAdEcpmInfo> multiBiddingEcpm = gmBannerAd.getMultiBiddingEcpm();
                        if (multiBiddingEcpm != null) {
                            for (GMAdEcpmInfo bestEcpm : multiBiddingEcpm) {

                                Log.e(StringDecoder.decode(""), StringDecoder.decode("")
                                        + bestEcpm.getAdNetworkPlatformId()
                                        + StringDecoder.decode("")
                                        + bestEcpm.getAdNetworkRitId()
                                        + StringDecoder.decode("")
                                        + bestEcpm.getReqBiddingType()
                                        + StringDecoder.decode("")
                                        + bestEcpm.getPreEcpm()
                                        + StringDecoder.decode("")
                                        + bestEcpm.getLevelTag()
                                        + StringDecoder.decode("")
                                        + bestEcpm.getErrorMsg()
                                        + StringDecoder.decode("")
                                        + bestEcpm.getRequestId()
                                        + StringDecoder.decode("")
                                        + bestEcpm.getAdNetworkPlatformName()
                                        + StringDecoder.decode("")
                                        + bestEcpm.getCustomAdNetworkPlatformName()
                                );
                            }
                        }


                        GMAdEcpmInfo bestEcpm = gmBannerAd.getBestEcpm();
                        if (bestEcpm != null) {

                            Log.e(StringDecoder.decode(""), StringDecoder.decode("")
                                    + bestEcpm.getAdNetworkPlatformId()
                                    + StringDecoder.decode("")
                                    + bestEcpm.getAdNetworkRitId()
                                    + StringDecoder.decode("")
                                    + bestEcpm.getReqBiddingType()
                                    + StringDecoder.decode("")
                                    + bestEcpm.getPreEcpm()
                                    + StringDecoder.decode("")
                                    + bestEcpm.getLevelTag()
                                    + StringDecoder.decode("")
                                    + bestEcpm.getErrorMsg()
                                    + StringDecoder.decode("")
                                    + bestEcpm.getRequestId()
                                    + StringDecoder.decode("")
                                    + bestEcpm.getAdNetworkPlatformName()
                                    + StringDecoder.decode("")
                                    + bestEcpm.getCustomAdNetworkPlatformName()
                            );
                        }


                        List<GMAdEcpmInfo> cacheList = gmBannerAd.getCacheList();
                        if (cacheList != null) {
                            for (GMAdEcpmInfo cacheEcpm : cacheList) {

                                Log.e(StringDecoder.decode(""), StringDecoder.decode("")
                                        + cacheEcpm.getAdNetworkPlatformId()
                                        + StringDecoder.decode("")
                                        + cacheEcpm.getAdNetworkRitId()
                                        + StringDecoder.decode("")
                                        + cacheEcpm.getReqBiddingType()
                                        + StringDecoder.decode("")
                                        + cacheEcpm.getPreEcpm()
                                        + StringDecoder.decode("")
                                        + cacheEcpm.getLevelTag()
                                        + StringDecoder.decode("")
                                        + cacheEcpm.getErrorMsg()
                                        + StringDecoder.decode("")
                                        + cacheEcpm.getRequestId()
                                        + StringDecoder.decode("")
                                        + cacheEcpm.getAdNetworkPlatformName()
                                        + StringDecoder.decode("")
                                        + cacheEcpm.getCustomAdNetworkPlatformName()
                                );
                            }
                        }
                    }

                    if (mLoadAdBase != null) {
                        GMAdEcpmInfo showEcpm = gmBannerAd.getShowEcpm();
                        if (showEcpm != null) {
                            mLoadAdBase.ecpm = showEcpm.getPreEcpm();
                        }
                    }
                    String hulkSource = GroMoreInitHelper.getHulkSource(gmBannerAd).orNull();
                    boolean frequencyChecked = AdStrategyVerifier.getInstance().shouldInterceptAdRequest(hulkSource);
                    boolean defaultChecked = !frequencyChecked && RequestChecker.getInstance(Api.getContext()).shouldIntercept(hulkSource, StringDecoder.decode(""));

                    if (frequencyChecked || defaultChecked) {
                        AdLoadError hulkAdError = new AdLoadError(AdErrorCode.STRATEGY_INTERCEPTED.code, AdErrorCode.REQUEST_LIMITED.message);
                        fail(hulkAdError, MessageFormats.format(sourceTypeTag, StringDecoder.decode("") + hulkAdError.code + StringDecoder.decode("") + hulkAdError.message + StringDecoder.decode("")));

                    } else {
                        succeed(gmBannerAd);
                    }
                }

                @Override
                public void onAdFailedToLoad(AdError adError) {

                    if (DEBUG) {
                        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + adError.code + StringDecoder.decode("") + adError.message);
                        if (gmBannerAd != null)
                            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + gmBannerAd.getAdLoadInfoList().toString());
                    }
                    if (adError == null) {
                        AdLoadError error = new AdLoadError(AdErrorCode.NETWORK_LOAD_FAILED.code, AdErrorCode.NETWORK_LOAD_FAILED.message);
                        fail(error, "");
                    } else {
                        AdLoadError error = new AdLoadError(AdErrorCode.NETWORK_LOAD_FAILED.code, AdErrorCode.NETWORK_LOAD_FAILED.message,
                                StringDecoder.decode("") + adError.code, adError.message);
                        fail(error, MessageFormats.format(sourceTypeTag, StringDecoder.decode("") + adError.code + StringDecoder.decode("") + adError.message + StringDecoder.decode("")));
                    }


                }


            });
        }

        @Override
        public AdStyle onHulkAdStyle() {
            return AdStyle.BANNER;
        }
    }

}
