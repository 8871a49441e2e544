package jalrito.jalrito.ads.res;

import sdk.core.base.common.util.DeviceIdUtils;
import app.ads.core.session.LoadCallback;
import sdk.ads.mediation.node.activity.ActivityAdConfig;
import app.sdk.ads.core.show.ShowableAd;
import sdk.ads.mediation.node.util.Cancelable;
import app.sdk.ads.core.net.NetworkClient;
import ads.sdk.mediation.core.placement.AdRequest;
import app.core.ads.res.NativeAdAdapter;
import app.core.ads.res.NativeAdLoader;
import app.core.ads.res.SplashAdAdapter;
import app.core.ads.res.SplashAdLoader;
import app.mediation.ads.res.config.BaseNetworkRequest;
import app.sdk.ads.res.model.CountRequest;
import app.sdk.ads.res.model.InfoRequest;
import app.sdk.ads.res.model.SizedRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 门面层：各类请求的加载入口，每次调用新建对应的 Adapter。
 */
public final class RequestFacade {

    public static final RequestFacade INSTANCE = new RequestFacade();

    private RequestFacade() {}

    /** 构造 ActivityAdConfig 交给 InterstitialAdapter 加载，无回调。 */
    public final void preloadInterstitial(@NotNull Object context,
                                          @NotNull String placementId,
                                          @NotNull String appId,
                                          @Nullable Long timeoutMs) {
        new InterstitialLoader().startLoad(context, new ActivityConfigFactory(placementId, appId, timeoutMs));
    }

    /** 构造 ActivityAdConfig 交给 InterstitialAdapter 加载，结果经回调返回。 */
    public final Cancelable loadActivityAd(@NotNull Object context,
                                           @NotNull String placementId,
                                           @NotNull String appId,
                                           @Nullable Long timeoutMs,
                                           boolean isAsync,
                                           @NotNull Function1<? super ShowableAd.BaseAd, Unit> success,
                                           @NotNull Function0<Unit> failure) {
        return new InterstitialLoader().requestLoad(context,
                new ActivityConfigProvider(placementId, appId, timeoutMs),
                isAsync,
                new ResultCallback(success, failure));
    }

    /** 构造 InfoRequest 交给 SplashAdapter 加载，无回调。 */
    public final void send(@NotNull Object context,
                           @NotNull String placementId,
                           @NotNull String appId,
                           @Nullable BaseNetworkRequest baseData,
                           @Nullable Long timeoutMs) {
        new SplashAdLoader().startLoad(context,
                new SourcedRecordFactory(placementId, appId, baseData, timeoutMs));
    }


    /** 直接返回 SplashAdapter 的结果。 */
    @NotNull
    public final SplashAdAdapter<InfoRequest> fetchInfo(@NotNull Object context) {
        return new SplashAdLoader().getAd(context);
    }

    public final boolean isRegistered(@NotNull Object context) {
        return new SplashAdLoader().hasAd(context);
    }

    /** 构造 InfoRequest 交给 SplashAdapter 加载，结果经回调返回。 */
    @NotNull
    public final Cancelable submitWithCallback(@NotNull Object context,
                                               @NotNull String placementId,
                                               @NotNull String appId,
                                               @Nullable BaseNetworkRequest baseData,
                                               @Nullable Long timeoutMs,
                                               boolean isAsync,
                                               @NotNull Function1<? super SplashAdAdapter<InfoRequest>, Unit> success,
                                               @NotNull Function0<Unit> failure) {
        return new SplashAdLoader().requestLoad(context,
                new RecordFactory(placementId, appId, baseData, timeoutMs),
                isAsync,
                new InfoCallback(success, failure));
    }

    /** 构造 AdRequest 交给 RewardVideoAdapter 加载，结果经回调返回。 */
    @NotNull
    public final Cancelable loadRewardVideo(@NotNull Object context,
                                            @NotNull String placementId,
                                            @NotNull String appId,
                                            @Nullable Long timeoutMs,
                                            boolean isAsync,
                                            @NotNull Function1<? super RewardVideoAd, Unit> success,
                                            @NotNull Function0<Unit> failure) {
        return new RewardVideoAdapter().requestLoad(context,
                new SimpleResultFactory(placementId, appId, timeoutMs),
                isAsync,
                new NativeCallback(success, failure));
    }

    /** 构造 AdRequest 交给 RewardVideoAdapter 加载，无回调。 */
    public final void preloadRewardVideo(@NotNull Object context,
                                         @NotNull String placementId,
                                         @NotNull String appId,
                                         @Nullable Long timeoutMs) {
        new RewardVideoAdapter().startLoad(context,
                new AdRequestFactory(placementId, appId, timeoutMs));
    }

    /** 带 CountRequest 构造 SizedRequest 交给 NativeAdapter 加载，结果经回调返回。 */
    @NotNull
    public final Cancelable submitStreaming(@NotNull Object context,
                                            @NotNull CountRequest countRequest,
                                            @NotNull String placementId,
                                            @NotNull String appId,
                                            @Nullable Long timeoutMs,
                                            boolean isAsync,
                                            @NotNull Function1<? super NativeAdAdapter<SizedRequest>, Unit> success,
                                            @NotNull Function0<Unit> failure) {
        return new NativeAdLoader().requestLoad(context,
                new DetailedRecordFactory(countRequest, placementId, appId, timeoutMs),
                isAsync,
                new SizedLoadCallback(success, failure));
    }

    /** 带 CountRequest 构造 SizedRequest 交给 NativeAdapter 加载，无回调。 */
    public final void sendCounted(@NotNull Object context,
                                  @NotNull CountRequest countRequest,
                                  @NotNull String placementId,
                                  @NotNull String appId,
                                  @Nullable Long timeoutMs) {
        new NativeAdLoader().startLoad(context,
                new SourcedDetailedFactory(countRequest, placementId, appId, timeoutMs));
    }

    // ─── 请求构造器：加载时取设备标识与当前时间 ───────────────────

    private static final class ActivityConfigProvider extends Lambda<ActivityAdConfig>
            implements Function0<ActivityAdConfig> {
        private final String placementId;
        private final String appId;
        private final Long timeout;

        ActivityConfigProvider(String placementId, String appId, Long timeout) {
            super(0);
            this.placementId = placementId; this.appId = appId; this.timeout = timeout;
        }
        public ActivityAdConfig invoke() {
            String oaid = DeviceIdUtils.getDeviceId();
            return new ActivityAdConfig(oaid, placementId, appId,
                    NetworkClient.INSTANCE.now(), timeout);
        }
    }

    private static final class SourcedRecordFactory extends Lambda<InfoRequest>
            implements Function0<InfoRequest> {
        private final String placementId;
        private final String appId;
        private final BaseNetworkRequest request;
        private final Long timeout;
        SourcedRecordFactory(String placementId, String appId, BaseNetworkRequest request, Long timeout) {
            super(0);
            this.placementId = placementId;
            this.appId = appId;
            this.request = request;
            this.timeout = timeout;
        }
        public InfoRequest invoke() {
            return new InfoRequest(DeviceIdUtils.getDeviceId() ,placementId, appId,
                    NetworkClient.INSTANCE.now(), request, timeout);
        }
    }

    private static final class DetailedRecordFactory extends Lambda<SizedRequest>
            implements Function0<SizedRequest> {
        private final CountRequest countRequest;
        private final String placementId;
        private final String appId;
        private final Long timeout;
        DetailedRecordFactory(CountRequest countRequest, String placementId, String appId, Long timeout) {
            super(0);
            this.countRequest = countRequest;
            this.placementId = placementId;
            this.appId = appId;
            this.timeout = timeout;
        }
        public SizedRequest invoke() {
            return new SizedRequest(countRequest, DeviceIdUtils.getDeviceId() ,placementId, appId,
                    NetworkClient.INSTANCE.now(), timeout);
        }
    }

    private static final class SourcedDetailedFactory extends Lambda<SizedRequest>
            implements Function0<SizedRequest> {
        private final CountRequest countRequest;
        private final String placementId;
        private final String appId;
        private final Long timeout;
        SourcedDetailedFactory(CountRequest countRequest, String placementId, String appId, Long timeout) {
            super(0);
            this.countRequest = countRequest;
            this.placementId = placementId;
            this.appId = appId;
            this.timeout = timeout;
        }
        public SizedRequest invoke() {
            return new SizedRequest(countRequest, DeviceIdUtils.getDeviceId() ,placementId, appId,
                    NetworkClient.INSTANCE.now(), timeout);
        }
    }

    private static final class SimpleResultFactory extends Lambda<AdRequest>
            implements Function0<AdRequest> {
        private final String placementId;
        private final String appId;
        private final Long timeout;
        SimpleResultFactory(String placementId, String appId, Long timeout) {
            super(0);
            this.placementId = placementId;
            this.appId = appId;
            this.timeout = timeout;
        }
        public AdRequest invoke() {
            return new AdRequest(DeviceIdUtils.getDeviceId() ,placementId, appId,
                    NetworkClient.INSTANCE.now(), timeout);
        }
    }

    private static final class ActivityConfigFactory extends Lambda<ActivityAdConfig>
            implements Function0<ActivityAdConfig> {
        private final String placementId;
        private final String appId;
        private final Long timeout;
        ActivityConfigFactory(String placementId, String appId, Long timeout) {
            super(0);
            this.placementId = placementId;
            this.appId = appId;
            this.timeout = timeout;
        }
        public ActivityAdConfig invoke() {
            return new ActivityAdConfig(DeviceIdUtils.getDeviceId(), placementId, appId,
                    NetworkClient.INSTANCE.now(),timeout);
        }
    }

    private static final class AdRequestFactory extends Lambda<AdRequest>
            implements Function0<AdRequest> {
        private final String placementId;
        private final String appId;
        private final Long timeout;
        AdRequestFactory(String placementId, String appId, Long timeout) {
            super(0);
            this.placementId = placementId;
            this.appId = appId;
            this.timeout = timeout;
        }
        public AdRequest invoke() {
            return new AdRequest(DeviceIdUtils.getDeviceId() ,placementId, appId,
                    NetworkClient.INSTANCE.now(), timeout);
        }
    }

    // ─── 回调：成功转给 success，失败转给 failure ───────────────────

    private static final class ResultCallback implements LoadCallback<ShowableAd.BaseAd> {
        private final Function1<? super ShowableAd.BaseAd, Unit> success;
        private final Function0<Unit> failure;

        ResultCallback(@NotNull Function1<? super ShowableAd.BaseAd, Unit> success,
                       @NotNull Function0<Unit> failure) {
            this.success = success;
            this.failure = failure;
        }

        @Override public void onSuccess(@NotNull ShowableAd.BaseAd result) {
            success.invoke(result);
        }
        @Override public void onFailure() { failure.invoke(); }
    }

    private static final class SizedLoadCallback implements LoadCallback<NativeAdAdapter<SizedRequest>> {
        private final Function1<? super NativeAdAdapter<SizedRequest>, Unit> success;
        private final Function0<Unit> failure;

        SizedLoadCallback(@NotNull Function1<? super NativeAdAdapter<SizedRequest>, Unit> success,
                          @NotNull Function0<Unit> failure) {
            this.success = success;
            this.failure = failure;
        }

        @Override public void onSuccess(@NotNull NativeAdAdapter<SizedRequest> result) {
            success.invoke(result);
        }
        @Override public void onFailure() { failure.invoke(); }
    }

    private static final class NativeCallback implements LoadCallback<RewardVideoAd> {
        private final Function1<? super RewardVideoAd, Unit> success;
        private final Function0<Unit> failure;

        NativeCallback(@NotNull Function1<? super RewardVideoAd, Unit> success,
                       @NotNull Function0<Unit> failure) {
            this.success = success;
            this.failure = failure;
        }

        @Override public void onSuccess(@NotNull RewardVideoAd result) {
            success.invoke(result);
        }
        @Override public void onFailure() { failure.invoke(); }
    }

    private static final class InfoCallback implements LoadCallback<SplashAdAdapter<InfoRequest>> {
        private final Function1<? super SplashAdAdapter<InfoRequest>, Unit> success;
        private final Function0<Unit> failure;

        InfoCallback(@NotNull Function1<? super SplashAdAdapter<InfoRequest>, Unit> success,
                     @NotNull Function0<Unit> failure) {
            this.success = success;
            this.failure = failure;
        }

        @Override public void onSuccess(@NotNull SplashAdAdapter<InfoRequest> result) {
            success.invoke(result);
        }
        @Override public void onFailure() { failure.invoke(); }
    }

    private static final class RecordFactory extends Lambda<InfoRequest> implements Function0<InfoRequest> {
        private final String placementId, appId;
        private final BaseNetworkRequest baseData;
        private final Long timeoutMs;
        RecordFactory(String placementId, String appId, BaseNetworkRequest baseData, Long timeoutMs) {
            super(0);
            this.placementId = placementId; this.appId = appId;
            this.baseData = baseData; this.timeoutMs = timeoutMs;
        }
        public InfoRequest invoke() {
            String installId = DeviceIdUtils.getDeviceId();
            return new InfoRequest(installId ,placementId, appId, NetworkClient.INSTANCE.now(),
                                       baseData, timeoutMs);
        }
    }
}
