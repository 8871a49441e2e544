package app.ui.main.home.card;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.solvidor.xprojects.R;

import theme.core.BindingProvider;
import dl.base.ThemeMode;

import org.greenrobot.eventbus.Subscribe;
import jalrito.wslo.deassof.Api;

import base.ui.statusbar.StatusBarHelper;
import app.gallery.core.media.model.AdConfig;
import app.feature.core.ui.listener.CloseListener;
import app.feature.core.ui.ad.AdItemGroup;
import app.home.feature.impl.misc.AdOverlayController;
import app.home.feature.impl.misc.FeedNativeAdController;
import app.home.feature.impl.misc.UrlResultListener;
import app.home.feature.impl.misc.OverlayAdLoader;
import app.feature.core.ui.timer.UsageTimer;
import app.feature.core.ui.banner.core.core.BannerListener;
import app.feature.main.home.ui.widget.banner.BannerUtils2;
import app.feature.core.ui.banner.core.core.BannerView;
import app.account.core.session.SessionManager;
import app.studio.core.base.deeplink.DeepLinks;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils;
import app.base.core.util.StringCipher;
import com.filter.camera.lite.home.template.presenter.HomeTemplatePresenter;
import app.client.core.ui.home.section.banner.BannerSectionView;
import app.base.core.util.event.ClickGuard;
import app.base.core.util.event.PermissionManager;
import app.base.core.util.event.PermissionManager.PermissionCallback;
import app.base.core.util.report.AdEventReporter;
import app.base.core.util.model.FeedItemData;
import app.ui.home.main.banner.TagInfo;
import app.common.core.util.prefs.AppSettings;
import app.camera.core.main.router.DeepLinkNavigator;
import app.common.core.util.ForegroundInfo;
import app.common.base.ui.ViewFragment;
import app.home.feed.activity.promotion.data.PromotionBanner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import renriria.MediaSelectActivity;

public class AdBannerFragment extends ViewFragment implements BannerSectionView, PermissionCallback, CloseListener, BannerListener, BindingProvider {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean nightMode = false;
    public BannerView bannerView = null;
    public TextView adTitle;
    public ViewGroup container2;
    public ImageView adLogo;
    public boolean adHidden = false;
    public Animation hideAnimation = null;
    public Animation showAnimation = null;

    public RelativeLayout adContainer;
    public ImageView adImage;
    public ImageView closeIcon;
    public long expireTime;
    public HomeTemplatePresenter templateController;
    public final android.os.Handler delayHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    public VisibilityCallback visibilityListener;

    static {
        StringCipher.decrypt("");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        templateController = new HomeTemplatePresenter();
        nightMode = AppSettings.isNightModeEnabled();
        templateController.setRecentEnabled(nightMode);

        addHook(templateController);

        PermissionManager.register(this);
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        setContentLayout(R.layout.wm);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StatusBarHelper.with(this)
                .setDarkStatusBar(ForegroundInfo.containsPackage(ForegroundInfo.AppBrand.NIPAI, ForegroundInfo.AppBrand.HUAHAI))
                .setDarkNavigationBar(ForegroundInfo.containsPackage(ForegroundInfo.AppBrand.NIPAI, ForegroundInfo.AppBrand.HUAHAI))
                .setNavigationBarColor(org.lorvaria.mediation.ssp.R.color.white)
                .apply();

        initViews(view);
        initAdState();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (bannerView != null) {
            bannerView.onResume();
            bannerView.show();
        }

        if (templateController != null) {
            templateController.onResume();
        }

        if (AppSettings.isBannerEnabled()) {
            container2.setVisibility(View.VISIBLE);
        } else {
            container2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (bannerView != null) {
            bannerView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (bannerView != null) {
            bannerView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (bannerView != null) {
            bannerView.release();
        }

        PermissionManager.unregister(this);

        mainHandler.removeCallbacksAndMessages(null);

        delayHandler.removeCallbacksAndMessages(null);

        if (adContainer != null) {
            adContainer.clearAnimation();
        }

        if (showAnimation != null) {
            showAnimation.cancel();
            showAnimation = null;
        }

        if (hideAnimation != null) {
            hideAnimation.cancel();
            hideAnimation = null;
        }
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @NonNull
    @Override
    public ThemeMode getBinding() {
        if (AppSettings.isAgreementAccepted()) {
            return ThemeMode.LightMode;
        }

        return ThemeMode.DarkMode;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final PermissionManager.PermissionEvent event) {
        if (event.getType() == 5 && event.getValue() instanceof Boolean) {
            if (bannerView != null) {
                bannerView.setTabClassifyVisible(true);
            }
        }
    }

    @Override
    public void showBannerItems(List<FeedItemData> bannerItems){
        notifyAdList(bannerItems);
    }

    @Override
    public void showAdItems(@Nullable List<AdItemGroup> items) {
        if (bannerView != null) {
            bannerView.setAdItems(items);
        }
    }

    @Override
    public void showListItems(@Nullable List<PromotionBanner> items) {
        if (bannerView != null) {
            bannerView.setListItems(items);
        }
    }

    @Override
    public void showRecentItems(@Nullable List<PromotionBanner> items) {
        if (bannerView != null) {
            bannerView.setRecentItems(items);
        }
    }

    @Override
    public void showSearchItems(@Nullable List<PromotionBanner> items) {
        if (bannerView != null) {
            bannerView.setSearchItems(items);
        }
    }

    public void notifyAdList(List<FeedItemData> items) {
        if (bannerView != null) {
            bannerView.setAds(items);
        }
    }

    public void resetFeed() {
        if (bannerView != null) {
            bannerView.reset();
            bannerView.setResetBarStatus(false);
        }
    }

    @Override
    public void showBanners(List<PromotionBanner> items) {
        if (bannerView != null) {
            bannerView.setBanners(items);
        }
    }

    @Override
    public void showFeedItems(ArrayList<TagInfo> items) {
        if (bannerView != null) {
            bannerView.setFeedItems(items);
        }

        AdViewWrapper config = BannerConfigManager.Companion.getInstance().getConfig();

        if (config != null && config.isValid()) {
            layoutAdView(config);
        } else {
            syncTimers();
        }
    }

    @Override
    public void onItemClick(@Nullable FeedItemData data, int position) {
        if (templateController != null) {
            templateController.removeTemplate(data, position);
        }
    }

    public void resetBarStatus() {
        if (bannerView != null) {
            bannerView.setResetBarStatus(true);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visibilityListener != null) {
            visibilityListener.onChanged(visible);
        }
    }

    public final void initViews(View view) {
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.re);
        String bgColor = StringCipher.decrypt(AppSettings.isAgreementAccepted() ? "" : "");
        // The colour is a hidden string, blank here: the layout's own background stays then.
        if (!bgColor.isEmpty()) frameLayout.setBackgroundColor(Color.parseColor(bgColor));

        bannerView = BannerUtils2.create(view.getContext());
        bannerView.setFragmentManager(getChildFragmentManager());
        bannerView.setListener(this);
        frameLayout.addView(bannerView);


        adTitle = view.findViewById(R.id.b1l);
        container2 = view.findViewById(R.id.abm);
        adLogo = view.findViewById(R.id.a3b);
        container2.setOnClickListener(v -> {
            SessionManager.INSTANCE.setVipOverride(true);
            openMediaSelect();
        });

        adContainer = view.findViewById(R.id.ajs);
        adImage = view.findViewById(R.id.xr);
        closeIcon = view.findViewById(R.id.xq);

        adContainer.setOnClickListener(v -> {
            if (!ClickGuard.allow(2000)) {
                return;
            }
            AdViewWrapper config = BannerConfigManager.Companion.getInstance().getConfig();

            if (config == null) {
                return;
            }

            AdEventReporter.sendImpressionEvent(StringCipher.decrypt(""), StringCipher.decrypt(""), config.getTargetUrl());

            int type = config.getActionType();

            // Type 0 opens through DeepLinks, type 1 through DeepLinkNavigator, others do nothing
            switch (type) {
                case 1:
                    DeepLinkNavigator.navigate(
                            config.getTargetUrl(),
                            v.getContext(),
                            StringCipher.decrypt("")
                    );
                    break;
                case 0:
                    DeepLinks.Companion.openActivity(
                            v.getContext(),
                            config.getAppPackage(),
                            config.getTargetUrl()
                    );
                    break;
            }
        });

        closeIcon.setOnClickListener(v -> {
            if (adContainer == null) {
                return;
            }
            AdViewWrapper config = BannerConfigManager.Companion.getInstance().getConfig();
            if (config == null) {
                return;
            }
            AdEventReporter.sendImpressionEvent(StringCipher.decrypt(""), StringCipher.decrypt(""), config.getTargetUrl());
            delayHandler.removeCallbacksAndMessages(null);
            adContainer.clearAnimation();
            adContainer.setVisibility(View.GONE);
        });
    }

    public final void initAdState() {
        setAdEnabled(false);
        templateController.loadTagList();
    }

    public final void layoutAdView(@NonNull AdViewWrapper data) {
        if (adContainer == null) {
            return;
        }
        if (adImage == null) {
            return;
        }

        float screenWidth = DisplayUtils.getScreenWidth(adContainer.getContext());
        float screenHeight = DisplayUtils.getScreenHeight(adContainer.getContext());

        int dp50 = DisplayUtils.dpToPx(adContainer.getContext(), 50);
        float bottomRatio = data.getHeightRatio() == 0 ? 0.123f : data.getHeightRatio();
        int bottomMargin = (int) (screenHeight * bottomRatio - dp50);

        if (bottomMargin < 0) {
            bottomMargin = 0;
        }

        int width = (int) (screenWidth * data.getWidthRatio());

        int height = 0;

        // Keep the image aspect ratio when its size is known, else use a square
        if (data.getImageWidth() != 0 && data.getImageHeight() != 0) {
            height = width * data.getImageHeight() / data.getImageWidth();
        } else {
            height = width;

        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) adContainer.getLayoutParams();

        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }

        lp.bottomMargin = bottomMargin;
        lp.width = width;
        adContainer.setLayoutParams(lp);

        RelativeLayout.LayoutParams ilp = (RelativeLayout.LayoutParams) adImage.getLayoutParams();


        if (ilp == null) {
            ilp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }

        ilp.width = width;
        ilp.height = height;
        adImage.setLayoutParams(ilp);

        Glide.with(Api.getContext())
                .load(data.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        AdEventReporter.sendOpenEvent(StringCipher.decrypt(""), StringCipher.decrypt(""));
                        retrySync(AdBannerFragment.this);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        AdEventReporter.sendOpenEvent(StringCipher.decrypt(""), StringCipher.decrypt(""));

                        if (getAdContainer(AdBannerFragment.this) != null) {
                            getAdContainer(AdBannerFragment.this).setVisibility(View.VISIBLE);
                        }

                        if (getAdImage(AdBannerFragment.this) != null) {
                            getAdImage(AdBannerFragment.this).setImageDrawable(resource);
                        }

                        return false;
                    }
                })
                .into(adImage);
    }

    // Initializes the stored deadlines or shifts them when the configured durations changed
    public final void syncTimers(){
        long now = System.currentTimeMillis();

        long elapsed = UsageTimer.getElapsedTime();
        long used = UsageTimer.getUsedTime();

        if (UsageTimer.getStartTime() == 0) {
            UsageTimer.setStartTime(now + elapsed);
            UsageTimer.setUsedTime(elapsed);
        } else {
            if (elapsed != used) {
                UsageTimer.setStartTime(UsageTimer.getStartTime() + (elapsed - used));

                UsageTimer.setUsedTime(elapsed);
            }
        }
        long daily = UsageTimer.getDailyMillis();
        long pause = UsageTimer.getPauseTime();

        if (UsageTimer.getEndTime() == 0) {
            UsageTimer.setEndTime(now + UsageTimer.getDailyMillis());

            UsageTimer.setPauseTime(daily);
        } else {
            if (daily != pause) {
                UsageTimer.setEndTime(UsageTimer.getEndTime() + (daily - pause));

                UsageTimer.setPauseTime(daily);
            }
        }

        expireTime = UsageTimer.getStartTime();

        postTick(tickRunnable);

        if (UsageTimer.isOverLimit()) {
            isCountdownDone();
        }
    }

    public final void refreshData() {
        setAdEnabled(true);
    }

    public final void setAdEnabled(boolean enabled) {
        templateController.reload(enabled);
    }

    public final void openMediaSelect() {
        if (getActivity() == null) {
            return;
        }

        MediaSelectActivity.launcher.start(
                getActivity(),
                new AdConfig.Builder()
                        .setSkippable(true)
                        .setAutoRefresh(true)
                        .setFormat(
                                new UrlResultListener(
                                        StringCipher.decrypt(""),
                                        false
                                )
                        )
                        .setTitle(StringCipher.decrypt(""))
                        .setClickable(true)
                        .setState(new AdOverlayController())
                        .setListener(new FeedNativeAdController())
                        .setFiller(new OverlayAdLoader())
                        .setMaxHeight(4)
                        .build()
        );
    }

    // Re-posts the tick every second until the expire time has passed
    public final void postTick(Runnable runnable) {
        if (!isExpired()) {
            logRemaining();

            mainHandler.postDelayed(runnable, 1000L);
        }
    }

    public final boolean isExpired() {
        long now = System.currentTimeMillis();

        return expireTime - now < 0;
    }

    public final boolean isCountdownDone() {
        long now = System.currentTimeMillis();

        return UsageTimer.getEndTime() - now < 0;
    }

    public final void logRemaining() {
        long remaining = expireTime - System.currentTimeMillis();
        new StringBuilder().append(UsageTimer.formatHours(remaining))
                .append(StringCipher.decrypt(""))
                .append(UsageTimer.formatMinutes(remaining))
                .append(StringCipher.decrypt(""))
                .append(UsageTimer.formatSeconds(remaining));
    }

    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            runTick(AdBannerFragment.this, this);
        }
    };

    public static void runTick(AdBannerFragment instance, Runnable runnable) {
        instance.postTick(runnable);
    }


    public final void hideAd() {
        if (adHidden) {
            return;
        }

        adHidden = true;

        if (adContainer != null && adContainer.getVisibility() == View.VISIBLE) {
            adContainer.setAlpha(0.5f);
            closeIcon.setVisibility(View.INVISIBLE);
            adContainer.clearAnimation();

            Rect rect = new Rect();

            adContainer.getGlobalVisibleRect(rect);

            if (hideAnimation == null) {
                hideAnimation = new TranslateAnimation(
                        0,
                        DisplayUtils.dpToPx(adContainer.getContext(), 50),
                        0,
                        0
                );
                hideAnimation.setDuration(300);
                hideAnimation.setFillEnabled(true);
                hideAnimation.setFillAfter(true);
            }

            adContainer.startAnimation(hideAnimation);
        }
    }

    public final void showAd() {
        if (adHidden == false) {
            return;
        }

        adHidden = false;

        if (adContainer != null && adContainer.getVisibility() == View.VISIBLE) {
            adContainer.setAlpha(1f);
            closeIcon.setVisibility(View.VISIBLE);
            adContainer.clearAnimation();

            Rect rect = new Rect();

            adContainer.getGlobalVisibleRect(rect);

            if (showAnimation == null) {
                showAnimation = new TranslateAnimation(
                        rect.left - DisplayUtils.dpToPx(adContainer.getContext(), 50),
                        0,
                        0,
                        0
                );
                showAnimation.setDuration(300);
                showAnimation.setFillEnabled(true);
                showAnimation.setFillAfter(true);
            }

            adContainer.startAnimation(showAnimation);
        }
    }

    public interface VisibilityCallback {
        void onChanged(boolean visible);
    }

    @Override
    public void onDismissed() {
        delayHandler.removeCallbacksAndMessages(null);
        hideAd();
        delayHandler.postDelayed(this::showAd, 1000);
    }

    @Override
    public void onHide() {
        delayHandler.removeCallbacksAndMessages(null);
        hideAd();
    }

    @Override
    public void onClose() {
        delayHandler.removeCallbacksAndMessages(null);
        delayHandler.postDelayed(this::showAd, 1000);
    }

    public void setVisibilityListener(VisibilityCallback visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public static void retrySync(AdBannerFragment instance) {
        instance.syncTimers();
    }

    public static RelativeLayout getAdContainer(AdBannerFragment instance) {
        return instance.adContainer;
    }

    public static ImageView getAdImage(AdBannerFragment instance) {
        return instance.adImage;
    }
}
