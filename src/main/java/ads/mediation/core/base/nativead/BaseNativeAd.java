package ads.mediation.core.base.nativead;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;

import jalrito.wslo.deassof.Api;
import adsdk.mediation.core.api.AdMessageReceiver;
import adsdk.mediation.core.api.NativeAdApi;
import adsdk.mediation.core.base.common.BaseAdParameter;
import sdk.core.base.common.util.ActivityUtils;
import adsdk.mediation.core.base.lifecycle.HostLifecycleObservable;
import adsdk.mediation.core.base.lifecycle.HostLifecycleObservable.HostLifecycleEvent;
import adsdk.mediation.core.base.lifecycle.delay.AdDelayConfig;
import sdk.remote.cloud.rules.FeatureFlags2;
import adsdk.core.ads.callback.DismissDisplayCallback;
import misadex.mobile.sdk.events.AdEventReport;
import misadex.mobile.sdk.events.AsyncEventSender;
import adsdk.mediation.core.report.resolve.ResolvedAdData;
import adsdk.mediation.core.stats.AdStatistics;
import adsdk.mediation.core.support.DownloadEventReporter;
import adsdk.mediation.core.support.DownloadReporterRegistry;
import adsdk.mediation.core.type.AdAction;
import adsdk.mediation.core.type.AdCategory;

import textcodec.StringDecoder;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

@SuppressLint("LongLogTag")
public abstract class BaseNativeAd<T> extends BaseAd implements Observer, NativeAdApi, AdMessageReceiver {
  public final String TAG = StringDecoder.decode("");
  public final boolean DEBUG = false;

  public final Bundle bundle;
  public boolean mClickRecorded;

  public boolean mCloseRecorded;

  public boolean isDestroyed;
  public boolean mImpressionRecorded;
  public Context mContext;
  public T NetWorkNativeAd;
  public String hostActivityName;
  public boolean addObserver = false;

  public DismissDisplayCallback mNativeEventListener;
  public boolean isFromCache;
  public String PlacementId;

  /**
   * 当前 BaseNativeAd 所展示的 view 持有对象。
   */
  public NativeViewHolder mNativeStaticViewHolder;

  public ViewClickDisabler nativeClickHandler;

  public boolean isCheckBuild;

  public boolean isCallShowAd;

  public BaseNativeAd(Context context, NativeAdParams builder, @androidx.annotation.Nullable T netWorkNativeAd) {
    this.mContext = context;
    NetWorkNativeAd = netWorkNativeAd;

    this.mBaseAdParameter = builder.mLoadAdBase;
    this.bundle = new Bundle();

    if (mBaseAdParameter != null) {
      if (getExpiredTime() > 0) {
        mExpireTime = getExpiredTime();
      } else {
        mExpireTime = mBaseAdParameter.expireTime;
      }

      mTimestamp = mBaseAdParameter.timestamp;
      sampleClassName = mBaseAdParameter.sampleClassName;
      sourceTag = mBaseAdParameter.sourceTag;
      sourceTypeTag = mBaseAdParameter.sourceTypeTag;
      SessionId = mBaseAdParameter.sessionId;

    }

    nativeClickHandler = new ViewClickDisabler(mContext);
  }

  @Override
  public long getExpiredTime() {
    return 0;
  }

  public final Bundle getBundle() {
    return this.bundle;
  }

  public final Context getContext() {
    return this.mContext;
  }


  public final NativeViewHolder getMNativeStaticViewHolder() {
    return this.mNativeStaticViewHolder;
  }

  @Override
  public void prepare(NativeViewHolder holder, @Nullable List clickViews) {
    this.mNativeStaticViewHolder = holder;

    registerHostLifycycleCallback(holder.container);

    if (null != this.nativeClickHandler) {
      ViewClickDisabler clickHandler = this.nativeClickHandler;
      clickHandler.attach(holder.container);
    }
    if (clickViews != null && null != this.nativeClickHandler) {
      for (Object element : clickViews) {
        ViewClickDisabler clickHandler = this.nativeClickHandler;
        clickHandler.attach((View) element);
      }
    }
    cleanPerviousNativeView(holder);
    ViewGroup container = holder.container;
    if (container != null) {
      if (container != null) {
        container.setVisibility(View.VISIBLE);
      }
      if (holder.container.getChildAt(0) != null) {
        holder.container.getChildAt(0).setVisibility(View.VISIBLE);
      }
      if (holder.container.getChildAt(1) != null) {
        holder.container.removeViewAt(1);
      }

      if (holder.closeView != null) {
        holder.closeView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            ViewGroup adContainer = BaseNativeAd.this.mNativeStaticViewHolder == null ? null :
                BaseNativeAd.this.mNativeStaticViewHolder.container;
            if (adContainer != null) {
              adContainer.setVisibility(View.GONE);
              BaseNativeAd.this.notifyAdDismissed();
            }

          }
        });
      }
    }


    onPrepare(holder, clickViews);
    onSupplementImpressionTracker(holder, clickViews);

  }

  public void onSupplementImpressionTracker(NativeViewHolder holder, @Nullable List clickViews) {

  }

  public abstract void onPrepare(NativeViewHolder holder, @Nullable List<View> clickViews);

  public void setRemoveExpressAdParentView() {

  }

  @Override
  public void clear(@Nullable View bar) {
    if (null != this.mNativeStaticViewHolder) {
      ViewGroup container = this.mNativeStaticViewHolder.container;
      if (container != null) {
        container.removeAllViews();
        this.mNativeStaticViewHolder.container = null;
      }
      if (null != this.mNativeStaticViewHolder.mediaView) {
        this.mNativeStaticViewHolder.mediaView.removeAllViews();
        this.mNativeStaticViewHolder.mediaView = null;
      }
      this.mNativeStaticViewHolder = null;
    }
    onClear(bar);
  }

  public void onClear(@Nullable View bar) {

  }

  @Override
  public void destroy() {

    isDestroyed = true;
    if (null != this.nativeClickHandler) {
      this.nativeClickHandler.attach(null);
    }

    onDestroy();

    recordDestroy();

    this.NetWorkNativeAd = null;
    this.mNativeEventListener = null;
    this.mAdInstallListener = null;
    this.mtDislikeListener = null;
    this.getClass();
    HostLifecycleObservable.getInstance().deleteObserver(this);
  }

  public abstract void onDestroy();

  private final void recordDestroy() {

  }

  @Override
  public boolean isBiddingSupported() {
    return false;
  }

  @Override
  @NonNull
  public Optional<Integer> getBiddingECPM() {
    return Optional.absent();
  }

  @Override
  public void resume() {
    onResume();
  }

  public void onResume() {}

  @Override
  public void notifyAdImpressed() {
    notifyAdImpressed(200, StringDecoder.decode(""));
  }

  public void notifyAdImpressed(int impressionSource, String impressionReferId) {
    if (!this.mImpressionRecorded) {
      this.mImpressionRecorded = true;
      recordImp(impressionSource, impressionReferId);
      super.notifyAdImpressed();
    }
    if (null != this.mNativeEventListener) {
      DismissDisplayCallback listener = this.mNativeEventListener;

      this.getClass();
      listener.onAdImpressed();
    }

    AdStatistics.onAdImpressed(this.mBaseAdParameter);
  }

  public void notifyCallShowAd() {
    boolean defaultEnabled = FeatureFlags2.getInstance(Api.getContext()).isDefaultEnabled();
    if (defaultEnabled) {
      if (!this.isCallShowAd) {
        this.isCallShowAd = true;
        trackinCallShowAd();
      }
    }
  }


  @Override
  public void notifyAdClicked() {
    if (!this.mClickRecorded) {
      this.mClickRecorded = true;
      recordClick();
      AdStatistics.onAdClicked(this.mBaseAdParameter);
      super.notifyAdClicked();
    }

    DismissDisplayCallback mNativeEventListener = this.mNativeEventListener;

    if (mNativeEventListener != null) {
      mNativeEventListener.onAdClicked();
    }
  }

  public void notifyAdDismissed() {
    if (this.mCloseRecorded == false) {
      this.mCloseRecorded = true;
      trackingClose();
    }

    this.getClass();

    if (null != this.mNativeEventListener) {
      this.getClass();

      this.mNativeEventListener.onAdDismissed();
    }
  }

  public void notifyDownloadStart(@Nullable String appName) {

  }

  public void notifyDownloadEnd(String appName,
                                @NonNull String source,
                                String TrafficDetailInfo,
                                String userPlayPackage,
                                String userPlatform,
                                String reserved) {
    if (reserved == null) {
      ResolvedAdData data = this.getResolveAdData();

      if (data != null) {
        reserved = data.reserved;
      }
    }

    DownloadEventReporter requestHelper = (DownloadEventReporter) DownloadReporterRegistry.getInstance().getReporter()
        .or(DownloadEventReporter.DEFAULT);

    requestHelper.onDownloadEnd(appName,
        source,
        TrafficDetailInfo,
        userPlatform,
        this.getIconImageUrl(),
        userPlayPackage,
        reserved);
  }

  public void notifyInstalled(String appName,
                              @NonNull String source,
                              String TrafficDetailInfo,
                              String userPlayPackage,
                              String userPlatform,
                              String reserved) {
    if (reserved == null) {
      ResolvedAdData data = this.getResolveAdData();

      if (data != null) {
        reserved = data.reserved;
      }
    }

    DownloadEventReporter requestHelper = (DownloadEventReporter) DownloadReporterRegistry.getInstance().getReporter()
        .or(DownloadEventReporter.DEFAULT);

    requestHelper.onInstalled(appName,
        source,
        TrafficDetailInfo,
        userPlatform,
        this.getIconImageUrl(),
        userPlayPackage,
        reserved);
  }

  public void handleClick(@Nullable View v) {

  }

  public final void setCheckBuild(boolean isCheckBuild) {
    this.isCheckBuild = isCheckBuild;
  }

  public final boolean isCheckBuild() {
    return this.isCheckBuild;
  }

  public final void setPlacementId(@Nullable String placementId) {
    this.PlacementId = placementId;
  }

  @Override
  public String getPlacementId() {
    return this.PlacementId;
  }

  public abstract void setContentNative(@Nullable T ad);

  public final boolean isDestroyed() {
    return this.isDestroyed;
  }

  @Override
  public int getCost() {
    return this.mBaseAdParameter.loadCount;
  }

  @Nullable
  public final T getNetWorkNativeAd() {
    return this.NetWorkNativeAd;
  }

  public final String getUnitId() {
    BaseAdParameter parameter = this.mBaseAdParameter;
    if (parameter != null) {
      String unitId = parameter.unitId;
      if (unitId != null) {
        return unitId;
      }
    }
    return StringDecoder.decode("");
  }


  public final boolean isRecordedImpression() {
    return this.mImpressionRecorded;
  }

  public final boolean isRecordedClicked() {
    return this.mClickRecorded;
  }

  @Override
  public boolean isExpired() {
    if (super.isExpired()) {
      return true;
    }

    long now = System.currentTimeMillis();
    return now < mTimestamp || now - mTimestamp > mExpireTime;
  }

  @Override
  public boolean isValidAd() {
    return !isExpired() && !isDestroyed();
  }

  private final void recordClick() {

    this.getClass();
    trackingClick();
  }

  private final void recordImp(int impressionSource, String impressionReferId) {

    this.getClass();
    trackingImpression(impressionSource, impressionReferId);
    AdDelayConfig.onAdImpression();
  }


  private void trackingImpression(int impressionSource, String impressionReferId) {
    this.mBaseAdParameter.showStartTime = SystemClock.elapsedRealtime();
    AdEventReport report = new AdEventReport(84029557);
    report.setAdInfo(this,
        this.mBaseAdParameter,
        this.mBaseAdParameter.getShowDelay(),
        this.isFromCache);

    report.setImpressionInfo(impressionSource, impressionReferId);
    AsyncEventSender.send(report);
  }


  private void trackingClick() {
    this.mBaseAdParameter.clickTime = SystemClock.elapsedRealtime();
    AdEventReport report = new AdEventReport(84029813);
    report.setAdInfo(this,
        this.mBaseAdParameter,
        this.mBaseAdParameter.getPlayDuration(),
        this.isFromCache);
    AsyncEventSender.send(report);
  }

  private void trackingClose() {
    this.mBaseAdParameter.renderEndTime = SystemClock.elapsedRealtime();
    AdEventReport report = new AdEventReport(84020853);
    report.setAdInfo(this,
        this.mBaseAdParameter,
        this.mBaseAdParameter.getCloseDelay(),
        this.isFromCache);
    AsyncEventSender.send(report);
  }

  private void trackinCallShowAd() {
    this.mBaseAdParameter.callShowTime = SystemClock.elapsedRealtime();
    AdEventReport report = new AdEventReport(84024181);
    report.setAdInfo(this,
        this.mBaseAdParameter,
        this.mBaseAdParameter.getCallShowDelay(),
        this.isFromCache);

    AsyncEventSender.send(report);
  }

  public void setNativeEventListener(@Nullable DismissDisplayCallback nativeListener) {
    this.mNativeEventListener = nativeListener;
  }

  /**
   * 展现不喜欢
   */
  public abstract void showDislikeDialog();

  /**
   * 通过网络层返回实体类的
   *
   * @param o 网络实体内容。
   */
  public final void setNetWorkNativeAd(@Nullable T o) {
    this.NetWorkNativeAd = o;
  }

  public final void setmContext(Context mContext) {
    this.mContext = mContext;
  }

  @Override
  public void onReceive(@NonNull AdMessageReceiver.Message message) {

  }

  private final void cleanPerviousNativeView(NativeViewHolder holder) {
    try {
      if (null != holder && holder.container instanceof ViewGroup) {

        ViewGroup container = holder.container;
        View adView = container.findViewWithTag(StringDecoder.decode(""));
        if (null != adView) {
          int index = container.indexOfChild(adView);
          container.removeView(adView);
          adView.setTag(-1);
          // 找到之前没有释放的

          View previousMediaView = ((View) adView).findViewWithTag(StringDecoder.decode(""));
          if (previousMediaView != null) {
            ((ViewGroup) adView).removeView(previousMediaView);
            container.addView(previousMediaView, index);
          }

        }
      }
    } catch (Exception e) {
    }

  }

  @Override
  public void update(Observable o, Object arg) {

    if (!addObserver) {
      return;
    }
    HostLifecycleEvent event = arg instanceof HostLifecycleEvent ? (HostLifecycleEvent) arg : null;
    if (event == null) {
      return;
    }
    if (this.hostActivityName.equals(event.getActivityName())) {
      switch (event.getState()) {
        case RESUMED: {
          resume();
        }
        break;
        case DESTROYED: {
          clear(null);
          destroy();
        }
        break;
        default:
          break;
      }
    }
  }

  private void registerHostLifycycleCallback(ViewGroup container) {
    if (!addObserver) {
      return;
    }

    String acName = ActivityUtils.getActivityNameFromView(container);
    if (TextUtils.isEmpty(acName)) {
      return;
    }

    this.hostActivityName = acName;

    this.getClass();
    HostLifecycleObservable.getInstance().addObserver(this);


  }

  public void setObserverState(boolean b) {
    this.addObserver = b;
  }

  public static class Builder {

    public boolean hasNative;
    public BaseNativeAd ad;
    public BaseAdParameter adInfo;


    public Builder(BaseNativeAd nativeAd, BaseAdParameter adInfo) {
      StringDecoder.decode("");

      this.ad = nativeAd;
      this.adInfo = adInfo;
    }

    public final Builder isNative(boolean isNative) {
      this.ad.setNative(isNative);
      this.hasNative = true;

      return this;
    }

    public final Builder adAction(@Nullable AdAction adAction) {
      this.ad.setAdAction(adAction);

      return this;
    }

    public final Builder adCategory(@Nullable AdCategory adCategory) {
      this.ad.setAdCategory(adCategory);

      return this;
    }

    public final Builder text(@Nullable String text) {
      this.ad.setText(text);
      BaseAdParameter parameter = this.adInfo;
      if (parameter != null) {
        parameter.appName = text;
      }

      return this;
    }

    public final Builder callToAction(@Nullable String callToAction) {
      this.ad.setCallToAction(callToAction);

      return this;
    }

    public final Builder title(@Nullable String title) {
      this.ad.setTitle(title);
      BaseAdParameter parameter = this.adInfo;
      if (parameter != null) {
        parameter.title = title;
      }

      return this;
    }

    public final Builder iconImageUrl(@Nullable String iconImageUrl) {
      this.ad.setIconImageUrl(iconImageUrl);

      return this;
    }

    public final Builder mainImageUrl(@Nullable String mainImageUrl) {
      this.ad.setMainImageUrl(mainImageUrl);
      BaseAdParameter parameter = this.adInfo;
      if (parameter != null) {
        parameter.adPackageName = mainImageUrl;
      }

      return this;
    }

    public final Builder expressAd(boolean expressAd) {
      this.ad.setExpressAd(expressAd);

      return this;
    }

    public final Builder paddingDp(int paddingDp) {

      return this;
    }

    public final Builder banner(boolean isBanner) {
      this.ad.setBanner(isBanner);
      this.hasNative = true;

      return this;
    }

    public final Builder pangolinAd(boolean isPangolinAd) {
      this.ad.setPangolinAd(isPangolinAd);

      return this;
    }

    /**
     * 构建广告，未设置 native 或 banner 时抛出异常。
     */
    public void build() {
      this.ad.setCheckBuild(true);

      if (this.hasNative) {
        this.ad.isNative();
      } else {
        throw new IllegalStateException(StringDecoder.decode(""));
      }
    }
  }
}
