package app.feature.core.editor.result.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.common.library.ui.loading.Host;
import com.filter.camera.base.mvp.impl.BasePresenter;

import app.base.common.util.support.DeviceInfo;
import app.client.core.ads.manager.AdManager;
import app.client.core.ads.manager.InterstitialAdManager;
import app.client.core.feature.share.adapter.ShareAppAdapter;
import app.editor.base.common.share.model.AppInfo;
import app.feature.core.editor.result.view.ResultView;
import app.feature.core.editor.stat.StatReporter;
import app.lib.base.widget.share.pick.PickShareAppInfo;
import jalrito.wslo.deassof.Api;
import soldenor.oflfjased.deassof.mimerel.launch.ViewMode;
import soldenor.idaeo.deassof.wsjsd.ddfodiwow.VipBuyLauncher;
import soldenor.oflfjased.deassof.mimerel.gameplay.ShareTargets;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of a saved-result page: the saved image (with watermark) and its watermark-free
 * original, watermark removal (direct for VIP users, else through a rewarded video or the VIP
 * page), sharing the image to an app, and the page's events and time on screen.
 */
public class AdPresenter extends BasePresenter implements ShareAppAdapter.ShareAppListener {
    private DeviceInfo contentInfo;
    private String imagePath = "";
    private String originalPath = "";
    private InterstitialAdManager adManager;
    private long resumedAt;
    private long shownMillis;
    private boolean watermarkRemoved;

    public void setContentInfo(DeviceInfo info) {
        this.contentInfo = info;
    }

    public void setImagePaths(String imagePath, String originalPath) {
        this.imagePath = imagePath != null ? imagePath : "";
        this.originalPath = originalPath != null ? originalPath : "";
    }

    /** The saved image; after a watermark removal it holds the watermark-free picture. */
    public String getImageUrl() {
        return imagePath;
    }

    public boolean isWatermarkRemoved() {
        return watermarkRemoved;
    }

    /** Ad-free users get the feed under the picture; others the native ad slot. */
    public ViewMode getPageType() {
        return AdManager.getInstance().isAdFree() ? ViewMode.FEED : ViewMode.AD;
    }

    public boolean hasNativeAd() {
        return getPageType() == ViewMode.AD;
    }

    /** The preview is at most half the screen high. */
    public float getMaxImageHeight() {
        return context().getResources().getDisplayMetrics().heightPixels / 2f;
    }

    private ResultView view() {
        Host host = currentView();
        return host instanceof ResultView ? (ResultView) host : null;
    }

    private Context context() {
        ResultView view = view();
        Context context = view != null ? view.getHostContext() : null;
        return context != null ? context : Api.getContext();
    }

    private String pageName() {
        return contentInfo != null ? contentInfo.pageName : null;
    }

    public void sendEvent(String action) {
        StatReporter.reportPage("saved_page", pageName(), null, action);
    }

    /** VIP users get the watermark-free image at once; others are offered the video or the VIP page. */
    public void removeWatermark(boolean byButton, String placement) {
        StatReporter.reportPage("saved_page", pageName(), byButton ? "button" : "auto", "remove_watermark");
        if (AdManager.getInstance().isAdFree()) {
            applyWatermarkRemoval();
            return;
        }
        ResultView view = view();
        if (view != null) {
            view.showLoading2();
        }
    }

    /** Writes the watermark-free original over the saved image and tells the view the result. */
    private void applyWatermarkRemoval() {
        boolean ok = false;
        if (!TextUtils.isEmpty(originalPath) && !TextUtils.isEmpty(imagePath)
                && !originalPath.equals(imagePath) && new File(originalPath).exists()) {
            try {
                ok = StorageUtils.copy(context(), originalPath, imagePath);
            } catch (Exception e) {
                ok = false;
            }
        }
        watermarkRemoved |= ok;
        ResultView view = view();
        if (view != null) {
            view.onRemoveWatermarkResult(ok);
        }
    }

    private InterstitialAdManager adManager(String placement) {
        if (adManager == null) {
            adManager = new InterstitialAdManager();
        }
        adManager.setPlacement(placement);
        adManager.setAdUnitId(placement);
        return adManager;
    }

    public void preloadAd(String placement) {
        adManager(placement).preload(placement);
    }

    /** Loads and shows the rewarded video; the reward removes the watermark, a failure is reported. */
    public void watchRewardVideo(String placement) {
        final ResultView view = view();
        if (view != null) {
            view.showLoading();
        }
        final InterstitialAdManager manager = adManager(placement);
        manager.load(context(), new InterstitialAdManager.Listener() {
            @Override
            public void onLoaded() {
                manager.show(placement);
            }

            @Override
            public void onRewarded() {
                ResultView current = view();
                if (current != null) {
                    current.hideLoading();
                }
                applyWatermarkRemoval();
            }

            @Override
            public void onFailed() {
                ResultView current = view();
                if (current != null) {
                    current.hideLoading();
                    current.onRemoveWatermarkResult(false);
                }
            }
        });
    }

    public void showUnlockDialog() {
        VipBuyLauncher.launch(context(), "saved_page");
    }

    /** The apps that can receive a single image, as share items. */
    public List<PickShareAppInfo> getShareList() {
        if (ShareTargets.appContext == null) {
            ShareTargets.init(context());
        }
        List<PickShareAppInfo> items = new ArrayList<>();
        List<AppInfo> targets = ShareTargets.getInstance().getSingleImageTargets();
        if (targets != null) {
            for (AppInfo target : targets) {
                PickShareAppInfo item = new PickShareAppInfo();
                item.appName = target.getLabel();
                item.packageName = target.getPackageName();
                item.launcherName = target.getActivityName();
                items.add(item);
            }
        }
        return items;
    }

    private String sharePath() {
        ResultView view = view();
        String last = view != null ? view.getLastImagePath() : null;
        return TextUtils.isEmpty(last) ? imagePath : last;
    }

    private Intent shareIntent() {
        Context context = context();
        Uri uri = StorageUtils.getImageUri(context, new File(sharePath()));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    @Override
    public void onItemClick(PickShareAppInfo item) {
        if (item == null) {
            return;
        }
        Intent intent = shareIntent();
        if (!TextUtils.isEmpty(item.launcherName)) {
            intent.setClassName(item.packageName, item.launcherName);
        } else {
            intent.setPackage(item.packageName);
        }
        sendEvent("share_" + item.packageName);
        startShare(intent);
    }

    @Override
    public void onMoreClick() {
        sendEvent("share_more");
        startShare(Intent.createChooser(shareIntent(), null));
    }

    private void startShare(Intent intent) {
        Context context = context();
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ResultView view = view();
            if (view != null) {
                view.showImageState(e.getMessage() != null ? e.getMessage() : "", true);
            }
        }
    }

    public void onResume() {
        resumedAt = SystemClock.elapsedRealtime();
    }

    public void onPause() {
        if (resumedAt > 0) {
            shownMillis += SystemClock.elapsedRealtime() - resumedAt;
            resumedAt = 0;
        }
    }

    /** Sends the time the page was on screen since the last report. */
    public void reportPageDuration() {
        onPause();
        Bundle bundle = new Bundle();
        bundle.putLong("duration", shownMillis);
        shownMillis = 0;
        if (pageName() != null) {
            bundle.putString("from", pageName());
        }
        Api.sendEvent("saved_page_duration", 0, bundle);
    }

    /** Detaches from the view and stops the ad and the presenter's work. */
    public void destroy() {
        Host host = currentView();
        if (host != null) {
            detach(host);
        }
        if (adManager != null) {
            adManager.dispose("saved_page");
            adManager = null;
        }
        release();
    }
}
