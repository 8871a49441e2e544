/*
 * Hosts a media picker screen whose selection session is a PictureSelectHelper kept on the shared
 * SelectionState list. Launcher pushes a helper before the activity starts. onCreate takes the
 * current helper, or builds and pushes one from a saved bundle or for a PICK intent, then shows
 * MediaSelectFragment, which gets back presses and every activity result except the tree picker's.
 * saveSessionState writes the helper's AdConfig into the instance bundle so a recreated instance
 * can rebuild it. An SD card flow runs alongside: exportTrace copies a trace file, a missing grant
 * opens a dialog, and the tree picker result stores the granted URI.
 */
package renriria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import com.solvidor.xprojects.R;

import app.camera.core.base.BaseActivity;
import app.camera.core.common.CloseHintPolicy;
import app.camera.core.feature.LaunchFlags;
import app.camera.core.feature.ad.CloseHintDialog;
import app.camera.core.feature.ad.NativeAdController;
import app.camera.core.feature.ad.placement.AdPlacement;
import app.camera.core.feature.gameplay.AppLaunchState;
import soldenor.oflfjased.deassof.mimerel.gameplay.FeatureFlags;
import soldenor.oflfjased.deassof.mimerel.gameplay.FeatureFlags2;
import soldenor.oflfjased.deassof.mimerel.gameplay.NoPermissionException;
import app.photo.camera.common.AppSettings;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import soldenor.oflfjased.deassof.mimerel.guide.MessageDialogFragment;
import app.camera.core.feature.picker.album.MyAlbumView;
import app.camera.core.feature.picker.provider.PortraitPictureProvider;
import app.camera.core.feature.report.ABTestReport;
import app.camera.core.feature.ui.system.SystemUiHelper;
import app.camera.core.util.ToastUtils;
import app.picker.core.engine.impl.DefaultEngine;
import app.picker.core.engine.impl.DefaultLoader;
import app.picker.core.engine.impl.EngineSetup;
import media.picker.library.gallery.albumlist.MediaSelectFragment;
import app.gallery.core.media.model.AdConfig;
import app.gallery.core.media.model.ShareHandler;
import app.gallery.core.media.model.ResultListener;
import gallery.picker.lib.album.select.PictureSelectHelper;
import gallery.picker.lib.album.select.SelectionState;
import com.media.gallery.core.picker.AlbumView;
import app.picker.core.select.ui.PickerHost;
import app.picker.core.select.ui.PictureProDefineData;
import jalrito.wslo.deassof.Api;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;

/**
 * Picker screen for one selection session. The session's PictureSelectHelper sits on
 * SelectionState: it is pushed by Launcher or onCreate, read with current() in onCreate, and
 * popped in finish (or in onDestroy when the activity is destroyed without finishing).
 */
public final class MediaSelectActivity extends BaseActivity implements PickerHost, MessageDialogFragment.Listener {
    /**
     * Session helper read from SelectionState in onCreate; it can stay null only if current()
     * returns null right after a push.
     */
    public PictureSelectHelper pictureHelper;
    /**
     * Created by initAd only when the layout has the ad frame; destroyed and set to null in
     * onDestroy.
     */
    public NativeAdController adController;
    /**
     * Compile-time false, so every log guarded by it never runs.
     */
    public static final boolean DEBUG = false;
    public static final Launcher launcher = new Launcher();
    /**
     * Created once per instance in onCreate and placed in fragment_container; back presses and
     * activity results other than the tree picker's are passed to it.
     */
    public MediaSelectFragment mediaFragment;
    /**
     * Created on the first showCloseHint call and reused after that; its callback is cleared in
     * onDestroy.
     */
    public CloseHintDialog dialog;

    /**
     * Writes each AdConfig field under a fixed key that onCreate reads back on recreation, so the
     * keys here and there must match. Nothing is written when there is no helper or no config, and
     * onCreate then rebuilds from the empty bundle with 0, false and null values.
     */
    public final void saveSessionState(Bundle bundle) {
        PictureSelectHelper pictureSelectHelper = this.pictureHelper;
        if (pictureSelectHelper != null) {
            AdConfig config = pictureSelectHelper.getConfig();
            if (config == null) {
                return;
            }
            // Keys differ from the getters: requestCode holds getMaxWidth, sticker holds
            // isAutoRefresh, portrait holds isSkippable, max holds getRows and toWhere holds
            // getRetryCount.
            bundle.putInt("requestCode", config.getMaxWidth());
            bundle.putBoolean("showCamera", config.isShowCamera());
            bundle.putBoolean("hasNext", config.hasNext());
            bundle.putBoolean("sticker", config.isAutoRefresh());
            bundle.putBoolean("portrait", config.isSkippable());
            bundle.putInt("max", config.getRows());
            bundle.putInt("toWhere", config.getRetryCount());
            bundle.putString("fromSource", config.getFromSource());
            // Both parcelables are optional; when absent their keys are left out, and onCreate's
            // instanceof checks turn the missing values into null.
            ShareHandler puzzleResult = config.getShareHandler();
            if (puzzleResult != null) {
                if (DEBUG) {
                    Log.e("MediaSelectActivity", "onSaveInstanceState -- PuzzleResult");
                }
                bundle.putParcelable("PuzzleResult", puzzleResult);
            }
            ResultListener format = config.getFormat();
            if (format != null) {
                if (DEBUG) {
                    Log.e("MediaSelectActivity", "onSaveInstanceState -- ResultOperation");
                }
                bundle.putParcelable("ResultOperation", format);
            }
            ShareHandler puzzleResult2 = config.getShareHandler();
            if (puzzleResult2 != null) {
                bundle.putParcelable("PuzzleResult", puzzleResult2);
            }
        }
    }

    @Override
    public void setupSystemUi() {
        SystemUiHelper.apply(this);
    }

    // Copies the local trace file to the granted SD card directory.
    public final void exportTrace() {
        // The copy runs only with a non-empty SD card directory, the save-to-SD setting on and the
        // SD card feature flag set.
        boolean hasSdCardDir = true;
        if (AppLaunchState.sdCardDir == null || AppLaunchState.sdCardDir.length() == 0) {
            hasSdCardDir = false;
        }
        if (hasSdCardDir && AppSettings.getInstance().isSaveToSdCard() && FeatureFlags2.sdCardEnabled) {
            try {
                File file = new File(AppLaunchState.localDir, "trace.txt");
                // An empty source file is created first, so the copy has a file to read even on a
                // first run.
                if (!file.exists()) {
                    file.createNewFile();
                }
                File file2 = new File(AppLaunchState.sdCardDir, "trace.txt");
                StorageUtils.copy(this, file.getAbsolutePath(), file2.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                // Only a missing permission gets a prompt; any other failure is printed and the
                // copy is skipped.
                if (e instanceof NoPermissionException) {
                    showSdCardPermissionDialog();
                }
            }
        }
    }

    /**
     * The type 2 passed to the dialog is the value onPositiveClick and onNegativeClick check: the
     * turn-on button opens the tree picker and cancel turns SD saving off.
     */
    public final void showSdCardPermissionDialog() {
        String string = getString(R.string.sd_card_permission_title);
        String string2 = getString(R.string.sd_card_permission_description);
        String string3 = getString(R.string.camera_internal_cancel);
        String string4 = getString(R.string.turn_on);
        MessageDialogFragment newInstance = MessageDialogFragment.newInstance(this, string, string2, 2, string3, string4, true, true);
        newInstance.setButtonListener(this);
        newInstance.show(getSupportFragmentManager(), "sdCardPermissionDialog");
    }

    @Override
    public void configureStatusBar() {
        // Hides the status bar and sets the bar colours for this screen; init applies the settings
        // collected on the bar object.
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarColor(R.color.system_bar_color);
        bar.statusBarDarkFont(false);
        bar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
        bar.navigationBarColor(R.color.system_bar_color);
        bar.fitsSystemWindows(true);
        bar.init();
    }

    /**
     * Pushes a helper for the given config onto SelectionState before the activity exists, so that
     * onCreate's current() finds it.
     */
    public static final class Launcher {
        public Launcher() {
        }

        /**
         * The config's getMaxWidth doubles as the request code, with -1 mapped to 3000. For
         * example, maxWidth -1 starts the activity with request code 3000, while 5 starts it with
         * 5.
         */
        public final void start(Activity activity, AdConfig adConfig) {
            Intent intent = new Intent(activity, MediaSelectActivity.class);
            int maxWidth = adConfig.getMaxWidth();
            if (maxWidth == -1) {
                maxWidth = 3000;
            }
            SelectionState.Companion.getHelpers().add(new PictureSelectHelper(adConfig));
            activity.startActivityForResult(intent, maxWidth);
        }

        /**
         * The helper is pushed at once, so the caller is expected to start the returned intent;
         * the helper is popped when that activity finishes.
         */
        public final Intent createIntent(Context context, AdConfig adConfig) {
            SelectionState.Companion.getHelpers().add(new PictureSelectHelper(adConfig));
            return new Intent(context, MediaSelectActivity.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_select;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (DEBUG) {
            Log.e("MediaSelectActivity", "onCreate");
        }
        if (FeatureFlags.isEnabled()) {
            // The status bar placeholder view is registered only when the feature flag is on.
            ImmersionBar.setStatusBarView(this, findViewById(com.filter.camera.lite.R.id.statusBar));
        }
        AdConfig config = null;
        if (bundle != null) {
            // Keys match saveSessionState; a missing key reads as 0, false or null.
            int requestCode = bundle.getInt("requestCode");
            boolean showCamera = bundle.getBoolean("showCamera");
            boolean hasNext = bundle.getBoolean("hasNext");
            boolean sticker = bundle.getBoolean("sticker");
            boolean portrait = bundle.getBoolean("portrait");
            int max = bundle.getInt("max");
            int toWhere = bundle.getInt("toWhere");
            String fromSource = bundle.getString("fromSource");
            Parcelable puzzleParcelable = bundle.getParcelable("PuzzleResult");
            ShareHandler puzzleResult = puzzleParcelable instanceof ShareHandler ? (ShareHandler) puzzleParcelable : null;
            Parcelable operationParcelable = bundle.getParcelable("ResultOperation");
            ResultListener resultOperation = operationParcelable instanceof ResultListener ? (ResultListener) operationParcelable : null;
            AdConfig.Builder builder = new AdConfig.Builder();
            builder.setRows(max);
            builder.setMaxWidth(requestCode);
            builder.setShowCamera(showCamera);
            builder.setFromSource(fromSource);
            builder.setHasNext(hasNext);
            builder.setRetryCount(toWhere);
            builder.setSkippable(portrait);
            builder.setAutoRefresh(sticker);
            builder.setShareHandler(puzzleResult);
            builder.setFormat(resultOperation);
            // Engine and loader are not saved in the bundle, so fresh defaults are set on each
            // rebuild.
            builder.setEngine(new DefaultEngine());
            builder.setLoader(new DefaultLoader());
            // The helper is pushed and then read back with current(). The activity registers as
            // its album listener, and onDestroy clears that link.
            SelectionState.Companion.getHelpers().add(new PictureSelectHelper(builder.build()));
            PictureSelectHelper helper = SelectionState.Companion.current();
            if (helper != null) {
                helper.setAlbumListener(this);
            }
            this.pictureHelper = helper;
        } else {
            Intent intent = getIntent();
            // An external PICK request has no Launcher-pushed helper, so it gets a config with
            // rows 1, maxWidth -2 and source "outside".
            if (Intrinsics.areEqual(intent == null ? null : intent.getAction(), "android.intent.action.PICK")) {
                AdConfig.Builder builder = new AdConfig.Builder();
                builder.setRows(1);
                builder.setMaxWidth(-2);
                builder.setFromSource("outside");
                builder.setEngine(new DefaultEngine());
                builder.setLoader(new DefaultLoader());
                SelectionState.Companion.getHelpers().add(new PictureSelectHelper(builder.build()));
                PictureSelectHelper helper = SelectionState.Companion.current();
                if (helper != null) {
                    helper.setAlbumListener(this);
                }
                this.pictureHelper = helper;
            } else {
                PictureSelectHelper helper = SelectionState.Companion.current();
                if (helper != null) {
                    helper.setAlbumListener(this);
                }
                this.pictureHelper = helper;
            }
            // Fallback when no helper was found, e.g. the activity was started without Launcher:
            // it pushes the same defaults as the PICK case.
            if (this.pictureHelper == null) {
                AdConfig.Builder builder = new AdConfig.Builder();
                builder.setRows(1);
                builder.setMaxWidth(-2);
                builder.setFromSource("outside");
                builder.setEngine(new DefaultEngine());
                builder.setLoader(new DefaultLoader());
                SelectionState.Companion.getHelpers().add(new PictureSelectHelper(builder.build()));
                PictureSelectHelper helper = SelectionState.Companion.current();
                if (helper != null) {
                    helper.setAlbumListener(this);
                }
                this.pictureHelper = helper;
            }
        }
        MediaSelectFragment fragment = this.mediaFragment;
        if (fragment == null) {
            fragment = MediaSelectFragment.companion.createFragment();
            this.mediaFragment = fragment;
        }
        // replace swaps out any fragment already in the container. commitAllowingStateLoss lets
        // the transaction go through even after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, MediaSelectFragment.class.getSimpleName())
                .commitAllowingStateLoss();
        // The SD card trace copy runs on every create, including recreations, and may open the
        // permission dialog.
        exportTrace();
        PictureSelectHelper activeHelper = this.pictureHelper;
        if (activeHelper != null) {
            config = activeHelper.getConfig();
        }
        // Engine setup needs the config's max height; without a helper or config it is skipped.
        if (config != null) {
            int maxHeight = config.getMaxHeight();
            EngineSetup.Companion.apply(this, maxHeight);
        }
        initAd();
        firstCreate = false;
    }

    /**
     * Returns early, leaving adController null, when the layout has no ad frame. The container is
     * shown only when a cached ad exists and is hidden (GONE) otherwise.
     * Placement 100 is preloaded either way.
     */
    public final void initAd() {
        FrameLayout layout = (FrameLayout) findViewById(com.filter.camera.lite.R.id.fl_ad_layout);
        if (layout == null) {
            return;
        }
        this.adController = new NativeAdController(this, 100, AdPlacement.configFor(100), NativeAdController.Style.CARD_A, layout, true);
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(com.filter.camera.lite.R.id.cl_ad_container);
        if (constraintLayout != null) {
            constraintLayout.setOnClickListener(MediaSelectActivity::onAdContainerClick);
        }
        NativeAdController nativeAdController2 = this.adController;
        // The comparison with TRUE treats a null controller the same as having no cached ad.
        if (Intrinsics.areEqual(nativeAdController2 == null ? null : Boolean.valueOf(nativeAdController2.hasCachedAd()), Boolean.TRUE)) {
            ConstraintLayout constraintLayout2 = (ConstraintLayout) findViewById(com.filter.camera.lite.R.id.cl_ad_container);
            if (constraintLayout2 != null) {
                constraintLayout2.setVisibility(View.VISIBLE);
            }
            NativeAdController nativeAdController3 = this.adController;
            if (nativeAdController3 != null) {
                nativeAdController3.loadDefaultAd();
            }
        } else {
            ConstraintLayout constraintLayout3 = (ConstraintLayout) findViewById(com.filter.camera.lite.R.id.cl_ad_container);
            if (constraintLayout3 != null) {
                constraintLayout3.setVisibility(View.GONE);
            }
        }
        NativeAdController.preload(100);
    }

    /**
     * The handler is empty, but setting any click listener makes the container clickable, so taps
     * on it are consumed there.
     */
    public static final void onAdContainerClick(View view) {
    }

    /**
     * Keeps one dialog per activity, created on the first call and shown again on later calls.
     */
    public final void showCloseHint() {
        CloseHintDialog closeHintDialog = this.dialog;
        if (closeHintDialog == null) {
            closeHintDialog = new CloseHintDialog();
        }
        this.dialog = closeHintDialog;
        if (closeHintDialog != null) {
            closeHintDialog.show("close", this, 110, false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (DEBUG) {
            Log.e("MediaSelectActivity", "onSaveInstanceState");
        }
        saveSessionState(bundle);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle, PersistableBundle persistableBundle) {
        saveSessionState(bundle);
        super.onSaveInstanceState(bundle, persistableBundle);
    }

    /**
     * Detaches the helper before releasing it. It also drops the ad controller and the dialog's
     * callback and reference. The helper is popped by finish, or here when the activity is
     * destroyed without finishing (e.g. rotation), as the new instance pushes its own.
     */
    @Override
    public void onDestroy() {
        if (DEBUG) {
            Log.e("MediaSelectActivity", "onDestroy");
        }
        PictureSelectHelper pictureSelectHelper = this.pictureHelper;
        if (pictureSelectHelper != null) {
            pictureSelectHelper.setAlbumListener(null);
        }
        PictureSelectHelper pictureSelectHelper2 = this.pictureHelper;
        if (pictureSelectHelper2 != null) {
            pictureSelectHelper2.reset();
            if (!isFinishing()) {
                SelectionState.Companion.getHelpers().remove(pictureSelectHelper2);
            }
        }
        NativeAdController nativeAdController = this.adController;
        if (nativeAdController != null) {
            nativeAdController.destroy();
        }
        this.adController = null;
        CloseHintDialog closeHintDialog = this.dialog;
        if (closeHintDialog != null) {
            closeHintDialog.setCallback(null);
        }
        this.dialog = null;
        super.onDestroy();
    }

    @Override
    public int getThemeMode() {
        return super.getThemeMode();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pending flag is cleared before the policy check, so one set flag yields at most one
        // close hint, whatever the policy returns.
        if (LaunchFlags.Companion.isPendingPrompt()) {
            LaunchFlags.Companion.setPendingPrompt(false);
            if (CloseHintPolicy.shouldShow()) {
                showCloseHint();
            }
        }
        // A null flag counts as false; the event is reported on every resume while the flag is
        // TRUE.
        if (Intrinsics.areEqual(LaunchFlags.Companion.isNewUserFlow(), Boolean.TRUE)) {
            ABTestReport.trackEvent("新人变年轻选择图片页", null, null, null, null, null, null, null, null, null, null, 2046, null);
        }
    }

    @Override
    public void finish() {
        if (DEBUG) {
            Log.e("MediaSelectActivity", Intrinsics.stringPlus("finish start -- ", Integer.valueOf(SelectionState.Companion.getHelpers().size())));
        }
        if (SelectionState.Companion.getHelpers().size() > 0) {
            List<PictureSelectHelper> helpers = SelectionState.Companion.getHelpers();
            helpers.remove(helpers.size() - 1);
        }
        if (DEBUG) {
            Log.e("MediaSelectActivity", Intrinsics.stringPlus("finish end -- ", Integer.valueOf(SelectionState.Companion.getHelpers().size())));
        }
        super.finish();
        // Zero animation ids turn off the close transition; the call has to come right after
        // finish to take effect.
        overridePendingTransition(0, 0);
    }

    /** The session finished without a result (e.g. no storage access): the picker closes. */
    @Override
    public void onFinished() {
        finish();
    }

    @Override
    public PictureProDefineData createPictureProvider() {
        return new PortraitPictureProvider();
    }

    @Override
    public AlbumView createAlbumView() {
        return new MyAlbumView();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = this.mediaFragment;
        if (Intrinsics.areEqual(fragment == null ? null : Boolean.valueOf(fragment.isAdded()), Boolean.TRUE)) {
            MediaSelectFragment mediaListFragment = this.mediaFragment;
            if (mediaListFragment != null) {
                mediaListFragment.handleBack();
                return;
            }
            return;
        }
        super.onBackPressed();
    }

    /**
     * Turns the save-to-SD setting off, so exportTrace stops trying, then tells the user that
     * access was denied.
     */
    public final void showDeniedToast() {
        AppSettings.getInstance().setSaveToSdCard(false);
        ToastUtils.showToastSafely(getApplicationContext(), Api.getContext().getString(R.string.sd_card_permission_denied), Toast.LENGTH_LONG);
    }

    /**
     * Saves the tree URI and takes a persistable grant with flags 3, read (1) plus write (2), so
     * access lasts beyond this process.
     */
    public final void onSdCardUriGranted(Uri uri) {
        AppSettings.getInstance().setSdCardTreeUri(String.valueOf(uri));
        getApplicationContext().getContentResolver().takePersistableUriPermission(Uri.parse(String.valueOf(uri)), 3);
        ToastUtils.showToastSafely(getApplicationContext(), Api.getContext().getString(R.string.sd_card_permission_granted), Toast.LENGTH_LONG);
    }

    @Override
    public void openCamera() {
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtras(BundleKt.bundleOf(new Pair<>("camera_to_gallery", Boolean.TRUE), new Pair<>("gallery_to_camera", Boolean.TRUE), new Pair<>("EDIT_MODE", Integer.valueOf(20)), new Pair<>("form_source", "album_media")));
        startActivityForResult(intent, 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri = null;
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 10000) {
            MediaSelectFragment fragment = this.mediaFragment;
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
                return;
            }
            return;
        }
        if (resultCode != -1) {
            showDeniedToast();
        } else {
            if (data != null) {
                uri = data.getData();
            }
            // With the feature flag off, an OK result does nothing. With it on, a missing URI or
            // one that is not an SD card tree counts as a denial.
            if (FeatureFlags2.sdCardEnabled) {
                if (StorageUtils.isSdCardTreeUri(uri) && uri != null) {
                    onSdCardUriGranted(uri);
                } else {
                    showDeniedToast();
                }
            }
        }
    }

    @Override
    public void onPositiveClick(int type) {
        // Type 2 is the SD card dialog. The system tree picker opens with advanced storage shown,
        // and a failure to start it is only printed.
        if (type == 2 && FeatureFlags2.sdCardEnabled) {
            try {
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                startActivityForResult(intent, 10000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNegativeClick(int type) {
        // Declining the SD dialog turns SD saving off, so later exportTrace calls skip the copy.
        if (type == 2) {
            AppSettings.getInstance().setSaveToSdCard(false);
        }
    }
}
