/*
 * An activity that hosts a PhotoEditPage driven by a MenuPresenter, with several entry modes:
 * plain, puzzle, screenshot, filter and for-result. Each static launcher first asks
 * LaunchHelper.Interceptor.intercept and stops if it returns true; otherwise it encodes its mode
 * as Intent extras. onCreate decodes every extra into fields, builds the presenter (registered
 * with ActionRegistry until onDestroy), configures the page for the mode, and starts the
 * segmenter, ad and tracking work. After a save, onSaved picks the next step from those same
 * fields, and onActivityResult feeds results from child screens back into the page.
 */
package renriria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.solvidor.xprojects.R;

import core.statusbar.api.StatusBarFlags;
import core.statusbar.api.StatusBarHelper;
import core.common.model.launch.LaunchHelper;
import app.base.common.util.support.DeviceInfo;
import app.gallery.core.media.model.MediaType;
import core.common.model.launch.item.data.ItemPosition;
import core.action.registry.ActionRegistry;
import soldenor.oflfjased.deassof.mimerel.launch.EditorLauncher;
import app.common.core.feature.gameplay.EventBus;
import soldenor.oflfjased.deassof.mimerel.gameplay.PictureEditTracker;
import soldenor.oflfjased.deassof.mimerel.gameplay.SharedState;
import app.main.core.feature.as.PermissionUtils;
import app.photo.editor.feature.cutout.core.ImageSegmenter;
import app.studio.core.editor.feature.sticker.ToolMenuProvider;
import app.editor.photo.edit.canvas.BrushStroke;
import core.editor.ui.feature.edit.OperationLog;
import soldenor.oflfjased.deassof.mimerel.jalrito.dosf.PhotoEditPage;
import soldenor.oflfjased.deassof.mimerel.jalrito.jijddfowd.MenuPresenter;
import core.editor.ui.feature.edit.host.EditHost;
import core.editor.ui.feature.dialog.ConfirmDialog;
import com.beldarex.core.feature.ads.InterstitialManager;
import app.client.core.ads.manager.NativeAdController;
import core.editor.ui.feature.notch.NotchDetector;
import core.editor.ui.feature.notch.NotchHelper;
import base.app.core.common.stats.BannerEvents;
import app.editor.core.ui.gallery.loader.MediaLoader;
import core.editor.ui.base.BaseEditActivity;
import core.preview.store.holder.PreviewHolder;
import jalrito.dosf.deassof.RemoteConfig;

public class PhotoEditActivity extends BaseEditActivity implements EditHost {
    public static boolean debugLogging = false;
    public static String TAG = "EditV2Activity";
    public String formSource;
    public MenuPresenter presenter;
    public boolean returnResult;
    public String imagePath;
    public PhotoEditPage editPage;
    public PermissionUtils galleryHelper;
    public boolean puzzleFrom;
    public int pictureCount;
    public String puzzleType;
    public boolean resultDelivered = false;
    public int menuId;
    public boolean screenShotFrom;
    public int toWhere;
    public String operation;
    public int categoryId;
    public boolean autoFinish;

    /**
     * The only launcher that sets isAutoFinish. When it is true, onSaved finishes this activity
     * after opening the next editor.
     */
    public static void startEditActivity(Context context, String imagePath, String formSource, String style, int toWhere, boolean autoFinish) {
        if (context == null) {
            return;
        }
        if (LaunchHelper.Interceptor.intercept(context, imagePath, formSource, toWhere)) {
            return;
        }
        Intent intent = new Intent(context, PhotoEditActivity.class);
        intent.putExtra("image_path", imagePath);
        intent.putExtra("form_source", formSource);
        intent.putExtra("extra_style", style);
        intent.putExtra("extra_to_where", toWhere);
        intent.putExtra("isAutoFinish", autoFinish);
        context.startActivity(intent);
    }

    /**
     * The interceptor gets 0 as toWhere. puzzle_from makes onCreate switch the page into puzzle
     * mode and change the background, and sends onSaved down the collage branch with puzzleType
     * and pictureCount.
     */
    public static void startPuzzleEdit(Context context, String puzzleType, int pictureCount, String imagePath, String formSource) {
        if (context == null) {
            return;
        }
        if (LaunchHelper.Interceptor.intercept(context, imagePath, formSource, 0)) {
            return;
        }
        Intent intent = new Intent(context, PhotoEditActivity.class);
        intent.putExtra("image_path", imagePath);
        intent.putExtra("form_source", formSource);
        intent.putExtra("picture_count", pictureCount);
        intent.putExtra("puzzle_type", puzzleType);
        intent.putExtra("puzzle_from", true);
        context.startActivity(intent);
    }

    /**
     * menuId and the screenshot flag reach the page through setLayoutState in onCreate.
     */
    public static void startScreenShotEdit(Context context, String imagePath, String formSource, String style, int menuId) {
        if (context == null) {
            return;
        }
        if (LaunchHelper.Interceptor.intercept(context, imagePath, formSource, 0)) {
            return;
        }
        Intent intent = new Intent(context, PhotoEditActivity.class);
        intent.putExtra("image_path", imagePath);
        intent.putExtra("form_source", formSource);
        intent.putExtra("extra_style", style);
        intent.putExtra("extra_menu_id", menuId);
        intent.putExtra("extra_screen_shot_from", true);
        context.startActivity(intent);
    }

    /**
     * Only toWhere 0 with the tool-menu tab enabled diverts to CutoutEditActivity in mode 2,
     * carrying page and style in a DeviceInfo. For example, toWhere 3 always opens this activity.
     */
    public static void startEdit(Context context, String imagePath, String formSource, String style, int toWhere) {
        if (context == null) {
            return;
        }
        if (LaunchHelper.Interceptor.intercept(context, imagePath, formSource, toWhere)) {
            return;
        }
        if (toWhere == 0 && ToolMenuProvider.isTabEnabled()) {
            DeviceInfo pageInfo = new DeviceInfo();
            pageInfo.page = formSource;
            pageInfo.styleName = style;
            CutoutEditActivity.startEditMode(context, pageInfo, imagePath, 2);
        } else {
            Intent intent = new Intent(context, PhotoEditActivity.class);
            intent.putExtra("image_path", imagePath);
            intent.putExtra("form_source", formSource);
            intent.putExtra("extra_style", style);
            intent.putExtra("extra_to_where", toWhere);
            context.startActivity(intent);
        }
    }

    /**
     * extra_tag becomes returnResult. That makes onSaved send the output path back as the result
     * Uri instead of opening another editor.
     */
    public static void startEditForResult(Activity activity, int requestCode, String imagePath, String formSource, String style) {
        if (activity == null) {
            return;
        }
        if (LaunchHelper.Interceptor.intercept(activity, imagePath, formSource, 0)) {
            return;
        }
        Intent intent = new Intent(activity, PhotoEditActivity.class);
        intent.putExtra("image_path", imagePath);
        intent.putExtra("form_source", formSource);
        intent.putExtra("extra_style", style);
        intent.putExtra("extra_tag", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * categoryId travels as extra_id and filterGroup as extra_operation. onCreate passes them to
     * the presenter's setStyleId and setUrl.
     */
    public static void startFilterEdit(Context context, String imagePath, String formSource, String style, int toWhere, int categoryId, String filterGroup) {
        if (context == null) {
            return;
        }
        if (LaunchHelper.Interceptor.intercept(context, imagePath, formSource, toWhere)) {
            return;
        }
        if (debugLogging) {
            Log.d(TAG, "startEditActivity:filterGroup = " + filterGroup + " , categoryId = " + categoryId);
        }
        Intent intent = new Intent(context, PhotoEditActivity.class);
        intent.putExtra("image_path", imagePath);
        intent.putExtra("form_source", formSource);
        intent.putExtra("extra_style", style);
        intent.putExtra("extra_to_where", toWhere);
        intent.putExtra("extra_id", categoryId);
        intent.putExtra("extra_operation", filterGroup);
        context.startActivity(intent);
    }

    @Override
    public void onExit() {
        // Exit goes through the confirmation dialog rather than finishing directly. The back
        // tracking is sent when the dialog is shown, not when the user confirms.
        showExitDialog();
        PictureEditTracker.INSTANCE.trackPageBack(formSource);
    }

    /**
     * Confirming calls the base class onBackPressed, so this class's override, with its page check
     * and dialog, is not entered again. Returns true on every call.
     */
    public boolean showExitDialog() {
        ConfirmDialog exitDialog = ConfirmDialog.Companion.create(getString(R.string.si),
                getString(R.string.sh),
                getString(R.string.sg),
                getString(R.string.sf));
        exitDialog.setConfirmListener(view -> super.onBackPressed());
        exitDialog.show(getSupportFragmentManager(), "ExitEditDialog");
        return true;
    }

    @Override
    public void setupStatusBar() {
        // The helper collects color, light mode, flags and transparency, which take effect with
        // apply at the end.
        StatusBarHelper statusBar = StatusBarHelper.attach(this);
        statusBar.setColor(R.color.sm);
        statusBar.setLightMode(false);

        statusBar.setFlags(StatusBarFlags.FLAG_HIDE_STATUS_BAR);
        statusBar.setTransparent(true);
        statusBar.apply();
    }


    @Override
    public void finish() {
        super.finish();
        // Same rule as elsewhere: the custom transition is used only when this is not the task
        // root and no save result was delivered.
        if (!isTaskRoot() && !resultDelivered) {
            overridePendingTransition(R.anim.o, R.anim.p);
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onSaved(String outputPath, String noMakerPath) {
        // Branch order gives priority to returnResult, then puzzleFrom, then the default editor. A
        // for-result launch that was also a puzzle would return a result.
        resultDelivered = true;
        if (returnResult) {
            Intent intent = new Intent();
            // The caller receives the output path parsed as a Uri in the result data. The no-maker
            // path is not passed back.
            intent.setData(Uri.parse(outputPath));
            setResult(RESULT_OK, intent);
            finish();
        } else if (puzzleFrom) {
            DeviceInfo pageInfo = new DeviceInfo();
            pageInfo.page = "collage_photoedit_page";
            pageInfo.type = 3;
            // The collage editor gets the puzzle type and picture count from the launch Intent,
            // and this activity finishes.
            EditorLauncher.startEditorWithCount(this, outputPath, noMakerPath, pageInfo, puzzleType, pictureCount);
            finish();
        } else {
            DeviceInfo pageInfo = new DeviceInfo();
            pageInfo.page = "photo_edit_page";
            pageInfo.type = 4;
            EditorLauncher.startEditorDefault(this, outputPath, noMakerPath, pageInfo);
            // Otherwise the activity stays behind the new editor unless autoFinish is set or the
            // remote integer, which defaults to 1, is 0.
            if (autoFinish ||
                    RemoteConfig.getIntWithDefault("SaNr0fW", 1) == 0) {
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 20002:
                // The page is notified only for RESULT_OK and only if it was created.
                if (resultCode == RESULT_OK && editPage != null) {
                    editPage.onReturnToPage();
                    return;
                }
                return;
            case 1100:
                EventBus.post(new EventBus.Event<>(1));
                return;
            case 101:
                if (resultCode == RESULT_OK) {
                    // Missing is_new reads as true. The edited bitmap and its item position come
                    // from PreviewHolder.Store rather than from the result Intent.
                    boolean isNew = data.getBooleanExtra("is_new", true);
                    ItemPosition itemPosition = PreviewHolder.Store.getPreviewItem();
                    Bitmap bitmap = PreviewHolder.Store.getBitmap();
                    editPage.applyEditedBitmap(bitmap, itemPosition, isNew);
                    return;
                }
                return;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                return;
        }
    }

    @Override
    public void onBackPressed() {
        // False from the page means it handled back itself. Otherwise the exit dialog takes over,
        // and the activity closes only through the dialog's confirm button.
        if (!editPage.onBackPressed()) {
            return;
        }
        if (showExitDialog()) {
            return;
        }
        BannerEvents.sendDismissEvent("back_btn", "photo_edit_page", formSource);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate, together with the saved fragment state removed below.
        this.restoreFragments = false;
        // Drop saved fragment state so fragments are not restored on recreation
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        if (this.galleryHelper == null) {
            this.galleryHelper = new PermissionUtils();
        }
        // Storage access is requested on every creation, before the extras are read.
        this.galleryHelper.requestStorageFile(this, "gallery", true);
        if (getIntent() != null) {
            this.imagePath = getIntent().getStringExtra("image_path");
            this.formSource = getIntent().getStringExtra("form_source");
            // Only startEditForResult sets this, so every other launcher yields false.
            this.returnResult = getIntent().getBooleanExtra("extra_tag", false);
            this.puzzleFrom = getIntent().getBooleanExtra("puzzle_from", false);
            this.pictureCount = getIntent().getIntExtra("picture_count", 0);
            this.puzzleType = getIntent().getStringExtra("puzzle_type");
            this.menuId = getIntent().getIntExtra("extra_menu_id", 0);
            this.screenShotFrom = getIntent().getBooleanExtra("extra_screen_shot_from", false);
            this.toWhere = getIntent().getIntExtra("extra_to_where", 0);
            this.operation = getIntent().getStringExtra("extra_operation");
            this.categoryId = getIntent().getIntExtra("extra_id", 0);
            this.autoFinish = getIntent().getBooleanExtra("isAutoFinish", false);
            // The target page index, 0 when absent, is also handed to SharedState.setSampleSize.
            SharedState.INSTANCE.setSampleSize(this.toWhere);
        }
        // The presenter is told whether there is no input image (null or empty path) and whether
        // this is a puzzle launch.
        this.presenter = new MenuPresenter(TextUtils.isEmpty(this.imagePath), this.puzzleFrom);
        if (debugLogging) {
            Log.d(TAG, "onCreate:filterGroup = " + this.operation + " , mCategoryId = " + this.categoryId);
        }
        this.presenter.setUrl(this.operation);
        this.presenter.setStyleId(this.categoryId);
        // Registered until onDestroy, where it is unregistered and its handlers and history are
        // cleared.
        ActionRegistry.register(this.presenter);
        // The page receives the presenter and is set to the starting page before its view is
        // created.
        this.editPage = new PhotoEditPage(this, this.presenter);
        this.editPage.attach(this);
        this.editPage.setInitialPage(this.toWhere);
        // Puzzle mode and screenshot layout are set before createView, each only when its flag
        // came from the Intent.
        if (this.puzzleFrom) {
            this.editPage.setPuzzleMode(this.puzzleFrom);
        }
        if (this.screenShotFrom) {
            this.editPage.setLayoutState(this.menuId, this.screenShotFrom);
        }
        setContentView(this.editPage.createView(getLayoutInflater()));
        if (this.puzzleFrom) {
            // The lookup must follow setContentView, because the view only exists after it.
            findViewById(R.id.nn).setBackgroundResource(R.drawable.fk);
        }
        // Unlike the camera editor, setLayoutInNotch is not called here.
        if (NotchDetector.hasOppoNotch(this)) {
            NotchHelper.applyNotch(this);
            NotchHelper.setNotchEnabled(this, true);
        }
        initEditor();
        BrushStroke.updateSizes(this);
        MediaLoader.getInstance().loadData(MediaType.ALBUMSET, 0L);
        // The segmenter is started once per activity and released in onDestroy.
        ImageSegmenter.INSTANCE.initialize(this);
        InterstitialManager.recordShown(this, 54);
        NativeAdController.preloadAd(99);
        PictureEditTracker.INSTANCE.trackPageOpen(this.formSource);
    }

    @Override
    public void onDestroy() {
        // Teardown releases the page, then the presenter, the segmenter and the shared operation
        // log, mirroring onCreate.
        super.onDestroy();
        if (this.editPage != null) {
            this.editPage.release();
        }
        ActionRegistry.unregister(this.presenter);
        if (this.presenter != null) {
            this.presenter.clearHandlers();
            this.presenter.getHistory().clear();
        }
        ImageSegmenter.INSTANCE.release();
        OperationLog.Holder.clearAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.editPage != null) {
            this.editPage.onResume();
        }
    }

    public final void initEditor() {
        // restoreOnFail receives the form source before the image path is loaded. A missing path
        // is passed as null.
        this.editPage.restoreOnFail(this.formSource);
        this.editPage.loadImagePath(this.imagePath);
    }


}
