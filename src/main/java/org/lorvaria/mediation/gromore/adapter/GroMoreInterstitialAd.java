package org.lorvaria.mediation.gromore.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.google.common.base.Optional;

import sdk.core.base.config.BlockingConfig;
import sdk.core.base.data.resolve.ResolveAdData;
import sdk.common.internal.util.MessageFormats;
import sdk.core.base.style.AdStyle;
import sdk.core.base.ad.loader.BaseAdLoader;
import sdk.core.base.ad.loader.AdRequestConfig;
import sdk.core.base.ad.common.ActivityTracker;
import sdk.core.base.ad.common.AdErrorCode;
import sdk.core.base.ad.common.AdErrorInfo;
import adsdk.mediation.core.ad.base.BaseAdModel;
import jalrito.wslo.deassof.Api;

import codec.text.base.util.StringDecoder;

import java.lang.ref.WeakReference;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.core.utils.limit.AdStrategyVerifier;
import org.lorvaria.mediation.gromore.adapter.util.GroMoreUtil;

@SuppressLint("LongLogTag")
public class GroMoreInterstitialAd extends BaseCustomNetWork<BaseAdModel, AdRequestConfig> {
	public static final boolean DEBUG = false;
	public static final String TAG = StringDecoder.decode("");

	@Override
	public String getSourceTag() {
		return StringDecoder.decode("");
	}

	@Override
	public String getSourceParseTag() {
		return StringDecoder.decode("");
	}

	@Override
	public boolean isSupport() {
		try {
			final Object openApi = Class.forName(StringDecoder.decode(""));
			if (openApi != null) {
				return true;
			}
		} catch (Throwable ignore) {
		}
		return false;
	}

	@Override
	public void init(Context context) {
		super.init(context);
		GroMoreInitHelper.init(context);
	}

	@Override
	public void loadAd(Context context, BaseAdModel adParameter, AdRequestConfig requestConfig) {
		mGroMoreStaticInterstitialAd = new GroMoreStaticInterstitialAd(context,adParameter,requestConfig);
		mGroMoreStaticInterstitialAd.load();
	}

	@Override
	public void destroy() {
		if (null!= mGroMoreStaticInterstitialAd){
			mGroMoreStaticInterstitialAd.destroy();
		}
	}

	public static class GroMoreStaticInterstitialAd extends BaseAdLoader<GMInterstitialAd> implements IGroMoreAdInfo{
		public GMInterstitialAd mInterstitialAd;

		public GroMoreStaticInterstitialAd(Context context, BaseAdModel adParameter, AdRequestConfig adRequestConfig) {
			super(context, adParameter, adRequestConfig);
		}

		@Override
		public boolean onHulkAdError(AdErrorInfo errorCode) {
			return false;
		}

		@Override
		public long getExpiredTime() {
			//30分钟过期
			return 30 * 60 * 1000;
		}

		@Override
		public boolean isVideoType() {
			return false;
		}

		@Override
		public void onHulkAdLoad() {
			if (!GMMediationAdSdk.configLoadSuccess()){
				if (!GroMoreInitHelper.getInitStatus()){
					GroMoreInitHelper.init(mContext);
				}
				AdErrorCode code = AdErrorCode.CONFIG_NOT_LOADED;
				AdErrorInfo errorInfo = new AdErrorInfo(code.code,code.message);
				fail(errorInfo, errorInfo.message);
				return;
			}

			if (TextUtils.isEmpty(mPlacementId)) {
				AdErrorCode code = AdErrorCode.PLACEMENT_EMPTY;
				AdErrorInfo errorInfo = new AdErrorInfo(code.code,code.message);
				fail(errorInfo, errorInfo.message);
			}else {
				loadInteractionAd(mPlacementId);
			}
		}

		@Override
		public void onHulkAdDestroy() {
			if (mInterstitialAd != null) {
				mInterstitialAd.destroy();
				mInterstitialAd = null;
			}
		}

		@Override
		public void setContentAd(GMInterstitialAd gmInterstitialAd) {

		}

		@Override
		public AdStyle onHulkAdStyle() {
			return AdStyle.INTERSTITIAL;
		}

		@Override
		public BaseAdLoader<GMInterstitialAd> onHulkAdSucceed(GMInterstitialAd gmInterstitialAd) {
			mInterstitialAd = gmInterstitialAd;
			return this;
		}

		@Override
		public boolean isExpired() {
			return super.isExpired();
		}

		private void loadInteractionAd(String mPlacementId) {
			final WeakReference<Activity> activityWeakReference = ActivityTracker.getInstance().getActivity();
			if (null == activityWeakReference || null == activityWeakReference.get()) {
				AdErrorCode code = AdErrorCode.NO_ACTIVITY;
				AdErrorInfo errorInfo = new AdErrorInfo(code.code,code.message);
				fail(errorInfo, errorInfo.message);
				return;
			}

			mInterstitialAd = new GMInterstitialAd(activityWeakReference.get(),mPlacementId);

			GMAdSlotInterstitial.Builder builder = new GMAdSlotInterstitial.Builder()
					.setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
					.setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
					.setImageAdSize(600, 600)
					.setVolume(0.5f);

			GMAdSlotInterstitial adSlotInterstitial = BlockingConfig.getInstance(mContext)
					.isAdAllowed(StringDecoder.decode(""))
					? builder.setDownloadType(1).build() : builder
					.setDownloadType(0).build();
			mInterstitialAd.loadAd(adSlotInterstitial, new GMInterstitialAdLoadCallback() {
				@Override
				public void onInterstitialLoad() {
					succeed(mInterstitialAd);
				}

				@Override
				public void onInterstitialLoadFail (AdError adError) {
					if (null == adError) {
						AdErrorCode errorCode = AdErrorCode.UNKNOWN_ERROR;
						AdErrorInfo errorInfo = new AdErrorInfo(errorCode.code,errorCode.message);
						fail(errorInfo,"");
						return;
					}
					AdErrorCode errorCode = AdErrorCode.UNKNOWN_ERROR;
					AdErrorInfo errorInfo = new AdErrorInfo(errorCode.code,errorCode.message
							,StringDecoder.decode("")+adError.code,
							adError.message);

					fail(errorInfo, MessageFormats.format(sourceTypeTag,
							StringDecoder.decode("")+adError.code
									+ StringDecoder.decode("")+adError.message
									+ StringDecoder.decode("")));
				}
			});
		}

		@Override
		public boolean isHulkAdDestroyed() {
			return this.isDestroyed();
		}

		@Override
		public ResolveAdData getResolveAdData() {
			return mResolveAdData;
		}

		@Override
		public String getPlacementId() {
			String adNetworkRitId = null;
			if(mInterstitialAd != null){
				GMAdEcpmInfo showEcpm = mInterstitialAd.getShowEcpm();
				if(showEcpm != null){
					adNetworkRitId =  showEcpm.getAdNetworkRitId();
				}
			}

			return adNetworkRitId;
		}

		@Override
		public GMAdEcpmInfo getShowEcpm() {
			GMAdEcpmInfo showEcpm = null;
			if(mInterstitialAd != null){
				showEcpm = mInterstitialAd.getShowEcpm();
			}

			return showEcpm;
		}

		@Override
		public boolean isAdLoaded(){
			return mInterstitialAd != null && mInterstitialAd.isReady();
		}

		@Override
		public void show() {
			if(mInterstitialAd == null){
				return;
			}
			if (!mInterstitialAd.isReady()) {
				return;
			}
			Optional<String> source = GroMoreInitHelper.getHulkSource(mInterstitialAd);

			if (AdStrategyVerifier.getInstance().shouldInterceptAdRequest(source.orNull())) {
				return;
			}

			// 拦截该次展示请求
			if (BlockingConfig.getInstance(Api.getContext())
					.shouldBlock(source.orNull(), StringDecoder.decode(""))) {
				return;
			}

			final WeakReference<Activity> topActivity = ActivityTracker.getInstance().getActivity();
			if (null == topActivity || null == topActivity.get()) {
				return;
			}

			notifyCallShowAd();

			// 在activity里显示插屏广告
			mInterstitialAd.setAdInterstitialListener(new GMInterstitialAdListener() {
				@Override
				public void onInterstitialShow() {
					//插屏广告展示
					GroMoreUtil.updateAdParameter(mBaseAdParameter,GroMoreStaticInterstitialAd.this);
					notifyAdDisplayed();
				}

				@Override
				public void onInterstitialShowFail(AdError adError) {
					//插屏广告展示失败
				}

				@Override
				public void onInterstitialAdClick() {
					//插屏广告展示点击回调
					notifyAdClicked();
				}

				@Override
				public void onInterstitialClosed() {
					//插屏广告展示关闭回调
					notifyAdDismissed();
				}

				@Override
				public void onAdLeftApplication() {
					//用户离开当前应用
				}

				@Override
				public void onAdOpened() {
					//插屏展开全屏页

				}
			});
			mInterstitialAd.showAd(topActivity.get());
		}
	}

	public GroMoreStaticInterstitialAd mGroMoreStaticInterstitialAd;
}
