package app.business.main.ui.vip;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import cn.sybetro.account.login.PhoneLoginActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chaos.plugin.iap.IAPPlugin;
import com.chaos.plugin.iap.api.GoodsApi;
import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;
import com.filter.camera.lite.utils.VipGoods;
import com.l.camera.lite.business.newcomer.NewcomerGuideAdsManager;
import com.solvidor.xprojects.R;

import adsdk.ads.api.listener.ShowListener;
import lib.ads.core.load.error.AdError;
import jalrito.wslo.deassof.Api;
import lib.browser.core.client.BaseWebViewClient;
import jalrito.sajajailo.deassof.PermissionManager;

import app.bridge.web.plugin.ImageHost;
import app.bridge.web.plugin.NativeServices;
import app.bridge.web.plugin.ServiceRegistry;
import app.bridge.web.plugin.ShareHandler;
import app.bridge.web.plugin.StateChecker;
import app.gallery.core.media.model.AdConfig;
import app.media.picker.album.common.GuideState;
import gallery.picker.lib.album.select.LeaverType;
import app.business.main.ui.overlay.OverlayController;
import app.home.feature.impl.misc.AdOverlayController;
import app.home.feature.impl.misc.FeedNativeAdController;
import app.home.feature.impl.misc.OverlayAdLoader;
import app.home.feature.impl.misc.UrlResultListener;
import soldenor.idaeo.deassof.wsjsd.ddfodiwow.adffjo.GoodsListener;
import soldenor.idaeo.deassof.wsjsd.ddfodiwow.ojoldffol.VipEquityPresenter;
import app.business.share.ShareContent;
import app.business.share.manager.ShareManager;
import app.business.wechat.WechatPayRequest;
import app.business.wechat.WechatShareSdk;
import app.account.core.session.SessionManager;
import app.startup.sdk.init.AppLauncher;
import app.common.base.ui.ViewFragment;
import app.base.core.common.ServiceManager;
import app.common.base.util.StringDecryptor;
import app.client.core.ads.manager.InterstitialAdManager;
import app.client.core.feature.ad.RewardAdLoader;
import app.client.base.core.config.FeatureFlags;
import app.common.base.util.image.cache.ImageCache;
import app.main.base.feature.ui.ActivityLauncher;
import app.main.base.feature.ui.ShareDialog2;
import app.common.base.util.config.UrlConfig;
import app.common.base.support.vip.DownloadConfig;
import app.common.core.util.report.EventReporter;
import soldenor.oflfjased.deassof.mimerel.gameplay.CalendarHelper;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import app.core.common.toast.ToastHelper;
import app.jsbridge.core.bridge.web.JsBridge;
import app.link.core.base.deeplink.DeepLinkHandler;

import launcher.splash.AttributionManager;

import java.util.List;

import org.alex.alexplugin.AlexChaosPlugin;
import org.json.JSONException;
import org.json.JSONObject;
import org.tercel.libexportedwebview.webview.TercelWebView;

import renriria.GuideActivity;
import renriria.IapWebActivity;
import renriria.LoadingView2;
import renriria.IapWebActivity;
import renriria.LoadingView2;
import renriria.MediaSelectActivity;
import renriria.PermissionActivity;

public final class RewardFragment extends ViewFragment implements GoodsListener {
    public VipEquityPresenter vipPresenter;
    public boolean needLogin;
    public boolean rewardEnabled;

    public static final RapidClickGuard rapidClickGuard;
    public static long lastClickTime;
    public final int requestCode = 100000;
    public String scene;
    public String extra;
    public String referrer;
    public String channel;
    public String sourceId;
    public String imagePath;
    public TercelWebView webView;
    public final Lazy<Boolean> unNaturalLazy = LazyKt.lazy(() -> AttributionManager.INSTANCE.isUnNatural(requireContext()));

    public final boolean isUnNatural() {
        return unNaturalLazy.getValue();
    }

    public Function0<Unit> afterPurchaseAction;
    public Function0<Unit> afterAdAction;
    public Function0<Unit> afterLoginAction;

    public String pageSource = "";

    public InterstitialAdManager loader;
    public String pageTag = StringDecryptor.decrypt("");
    public String url;
    public boolean rewardGranted;

    public JsBridge bridgeManager;

    /**
     * Treats a click that comes within one second of the previous one as a repeated click.
     */
    public static final class RapidClickGuard {

        public final boolean checkRapidClick() {
            long currentTime = System.currentTimeMillis();
            long timeInterval = currentTime - lastClickTime;

            boolean isRapidClick = timeInterval <= 1000L;
            lastClickTime = currentTime;
            return isRapidClick;
        }
    }

    static {
        StringDecryptor.decrypt("");
        rapidClickGuard = new RapidClickGuard();
    }

    private GoodsApi createGoodsApi(RewardFragment fragment) {
        return new GoodsApi() {
            @Override
            public boolean isInstalled() {
                return true;
            }

            @Override
            public boolean isSupport() {
                return true;
            }

            @Override
            public void freeTrial(JSONObject jsonObject, IAPCommonApi.IAPCallback iAPCallback) throws JSONException {
                String mode = StringDecryptor.decrypt("");

                if (mode.equals(jsonObject == null ? null : jsonObject.getString(StringDecryptor.decrypt("")))) {
                    View rootView = fragment.getView();
                    LoadingView2 progressView = (LoadingView2) (rootView == null ? null : rootView.findViewById(com.filter.camera.lite.R.id.circle_progress_bar));
                    progressView.post(() -> fragment.loadGoods());
                }
                else if (StringDecryptor.decrypt("").equals(jsonObject == null ? null : jsonObject.getString(StringDecryptor.decrypt("")))) {
                    if (FeatureFlags.isPremiumEnabled()) {
                        iAPCallback.onResult(IAPResult.success());
                    } else {
                        iAPCallback.onResult(IAPResult.fail(StringDecryptor.decrypt("")));
                    }
                }
                else {
                    View rootView = fragment.getView();
                    LoadingView2 progressView = (LoadingView2) (rootView == null ? null : rootView.findViewById(com.filter.camera.lite.R.id.circle_progress_bar));
                    progressView.post(() -> {
                        Function0<Unit> action = fragment.getAfterLoginAction();
                        if (action != null) {
                            action.invoke();
                        }
                    });
                }
            }

            @Override
            public void buyGoods(int type, String goodsId, IAPCommonApi.IAPCallback iapCallback) {
                String value = !String.valueOf(type).equals(StringDecryptor.decrypt(""))
                        && !String.valueOf(type).equals(StringDecryptor.decrypt(""))
                        ? StringDecryptor.decrypt("") : StringDecryptor.decrypt("");

                if (Boolean.TRUE.equals(ServiceManager.INSTANCE.getServiceState())) {
                    EventReporter.reportClick(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""),
                            null,
                            goodsId,
                            null,
                            null,
                            value,
                            null, null, null, null, null, null, null, null, null, null, 130996, null);
                } else {
                    String source = fragment.getPageSource();

                    EventReporter.reportClick(
                            StringDecryptor.decrypt(""),
                            source,
                            null,
                            goodsId,
                            null,
                            null,
                            value,
                            null, null, null, null, null, null, null, null, null, null, 130996, null
                    );
                }

                if (!SessionManager.INSTANCE.hasLoginInfo() && FeatureFlags.isLoginRequired()) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        PhoneLoginActivity.startActivity(activity,
                                Boolean.valueOf(AttributionManager.INSTANCE.isUnNatural(activity))
                        );
                    }
                } else {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        VipEquityPresenter vipEquityPresenter = fragment.vipPresenter;
                        if (vipEquityPresenter != null) {
                            vipEquityPresenter.setCompleteCallback(fragment.getAfterAdAction());
                        }
                        fragment.rewardGranted = true;

                        VipEquityPresenter vipEquityPresenter1 = fragment.vipPresenter;
                        if (vipEquityPresenter1 != null) {
                            vipEquityPresenter1.buy(activity, type, goodsId, iapCallback);
                        }
                    }
                }
            }

            @Override
            public void godsList(JSONObject jsonObject, final IAPCommonApi.IAPCallback iapCallback) {
                VipEquityPresenter vipEquityPresenter = fragment.vipPresenter;

                if (vipEquityPresenter != null) {
                    vipEquityPresenter.setRightsCallback(iapCallback);
                }
                VipEquityPresenter vipEquityPresenter1 = fragment.vipPresenter;
                if (vipEquityPresenter1 != null) {
                    vipEquityPresenter1.checkPendingRights();
                }
            }

            @Override
            public void vipStatus(JSONObject jsonObject, IAPCommonApi.IAPCallback iapCallback) {
                VipEquityPresenter vipEquityPresenter = fragment.vipPresenter;
                if (vipEquityPresenter != null) {
                    vipEquityPresenter.checkRights(false, iapCallback);
                }
            }

            @Override
            public void customActions(String str, JSONObject jsonObject, final IAPCommonApi.IAPCallback iapCallback) {
                if (str == null) return;

                switch (str.hashCode()) {
                    case -1667015793: {
                        if (!str.equals(StringDecryptor.decrypt(""))) {
                            break;
                        }
                        if (rapidClickGuard.checkRapidClick()) return;

                        if (Boolean.TRUE.equals(ServiceManager.INSTANCE.getServiceState())) {
                            NewcomerGuideAdsManager.INSTANCE.preloadExperienceNewcomerBenefitsRewardedAd();

                            NewcomerGuideAdsManager.INSTANCE.showExperienceNewcomerBenefitsRewardedAd(
                                    fragment.getActivity(),
                                    new NewcomerCallback(fragment)
                            );
                            break;
                        }
                        if (fragment.getAfterPurchaseAction() != null) {
                            Function0<Unit> action = fragment.getAfterPurchaseAction();
                            if (action != null) {
                                action.invoke();
                            }
                            break;
                        }
                        Function0<Unit> afterAction = fragment.getAfterAdAction();
                        if (afterAction != null) {
                            afterAction.invoke();
                        }
                        break;
                    }
                    case -1064646974: {
                        if (!str.equals(StringDecryptor.decrypt(""))) {
                            break;
                        }
                        String adType = "";
                        String placementId = null;

                        if (jsonObject == null) {
                            adType = null;
                        } else {
                            try {
                                adType = jsonObject.getString(StringDecryptor.decrypt(""));
                            } catch (Exception e) {
                            }
                        }
                        if (jsonObject != null) {
                            try {
                                placementId = jsonObject.getString(StringDecryptor.decrypt(""));
                            } catch (Exception e) {
                                placementId = StringDecryptor.decrypt("");
                            }
                        }

                        EventReporter.reportShow(StringDecryptor.decrypt(""),
                                null, null, null, null, null, adType, null, null, null,
                                null, null, null, null, null, 32702, null);

                        boolean adShown = showAd(adType, placementId == null ? StringDecryptor.decrypt("") : placementId);

                        if (adShown) {
                            iapCallback.onResult(IAPResult.success());
                            break;
                        }
                        iapCallback.onResult(IAPResult.fail(StringDecryptor.decrypt("")));
                        GuideState.INSTANCE.reportLeaveStage();
                        break;
                    }
                    case -660582174: {
                        if (!str.equals(StringDecryptor.decrypt(""))) {
                            break;
                        }
                        Context context = fragment.getContext();

                        if (context != null) {
                            if (FeatureFlags.isAutoSaveEnabled()) {
                                ActivityLauncher.launch(context);
                            } else {
                                Intent intent = new Intent(fragment.getContext(), IapWebActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra(StringDecryptor.decrypt(""), false);
                                intent.putExtra(StringDecryptor.decrypt(""), false);
                                intent.putExtra(StringDecryptor.decrypt(""), false);
                                intent.putExtra(StringDecryptor.decrypt(""), FeatureFlags.getAgreementUrl());
                                fragment.startActivity(intent);
                            }
                        }

                        iapCallback.onResult(IAPResult.success());
                        break;
                    }
                    case -423303348: {
                        if (!str.equals(StringDecryptor.decrypt(""))) {
                            break;
                        }
                        if (SessionManager.INSTANCE.hasLoginInfo()) {
                            iapCallback.onResult(IAPResult.success());
                            break;
                        }
                        iapCallback.onResult(IAPResult.fail(""));

                        Context context = fragment.getContext();

                        if (context == null) {
                            break;
                        }
                        PhoneLoginActivity.startActivity(
                                context,
                                Boolean.valueOf(AttributionManager.INSTANCE.isUnNatural(context))
                        );
                        break;
                    }
                    case 63284083: {
                        if (!str.equals(StringDecryptor.decrypt(""))
                                || FeatureFlags.getMaxRetryCount() != 2) {
                            break;
                        }
                        Context context = fragment.getContext();

                        if (context != null && !SessionManager.INSTANCE.hasLoginInfo()) {
                            PhoneLoginActivity.startActivity(
                                    context,
                                    Boolean.valueOf(AttributionManager.INSTANCE.isUnNatural(context))
                            );
                        }

                        fragment.rewardGranted = true;

                        Function0<Unit> action2 = fragment.getAfterAdAction();

                        if (action2 != null) {
                            action2.invoke();
                        }
                        break;
                    }
                    case 191722137: {
                        if (!str.equals(StringDecryptor.decrypt(""))) {
                            break;
                        }
                        Intent intent = new Intent(fragment.getContext(), IapWebActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(StringDecryptor.decrypt(""), false);
                        intent.putExtra(StringDecryptor.decrypt(""), FeatureFlags.getCustomerServiceLink());
                        fragment.startActivity(intent);
                        iapCallback.onResult(IAPResult.success());
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    }

    public final void handleBack() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                EventReporter.reportClick(StringDecryptor.decrypt(""), pageSource, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131068, null);
            }
        } else {
            EventReporter.reportClick(StringDecryptor.decrypt(""), pageSource, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131068, null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView webViewInstance = webView;
            if (webViewInstance != null) {
                final JsResultCallback callback = new JsResultCallback();
                webViewInstance.evaluateJavascript(StringDecryptor.decrypt(""), callback);
            }
        }
    }

    public final class RewardWebClient extends BaseWebViewClient {

        public Context context;
        public boolean firstLoad;

        public RewardWebClient(Context context, String url) {
            super();
            this.context = context;
            this.firstLoad = true;
        }

        public final Context getContext() {
            return context;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String deepLink = DeepLinkHandler.extractDeepLink(url);
            if (!TextUtils.isEmpty(deepLink)) {
                DeepLinkHandler.openDeepLink(context, deepLink);
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageLoading(WebView view, String url) {
            super.onPageLoading(view, url);

            if (this.firstLoad) {
                View rootView = getView();
                LoadingView2 progressView = (LoadingView2) (rootView == null ? null : rootView.findViewById(com.filter.camera.lite.R.id.circle_progress_bar));
                if (progressView != null) {
                    progressView.show();
                }

                this.firstLoad = false;

                View rootView2 = getView();
                TextView textView = (TextView) (rootView2 == null ? null : rootView2.findViewById(com.filter.camera.lite.R.id.cancel_accident));

                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setOnClickListener(v -> {
                        if (getAfterPurchaseAction() != null) {
                            Function0<Unit> action = getAfterPurchaseAction();
                            if (action != null) {
                                action.invoke();
                            }
                        } else {
                            Function0<Unit> action = getAfterAdAction();
                            if (action != null) {
                                action.invoke();
                            }
                        }

                        boolean isServiceEnabled = Boolean.TRUE.equals(ServiceManager.INSTANCE.getServiceState());

                        if (isServiceEnabled) {
                            ServiceManager.INSTANCE.setServiceState(true);
                        }
                    });
                }

            } else {
                View rootView = getView();
                TextView textView = (TextView) (rootView == null ? null : rootView.findViewById(com.filter.camera.lite.R.id.cancel_accident));
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            View rootView = getView();
            LoadingView2 progressView = (LoadingView2) (rootView == null ? null : rootView.findViewById(com.filter.camera.lite.R.id.circle_progress_bar));

            if (progressView != null) {
                progressView.hide();
            }

            View rootView2 = getView();
            TextView textView = (TextView) (rootView2 == null ? null : rootView2.findViewById(com.filter.camera.lite.R.id.cancel_accident));

            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            View rootView = getView();
            LoadingView2 progressView = (LoadingView2) (rootView == null ? null : rootView.findViewById(com.filter.camera.lite.R.id.circle_progress_bar));

            if (progressView != null) {
                progressView.show();
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);

            View rootView = getView();
            LoadingView2 progressView = (LoadingView2) (rootView == null ? null : rootView.findViewById(com.filter.camera.lite.R.id.circle_progress_bar));

            if (progressView != null) {
                progressView.hide();
            }

            View rootView2 = getView();
            FrameLayout retryLayout = (FrameLayout) (rootView2 == null ? null : rootView2.findViewById(com.filter.camera.lite.R.id.retry_layout));

            if (retryLayout != null) {
                retryLayout.setVisibility(View.VISIBLE);
            }

            View rootView3 = getView();
            TextView tvByHand = (TextView) (rootView3 == null ? null : rootView3.findViewById(com.filter.camera.lite.R.id.tv_by_hand));

            if (tvByHand != null) {
                tvByHand.setOnClickListener(v -> {
                    firstLoad = true;

                    TercelWebView webView1 = RewardFragment.this.webView;

                    if (webView1 != null) {
                        webView1.loadUrl(RewardFragment.this.url);
                    }

                    View currentRoot = getView();
                    FrameLayout retryLayout2 = (FrameLayout) (currentRoot == null ? null : currentRoot.findViewById(com.filter.camera.lite.R.id.retry_layout));

                    if (retryLayout2 != null) {
                        retryLayout2.setVisibility(View.GONE);
                    }
                });
            }

            View rootView4 = getView();
            TextView tvToIndicate = (TextView) (rootView4 == null ? null : rootView4.findViewById(com.filter.camera.lite.R.id.tv_to_indicate));

            if (tvToIndicate != null) {
                tvToIndicate.setOnClickListener(v -> {
                    Function0<Unit> action = getAfterAdAction();

                    if (action != null) {
                        action.invoke();
                    }

                    View currentRoot = getView();
                    FrameLayout retryLayout2 = (FrameLayout) (currentRoot == null ? null : currentRoot.findViewById(com.filter.camera.lite.R.id.retry_layout));

                    if (retryLayout2 != null) {
                        retryLayout2.setVisibility(View.GONE);
                    }

                    boolean isServiceEnabled = Boolean.TRUE.equals(ServiceManager.INSTANCE.getServiceState());

                    if (isServiceEnabled) {
                        ServiceManager.INSTANCE.setServiceState(true);
                    }
                });
            }

            View rootView5 = getView();
            ImageView ivClose = (ImageView) (rootView5 == null ? null : rootView5.findViewById(com.filter.camera.lite.R.id.iv_close));

            if (ivClose != null) {
                ivClose.setOnClickListener(v -> {
                    Function0<Unit> action = getAfterAdAction();

                    if (action != null) {
                        action.invoke();
                    }

                    View currentRoot = getView();
                    FrameLayout retryLayout2 = (FrameLayout) (currentRoot == null ? null : currentRoot.findViewById(com.filter.camera.lite.R.id.retry_layout));

                    if (retryLayout2 != null) {
                        retryLayout2.setVisibility(View.GONE);
                    }

                    boolean isServiceEnabled = Boolean.TRUE.equals(ServiceManager.INSTANCE.getServiceState());

                    if (isServiceEnabled) {
                        ServiceManager.INSTANCE.setServiceState(true);
                    }
                });
            }
        }
    }

    private static final class JsResultCallback implements ValueCallback<String> {
        @Override
        public void onReceiveValue(String value) {
        }
    }

    private static final class NewcomerCallback implements Function0<Unit> {
        private final RewardFragment rewardFragment;

        public NewcomerCallback(RewardFragment rewardFragment) {
            super();
            this.rewardFragment = rewardFragment;
        }

        @Override
        public Unit invoke() {
            Function0<Unit> action = rewardFragment.getAfterAdAction();
            if (action != null) {
                action.invoke();
            }
            return Unit.INSTANCE;
        }
    }

    public final boolean showAd(String type, String unitId) {
        if (type != null) {
            switch (type.hashCode()) {
                case 49: {
                    if (!type.equals(StringDecryptor.decrypt(""))) {
                        break;
                    }
                    Boolean rewardResult = RewardAdLoader.showRewardAd(unitId, StringDecryptor.decrypt(""), new ShowListener() {

                        @Override
                        public void onAdShown() {
                            RewardAdLoader.preloadAd(StringDecryptor.decrypt(""));
                            GuideState.INSTANCE.setPendingFirstGuide(true);
                        }

                        @Override
                        public void onAdDismissed() {
                            EventReporter.reportShow(StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt(""),
                                    null,
                                    null,
                                    null,
                                    null,
                                    String.valueOf(GuideState.INSTANCE.isPendingFirstGuide()),
                                    null, null, null, null, null, null, null, null, 32700, null);

                            Context context = Api.getContext();

                            DownloadConfig.markDone(context, StringDecryptor.decrypt(""));

                            GuideState.INSTANCE.setLeaveStage(LeaverType.SECOND_LEAVER);

                            Function0<Unit> afterAdAction = getAfterAdAction();

                            if (afterAdAction != null) {
                                afterAdAction.invoke();
                            }
                        }

                        @Override
                        public void onAdLoadFailed() {
                            OverlayController.INSTANCE.show(StringDecryptor.decrypt(""));
                        }

                        @Override
                        public void onAdClicked() {
                        }
                    });

                    return rewardResult;
                }
                case 50: {
                    if (!type.equals(StringDecryptor.decrypt(""))) {
                        break;
                    }
                    Boolean rewardResult = RewardAdLoader.showRewardAd(unitId, StringDecryptor.decrypt(""), new ShowListener() {

                        @Override
                        public void onAdShown() {
                            RewardAdLoader.preloadAd(StringDecryptor.decrypt(""));
                            GuideState.INSTANCE.setPendingSecondGuide(true);
                        }

                        @Override
                        public void onAdDismissed() {
                            EventReporter.reportShow(StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt(""),
                                    null,
                                    null,
                                    null,
                                    null,
                                    String.valueOf(GuideState.INSTANCE.isPendingSecondGuide()),
                                    null, null, null, null, null, null, null, null, 32700, null);

                            if (GuideState.INSTANCE.isPendingSecondGuide()) {

                                GuideState.INSTANCE.setLeaveStage(LeaverType.THIRED_LEAVER);

                                if (RewardFragment.this.getActivity() instanceof Activity) {

                                    GuideState.INSTANCE.setGuideLeaveFlag(true);

                                    MediaSelectActivity.Launcher launcher = MediaSelectActivity.launcher;
                                    FragmentActivity activity = RewardFragment.this.getActivity();

                                    AdConfig.Builder builder = new AdConfig.Builder();

                                    builder.setSkippable(true);
                                    builder.setAutoRefresh(true);
                                    builder.setFormat(new UrlResultListener(StringDecryptor.decrypt(""), false));
                                    builder.setTitle(StringDecryptor.decrypt(""));
                                    builder.setClickable(true);
                                    builder.setState(new AdOverlayController());
                                    builder.setListener(new FeedNativeAdController());
                                    builder.setFiller(new OverlayAdLoader());
                                    builder.setMaxHeight(4);

                                    launcher.start(activity, builder.build());
                                }

                                Function0<Unit> afterAdAction = getAfterAdAction();

                                if (afterAdAction != null) {
                                    afterAdAction.invoke();
                                }

                                rewardGranted = true;
                            }
                        }

                        @Override
                        public void onAdLoadFailed() {
                            OverlayController.INSTANCE.show(StringDecryptor.decrypt(""));
                        }

                        @Override
                        public void onAdClicked() {
                        }
                    });

                    return rewardResult;
                }
                case 51: {
                    if (!type.equals(StringDecryptor.decrypt(""))) {
                        break;
                    }
                    Boolean rewardResult = RewardAdLoader.showRewardAd(unitId, StringDecryptor.decrypt(""), new ShowListener() {

                        @Override
                        public void onAdShown() {
                            GuideState.INSTANCE.setPendingThirdGuide(true);
                        }

                        @Override
                        public void onAdDismissed() {
                            EventReporter.reportShow(StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt(""),
                                    null,
                                    null,
                                    null,
                                    null,
                                    String.valueOf(GuideState.INSTANCE.isPendingThirdGuide()),
                                    null, null, null, null, null, null, null, null, 32700, null);

                            if (GuideState.INSTANCE.isPendingThirdGuide()) {

                                if (RewardFragment.this.getActivity() != null) {
                                    RewardFragment.this.startActivity(new Intent(RewardFragment.this.getActivity(), GuideActivity.class));
                                }

                                Function0<Unit> afterAdAction = getAfterAdAction();

                                if (afterAdAction != null) {
                                    afterAdAction.invoke();
                                }

                                rewardGranted = true;

                                GuideState.INSTANCE.setGuideLeaveFlag(false);
                            }
                        }

                        @Override
                        public void onAdLoadFailed() {
                            OverlayController.INSTANCE.show(StringDecryptor.decrypt(""));
                        }

                        @Override
                        public void onAdClicked() {
                        }
                    });

                    return rewardResult;
                }
                default:
                    break;
            }
        }
        return false;
    }

    public final void loadGoods() {
        FragmentActivity activity = getActivity();

        if (activity == null) return;
        View rootView = getView();
        ((LoadingView2) (rootView == null ? null : rootView.findViewById(com.filter.camera.lite.R.id.circle_progress_bar))).show();

        InterstitialAdManager loader = this.loader;

        InterstitialAdManager currentLoader = loader != null ? loader : new InterstitialAdManager();

        this.loader = currentLoader;

        currentLoader.initialize(activity, new InterstitialAdManager.Listener() {
            @Override
            public void onAdLoaded() {
                View view = getView();
                LoadingView2 progressView = (LoadingView2) (view == null ? null : view.findViewById(com.filter.camera.lite.R.id.circle_progress_bar));
                if (progressView != null) {
                    progressView.hide();
                }
            }

            @Override
            public void onAdClosed() {
                View view = getView();
                LoadingView2 progressView = (LoadingView2) (view == null ? null : view.findViewById(com.filter.camera.lite.R.id.circle_progress_bar));
                if (progressView != null) {
                    progressView.hide();
                }

                Function0<Unit> afterLoginAction = getAfterLoginAction();

                if (afterLoginAction != null) {
                    afterLoginAction.invoke();
                }
            }

            @Override
            public void onFailed(AdError adError) {
                View view = getView();
                LoadingView2 progressView = (LoadingView2) (view == null ? null : view.findViewById(com.filter.camera.lite.R.id.circle_progress_bar));
                if (progressView != null) {
                    progressView.hide();
                }

                Function0<Unit> afterLoginAction = getAfterLoginAction();

                if (afterLoginAction != null) {
                    afterLoginAction.invoke();
                }

                ToastHelper.showToast(activity, R.string.abs);
            }
        });

        currentLoader.sendReport(StringDecryptor.decrypt(""), this.pageTag);
    }

    private void onVipUnlockClick(RewardFragment rewardFragment, View view) {
        EventReporter.reportClick(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);

        RewardAdLoader.preloadAd(rewardFragment.pageTag);

        View rootView = rewardFragment.getView();
        ((ConstraintLayout) (rootView == null ? null : rootView.findViewById(com.filter.camera.lite.R.id.clRewardContainer))).setVisibility(View.GONE);

        TercelWebView webViewInstance = rewardFragment.webView;

        if (webViewInstance != null) {
            webViewInstance.loadUrl(rewardFragment.url);
        }
    }

    private void loadGoods(RewardFragment rewardFragment, View view) {
        EventReporter.reportClick(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);

        rewardFragment.loadGoods();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != this.requestCode || CalendarHelper.INSTANCE.findCalendarId() <= -1) {
            TercelWebView webViewInstance = webView;
            if (webViewInstance != null) {
                webViewInstance.fsoeoj(requestCode, resultCode, data);
                return;
            }
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            CalendarHelper.INSTANCE.addEvent(activity, sourceId, channel, scene, extra, referrer);
        }
        TercelWebView webViewInstance2 = webView;
        if (webViewInstance2 != null) {
            webViewInstance2.fsoeoj(requestCode, resultCode, data);
        }
    }

    @Override
    public void onGoodsLoaded(List<VipGoods> list) {
        View rootView = getView();
        LoadingView2 progressView = (LoadingView2) (rootView == null ? null : rootView.findViewById(com.filter.camera.lite.R.id.circle_progress_bar));

        if (progressView != null) {
            progressView.hide();
        }

        if (GuideState.INSTANCE.isGuideLeaveFlag()) {
            GuideState.INSTANCE.setGuideLeaveFlag(false);
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError() {
        TercelWebView webViewInstance = webView;

        if (webViewInstance != null) {
            webViewInstance.loadUrl(url);
        }
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onEmpty() {
        View rootView = getView();
        LoadingView2 progressView = (LoadingView2) (rootView == null ? null : rootView.findViewById(com.filter.camera.lite.R.id.circle_progress_bar));

        if (progressView != null) {
            progressView.hide();
        }

        if (GuideState.INSTANCE.isGuideLeaveFlag()) {
            GuideState.INSTANCE.setGuideLeaveFlag(false);
        }
    }

    public final void initWebView() {
        TercelWebView webViewInstance = this.webView;

        String source = this.pageSource;
        int hashCode = source.hashCode();

        if (hashCode != 639024093) {
            if (hashCode != 1948404263) {
                if (hashCode == 1961295070 && source.equals(StringDecryptor.decrypt(""))) {
                    GuideState.INSTANCE.setSecondLeaveTime(System.currentTimeMillis());
                }
            } else if (source.equals(StringDecryptor.decrypt(""))) {
                GuideState.INSTANCE.setFirstLeaveTime(System.currentTimeMillis());
            }
        } else if (source.equals(StringDecryptor.decrypt(""))) {
            GuideState.INSTANCE.setThirdLeaveTime(System.currentTimeMillis());
        }

        RewardWebClient callback = null;

        FragmentActivity activity = getActivity();

        if (activity != null) {
            callback = new RewardWebClient(activity, this.url);
        }

        webViewInstance.setBrowserCallback(callback);

        webViewInstance.getSettings().setMediaPlaybackRequiresUserGesture(false);

        JsBridge pluginEngine = new JsBridge();
        pluginEngine.setWebView(webViewInstance);
        pluginEngine.setActivity(getActivity());
        pluginEngine.setWebViewClient(webViewInstance.getTercelWebViewCient());
        pluginEngine.setChromeClient(webViewInstance.getTercelWebChromeClient());
        pluginEngine.registerPlugin(StringDecryptor.decrypt(""), IAPPlugin.class);
        pluginEngine.registerPlugin(StringDecryptor.decrypt(""), AlexChaosPlugin.class);
        pluginEngine.start();
        this.bridgeManager = pluginEngine;

        if (this.vipPresenter != null) {
            this.vipPresenter.setPurchaseListener(new PurchaseBridge(webViewInstance, pluginEngine));
        }

        final GoodsApi goodsApi = createGoodsApi(this);

        IAPPlugin.registerApi(goodsApi);

        if (!this.rewardEnabled) {
            webViewInstance.loadUrl(this.url);
        }
    }

    private static final class PurchaseBridge implements VipEquityPresenter.PurchaseListener {

        private final JsBridge bridgeManager;
        private final TercelWebView webViewInstance;

        public PurchaseBridge(TercelWebView webViewInstance, JsBridge bridgeManager) {
            super();
            this.webViewInstance = webViewInstance;
            this.bridgeManager = bridgeManager;
        }

        @Override
        public void onPurchaseResult(IAPResult result, String extra) {
        }
    }

    public RewardFragment() {
        super();
    }

    public final Function0<Unit> getAfterLoginAction() {
        return afterLoginAction;
    }

    public final void setAfterLoginAction(Function0<Unit> afterLoginAction) {
        this.afterLoginAction = afterLoginAction;
    }

    public final void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public final String getPageSource() {
        return pageSource;
    }

    public final void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public final void setAfterPurchaseAction(Function0<Unit> afterPurchaseAction) {
        this.afterPurchaseAction = afterPurchaseAction;
    }

    public final Function0<Unit> getAfterPurchaseAction() {
        return afterPurchaseAction;
    }

    public final Function0<Unit> getAfterAdAction() {
        return afterAdAction;
    }

    public final void setAfterAdAction(Function0<Unit> afterAdAction) {
        this.afterAdAction = afterAdAction;
    }

    @Override
    public void onViewCreated(View rootView, Bundle bundle) {
        super.onViewCreated(rootView, bundle);

        if (this.rewardEnabled) {
            EventReporter.reportPageStay(StringDecryptor.decrypt(""), null, null, null, null, null, null, null, null, null, null, 2046, null);

            View view = getView();
            ((ConstraintLayout) (view == null ? null : view.findViewById(com.filter.camera.lite.R.id.clRewardContainer))).setVisibility(View.VISIBLE);
        }

        View view2 = getView();
        ((LinearLayout) (view2 == null ? null : view2.findViewById(com.filter.camera.lite.R.id.ll_vip_unlock)))
                .setOnClickListener(v -> onVipUnlockClick(this, v));

        View view3 = getView();
        ((LinearLayout) (view3 == null ? null : view3.findViewById(com.filter.camera.lite.R.id.ll_watch_video)))
                .setOnClickListener(v -> loadGoods(this, v));
    }

    @Override
    public void onInitView(Bundle bundle) {
        super.onInitView(bundle);
        setContentLayout(R.layout.am);

        VipEquityPresenter presenter = new VipEquityPresenter();

        addHook(presenter);

        this.vipPresenter = presenter;

        this.rewardEnabled = this.needLogin && FeatureFlags.isRecordingEnabled() && AppLauncher.isTotalControlOn();

        if (!this.isUnNatural()) {
            String str;
            if (this.rewardEnabled) {
                str = StringDecryptor.decrypt("");
            } else {
                str = StringDecryptor.decrypt("");
            }

            this.pageTag = str;
            // 提前预载
            RewardAdLoader.preloadAd(str);
        }

        this.url = UrlConfig.getWebHost() + StringDecryptor.decrypt("") + this.pageSource + StringDecryptor.decrypt("");

        this.webView = (TercelWebView) findView(R.id.a60);

        this.initWebView();

        FragmentActivity activity = getActivity();
        if (activity != null) {
            ServiceRegistry.INSTANCE.setStateChecker(new VipCheckGuard(activity));
            ServiceRegistry.INSTANCE.setShareHandler(new ShareHandler() {
                @Override
                public void share(String title, String content, String imageUrl, String shareType, String videoUrl) {
                    new ShareDialog2(title, imagePath, content, imageUrl, shareType, videoUrl).showIn(activity);
                }
            });
            ServiceRegistry.INSTANCE.setImageHost(new ImageHost() {
                @Override
                public boolean saveUrlImage(String url) {
                    try {
                        imagePath = StorageUtils.createCameraImagePath(activity, StringDecryptor.decrypt(""));

                        // Blocks until Glide has fetched the image
                        Bitmap bitmap = Glide.with(activity)
                                .asBitmap()
                                .load(url)
                                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();

                        if (bitmap == null) {
                            return false;
                        }

                        ImageCache.INSTANCE.saveBitmap(activity, bitmap, imagePath);
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                }

                @Override
                public boolean saveBase64Image(String base64) {
                    try {
                        Bitmap bitmap = ImageCache.INSTANCE.loadBitmap(base64);

                        if (bitmap == null) {
                            return false;
                        }

                        imagePath = StorageUtils.createCameraImagePath(activity, StringDecryptor.decrypt(""));

                        ImageCache.INSTANCE.saveBitmap(activity, bitmap, imagePath);
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                }
            });
            ServiceRegistry.INSTANCE.setNativeServices(new NativeServices() {
                @Override
                public void pay(String title, String text, String imageUrl, String shareUrl, String webpageUrl, String miniprogramType, String userName, String path) {
                    WechatShareSdk.INSTANCE.shareWebPage(activity,
                            new WechatPayRequest(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt(""), text, imageUrl, shareUrl, webpageUrl,
                                    miniprogramType, userName, path),
                            new ErrorCallback(activity));
                }

                @Override
                public boolean addCalendarEvent(String sourceId, String channel, String scene, String referrer, String extra) {
                    RewardFragment.this.extra = extra;
                    RewardFragment.this.channel = channel;
                    RewardFragment.this.scene = scene;
                    RewardFragment.this.referrer = referrer;
                    RewardFragment.this.sourceId = sourceId;

                    if (CalendarHelper.INSTANCE.findCalendarId() < 0) {
                        if (!Api.isForeground()) {
                            FragmentActivity currentActivity = RewardFragment.this.getActivity();

                            if (currentActivity != null) {
                                PermissionActivity.start(currentActivity, 4, "", true);
                            }
                        } else {
                            PermissionManager.create(activity).requestPermissions(activity,
                                    new String[]{StringDecryptor.decrypt(""), StringDecryptor.decrypt("")},
                                    RewardFragment.this.requestCode);
                        }

                        return false;
                    }

                    return CalendarHelper.INSTANCE.addEvent(activity, sourceId, channel, scene, extra, referrer);
                }

                @Override
                public void addBookmark(String userName, String path, String shareUrl) {
                    Bitmap bitmap = BitmapFactory.decodeResource(RewardFragment.this.getResources(), R.mipmap.a);

                    ShareManager shareManagerInstance = ShareManager.INSTANCE.getInstance();

                    ShareContent shareParams = ShareContent.create(false, shareUrl, bitmap, userName, path);

                    shareManagerInstance.shareWithCallback(activity, shareParams, new ShareMessageLambda(activity));
                }
            });
        }

        boolean serviceEnabled = Boolean.TRUE.equals(ServiceManager.INSTANCE.getServiceState());

        if (serviceEnabled) {
            NewcomerGuideAdsManager.INSTANCE.loadNewcomerAds();

            NewcomerGuideAdsManager.INSTANCE.startNewcomerAds();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        boolean serviceEnabled = Boolean.TRUE.equals(ServiceManager.INSTANCE.getServiceState());

        if (serviceEnabled) {
            boolean startsWithPrefix = this.url.startsWith(StringDecryptor.decrypt(""));

            if (startsWithPrefix) {
                EventReporter.reportPageStay(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""),
                        null, null, null, null, null, null, null, null, null,
                        2044, null);
            } else {
                EventReporter.reportPageStay(
                        StringDecryptor.decrypt(""),
                        pageSource,
                        null, null, null, null, null, null, null, null, null,
                        2044, null);
            }

        } else {
            EventReporter.reportPageStay(
                    StringDecryptor.decrypt(""),
                    pageSource,
                    null, null, null, null, null, null, null, null, null,
                    2044, null);
        }

        TercelWebView webViewInstance = this.webView;

        if (webViewInstance != null) {
            webViewInstance.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        TercelWebView webViewInstance = this.webView;

        if (webViewInstance != null) {
            webViewInstance.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ServiceRegistry.INSTANCE.setStateChecker(null);
        ServiceRegistry.INSTANCE.setShareHandler(null);
        ServiceRegistry.INSTANCE.setImageHost(null);
        ServiceRegistry.INSTANCE.setNativeServices(null);

        JsBridge bridgeManagerInstance = this.bridgeManager;

        if (bridgeManagerInstance != null) {
            bridgeManagerInstance.release();
            this.bridgeManager = null;
        }

        TercelWebView webViewInstance = this.webView;

        if (webViewInstance != null) {
            webViewInstance.da();
        }

        InterstitialAdManager loaderInstance = this.loader;

        if (loaderInstance != null) {
            loaderInstance.dispose(this.pageTag);
        }
    }

    private static final class VipCheckGuard implements StateChecker {
        private final FragmentActivity activity;

        public VipCheckGuard(FragmentActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public boolean checkState() {
            return !activity.isFinishing();
        }
    }

    private static final class ErrorCallback implements WechatShareSdk.ShareMessageCallback {
        private final FragmentActivity activity;

        public ErrorCallback(FragmentActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onShareSuccess() {
            FragmentActivity activity = this.activity;
            if (activity != null) {
                ToastHelper.showToast(activity, StringDecryptor.decrypt(""));
            }
        }

        @Override
        public void onShareFailed(Throwable th) {
            FragmentActivity activity = this.activity;
            if (activity != null) {
                ToastHelper.showToast(activity, R.string.a58);
            }
        }

        @Override
        public void onShareCancelled() {
            FragmentActivity activity = this.activity;
            if (activity != null) {
                ToastHelper.showToast(activity, R.string.a59);
            }
        }
    }

    private static final class ShareMessageLambda implements ShareManager.ShareCallback {
        private final FragmentActivity activity;

        public ShareMessageLambda(FragmentActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onSuccess() {
            FragmentActivity activity = this.activity;
            if (activity != null) {
                ToastHelper.showToast(activity, StringDecryptor.decrypt(""));
            }
        }

        @Override
        public void onFailed(boolean b) {
            FragmentActivity activity = this.activity;
            if (activity != null) {
                ToastHelper.showToast(activity, R.string.a58);
            }
        }

        @Override
        public void onCancel() {
            FragmentActivity activity = this.activity;
            if (activity != null) {
                ToastHelper.showToast(activity, R.string.a59);
            }
        }
    }
}
