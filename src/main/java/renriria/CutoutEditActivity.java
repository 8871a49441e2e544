/*
 * Runs a cutout editing screen. Static entry points either build an intent for this activity or
 * build an ad config and open a media picker. onCreate reads the intent extras into fields, builds
 * a CutoutEditPage around a shared template downloader and tool menu provider, and then calls
 * init. init picks the starting path: a template download, a post material download or apply, or
 * opening an image by edit mode. Picker and editor results come back through onActivityResult,
 * where the request code chooses the page action, mostly through handleIntentResult. Back presses
 * pass through page checks and exit dialogs before the activity closes, and onDestroy releases the
 * page, the downloaders and the listeners and sets them to null.
 */
package renriria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.solvidor.xprojects.R;

import app.gallery.core.media.model.AdConfig;
import gallery.picker.lib.album.select.SelectionState;
import app.home.feature.impl.misc.FeedNativeAdController;
import app.home.feature.impl.misc.FeatureGate;
import app.home.feature.impl.misc.OverlayAdLoader;
import soldenor.oflfjased.deassof.mimerel.diffoo.aaow.PreviewItem;
import app.base.common.util.support.DeviceInfo;
import app.base.common.util.support.ui.widget.DialogUtils;
import com.common.core.state.shared.PendingPostHolder;
import com.common.core.state.shared.unlock.feature.FeatureUnlock;
import com.liulishuo.filedownloader.BaseDownloadTask;
import app.camera.core.base.BaseActivity;
import com.beldarex.core.feature.ads.InterstitialManager;
import soldenor.oflfjased.deassof.mimerel.lesfeijdf.config.AdFeatureConfig;
import com.beldarex.core.feature.ads.preload.PreloadHelper;
import app.editor.core.ui.gallery.loader.MediaLoader;
import app.gallery.core.media.model.MediaType;
import com.beldarex.core.feature.assets.EditAssets;
import com.beldarex.core.feature.cutout.nav.PageNavigator;
import app.editor.main.ui.page.cutout.CutoutEditPage;
import app.main.core.ui.edit.watermark.list.FontNameHelper;
import app.photo.main.ui.edit.tools.cutout.CutoutGuide;
import app.main.core.editor.ui.panel.template.TemplateDetail;
import app.main.core.editor.ui.panel.template.TemplateListPage;
import app.photo.editor.feature.cutout.core.ImageSegmenter;
import com.beldarex.core.feature.cutout.tool.SourcePicker;
import app.studio.core.editor.feature.sticker.ToolMenuProvider;
import com.filter.camera.lite.home.template.helper.TemplateDownloadHelper;
import app.camera.core.main.router.DeepLinkNavigator;
import base.app.core.common.stats.BannerEvents;
import base.app.core.common.stats.ParamEventSender;
import com.beldarex.core.feature.flags.FeatureConfig;
import soldenor.oflfjased.deassof.mimerel.gameplay.AppLauncher;
import soldenor.oflfjased.deassof.mimerel.gameplay.MenuItemData;
import app.camera.core.feature.gameplay.GamelyPlayManager;
import soldenor.oflfjased.deassof.mimerel.gameplay.PageType;
import soldenor.oflfjased.deassof.mimerel.gameplay.SharedState;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import soldenor.oflfjased.deassof.mimerel.guide.BottomDialogFragment;
import soldenor.oflfjased.deassof.mimerel.guide.GuideDialogFragment;
import soldenor.oflfjased.deassof.mimerel.guide.RecGuideDialog;
import soldenor.oflfjased.deassof.mimerel.guide.NotSupportDialog;
import soldenor.oflfjased.deassof.mimerel.launch.EditorLauncher;
import app.main.base.common.FaceConfig;
import app.feature.common.access.AccessChecker;
import app.main.core.feature.as.PermissionUtils;
import com.filter.camera.lite.store.download.DownloadCallback;
import com.filter.camera.lite.store.download.DownloadCallbacks;
import app.photo.editor.feature.ie.download.ResourceDownloader;
import soldenor.oflfjased.deassof.mimerel.ie.sa.wsjsd.PostInfo;
import com.beldarex.core.feature.resource.model.post.PostListener;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType;
import camera.app.base.common.material.dialog.UploadDialog;
import soldenor.oflfjased.deassof.mimerel.gameplay.UriPathResolver;
import app.common.base.util.AppToastHelper;
import app.text.widget.adapter.PreviewHolder;
import com.registry.core.Registry;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * Implements PageNavigator, so the page calls back into openPage and createIntent to leave the
 * screen or hand a finished image to the editor.
 */
public class CutoutEditActivity extends BaseActivity implements PageNavigator {
    /**
     * Post being edited, read from the "extra_arg2" extra or, failing that, from
     * PendingPostHolder's listener in onCreate. After downloadSticker succeeds, its status text
     * holds the local file path.
     */
    public PostInfo material;
    /**
     * Set by openPage. The bottom exit dialog is offered only while this is 2.
     */
    public int pageMode = 2;
    /**
     * Listener for the failure dialog made in initTaskView. onDestroy sets it to null.
     */
    public UploadDialog.UploadListener exportListener = new UploadDialog.UploadListener() {
        @Override
        public void onCancelled() {
            // Cancelling the dialog takes the same path as closing it.
            onCloseRequested();
        }

        @Override
        public void onClickRetry() {
            // Dismisses the current failure dialog before retrying, because another failure makes
            // a new dialog in initTaskView.
            if (loader != null) {
                DialogUtils.dismissSafely(loader);
            }
            // Retries with the same post, so a repeated failure shows the retry dialog again.
            downloadSticker(material);
        }

        @Override
        public void onCloseRequested() {
            if (loader != null) {
                DialogUtils.dismissSafely(loader);
            }

            // With no post, or a post with no origin, the page is reset to a blank face config and
            // resumed so the user stays on screen. Otherwise the activity closes.
            if (material == null || TextUtils.isEmpty(material.getOrigin())) {
                page.setSelected(false);
                page.applyInfo(new FaceConfig("1", ""));
                page.reset();
                page.onResume();
            } else {
                finish();
            }
        }
    };
    /**
     * Flag from the "extra_tag" extra, passed to page.openImage and to the "guide" dispatch in
     * handleIntentResult.
     */
    public boolean extraTag;
    public ToolMenuProvider editSession;
    /**
     * Chooses the start action in loadInitialState: 1 or unknown values open the image, 2
     * dispatches action 10, 3 does nothing, 4 dispatches action 13.
     */
    public int editMode = 0;
    /**
     * Statistics record from the "extra_statistic" extra. A deep link replaces it with a fresh
     * record. createIntent copies its source fields into the record handed to the editor.
     */
    public DeviceInfo statistic;
    /**
     * Handles storage permission requests. Their result comes back as request code 9000.
     */
    public PermissionUtils sessionTracker;
    /**
     * Post downloader, created lazily by downloadSticker and dropped by clearDownloader and
     * onDestroy.
     */
    public ResourceDownloader saveTask;
    public String imagePath;
    public boolean fromTemplate;
    /**
     * Created in onCreate before the page, because the page constructor and loadTemplate both use
     * it. onDestroy clears its callback and sets it to null.
     */
    public TemplateDownloadHelper templateDownloader;
    /**
     * Most recent failure dialog. initTaskView replaces it on each failure.
     */
    public UploadDialog loader;
    /**
     * Set when doExport starts and cleared by the download callback. onBackPressed uses it to
     * cancel a template download that is still running.
     */
    public boolean exporting = false;
    public boolean fromUserCenter;
    public Sticker templateSticker;
    public CutoutEditPage page;
    /**
     * Set by a "group_photo" deep link. It blocks init in onCreate and makes loadInitialState
     * return early, so the picker result (code 1015) drives the page instead.
     */
    public boolean deeplinkPending = false;
    /**
     * Static, so every start method that calls isClickAllowed shares one debounce window for the
     * whole process.
     */
    public static long lastClickTime;

    /**
     * Opens the media picker instead of this activity. When easeMode is 2 the config also gets
     * setSize with the given width and height; otherwise no size is set. The values this class
     * passes as maxWidth (1004, 1015) match the request codes handled in onActivityResult.
     */
    public static void launchCutoutEdit(Activity context, int resultModal, String imagePath, int easeMode, int widthValue, int heightValue) {
        AdConfig appConfig;
        if (easeMode == 2) {
            AdConfig.Builder fer = new AdConfig.Builder();
            fer.setSkippable(true);
            fer.setAutoRefresh(true);
            fer.setSize(true, widthValue, heightValue);
            fer.setMaxWidth(resultModal);
            fer.setTitle("cutout_edit_page");
            fer.setListener(new FeedNativeAdController());
            fer.setFiller(new OverlayAdLoader());
            fer.setMaxHeight(5);
            appConfig = fer.build();
        } else {
            AdConfig.Builder fer = new AdConfig.Builder();
            fer.setSkippable(true);
            fer.setAutoRefresh(true);
            fer.setMaxWidth(resultModal);
            fer.setTitle("cutout_edit_page");
            fer.setListener(new FeedNativeAdController());
            fer.setFiller(new OverlayAdLoader());
            fer.setMaxHeight(5);
            appConfig = fer.build();
        }

        // The picker starts from the caller, so its result returns to the caller's
        // onActivityResult.
        MediaSelectActivity.launcher.start(context, appConfig);
    }

    /**
     * Overwrites from and scene on the caller's DeviceInfo before putting it in the intent, so the
     * caller sees the change. A call inside the debounce window, or with a null context, does
     * nothing.
     */
    public static void startProjectEdit(Context context, DeviceInfo DeviceInfo, String imagePath, boolean extraTag) {
        if (!isClickAllowed()) {
            return;
        }
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, CutoutEditActivity.class);
        DeviceInfo.from = "other";
        DeviceInfo.scene = "project_edit";
        intent.putExtra("extra_statistic", DeviceInfo);
        intent.putExtra("image_path", imagePath);
        intent.putExtra("extra_tag", extraTag);
        context.startActivity(intent);
    }

    /**
     * Same config as launchCutoutEdit without a size. This class uses it with 1004 (from
     * applyMaterial) and 1015 (from the deep link).
     */
    public static void launchWithMaxWidth(Activity context, int maxWidth) {
        AdConfig appConfig;
        {
            AdConfig.Builder fer = new AdConfig.Builder();
            fer.setSkippable(true);
            fer.setAutoRefresh(true);
            fer.setMaxWidth(maxWidth);
            fer.setTitle("cutout_edit_page");
            fer.setListener(new FeedNativeAdController());
            fer.setFiller(new OverlayAdLoader());
            fer.setMaxHeight(5);
            appConfig = fer.build();
        }

        MediaSelectActivity.launcher.start(context, appConfig);
    }

    /**
     * Same config as launchCutoutEdit with easeMode 2, but the size is set after the max width.
     */
    public static void startCutoutWithSize(Activity context, int modal, int width, int height) {
        AdConfig appConfig;
        {
            AdConfig.Builder fer = new AdConfig.Builder();
            fer.setSkippable(true);
            fer.setAutoRefresh(true);
            fer.setMaxWidth(modal);
            fer.setSize(true, width, height);
            fer.setTitle("cutout_edit_page");
            fer.setListener(new FeedNativeAdController());
            fer.setFiller(new OverlayAdLoader());
            fer.setMaxHeight(5);
            appConfig = fer.build();
        }

        MediaSelectActivity.launcher.start(context, appConfig);
    }

    // Rejects launches that follow the previous one within 1.5 seconds.
    public static boolean isClickAllowed() {
        // The absolute difference also lets a call through after the clock moves back by more than
        // 1.5 s. For example, last = 10000 and now = 11000 gives a difference of 1000, so the call
        // is rejected; now = 11600 passes and becomes the new lastClickTime.
        long clickTimeMillis = System.currentTimeMillis();
        int elapsedMillis = 1500;
        if (Math.abs(clickTimeMillis - lastClickTime) > elapsedMillis) {
            lastClickTime = clickTimeMillis;
            return true;
        }
        return false;
    }

    /**
     * Like startProjectEdit, but tags the statistics as coming from "edit" and passes edit_mode
     * instead of extra_tag.
     */
    public static void startEditMode(Context context, DeviceInfo DeviceInfo, String imagePath, int editMode) {
        if (!isClickAllowed()) {
            return;
        }
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, CutoutEditActivity.class);
        DeviceInfo.from = "edit";
        DeviceInfo.scene = "project_edit";
        intent.putExtra("extra_statistic", DeviceInfo);
        intent.putExtra("image_path", imagePath);
        intent.putExtra("edit_mode", editMode);
        context.startActivity(intent);
    }

    /**
     * A sticker with unlock type 3 only shows a toast. Otherwise the statistics and the sticker
     * are stored in SharedState before launch, and the sticker goes out as "extra_data", which
     * makes onCreate start loading the template.
     */
    public static void startTemplateEdit(Context context, DeviceInfo DeviceInfo, Sticker bean) {
        if (!isClickAllowed()) {
            return;
        }
        if (context == null) {
            return;
        }

        if (bean.getUnlockType() == 3) {
            AppToastHelper.showToast(context, R.string.s7);
            return;
        }

        DeviceInfo.from = "template";
        DeviceInfo.scene = "cutout_template";
        SharedState.INSTANCE.setPreview(DeviceInfo);
        SharedState.INSTANCE.setEntryType(bean);
        Intent intent = new Intent(context, CutoutEditActivity.class);
        intent.putExtra("extra_statistic", DeviceInfo);
        intent.putExtra("extra_from_template", true);
        intent.putExtra("extra_data", bean);
        context.startActivity(intent);
    }

    /**
     * Has no debounce or null checks. It only builds the intent and leaves starting it to the
     * caller.
     */
    public static Intent createEditIntent(Context context, DeviceInfo DeviceInfo, String imagePath) {
        Intent intent = new Intent(context, CutoutEditActivity.class);
        DeviceInfo.from = "edit";
        DeviceInfo.scene = "project_edit";
        intent.putExtra("extra_statistic", DeviceInfo);
        intent.putExtra("image_path", imagePath);
        return intent;
    }

    /**
     * Unlike startTemplateEdit, this skips the unlock-type check and SharedState. It also adds the
     * user-center flag, which makes saveResult show SourcePicker before placing the template.
     */
    public static void startTemplateFromCenter(Context context, DeviceInfo DeviceInfo, Sticker bean) {
        if (!isClickAllowed()) {
            return;
        }
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, CutoutEditActivity.class);
        DeviceInfo.from = "template";
        DeviceInfo.scene = "cutout_template";
        intent.putExtra("extra_statistic", DeviceInfo);
        intent.putExtra("extra_from_template", true);
        intent.putExtra("extra_from_user_center", true);
        intent.putExtra("extra_data", bean);
        context.startActivity(intent);
    }

    /**
     * Passes easeMode 0, so the picker config gets no size.
     */
    public static void launchWithModal(Activity context, int modal, String imagePath) {
        launchCutoutEdit(context, modal, imagePath, 0, 0, 0);
    }

    /**
     * Branches on the template download state. FAILED shows a toast and closes, DONE places the
     * result at once, and any other state shows the overlay and waits for the callback. exporting
     * is cleared only inside the callback.
     */
    public final void doExport() {
        exporting = true;
        TemplateDownloadHelper.DownloadState currentState = templateDownloader.getState();
        if (currentState == TemplateDownloadHelper.DownloadState.FAILED) {
            Activity activity = this;
            AppToastHelper.showToast(activity, getString(R.string.ame));
            finish();
            return;
        }

        if (currentState == TemplateDownloadHelper.DownloadState.DONE) {
            TemplateDetail templateConfig = templateDownloader.getResourceInfo();
            saveResult(templateConfig);
            page.refresh();
            return;
        }

        TransitionOverlayView transitionView = page.getTransitionView();
        if (transitionView != null) {
            // With the user-center flag, show gets false; otherwise true.
            boolean vipTemplate = fromUserCenter;
            // User-center templates show the overlay without the progress during the download.
            transitionView.show(!vipTemplate);
        }

        // Hides the page overlay before the callback is set, so the transition view is the only
        // thing showing during the download.
        page.hideOverlay();
        templateDownloader.setCallback(new TemplateDownloadHelper.Callback() {
            @Override
            public void onStep(int current, int total) {
                // With a single step there is no label. Otherwise the label counts out of total
                // minus one: current 2 of total 4 shows "2/3".
                if (total != 1) {
                    if (transitionView != null) {
                        String progress = current + "/" + (total - 1);
                        transitionView.setLabelText(progress);
                    }
                }
            }

            @Override
            public void onPercent(int percent) {

            }

            @Override
            public void onSuccess() {
                exporting = false;
                Activity activity1 = CutoutEditActivity.this;
                TemplateDetail templateConfig = CutoutEditActivity.this.templateDownloader.getResourceInfo();
                // A template that needs an install hides the overlay and shows the not-supported
                // dialog. Both choices close the activity, and the template is never placed.
                if (templateConfig != null && templateConfig.needsInstall) {
                    if (transitionView != null) {
                        transitionView.hide();
                    }
                    TemplateListPage.showNotSupportDialog(CutoutEditActivity.this, new NotSupportDialog.Listener() {
                        @Override
                        public void onConfirm() {
                            AppLauncher.openStore(activity1, "com.example.editor");
                            finish();
                        }

                        @Override
                        public void onClose() {
                            finish();
                        }
                    });
                    return;
                }
                saveResult(templateConfig);
                if (transitionView != null) {
                    // Hides the overlay 1.5 s after success instead of at once. onResume keeps the
                    // page paused while the overlay is visible.
                    transitionView.postDelayed(transitionView::hide, 1500L);
                }
                page.refresh();

            }

            @Override
            public void onError() {
                if (transitionView != null) {
                    transitionView.hide();
                }
                exporting = false;
                Activity activity = CutoutEditActivity.this;
                AppToastHelper.showToast(activity, getString(R.string.ame));
                finish();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports down and up to the page first. The event is then passed on, so normal touch
        // handling still runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (page != null) {
                page.onTouchDown();
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (page != null) {
                page.returnToPage();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Each call creates and shows a new failure dialog. It is wired to exportListener, so retry
     * runs downloadSticker(material) again.
     */
    public final void initTaskView() {
        loader = UploadDialog.companion.create(this);
        DialogUtils.showSafely(loader);
        loader.setListener(exportListener);
        loader.showUploadFailed();
    }

    @Override
    public void configureStatusBar() {
        // Full-screen look: transparent status bar with the status bar hidden and light text.
        ImmersionBar helper = ImmersionBar.with(this);
        helper.statusBarColor(R.color.sm);
        helper.statusBarDarkFont(false);
        helper.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
        helper.transparentStatusBar();
        helper.init();
    }

    /**
     * Order matters: a pending deep link waits for its picker result, a template goes to doExport,
     * a post is downloaded or applied, and only then is an image opened by editMode.
     */
    public final void loadInitialState() {
        if (deeplinkPending) {
            return;
        }

        if (fromTemplate) {
            doExport();
            return;
        }

        PostInfo item;
        item = material;
        if (item != null) {
            String statusText = item.getStatusText();
            // An empty status text means the post has no local file yet, so it is downloaded
            // first. downloadSticker stores the path there and then calls applyMaterial.
            if (TextUtils.isEmpty(statusText)) {
                downloadSticker(material);
            } else {
                applyMaterial(material);
            }
            return;
        }

        // The image path sets the statistics and clears the selection itself, because it does not
        // go through applyMaterial.
        page.setStatistic(statistic);
        page.setSelected(false);
        switch (editMode) {
            case 1:
                page.openImage(imagePath, extraTag);
                break;
            case 2:
                page.dispatchAction(imagePath, false, 10);
                break;
            case 3:
                break;
            case 4:
                page.dispatchAction(imagePath, false, 13);
                break;
            default:
                page.openImage(imagePath, extraTag);
                break;
        }
        // Only the image path refreshes here. The other paths refresh inside doExport,
        // applyMaterial or the download callback.
        page.refresh();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Maps the post's id into both id slots of the sticker. A null status text becomes "", and
     * type 9007 becomes STATUS while every other type becomes NORMAL.
     */
    public final Sticker toSticker(PostInfo b) {
        return new Sticker(b.getId(),
                b.getTopicId(),
                b.getId(),
                b.getType(),
                b.getAuthor(),
                b.getTitle(),
                b.getBanner(),
                b.getDescription(),
                b.getPreview(),
                true,
                b.getStatusText() == null ? "" : b.getStatusText(),
                b.getType() == 9007 ? StickerType.STATUS : StickerType.NORMAL,
                b.getCommentCount(),
                0,
                null, 0);
    }

    /**
     * Registers the post as a sticker and records its id in the statistics before choosing the
     * layout. The switch reads the type of the material field; in each call shown here, item is
     * that same object.
     */
    public final void applyMaterial(PostInfo item) {
        Sticker sticker;
        sticker = toSticker(item);
        page.registerItem(sticker);
        statistic.sourceId = item.getId();
        page.setStatistic(statistic);

        switch (material.getType()) {
            case 8020:
                page.setSelected(true);
                page.setTemplateSource(item, null);
                page.reset();
                page.refresh();
                break;
            case 800000:
            case 1000000:
                // These types open the picker with 1004. Its result is handled by
                // handleIntentResult with type 0, and if no path comes back the page is reset.
                launchWithMaxWidth(this, 1004);
                page.setSelected(false);
                page.applyInfo(new FaceConfig("1", sticker));
                page.refresh();
                break;
            case 9007:
            case 900000:
                page.setSelected(false);
                // For these types the face config is built from imagePath rather than from the
                // post.
                page.applyInfo(new FaceConfig("3", imagePath));
                page.setTemplateSource(item, null);
                page.reset();
                page.refresh();
                break;
            default:
                // Any other post type closes the screen.
                finish();
                break;
        }
    }

    /**
     * The page must be attached and given statistics before loadInitialState drives it. Asset
     * preparation and album loading follow. onActivityResult calls this again for codes 1015 and
     * 9000, which are the cases onCreate skips.
     */
    public final void init() {
        page.attach(this);
        page.setStatistic(statistic);
        loadInitialState();
        EditAssets.prepare(this);
        MediaLoader.getInstance().loadData(MediaType.ALBUMSET, 0L);
    }

    /**
     * Returns true whenever the exit page type is enabled, and one of two dialogs takes over.
     * Their cancel listeners call the superclass back handler directly, so this class's
     * onBackPressed checks do not run again.
     */
    public final boolean tryShowExitDialog() {
        if (GamelyPlayManager.INSTANCE.isTypeEnabled(PageType.TYPE_EXIT_CUTOUT)) {
            List<MenuItemData> data = GamelyPlayManager.INSTANCE.pickUnseenItems(this);
            int debugMode = 0;
            // The item dialog is used only when showing is allowed and there are unseen items.
            // Otherwise the simpler guide dialog is shown.
            if (GamelyPlayManager.INSTANCE.canShow(this, PageType.TYPE_EXIT_CUTOUT) && data != null && data.size() > 0) {
                GuideDialogFragment guideDialogFragment;
                guideDialogFragment = GuideDialogFragment.companion.newInstance(debugMode);
                guideDialogFragment.setCancelListener(() -> {
                    SelectionState.instance.setCropEnabled(false);
                    clearDownloader();
                    super.onBackPressed();
                });
                guideDialogFragment.show(getSupportFragmentManager(), "ExitCutEditRecommend");
            } else {
                RecGuideDialog recGuideDialog = null;
                // When the exit guide flag is off, the dialog is created with empty strings for
                // all four texts.
                if (FeatureConfig.isExitGuideEnabled()) {
                    recGuideDialog = RecGuideDialog.companion.create(
                            getString(R.string.a9d),
                            getString(R.string.ai4),
                            getString(R.string.cq),
                            getString(R.string.a9c),
                            debugMode);
                } else {
                    recGuideDialog = RecGuideDialog.companion.create(
                            "",
                            "",
                            "",
                            "",
                            debugMode);
                }

                recGuideDialog.setCancelListener(view -> {
                    SelectionState.instance.setCropEnabled(false);
                    clearDownloader();
                    super.onBackPressed();
                });
                recGuideDialog.show(getSupportFragmentManager(), "ExitCutEditDialogFragment");
            }
            return true;
        }
        return false;
    }

    /**
     * Logs a close event while the blurry unlock guide is visible. Then it tries the exit dialogs,
     * then the bottom dialog (mode 2 only, and only if the page asks for it), and otherwise
     * closes.
     */
    @Override
    public void openPage(int mode) {
        this.pageMode = mode;
        if (page != null && page.isBlurryVisible()) {
            BannerEvents.sendWideEventAlt(
                    "template_unlock_guide",
                    null,
                    "close",
                    "video",
                    null,
                    null,
                    "native",
                    null,
                    null,
                    null,
                    "cutout_sub_page");
        }
        if (tryShowExitDialog()) return;
        if (pageMode == 2 && page.shouldExitDialog()) {
            showExitBottomDialog();
        } else {
            finish();
        }
    }

    /**
     * Returns false for null data, a missing URI, a path that cannot be resolved, or a missing
     * page. Callers use false to reset, clear or close. A "guide" action dispatches with a null
     * path and counts as handled.
     */
    public final boolean handleIntentResult(Intent data, int type) {
        if (data == null) return false;
        if ("guide".equals(data.getAction())) {
            page.dispatchAction(null, extraTag, type);
            return true;
        }

        Uri uri = data.getData();
        if (uri == null) return false;
        String selectedPath = UriPathResolver.resolvePath(this, uri);
        if (page == null || TextUtils.isEmpty(selectedPath)) {
            return false;
        }

        // The flag is true for a path under the DCIM "/Sticker/" folder, and is forced true for
        // types 2 and 8. For example, type 1 with an ordinary gallery path passes false, and type
        // 2 always passes true.
        boolean isOffline = selectedPath.startsWith(StorageUtils.getDcimSubdirPath("/Sticker/"));
        boolean isOnline = isOffline;

        if (type == 2 || type == 8) {
            isOnline = true;
        }

        page.dispatchAction(selectedPath, isOnline, type);
        return true;
    }

    /**
     * Shows the overlay with progress and pauses the page while the post downloads. The downloader
     * is reused across retries.
     */
    public final void downloadSticker(PostInfo b) {
        TransitionOverlayView transitionView = page.getTransitionView();
        if (transitionView != null) {
            transitionView.show(true);
        }
        page.hideOverlay();
        page.onPause();

        if (saveTask == null) {
            saveTask = new ResourceDownloader();
        }
        ResourceDownloader resourceDownloader = saveTask;
        DeviceInfo DeviceInfo = this.statistic;
        resourceDownloader.downloadPost(this, b, DeviceInfo != null ? DeviceInfo.page : null, new DownloadCallback() {
            @Override
            public void onFailure(BaseDownloadTask syncTask) {
                // On failure, the retry dialog opens and the overlay hides. The page stays paused
                // until the dialog's close path resumes it or the activity closes.
                initTaskView();
                if (transitionView != null) {
                    transitionView.hide();
                }
            }

            @Override
            public void onProgress(int progress) {
                if (transitionView != null) {
                    transitionView.setProgressText(progress);
                }
            }

            @Override
            public void onSuccess(BaseDownloadTask syncTask) {
                String path = syncTask.getTargetFilePath();
                // A download that finishes after the activity has started closing is ignored.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                b.setDownloaded(true);
                // Storing the file path as the status text marks the post as available locally, so
                // loadInitialState would apply it without downloading again.
                b.setStatusText(path);
                applyMaterial(b);
                if (transitionView != null) {
                    transitionView.hide();
                }
                // Resumes the page that downloadSticker paused before the download.
                page.onResume();
            }

            @Override
            public void onStart(BaseDownloadTask task) {
                DownloadCallbacks.notifyStarted(this, task);
            }
        });
    }

    /**
     * Starts the editor itself and returns null instead of an intent. The new statistics record
     * marks cutout only for template type 4, sets entry to 5, and when upstream statistics exist
     * copies their source fields and sets restored.
     */
    @Override
    public Intent createIntent(String path, String v, String subType, boolean unused, TemplateDetail TemplateConfig) {
        ParamEventSender.sendIndexedEvent("cutout_done_page", "cutout_edit_page", null, String.valueOf(subType), 0,null);

        DeviceInfo statistic = new DeviceInfo();
        statistic.page = "cutout_edit_page";

        if (TemplateConfig != null && TemplateConfig.type == 4) {
            statistic.cutout = true;
        } else {
            statistic.cutout = false;
        }

        statistic.entry = 5;
        DeviceInfo upstream = this.statistic;
        if (upstream != null) {
            statistic.sourceId = upstream.sourceId;
            statistic.from = upstream.from;
            statistic.scene = upstream.scene;
            statistic.imagePath = upstream.imagePath;
            statistic.parentPage = upstream.parentPage;
            statistic.tag = upstream.tag;
            statistic.restored = true;
        }

        EditorLauncher.startEditorDefault(this, path, v, statistic);
        resultHandled = false;
        return null;
    }

    public final void showExitBottomDialog() {
        BottomDialogFragment bottomDialogFragment = BottomDialogFragment.companion.newInstance();
        // Any cancel from the bottom dialog closes the activity.
        bottomDialogFragment.setCancelListener(view -> finish());

        bottomDialogFragment.show(getSupportFragmentManager(), "ExitCutBottomDialog");
    }

    /**
     * A null template is ignored. With the user-center flag, SourcePicker is shown first with the
     * face's source id; the chosen value is written to the face and the layer is selected with
     * mode 3. Otherwise mode 2 is selected at once.
     */
    public final void saveResult(TemplateDetail TemplateConfig) {
        if (TemplateConfig == null) {
            return;
        }

        if (fromUserCenter) {
            FaceConfig item = TemplateConfig.face;
            String sourceId = item != null ? item.getSourceId() : null;
            SourcePicker.show(this, sourceId, selected -> {
                if (TemplateConfig.face != null) {
                    TemplateConfig.face.selected = selected;
                }
                page.selectLayer(TemplateConfig, 3);
            });
        } else {
            page.selectLayer(TemplateConfig, 2);
        }
    }

    @Override
    public void onActivityResult(int orientation, int result, Intent data) {
        // The first parameter carries the request code, and each case below matches one picker or
        // editor launch.
        super.onActivityResult(orientation, result, data);

        switch (orientation) {
            case 1001:
                if (result == RESULT_OK) {
                    // The bitmap and preview item come from the PreviewHolder singleton; the
                    // intent only supplies "is_new", which defaults to true.
                    boolean isNew = data.getBooleanExtra("is_new", true);
                    PreviewItem holder = PreviewHolder.INSTANCE.getPreviewItem();
                    Bitmap bitmap = PreviewHolder.INSTANCE.getPreviewBitmap();
                    page.onCutoutResult(bitmap, holder, isNew);
                }
                break;
            case 1002:
                handleIntentResult(data, 1);
                break;
            case 1003:
                handleIntentResult(data, 2);
                break;
            case 1004:
                // If no image came back from the 1004 picker, the page is reset.
                if (!handleIntentResult(data, 0)) {
                    page.reset();
                }
                break;
            case 1005:
                if (result == RESULT_OK) {
                    if (page != null) {
                        // 1005 and 1006 differ only in the flag passed to handleCancel, and both
                        // act only on RESULT_OK.
                        page.handleCancel(true);
                    }
                }
                break;
            case 1006:
                if (result == RESULT_OK) {
                    if (page != null) {
                        page.handleCancel(false);
                    }
                }
                break;
            case 1007:
                if (!handleIntentResult(data, 3)) {
                    // If the 1007 picker returns nothing, the screen closes.
                    finish();
                }
                break;
            case 1009:
                handleIntentResult(data, 5);
                break;
            case 1010:
                if (!handleIntentResult(data, 6)) {
                    // For 1010 and 1011, a failed selection clears the sticker the page had
                    // selected.
                    page.clearSelectedSticker();
                }
                break;
            case 1011:
                if (!handleIntentResult(data, 7)) {
                    page.clearSelectedSticker();
                }
                break;
            case 1012:
                // The font is reset unless the result is OK, the page exists and access is
                // available.
                if (result != RESULT_OK || page == null || !AccessChecker.isAvailable()) {
                    FontNameHelper.Holder.resetFont();
                } else {
                    FontNameHelper.Holder.applyFont();
                }
                break;
            case 1013:
                handleIntentResult(data, 8);
                break;
            case 1014:
                if (result == RESULT_OK) {
                    // On success, the preview from PreviewHolder becomes the font preview before
                    // it is applied, committed and closed.
                    PreviewItem holder = PreviewHolder.INSTANCE.getPreviewItem();
                    FontNameHelper.Holder.setPreview(holder);
                    FontNameHelper.Holder.applyFont();
                    FontNameHelper.Holder.commit();
                    FontNameHelper.Holder.close();
                }
                break;
            case 1015:
                // Result of the deep-link picker. init runs here because onCreate skipped it;
                // loadInitialState returns early because deeplinkPending stays set, so this case
                // drives the page.
                Uri uri = data != null ? data.getData() : null;
                String selectedPath;
                selectedPath = uri != null ? UriPathResolver.resolvePath(this, uri) : null;

                if (!TextUtils.isEmpty(selectedPath)) {
                    boolean isOffline = selectedPath.startsWith(StorageUtils.getDcimSubdirPath("/Sticker/"));

                    init();
                    page.prepareEdit();
                    // A file from the DCIM "/Sticker/" folder becomes the template source; any
                    // other file opens in the editor with action 10. An empty path closes the
                    // screen.
                    if (isOffline) {
                        page.setTemplateSource(null, selectedPath);
                        page.reset();
                    } else {
                        page.openEditor(selectedPath, 10);
                    }
                    page.refresh();
                } else {
                    finish();
                }
                break;
            case 1017:
                if (!handleIntentResult(data, 13)) {
                    finish();
                }
                break;
            case 9000:
                // If the tracker starts another permission request, init waits for that result;
                // otherwise the deferred init runs now.
                if (sessionTracker.requestStorageFile(this, statistic != null ? statistic.page : null, true)) {
                    return;
                }
                init();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the page has pending edits, back is ignored.
        if (page != null && page.hasEditsPending()) {
            return;
        }

        // During an export whose download is neither DONE nor FAILED, back cancels the download
        // and leaves without any exit dialog.
        if (exporting) {
            if (templateDownloader != null) {
                TemplateDownloadHelper.DownloadState currentState = templateDownloader.getState();
                boolean noLongerDownloading = currentState == TemplateDownloadHelper.DownloadState.DONE || currentState == TemplateDownloadHelper.DownloadState.FAILED;

                if (!noLongerDownloading) {
                    templateDownloader.reset();
                    super.onBackPressed();
                    return;
                }
            }
        }

        if (page != null) {
            if (page.isBlurryVisible()) {
                // Logs a back event while the blurry unlock guide is visible.
                BannerEvents.sendWideEventAlt(
                        "template_unlock_guide",
                        null,
                        "back",
                        "video",
                        null,
                        null,
                        "native",
                        null,
                        null,
                        null,
                        "cutout_sub_page");
            }

            // The page consumes back when it returns false, for example to close its own panel.
            if (!page.onBackPressed()) {
                return;
            }

            if (tryShowExitDialog()) return;

            if (page.shouldExitDialog()) {
                showExitBottomDialog();
                return;
            }
        }

        // Leaving for good: the post downloader is dropped before the superclass closes the
        // activity, and crop is switched off after that.
        clearDownloader();
        super.onBackPressed();
        SelectionState.instance.setCropEnabled(false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        resultHandled = false;
        if (bundle != null) {
            // Clears the saved fragment state before super.onCreate, so no fragments are restored
            // into the new instance.
            bundle.putParcelable("android:support:fragments", null);
        }
        super.onCreate(bundle);
        // Created before the extras are read, because a template sticker in the extras is loaded
        // into it right away.
        templateDownloader = new TemplateDownloadHelper();

        if (getIntent() != null) {
            imagePath = getIntent().getStringExtra("image_path");
            extraTag = getIntent().getBooleanExtra("extra_tag", false);
            statistic = (DeviceInfo) getIntent().getSerializableExtra("extra_statistic");
            if (statistic != null) {
                SharedState.INSTANCE.setPreview(statistic);
            }
            material = (PostInfo) getIntent().getSerializableExtra("extra_arg2");
            fromTemplate = getIntent().getBooleanExtra("extra_from_template", false);
            fromUserCenter = getIntent().getBooleanExtra("extra_from_user_center", false);

            Object extraTemplate = getIntent().getSerializableExtra("extra_data");
            if (extraTemplate instanceof Sticker) {
                templateSticker = (Sticker)
                        extraTemplate;
                // The template starts loading in onCreate. doExport later reads its state, so a
                // download may already be DONE by then.
                templateDownloader.loadTemplate(this, templateSticker);
            }

            editMode = getIntent().getIntExtra("edit_mode", 0);
            Uri uri = getIntent().getData();
            // A deep link replaces the statistics with a "deeplink" record. A missing cut_mode
            // closes the screen and returns.
            if (uri != null && DeepLinkNavigator.canHandle(uri.toString())) {
                String param = uri.getQueryParameter("cut_mode");
                statistic = new DeviceInfo();
                statistic.page = "deeplink";
                if (TextUtils.isEmpty(param)) {
                    finish();
                    return;
                }

                int i = -1;
                // String switch on the hash code; only "group_photo" sets case 0.
                switch (param.hashCode()) {
                    case 1098873970:
                        if (param.equals("group_photo")) {
                            i = 0;
                        }
                        break;
                }

                switch (i) {
                    case 0:
                        // Defers init and opens the picker with 1015, so the page is first driven
                        // by that result.
                        deeplinkPending = true;
                        launchWithMaxWidth(this, 1015);
                        break;
                    default:
                        finish();
                        break;
                }
            }
        }

        // Without a post in the extras, the pending post listener supplies one if it has been set.
        if (material == null) {
            PostListener item = PendingPostHolder.getListener();
            if (item != null) {
                material = item.post;
            }
        }
        sessionTracker = new PermissionUtils();
        // True when a permission request is started. init then waits for the result with code
        // 9000.
        boolean isHandlingRequestResult = sessionTracker.requestStorageFile(this, statistic != null ? statistic.page : null ,true);
        editSession = new ToolMenuProvider();
        if (statistic != null) {
            // The tool menu is visible only when the incoming statistics are marked restored.
            editSession.setMenuVisible(statistic.restored);
        }
        Registry.register(editSession);
        page = new CutoutEditPage(this, editSession, templateDownloader, fromUserCenter);
        setContentView(page.createView(getLayoutInflater()));
        // init runs now only when no permission request and no deep-link picker is pending;
        // otherwise onActivityResult runs it.
        if (!isHandlingRequestResult && !deeplinkPending) {
            init();
        }
        ImageSegmenter.INSTANCE.initialize(this);
        if (FeatureUnlock.isEnabled()) {
            PreloadHelper.preload();
        }
        InterstitialManager.recordShown(this, 48);
        if (AdFeatureConfig.getInstance().isPreloadEnabled("PICKU2_CutPayTemplate_Reward_VC46")) {
            PreloadHelper.preload();
        }
        FeatureGate.INSTANCE.notifyEvent(this, 5);

        // A launch from a background notification logs a click event with its notify type.
        if (statistic != null && TextUtils.equals(statistic.page, "inbackground")) {
            ParamEventSender.sendSimpleEvent("notification_notice", "click", statistic.notifyType, "inbackground");
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters and releases everything onCreate set up. Download callbacks and dialog
        // listeners are cleared so late events no longer reach this activity or its page.
        super.onDestroy();
        Registry.unregister(this);

        Registry.unregister(editSession);
        if (page != null) {
            page.release();
            page = null;
        }
        FontNameHelper.Holder.unregister(this);

        if (templateDownloader != null) {
            templateDownloader.setCallback(null);
            templateDownloader = null;
        }

        if (saveTask != null) {
            saveTask.clearListener();
            saveTask = null;
        }

        if (editSession != null) {
            editSession.release();
            // The item cache is cleared after release and before the provider is set to null.
            editSession.getItemCache().clear();
            editSession = null;
        }
        ImageSegmenter.INSTANCE.release();
        SelectionState.instance.setCropEnabled(false);
        CutoutGuide.dismissGuide();

        if (loader != null) {
            loader.setListener(null);
        }

        exportListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (page != null) {
            page.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (page != null) {
            LinearLayout layout = page.getTransitionView();
            // The page resumes only while the transition overlay is gone. The download paths pause
            // it and resume it themselves when they finish.
            boolean shouldResume = layout == null || layout.getVisibility() == View.GONE;
            if (shouldResume) {
                page.onResume();
            }
        }
    }

    /**
     * Clears the post downloader's listener before dropping it, so an ongoing download no longer
     * calls back here. A later downloadSticker creates a new one.
     */
    public final void clearDownloader() {
        if (saveTask != null) {
            saveTask.clearListener();
            saveTask = null;
        }
    }

    @Override
    public int getThemeMode() {
        return 0;
    }
}
