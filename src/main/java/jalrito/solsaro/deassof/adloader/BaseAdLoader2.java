package jalrito.solsaro.deassof.adloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import mediation.sdk.core.adloader.data.CacheItem;
import adsdk.core.ads.adloader.source.FileResponse;
import adsdk.mediation.core.dl.AdManager;
import mediation.sdk.core.config.AdRangeTable;
import mediation.sdk.core.config.JobHelper;
import misadex.mobile.sdk.events.AsyncEventSender;
import misadex.mobile.sdk.events.ImpressionEvent;
import misadex.mobile.sdk.events.CallTracker;
import mediation.sdk.core.event.ErrorEvent;
import adsdk.core.ads.callback.AdLoadListener;
import mediation.sdk.core.listener.BatchLoadListener;
import adsdk.core.ads.callback.ExtendedLoadListener;
import adsdk.core.ads.callback.TypedLoadListener;
import mediation.sdk.core.model.AdConfig;
import mediation.sdk.core.model.ad.AdObject;
import mediation.sdk.core.model.common.AdError;
import sdk.core.base.common.util.DeviceIdUtils;
import mediation.sdk.core.model.common.ErrorCode;
import mediation.sdk.core.model.common.config.AdConfigManager;
import adsdk.core.ads.base.load.LoadCallback;
import mediation.sdk.core.model.info.AdInfo;
import adsdk.mediation.core.ad.base.AdSource;
import renbezo.mediation.sdk.internal.base.BaseAd;
import adsdk.core.ads.request.PreloadRequest;
import mediation.sdk.core.type.AdType;

import support.runtime.core.loader.NativeLoader;

import org.lorvaria.mediation.core.AdSwitch;
import org.lorvaria.mediation.core.utils.limit.AdStrategyVerifier;
import org.lorvaria.mediation.core.utils.limit.DayOfMonthBoundsChecker;

@SuppressLint("LongLogTag")
public abstract class BaseAdLoader2<AdOption extends AdConfig, WrapperAd extends BaseAd> {
    public abstract AdType getAdType();

    static {
        NativeLoader.init("");
        new Handler(Looper.getMainLooper());
    }

    // 请求配置，包含广告位 ID 等信息
    @NonNull
    public final JobHelper request;
    // 广告加载控制器，负责发起加载
    @NonNull
    public final AdLoadController networkLoader;
    // 适配器，负责封装广告数据并处理广告状态及结果回调
    @NonNull
    public final AdWrapper adWrapper;

    // 广告加载监听器，对外提供加载结果与错误信息
    public LoadCallback listener;

    // 广告信息模型，存储广告的详细信息
    @NonNull
    public final AdInfo adInfo;

    // 停止标志，加载时传给适配器
    public boolean stopped = false;
    // 主线程 Handler，用于将回调任务切换到主线程执行
    @NonNull
    public final Handler mainHandler;

    // 是否启用当前广告加载过程
    public boolean enabled;

    public BaseAdLoader2(Context context, String adUnitId, AdOption adOption) {
        // 初始化主线程 Handler
        mainHandler = new Handler(Looper.getMainLooper());
        // 保存应用级上下文
        appContext = context.getApplicationContext();

        // 创建广告请求对象
        request = new JobHelper(adUnitId);

        // 初始化是否启用广告加载标志
        enabled = adOption.isEnabled();

        this.adOption = adOption;
        // 创建广告加载控制器
        networkLoader = new AdLoadController(context);

        // 初始化广告信息对象，设置广告位 ID，并与广告请求关联
        adInfo = new AdInfo();
        adInfo.adPositionId = request.getAdPositionId().orNull();
        adInfo.request = request;
        adInfo.isClicked = adOption.isSupportDeepLink();
        adInfo.groupId = adOption.getGroupId();
        adInfo.timeoutMillis = adOption.getTimeoutMillis();
        adInfo.delayMillis = adOption.getDelayMillis();
        adInfo.ruleSet = adOption.getRuleSet();
        adInfo.priority = adOption.getAdCount();
        adInfo.errorCount = adOption.getErrorCount();
        adInfo.adType = getAdType();
        adInfo.adUnitKey = adOption.getAdUnitKey();

        configure(adInfo, adOption);

        // 创建广告适配器，负责封装和处理广告回调
        adWrapper = newAdWrapper(context, adOption, adInfo);
    }

    public abstract void configure(AdInfo adInfo, AdConfig adOption);
    public AdOption adOption;
    public Context appContext;

    public abstract AdWrapper newAdWrapper(Context context, AdOption adOption, @NonNull AdInfo adInfo);

    public static String getDeviceId() {
        return DeviceIdUtils.getDeviceId();
    }

    // 核心加载方法，负责构建并发起广告加载请求，处理广告加载后的各种情况
    public final void loadAd(final long startTime) {
        // 构建加载请求
        final PreloadRequest loadRequest = new PreloadRequest(request.getPlacementId(), enabled);
        // 设置设备 ID 信息
        loadRequest.setDeviceId(getDeviceId());

        // 记录本次加载请求（埋点）
        CallTracker.track(adInfo.adPositionId, loadRequest.getPlacementId(), NativeLoader.init(""));

        // 设置加载结果回调
        networkLoader.setListener(new AdLoadController.LoadListener() {
            @Override
            public void onLoadFailed(AdError error) {
                // 广告加载失败，通过主线程回调错误
                notifyResult(BaseAdLoader2.this, error, true, null);
                // 调用统计方法记录广告加载过程的数据
                forwardStats(BaseAdLoader2.this, error, startTime);
            }

            @Override
            public void onLoadSucceeded(FileResponse responseData) {
                // 获取适配器层返回的响应数据
                final FileResponse response = responseData.getResponse();
                getAdInfo(BaseAdLoader2.this).adData = response.getAdData();

                getAdInfo(BaseAdLoader2.this).setErrorMessage(response.getErrorMessage().orNull());
                getAdInfo(BaseAdLoader2.this).setSourceTag(response.getSourceTag().orNull());

                // 记录加载开始时间，用于后续数据统计
                response.setStartTime(startTime);
                // 按投放策略校验，通过后交给适配器处理
                if (AdStrategyVerifier.sssiswod(response,
                        response1 -> {
                            if (DayOfMonthBoundsChecker.outOfBounds(DayOfMonthBoundsChecker.Scene.NO_SIM_ALEX_LOG)) {
                                return;
                            }
                            AdInfo info = new AdInfo();
                            info.adUnitId = response.getAdUnitId();
                            info.adPositionId = response.getAdPositionId();
                            info.token = response1.deassof();
                            info.sourceTag = response1.ofasol();
                            info.errorCode = response1.solsaro();
                            info.fallbackType = response1.soldenor();
                            info.adUnitKey = adInfo.adUnitKey;
                            long elapsed = SystemClock.elapsedRealtime() - startTime;
                            final String code = String.valueOf(ErrorCode.STRATEGY_CHECK.code);
                            ImpressionEvent event = new ImpressionEvent();
                            event.addImpressionFields(info, elapsed, code, false, null, AdSource.SUCCESS, 0.0);
                            AsyncEventSender.send(event);
                        },
                        response1 -> {
                            if (DayOfMonthBoundsChecker.outOfBounds(DayOfMonthBoundsChecker.Scene.NO_SIM_ALEX_LOG)) {
                                return;
                            }
                            AdInfo info = new AdInfo();
                            info.adUnitId = response.getAdUnitId();
                            info.adPositionId = response.getAdPositionId();
                            info.token = response1.wsjsd();
                            info.sourceTag = response1.welmelia();
                            info.errorCode = 1;
                            info.fallbackType = response1.sssiswod();
                            info.adUnitKey = adInfo.adUnitKey;

                            long elapsed = SystemClock.elapsedRealtime() - startTime;
                            final String code = String.valueOf(ErrorCode.STRATEGY_CHECK.code);

                            ImpressionEvent event = new ImpressionEvent();
                            event.addImpressionFields(info, elapsed, code, false, null, AdSource.FAILURE, 0.0);
                            AsyncEventSender.send(event);
                        }
                )) {
                    sendAd(BaseAdLoader2.this, response);
                } else {
                    onLoadFailed(new AdError(ErrorCode.STRATEGY_REJECTED.code, ErrorCode.STRATEGY_REJECTED.message));
                }
            }
        });


        // 发起加载
        networkLoader.load(loadRequest, getAdType());
    }

    public static void notifyResult(BaseAdLoader2 loader, AdError error, boolean notifyFinal, CacheItem item) {
        (loader).deliverResult(error, notifyFinal, item);
    }

    public static AdInfo getAdInfo(BaseAdLoader2 loader) {
        return loader.adInfo;
    }

    public static AdWrapper getAdWrapper(BaseAdLoader2 loader) {
        return loader.adWrapper;
    }

    public static Handler getMainHandler(BaseAdLoader2 loader) {
        return loader.mainHandler;
    }

    public static void sendAd(BaseAdLoader2 loader, FileResponse response) {
        loader.deliverAd(response);
    }

    public static boolean isStopped(BaseAdLoader2 loader) {
        return loader.stopped;
    }

    public static void forwardStats(BaseAdLoader2 loader, AdError error, long startTime) {
        loader.reportStats(error, startTime);
    }

    // 统计广告加载失败情况，记录失败时的耗时与错误信息，并发送错误事件统计数据
    public final void reportStats(AdError error, long startTime) {
        // 计算从加载开始到失败的总耗时
        final long elapsedMs = SystemClock.elapsedRealtime() - startTime;
        // 上报错误事件一：基本错误上报
        ErrorEvent errorEvent = new ErrorEvent();
        errorEvent.setFields("",adInfo.adUnitKey, request.getAdPositionId().orNull(), elapsedMs, error.code, false, null, null, null, null, null, null, null);
        AsyncEventSender.send(errorEvent);

        if (request.getType() == JobHelper.Type.SECONDARY) {
            // 上报错误事件二：针对副广告位再记录一次
            ErrorEvent errorEvent2 = new ErrorEvent();
            errorEvent2.setFields("",adInfo.adUnitKey, request.getSecondaryPositionId().orNull(), elapsedMs, ErrorCode.SECONDARY_FAILED.code, false, null, null, null, null, null, null, null);
            errorEvent2.setRequest(request);
            // 异步发送第二个错误事件
            AsyncEventSender.send(errorEvent2);
        }
    }

    // 判断广告是否准备好，可供调用方检测缓存或加载状态
    public boolean isReady() {
        return adWrapper.isAdReady() || networkLoader.isAdReady();
    }

    // 将响应数据通过主线程交给广告适配器处理，并注册广告事件回调
    public final void deliverAd(final FileResponse response) {
        //在主线程中处理
        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                // 将响应数据与停止标志交给适配器
                getAdWrapper(BaseAdLoader2.this).handleResponse(response, isStopped(BaseAdLoader2.this));
            }
        });
        // 注册广告事件回调
        adWrapper.setAdHolder(new AdHolder() {

            @Override
            public void onItemLoaded(CacheItem item) {
                // 如果当前已有监听器，则调用监听器回调
                if (listener != null) {
                    listener.onSourceChanged(item);
                }
            }

            @Override
            public void onAdLoaded(AdObject adObject, boolean fromCache) {
                Handler mainHandler1 = getMainHandler(BaseAdLoader2.this);
                mainHandler1.post(new Runnable() {
                    @Override
                    public void run() {
                        final WrapperAd wrapper = createAd(adObject);
                        if (wrapper != null) {
                            deliverWrapper(wrapper, fromCache);
                        } else {
                            AdError tempError = new AdError(ErrorCode.WRAP_FAILED.code, ErrorCode.WRAP_FAILED.message);
                            onAdFailed(tempError, null, true);
                        }
                    }
                });
            }

            @Override
            public void onAdFailed(AdError error, CacheItem item, boolean notifyFinal) {

                notifyResult(BaseAdLoader2.this, error, notifyFinal, item);
            }
        });
    }

    // 前置检查方法，确保在广告加载前所有必要条件都满足，否则不加载广告
    public final boolean checkPreconditions(long startTime) {
        // 检查广告位 ID 是否为空
        if (TextUtils.isEmpty(request.getAdPositionId().orNull())) {
            AdError error = new AdError(ErrorCode.EMPTY_POSITION_ID.code, ErrorCode.EMPTY_POSITION_ID.message);
            deliverResult(error, true, null);
            reportStats(error, startTime);
            return false;
        }

        // 检查 AdManager 是否已成功初始化
        if (!AdManager.isInitialized()) {
            AdError error = new AdError(ErrorCode.NOT_INITIALIZED.code, ErrorCode.NOT_INITIALIZED.message);
            deliverResult(error, true, null);
            reportStats(error, startTime);
            return false;
        }

        // 检查当前广告位的开关状态是否关闭
        if (AdSwitch.deassof(request.getPlacementId()) == AdSwitch.State.OFF) {
            AdError error = new AdError(ErrorCode.SWITCH_OFF.code, ErrorCode.SWITCH_OFF.message);
            deliverResult(error, true, null);
            reportStats(error, startTime);
            return false;
        }

        // 设备受限时不加载广告
        if (AdManager.isRestricted()) {
            AdError error = new AdError(ErrorCode.RESTRICTED.code, ErrorCode.RESTRICTED.message);
            deliverResult(error, true, null);
            reportStats(error, startTime);
            return false;
        }

        // 没有可用配置时不加载广告
        if (AdConfigManager.getConfigCount() == 0) {
            AdError error = new AdError(ErrorCode.NO_CONFIG.code, ErrorCode.NO_CONFIG.message);
            deliverResult(error, true, null);
            reportStats(error, startTime);
            return false;
        }

        return true;
    }

    // 切换到 UI 线程，将错误监听回调执行，确保在界面层面上错误处理代码的安全执行
    public final void deliverResult(AdError error, boolean notifyFinal, CacheItem item) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // 如果存在监听器则通知错误信息
                if (BaseAdLoader2.this.listener != null) {
                    if(BaseAdLoader2.this.listener instanceof ExtendedLoadListener && notifyFinal){
                        BaseAdLoader2.this.listener.onSourceFailed(error, item);
                        ((ExtendedLoadListener) BaseAdLoader2.this.listener).onAdFailed(error);
                    }else if (BaseAdLoader2.this.listener instanceof BatchLoadListener && notifyFinal){
                        BaseAdLoader2.this.listener.onSourceFailed(error, item);
                        ((BatchLoadListener) BaseAdLoader2.this.listener).onAdFailed(error);
                    }else if (BaseAdLoader2.this.listener instanceof TypedLoadListener && notifyFinal){
                        BaseAdLoader2.this.listener.onSourceFailed(error, item);
                        ((TypedLoadListener) BaseAdLoader2.this.listener).onAdFailed(error);
                    }else if (BaseAdLoader2.this.listener instanceof AdLoadListener && notifyFinal){
                        BaseAdLoader2.this.listener.onSourceFailed(error, item);
                        ((AdLoadListener) BaseAdLoader2.this.listener).onAdFailed(error);
                    }else {
                        BaseAdLoader2.this.listener.onSourceFailed(error, item);
                    }
                }
            }
        });
    }

    // 设置 stopped 标志后发起加载
    public void stop() {
        stopped = true;
        tryLoad();
    }

    // 设置广告加载监听器，便于接收加载过程中的各种回调事件（如成功、失败等）
    public void setListener(LoadCallback listener) {
        this.listener = listener;
    }

    // 抽象方法，子类需要实现此方法来创建具体的广告类型对象
    public abstract WrapperAd createAd(final AdObject adObject);

    // 将创建好的广告对象回调给监听器
    public void deliverWrapper(WrapperAd ad, boolean b) {
        if (this.listener != null) {
            this.listener.onAdLoaded(ad, b);
        }

    }

    // 尝试进行广告加载，先检查相关配置和前置条件，再调用具体的 loadAd 实现
    public void tryLoad() {
        AdRangeTable.getInstance().refresh();
        // 获取当前时间戳用于后续记录广告加载的时间
        final long startTime = SystemClock.elapsedRealtime();

        // 前置条件检查
        if (checkPreconditions(startTime)) {
            // 发起广告加载
            loadAd(startTime);
        }
    }
}
