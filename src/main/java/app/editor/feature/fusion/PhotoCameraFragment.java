/*
 * Drives a photo capture screen as a lazily initialized fragment. onLazyInit binds the views,
 * reads launch arguments that can switch on growOld mode with the front camera, and registers
 * itself as listener for the bottom bar, camera view, focus ring and countdown. Gestures then
 * arrive through the listener callbacks: taps and pans set exposure through the focus ring, swipes
 * step filters, pinches go to the zoom renderer, and the shutter either captures at once or starts
 * a countdown that captures when it ends. The canShoot flag blocks gestures from a capture request
 * until onPhotoSaved. Resume and pause open and release the camera, media scanner and orientation
 * listener, and capture details are sent as analytics bundles.
 */
package app.editor.feature.fusion;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.abc.camera.view.bottom.CameraBottomLayout;
import com.abc.camera.view.camera.CameraView;
import com.abc.camera.view.focus.FocusRingView;
import com.abc.camera.view.menu.CameraTopMenuLayout2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.filter.camera.common.pref.CommonSharedPrefs;
import com.solvidor.xprojects.R;

import app.common.core.util.ForegroundInfo;
import app.base.core.common.ServiceManager;
import soldenor.oflfjased.deassof.mimerel.ed.sid.TipPopup;
import app.camera.sdk.core.capture.crop.CropType;
import app.base.core.common.font.load.FontLoadState;
import app.camera.core.feature.gameplay.AppLaunchState;
import soldenor.oflfjased.deassof.mimerel.gameplay.CameraSettings;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;
import soldenor.oflfjased.deassof.mimerel.gameplay.FeatureFlags;
import soldenor.oflfjased.deassof.mimerel.gameplay.FeatureFlags2;
import soldenor.oflfjased.deassof.mimerel.gameplay.MediaScannerClient;
import soldenor.oflfjased.deassof.mimerel.gameplay.NoPermissionException;
import app.base.core.common.gameplay.PermissionChecker;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import soldenor.oflfjased.deassof.mimerel.gameplay.UriPathResolver;
import soldenor.oflfjased.deassof.mimerel.guide.MessageDialogFragment;
import app.base.core.common.host.ThemeHost;
import soldenor.oflfjased.deassof.mimerel.fif.ValueListener;
import app.base.core.common.orientation.OrientationListener;
import base.app.core.common.prefs.PrefsHelper;
import app.base.core.common.rotation.RotationCrop;
import base.app.core.common.stats.CameraTracker;
import base.app.core.common.stats.ParamEventSender;
import app.core.common.util.view.DialogUtils;
import app.common.base.ui.LazyFragment;
import common.sdk.core.helper.ToastHelper;
import app.camera.core.state.ShutterState;
import base.edit.core.ui.guide.GuideHelper;
import base.edit.core.ui.guide.TouchGestureHandler;
import app.ui.main.camera.panel.PanelController;
import app.ui.main.camera.panel.BasePanel;
import app.screen.util.StatusBarHelper;
import app.media.image.effect.render.filter.FilterInfo;
import app.editor.core.media.effect.filter.FilterManager;
import app.filter.core.data.source.screen.ScreenLayout;
import app.gallery.core.media.model.AdConfig;
import app.gallery.core.media.store.MediaStoreHelper;
import app.home.feature.impl.misc.FeedNativeAdController;
import app.home.feature.impl.misc.FeatureGate;
import app.home.feature.impl.misc.OverlayAdLoader;
import app.home.feature.impl.misc.ShareHelper;

import jalrito.wslo.deassof.Api;
import jalrito.sajajailo.deassof.PermissionManager;
import jalrito.sajajailo.deassof.PermissionState;

import java.io.File;
import java.util.Objects;

import renriria.CameraActivity;
import core.CameraHost;
import renriria.CountDownView;
import renriria.CropView2;
import renriria.MediaSelectActivity;
import renriria.SettingsActivity;
import renriria.UnlockGuideActivity;
import renriria.ZoomView;

public class PhotoCameraFragment extends LazyFragment implements ValueListener, MessageDialogFragment.Listener, CameraBottomLayout.FilterListener, TouchGestureHandler.Listener, FocusRingView.OnFocusListener, CountDownView.CountDownListener, MediaScannerClient.ScanCallback, CameraView.CameraListener, CropView2.CropListener {
    /**
     * Set from the extra_arg1 argument. When true, the album thumbnail is loaded and the lastPhoto
     * preview is skipped, and it is one of the conditions for the album entry points in growOld
     * mode.
     */
    public boolean albumEnabled;
    public ImageView albumThumb;
    public ImageView albumPreview;
    public CameraBottomLayout bottomLayout;
    /**
     * Cleared when a capture is requested in onFinish or onFilterToggle, and set again in
     * onPhotoSaved and on resume. While it is false, pans and swipes are ignored so exposure and
     * filter can't change mid-capture.
     */
    public boolean canShoot;
    public ImageView cropIcon;
    public View contentView;
    public CameraView cameraView;
    public ImageView effectBtn;
    public FocusRingView focusRing;
    public FragmentActivity hostActivity;
    /**
     * Taken in onCreate from a ThemeHost host's isDarkTheme(). It hides the bottom shutter, passes
     * setNoSetting to the setting bar, and stops updateViewVisibility from restoring the bottom
     * layout.
     */
    public boolean hideSettings;
    public CountDownView modeView;
    /**
     * Holds the "crop" argument after readArguments. launchBatchCamera treats only the exact value
     * "0" as crop disabled.
     */
    public String cropType;
    /**
     * growOld mode is chosen in readArguments. It shows the top menu, effect and side buttons in
     * place of the setting bar, blocks swipes, skips filter loading and the orientation listener,
     * and uses the front camera.
     */
    public boolean growOld;
    public String extraType;
    /**
     * Set from extra_arg2 and forced off for one foreground brand. onFilterToggle clears it, and
     * CameraActivity.faceFusionEnabled with it, after the first shutter press.
     */
    public boolean multiCameraMode;
    /**
     * The filter the user picked. onVisibleResume re-applies it, and getCurrentFilter reports it
     * to the bottom layout.
     */
    public FilterInfo selectedFilter;
    public boolean isFullCover;
    public boolean useFrontCamera;
    /**
     * Fixed to the original filter at construction. The capture logs take filter_id_l from this
     * field, not from selectedFilter.
     */
    public final FilterInfo currentFilter;
    /**
     * Written by onPositionChanged ("square", "full" or "photo") and sent as mode_s in both
     * capture events.
     */
    public String modeName;
    public OrientationListener orientationListener;
    /**
     * Set just before each takePicture call. The capture logs use it to compute take_l, the
     * elapsed time since the shutter.
     */
    public long shutterTime;
    public final Uri outputUri;
    public PanelController menuManager;
    public BasePanel settingBar;
    public View shutterView;
    public View sideBtn;
    public View guideView;
    /**
     * The newest photo path shown in the lastPhoto preview, or null when none was found.
     * onShutterClick does nothing while it is null.
     */
    public String lastPhotoPath;
    public TipPopup tipPopup;
    public CameraTopMenuLayout2 topMenu;
    /**
     * The effect button image. readArguments swaps it according to the is_camera_full_cover
     * argument before updateEffectIcon applies it.
     */
    public int placeholderRes;
    public View hintView;
    public ImageView lastPhoto;
    /**
     * In growOld mode this handler is set on shutterView. It opens the confirm dialog and stores
     * show_help_tip as false.
     */
    public View.OnClickListener helpClickListener;
    /**
     * Exists only between onVisibleResume and onLazyPause. onPhotoSaved skips the scan while it is
     * null.
     */
    public MediaScannerClient mediaScanner;
    /**
     * Optional hook. onDestroy calls it before the fragment's own teardown.
     */
    public Destroyable destroyable;

    public static int orientation; //当前方向

    static {
        FontLoadState initialState = FontLoadState.NONE;
        orientation = 0;
    }

    public PhotoCameraFragment() {
        this.lastPhotoPath = null;
        // Defaults match the 4:3 "photo" layout. readArguments and onPositionChanged can change
        // them later.
        this.modeName = "photo";
        this.orientationListener = null;
        this.shutterTime = 0L;
        this.outputUri = null;
        this.tipPopup = null;
        this.placeholderRes = R.drawable.aur;
        this.mediaScanner = null;
        this.currentFilter = FilterManager.INSTANCE.originalFilter();
        this.growOld = false;
        this.albumEnabled = false;
        // This default is replaced in readArguments by the crop argument, which can be null.
        this.cropType = "1";
        this.isFullCover = false;
        this.useFrontCamera = false;
        this.multiCameraMode = false;
        this.selectedFilter = FilterManager.INSTANCE.originalFilter();
        this.canShoot = true;
        // Invoked only when growOld mode installs it on shutterView in onLazyInit.
        // onLazyDestroyView drops the reference.
        this.helpClickListener = view -> {
            DialogUtils.show(new ConfirmDialog(getActivity()));
            CommonSharedPrefs.writeBoolean("help_name", getContext(), "show_help_tip", false);
        };
    }

    @Override
    public void onPositiveClick(int which) {
        // Codes 0 to 3 pick the action for the positive button. Code 2 is the one
        // showSdCardPermissionDialog passes, so it leads to the document tree picker.
        switch (which) {
            case 0: //关闭app
                hostActivity.finish();
                break;

            case 1: //打开权限设置页面
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", hostActivity.getPackageName(), null);
                intent.setData(uri);
                // check activity
                if (intent.resolveActivity(hostActivity.getPackageManager()) != null) {
                    startActivity(intent);
                }
                break;

            case 2: //打开sd卡读写权限
                openDocumentTree();
                break;

            case 3: //打开设置页面
                startActivity(new Intent(hostActivity, SettingsActivity.class));
                break;
        }
    }

    @Override
    public void onNegativeClick(int which) {
        // Only the SD card dialog, code 2, reacts to the negative button. Turning saving to SD
        // card off also stops onVisibleResume from copying the trace file.
        if (which == 2) {
            //拒绝SD卡读写权限
            CameraSettings.getInstance().setSaveInSdcard(false);
        }
    }

    @Override
    public void onFilterSelected(FilterInfo filter) {
        // A null selection falls back to the original filter, so the camera view and applyFilter
        // never receive null.
        if (filter == null) {
            filter = FilterManager.INSTANCE.originalFilter();
        }
        // Stored before it is applied, so a later resume re-applies the same filter 200 ms after
        // the camera restarts.
        selectedFilter = filter;
        cameraView.setFilter(filter);
        applyFilter(filter);
    }

    @Override
    public FilterInfo getCurrentFilter() {
        return selectedFilter;
    }

    @Override
    public void onPathScanned(String name) {
    }

    @Override
    public void onTouchDown() {
    }

    @Override
    public void onStateChanged() {
    }

    @Override
    public boolean onInterceptTouch(MotionEvent event) {
        return false;
    }

    @Override
    public void onPan(float deltaX, float deltaY) {
        // Exposure drags are ignored during a countdown and between a capture request and its
        // saved callback.
        if (modeView.isRunning() || !canShoot) {
            return;
        }

        // Brightness only changes after a successful focus. The drag axis follows the shared
        // orientation: at 0 it is vertical, and a drag of dpToPx(200) px changes the level by 50.
        // For example, at density 2 a drag of -80 px upward adds 80/400*50 = 10, so level 50
        // becomes 60 and brightness 0.1.
        if (focusRing.isFocusSuccess() && orientation == 0) {
            int brightnessValue = (int) (focusRing.getBrightness() - deltaY / dpToPx(200.0F) * 50.0F);
            focusRing.setBrightness(brightnessValue);
            float brightness = brightnessFromLevel(focusRing.getBrightness());
            // The renderer is created on demand so setBrightness always has a target. The same
            // value is also stored in ShutterState.brightnessLevel.
            if (!cameraView.isRendererReady()) {
                cameraView.initRenderer();
            }

            cameraView.setBrightness(brightness);
            ShutterState.brightnessLevel = brightness;
        } else if (focusRing.isFocusSuccess() && orientation == 90) {
            int brightnessValue = (int) (focusRing.getBrightness() + deltaX / dpToPx(180.0F) * 50.0F);
            focusRing.setBrightness(brightnessValue);
            float brightness = brightnessFromLevel(focusRing.getBrightness());
            if (!cameraView.isRendererReady()) {
                cameraView.initRenderer();
            }

            cameraView.setBrightness(brightness);
            ShutterState.brightnessLevel = brightness;
        } else if (focusRing.isFocusSuccess() && orientation == -90) {
            int brightnessValue = (int) (focusRing.getBrightness() - deltaX / dpToPx(180.0F) * 50.0F);
            focusRing.setBrightness(brightnessValue);
            float brightness = brightnessFromLevel(focusRing.getBrightness());
            if (!cameraView.isRendererReady()) {
                cameraView.initRenderer();
            }

            cameraView.setBrightness(brightness);
            ShutterState.brightnessLevel = brightness;
        }
    }

    /**
     * Maps the focus ring's level onto a brightness range centred on zero. Level 0 gives -0.5, 50
     * gives 0.0 and 100 gives 0.5.
     */
    public final float brightnessFromLevel(int level) {
        return level * 1.0F / 100.0F - 0.5F;
    }

    @Override
    public void onValueChanged(int degrees) {
        // The raw degrees go to the camera view first. UI rotation is applied only when
        // DisplayUtils2 maps the degrees to an index, and -1 means no mapping.
        cameraView.setOrientation(degrees);
        int orientationIndex = DisplayUtils2.orientationIndex(degrees);
        if (orientationIndex != -1) {
            // The index is translated through RotationCrop.rotationMap. applyOrientation then
            // skips the work when the rotation hasn't changed.
            int rotation = RotationCrop.rotationMap.get(orientationIndex);
            applyOrientation(rotation);
            cameraView.setIconOrientation(rotation);
        }
    }

    @Override
    public void onPositionChanged(int position) {
        // Positions 4, 3 and 2 each store a crop setting, apply it and update the controls.
        // Position 0 only resets the mode name, and any other position is ignored.
        switch (position) {
            case 4:
                modeName = "square";
                // The setting is written before applyCropType, so CameraSettings and the camera
                // view agree on the crop when the capture logs read it.
                CameraSettings.getInstance().setCropSetting(CropType.CROP_TYPE_1_1);
                applyCropType(CropType.CROP_TYPE_1_1);
                settingBar.setEditEnabled(true);
                bottomLayout.setFilterHighlight(true);
                cropIcon.setImageResource(R.drawable.a5t);
                hintView.setVisibility(View.GONE);
                break;

            case 3:
                modeName = "full";
                CameraSettings.getInstance().setCropSetting(CropType.CROP_TYPE_16_9);
                applyCropType(CropType.CROP_TYPE_16_9);
                settingBar.setEditEnabled(false);
                bottomLayout.setFilterHighlight(false);
                cropIcon.setImageResource(R.drawable.a5u);
                break;

            case 2:
                modeName = "photo";
                CameraSettings.getInstance().setCropSetting(CropType.CROP_TYPE_4_3);
                applyCropType(CropType.CROP_TYPE_4_3);
                settingBar.setEditEnabled(false);
                bottomLayout.setFilterHighlight(true);
                cropIcon.setImageResource(R.drawable.a5u);
                hintView.setVisibility(View.GONE);
                break;

            case 0:
                modeName = "photo";
                break;
        }
    }

    @Override
    public void onShutterClick() {
        // Returns early when the permission check fails. The media selection screen opens only
        // when a last photo is known and the fragment is still attached.
        if (!PermissionChecker.check()) {
            return;
        }

        FragmentActivity ctx = getActivity();
        if (lastPhotoPath != null && ctx != null) {
            CameraSettings.getInstance().setRecentToolTipShown();
            ParamEventSender.sendTripleEvent("camera_filter", "photo", null);
            // Builds the config for the media selection screen. The growOld flag is passed through
            // so that screen can match the current mode.
            AdConfig.Builder builder = new AdConfig.Builder();
            builder.setEnabled(false);
            builder.setAutoRefresh(true);
            builder.setSkippable(true);
            builder.setTitle("photograph_page");
            builder.setColumns(4);
            builder.setAdType(new ShareHelper());
            builder.setListener(new FeedNativeAdController());
            builder.setFiller(new OverlayAdLoader());
            builder.setMaxHeight(3);
            builder.setGrowOld(growOld);
            AdConfig config = builder.build();
            MediaSelectActivity.launcher.start(ctx, config);
        }
    }

    @Override
    public void onPhotoTaken() {
        settingBar.refreshLayout();
    }

    @Override
    public void onRingTouched() {
        // A touch on the ring acts as a shutter press, so capture and countdown cancel follow the
        // same path.
        onFilterToggle();
    }

    /**
     * Called when the countdown ends. It captures exactly as an immediate shutter would and then
     * restores the controls hidden by hideControls.
     */
    @Override
    public void onFinish() {
        ShutterState.lastShutterTime = System.currentTimeMillis();
        shutterTime = System.currentTimeMillis();
        cameraView.takePicture(outputUri);
        canShoot = false;
        updateViewVisibility();
    }

    @Override
    public void onFilterToggle() {
        if (modeView == null) {
            return;
        }

        // A second press during a countdown cancels it and restores the controls, with no capture,
        // no event and no mode change.
        if (modeView.isRunning()) {
            modeView.cancel();
            updateViewVisibility();
            return;
        }

        // The delay setting picks the path. A value of 0 captures now, and any other value starts
        // the countdown, which captures later through onFinish.
        int timeout = CameraSettings.getInstance().getCaptureDelaySound();

        if (timeout == 0) {
            ShutterState.lastShutterTime = System.currentTimeMillis();
            shutterTime = System.currentTimeMillis();
            cameraView.takePicture(outputUri);
            canShoot = false;
        } else {
            modeView.start(timeout);
            hideControls();
        }

        // Multi-camera mode lasts for one press only. Both the local flag and the shared
        // CameraActivity flag are cleared, and the indicator is hidden.
        if (multiCameraMode) {
            multiCameraMode = false;
            CameraActivity.faceFusionEnabled = false;
            bottomLayout.setMultiCameraIndicateShow(false);
        }

        ParamEventSender.sendTripleEvent("camera_filter", "shutter", null);

        reportCameraOpen();
    }

    /**
     * For a host that asks its page first: a running countdown is cancelled
     * and the press consumed (false); otherwise true lets the press go on.
     */
    public boolean onBackPressed() {
        if (modeView != null && modeView.isRunning()) {
            modeView.cancel();
            updateViewVisibility();
            return false;
        }
        return true;
    }

    /**
     * Restores controls after a countdown or on resume. growOld mode shows its own buttons and
     * hides the setting bar, and the normal mode does the opposite.
     */
    public final void updateViewVisibility() {
        if (growOld) {
            topMenu.setVisibility(View.VISIBLE);
            effectBtn.setVisibility(View.VISIBLE);
            sideBtn.setVisibility(View.VISIBLE);
            shutterView.setVisibility(View.VISIBLE);
            settingBar.setVisibility(View.GONE);
        } else {
            topMenu.setVisibility(View.GONE);
            effectBtn.setVisibility(View.GONE);
            sideBtn.setVisibility(View.GONE);
            shutterView.setVisibility(View.GONE);
            settingBar.setVisibility(View.VISIBLE);
        }

        focusRing.setVisibility(View.VISIBLE);

        // When settings are hidden, the bottom controls stay as they were, apart from the
        // take-picture button.
        if (!hideSettings) {
            bottomLayout.setVisibilityWithoutTakePicBtn(View.VISIBLE);
        }
    }

    /**
     * Used while a countdown runs. INVISIBLE keeps each visible control's space in the layout so
     * nothing shifts, while controls that are GONE in the current mode stay GONE.
     */
    public final void hideControls() {
        if (growOld) {
            topMenu.setVisibility(View.INVISIBLE);
            effectBtn.setVisibility(View.INVISIBLE);
            sideBtn.setVisibility(View.INVISIBLE);
            shutterView.setVisibility(View.INVISIBLE);
            settingBar.setVisibility(View.GONE);
        } else {
            topMenu.setVisibility(View.GONE);
            effectBtn.setVisibility(View.GONE);
            sideBtn.setVisibility(View.GONE);
            shutterView.setVisibility(View.GONE);
            settingBar.setVisibility(View.INVISIBLE);
        }

        focusRing.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibilityWithoutTakePicBtn(View.INVISIBLE);
    }

    public final void dismissFilterGuide() {
        // Runs only when the guide is showing. Storing false here keeps onActivityResult for
        // request 9000 from showing it again.
        if (cameraView != null && cameraView.getGuide2Visible()) {
            cameraView.setCameraGuideEnable2(false);
            PrefsHelper.putBoolean("key_filter_guide_show", false);
        }
    }

    @Override
    public void onTap(int x, int y) {
        // No focus changes during a countdown. A handled tap resets brightness to the ring's
        // default level and pushes it to the renderer.
        if (modeView.isRunning()) {
            return;
        }

        if (focusRing.handleTouch(x, y, focusRing.getBrightness())) {
            focusRing.resetBrightness();
            float brightness = brightnessFromLevel(focusRing.getBrightness());

            if (!cameraView.isRendererReady()) {
                cameraView.initRenderer();
            }

            cameraView.setBrightness(brightness);
            ShutterState.brightnessLevel = brightness;
        }
    }

    @Override
    public void onSwipe(int state) {
        // growOld mode has no filter list, so swipes are ignored. Countdown and pending capture
        // block them too.
        if (growOld) {
            return;
        }

        if (modeView.isRunning() || !canShoot) {
            return;
        }

        // Swipe states are read relative to the screen rotation. At 0, states 0 and 1 step forward
        // and back; at 90, states 2 and 3; at -90 they are swapped to 3 and 2. Any other state
        // resets focus when focus has not succeeded.
        switch (orientation) {
            case 0:
                // Each filter step also hides the first-use filter guide and cancels the focus
                // ring.
                if (state == 0) {
                    dismissFilterGuide();
                    if (bottomLayout.isExpanded()) {
                        bottomLayout.nextFilter();
                    } else {
                        bottomLayout.nextFilter();
                    }

                    focusRing.cancelFocus();
                } else if (state == 1) {
                    dismissFilterGuide();
                    if (bottomLayout.isExpanded()) {
                        bottomLayout.previousFilter();
                    } else {
                        bottomLayout.previousFilter();
                    }

                    focusRing.cancelFocus();
                } else if (!focusRing.isFocusSuccess()) {
                    cameraView.onFocusReset();
                    focusRing.cancelFocus();
                }
                break;

            case 90:
                if (state == 2) {
                    dismissFilterGuide();
                    if (bottomLayout.isExpanded()) {
                        bottomLayout.nextFilter();
                    } else {
                        bottomLayout.nextFilter();
                    }

                    focusRing.cancelFocus();
                } else if (state == 3) {
                    dismissFilterGuide();
                    if (bottomLayout.isExpanded()) {
                        bottomLayout.previousFilter();
                    } else {
                        bottomLayout.previousFilter();
                    }

                    focusRing.cancelFocus();
                } else if (!focusRing.isFocusSuccess()) {
                    cameraView.onFocusReset();
                    focusRing.cancelFocus();
                }
                break;

            case -90:
                if (state == 3) {
                    dismissFilterGuide();
                    if (bottomLayout.isExpanded()) {
                        bottomLayout.nextFilter();
                    } else {
                        // With the bottom layout collapsed in this orientation, advanceCamera
                        // and selectPrevious are used rather than nextFilter and previousFilter.
                        bottomLayout.advanceCamera();
                    }

                    focusRing.cancelFocus();
                } else if (state == 2) {
                    dismissFilterGuide();
                    if (bottomLayout.isExpanded()) {
                        bottomLayout.previousFilter();
                    } else {
                        bottomLayout.selectPrevious();
                    }

                    focusRing.cancelFocus();
                } else if (!focusRing.isFocusSuccess()) {
                    cameraView.onFocusReset();
                    focusRing.cancelFocus();
                }
                break;
        }
    }

    @Override
    public void onScaleState(int state, ScaleGestureDetector detector) {
        // Pinch phases 0, 1 and 2 map to begin, scale and end on the zoom renderer. When there is
        // no renderer, the gesture is dropped.
        ZoomView zoomRender = cameraView.getZoomRender();
        if (zoomRender != null) {
            switch (state) {
                case 0:
                    zoomRender.onScaleBegin(detector);
                    break;

                case 1:
                    zoomRender.onScale(detector);
                    break;

                case 2:
                    zoomRender.onScaleEnd(detector);
                    break;
            }
        }
    }

    @Override
    public void onCameraSwitched() {
        // Re-syncs the setting bar and the filter highlight with the crop the camera view reports
        // after a switch. Only 16:9 shows the hint view.
        if (CropType.CROP_TYPE_1_1.equals(cameraView.getSelectedCrop())) {
            settingBar.setEditEnabled(true);
            bottomLayout.setFilterHighlight(true);
        } else if (CropType.CROP_TYPE_4_3.equals(cameraView.getSelectedCrop())) {
            settingBar.setEditEnabled(false);
            bottomLayout.setFilterHighlight(true);
        } else if (CropType.CROP_TYPE_16_9.equals(cameraView.getSelectedCrop())) {
            settingBar.setEditEnabled(false);
            bottomLayout.setFilterHighlight(false);
            hintView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCameraFacingChecked(boolean facingFront) {
    }

    /**
     * Must run after setContentLayout in onLazyInit, since every later step uses these fields.
     */
    public final void bindViews() {
        cameraView = (CameraView) findView(R.id.h0);
        contentView = findView(R.id.sr);
        topMenu = (CameraTopMenuLayout2) findView(R.id.gy);
        effectBtn = (ImageView) findView(R.id.at8);
        sideBtn = findView(R.id.b3n);
        shutterView = findView(R.id.zw);
        bottomLayout = (CameraBottomLayout) findView(R.id.gi);
        focusRing = (FocusRingView) findView(R.id.gr);
        lastPhoto = (ImageView) findView(R.id.gs);
        modeView = (CountDownView) findView(R.id.kv);
        albumPreview = (ImageView) findView(R.id.a09);
        albumThumb = (ImageView) findView(R.id.xu);
        guideView = findView(R.id.a7x);

        // The countdown overlay is sized to a 3:4 area from the screen width. Integer division
        // truncates first, so a width of 1080 gives 360*4 = 1440 and 1081 also gives 1440.
        ViewGroup.LayoutParams layoutParams = modeView.getLayoutParams();
        int screenSize = DisplayUtils.getScreenWidth(hostActivity);
        layoutParams.height = screenSize / 3 * 4;
        modeView.setLayoutParams(layoutParams);

        cropIcon = (ImageView) findView(R.id.x7);
        // One foreground brand gets the alternate setting bar and a visible crop icon that works
        // as a close button. All others use the default bar.
        if (ForegroundInfo.containsPackage(ForegroundInfo.AppBrand.QINGHOU)) {
            settingBar = (BasePanel) findView(R.id.gv);
            cropIcon.setVisibility(View.VISIBLE);
            cropIcon.setOnClickListener(view -> {
                if (Objects.equals(Boolean.TRUE, ServiceManager.INSTANCE.getServiceState())) {
                    ParamEventSender.sendTripleAlt("新人变年轻拍摄页", "拍摄页返回", null);
                }

                hostActivity.finish();
            });
        } else {
            settingBar = (BasePanel) findView(R.id.gx);
            settingBar.setVisibility(View.VISIBLE);
        }

        hintView = findView(R.id.b6h);
    }

    @Override
    public void onLazyInit(Bundle savedInstanceState) {
        super.onLazyInit(savedInstanceState);
        // The layout has to be set before findView. bindViews and the status bar step depend on
        // it.
        setContentLayout(R.layout.cu);

        View headerView = findView(R.id.ar0);
        if (FeatureFlags.isEnabled()) {
            StatusBarHelper.apply(this, headerView);
        }
        bindViews();
        CameraSettings.getInstance().setStartMode(0);
        CameraSettings.getInstance().setTutFilter(false);
        DisplayUtils2.init(hostActivity);
        // Reconciles the stored crop with RotationCrop.defaultCrop. With nothing stored, the
        // default is saved; otherwise the stored one becomes the new default.
        CropType defaultCrop = CameraSettings.getInstance().getCropSetting();
        if (defaultCrop == null) {
            CameraSettings.getInstance().setCropSetting(RotationCrop.defaultCrop);
        } else {
            RotationCrop.defaultCrop = defaultCrop;
        }

        cameraView.setActiveCropType(CropType.CROP_TYPE_4_3);
        useFrontCamera = CameraSettings.getInstance().isFrontCamera();
        // readArguments may switch on grow-old mode and force the front camera. For that reason,
        // loadFilters and setActiveCamera run only after it.
        readArguments();
        if (!growOld) {
            bottomLayout.loadFilters();
        }

        cameraView.setActiveCamera(useFrontCamera);
        cameraView.attachActivity(hostActivity, this, null);
        orientationListener = new OrientationListener(hostActivity, this);
        // Both previews are filled once here. onVisibleResume refreshes them on every resume.
        loadLastPhoto(null, false);
        loadAlbumThumb();
        FontLoadState.setState(0);
        // -1 here clears any brightness left in ShutterState from an earlier session. Gestures
        // later write values from brightnessFromLevel.
        ShutterState.brightnessLevel = -1.0F;
        bottomLayout.setListener(PhotoCameraFragment.this);
        cameraView.setListener(PhotoCameraFragment.this);
        focusRing.setListener(PhotoCameraFragment.this);
        modeView.setListener(PhotoCameraFragment.this);
        if (hideSettings) {
            bottomLayout.setShutterVisible(false);
        }

        // The filter tip shows until key_filter_indicate_show is cleared elsewhere, and never in
        // growOld mode.
        if (PrefsHelper.getBoolean("key_filter_indicate_show", true)) {
            if (!growOld) {
                bottomLayout.setTipVisible(true);
            }
        }

        // The controller is shared by the setting bar, the top menu and the camera view, so flash
        // and panel changes stay in step across them.
        menuManager = new PanelController(settingBar);
        settingBar.setNoSetting(hideSettings);
        settingBar.setController(menuManager);
        topMenu.bind(menuManager, getActivity());
        if (growOld) {
            topMenu.setContainer(UnlockGuideActivity.companion.getEventCode(extraType));
        }

        cameraView.setMenuFunctioinManager(menuManager);
        if (useFrontCamera) {
            menuManager.showFilterPanel();
        } else {
            menuManager.hideFilterPanel();
        }

        // Flash mode 3 is not kept across sessions and is reset to 0 here and again on every
        // resume.
        if (CameraSettings.getInstance().getFlashMode() == 3) {
            CameraSettings.getInstance().setFlashMode(0);
        }

        // growOld mode turns off camera actions and guides, and the shutter opens the help dialog
        // through helpClickListener.
        if (growOld) {
            topMenu.setVisibility(View.VISIBLE);
            effectBtn.setVisibility(View.VISIBLE);
            sideBtn.setVisibility(View.VISIBLE);
            settingBar.setVisibility(View.GONE);
            cameraView.disableActions();
            cameraView.setCameraGuideEnable(false);
            shutterView.setOnClickListener(helpClickListener);
        } else {
            GuideHelper.showModeGuide(hostActivity, 1);
            // Normal mode starts with a random filter 900 ms after setup, through the same path as
            // a user pick.
            cameraView.postDelayed(() -> {
                onFilterSelected(FilterManager.INSTANCE.pickRandomFilter());
            }, 900L);
        }

        Bundle arguments = getArguments();
        if (arguments != null) {
            String formSource = arguments.getString("form_source");
            // The page event reports the unlock guide source and the mode's event code in growOld
            // mode, and otherwise the form_source argument.
            ParamEventSender.sendIndexedEvent("photograph_page", growOld ? "fun_unlock_guide" : formSource, null, null, 0, growOld ? UnlockGuideActivity.companion.getEventCode(extraType) : null);
            ParamEventSender.sendPairRaw("camera_filter", growOld ? UnlockGuideActivity.companion.getEventCode(extraType) : formSource);
        }

        // The gate event code is 1 for growOld mode and 3 otherwise.
        FeatureGate.INSTANCE.notifyEvent(hostActivity, !growOld ? 3 : 1);
    }

    @Override
    public void onVisibleResume() {
        if (Objects.equals(Boolean.TRUE, ServiceManager.INSTANCE.getServiceState())) {
            ParamEventSender.sendTaggedEvent("新人变年轻拍摄页", null, null);
        }

        // Repeats the flash reset from onLazyInit, and also moves the flash menu index off 3 so
        // the menu matches the setting.
        if (CameraSettings.getInstance().getFlashMode() == 3) {
            CameraSettings.getInstance().setFlashMode(0);
        }

        if (menuManager != null && menuManager.getFlashIndex() == 3 && menuManager.getFlashMenu() != null) {
            menuManager.getFlashMenu().setIndex(0);
        }

        if (menuManager != null) {
            menuManager.setAllSelected(false);
        }

        if (settingBar != null) {
            settingBar.setCurrentIndex(0);
        }

        // The content stays invisible while the camera restarts.
        contentView.setVisibility(View.INVISIBLE);
        cameraView.resume();
        super.onVisibleResume();

        // The scanner is released in onLazyPause, so it is recreated here on each resume.
        if (mediaScanner == null) {
            mediaScanner = new MediaScannerClient(hostActivity, this);
        }

        loadLastPhoto(null, false);
        loadAlbumThumb();
        // The orientation listener is never enabled in growOld mode, so the shared orientation
        // keeps its last value there.
        if (orientationListener != null && !growOld) {
            orientationListener.enable();
        }

        cameraView.startCamera();
        String externalDirPath = AppLaunchState.sdCardDir;
        // The trace file is copied only when an SD card folder is known, saving there is on and
        // the feature flag is set.
        if (externalDirPath != null && !externalDirPath.isEmpty() && CameraSettings.getInstance().isSaveInSdcard() && FeatureFlags2.enabled) {
            writeTraceFile();
        }

        updateViewVisibility();
        // Re-enables gestures in case a capture was requested but never saved before the pause.
        canShoot = true;
        if (shouldAutoShoot()) {
            shutterView.performClick();
        }

        // The pick is re-applied 200 ms after the camera starts, through onFilterSelected, so the
        // renderer gets it again.
        if (selectedFilter != null && cameraView != null) {
            cameraView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onFilterSelected(selectedFilter);
                }
            }, 200L);
        }
    }

    public final boolean shouldAutoShoot() {
        return false;
    }

    @TargetApi(19)
    public final void writeTraceFile() {
        try {
            // An empty trace file is created locally when missing, then copied to the SD card
            // folder.
            File dumpFile = new File(AppLaunchState.localDir, "trace.txt");
            if (!dumpFile.exists()) {
                dumpFile.createNewFile();
            }

            File outputFile = new File(AppLaunchState.sdCardDir, "trace.txt");
            StorageUtils.copy(hostActivity, dumpFile.getAbsolutePath(), outputFile.getAbsolutePath());
        } catch (Exception e) {
            // 捕获其他异常
            if (e instanceof NoPermissionException) {
                showSdCardPermissionDialog();
            }
        }
    }

    @Override
    public void onLazyDestroyView() {
        super.onLazyDestroyView();
        // Listeners are dropped and the camera view detached, so no callbacks reach this fragment
        // after its views are gone.
        if (bottomLayout != null) {
            bottomLayout.setListener(null);
            bottomLayout.reset();
        }

        if (focusRing != null) {
            focusRing.setListener(null);
        }

        if (modeView != null) {
            modeView.setListener(null);
        }

        if (cameraView != null) {
            cameraView.setListener(null);
            cameraView.detach();
        }

        if (shutterView != null) {
            shutterView.setOnClickListener(null);
        }

        if (helpClickListener != null) {
            helpClickListener = null;
        }

        if (tipPopup != null) {
            tipPopup = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (hostActivity != null) {
            // On every result, a granted write permission makes the arguments be read again,
            // before the request code is checked. This can change growOld mode and the album entry
            // points.
            PermissionState state = PermissionManager.create(hostActivity).checkPermission("android.permission.WRITE_EXTERNAL_STORAGE");

            // 有授权权限
            if (PermissionState.GRANTED == state) {
                readArguments();
            }
        }

        // Request 1 only shows a toast on success.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                ToastHelper.showToastSafely(hostActivity, getString(R.string.a9a), Toast.LENGTH_SHORT);
            }
            return;
        }

        // 打开sd卡读写权限
        if (requestCode == 1640) {
            if (resultCode == Activity.RESULT_OK) {
                Uri treeUri = data.getData();

                // 验证是否获取成功
                if (FeatureFlags2.enabled) {
                    if (StorageUtils.isSdCardTreeUri(treeUri)) {
                        StorageUtils.clearStoragePath(treeUri.toString());
                        getAppContext().getContentResolver().takePersistableUriPermission(Uri.parse(treeUri.toString()), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        ToastHelper.showToastSafely(hostActivity, Api.getContext().getString(R.string.ce), Toast.LENGTH_LONG);
                    } else {
                        // 拒绝SD卡授权
                        CameraSettings.getInstance().setSaveInSdcard(false);
                        ToastHelper.showToastSafely(hostActivity, Api.getContext().getString(R.string.cd), Toast.LENGTH_LONG);
                    }
                }
            } else {
                // 拒绝SD卡授权
                CameraSettings.getInstance().setSaveInSdcard(false);
                ToastHelper.showToastSafely(hostActivity, Api.getContext().getString(R.string.cd), Toast.LENGTH_LONG);
            }
            return;
        }

        // Request 9000 shows the mode guide again in normal mode. The filter guide is added only
        // when filters exist for 1 and it has not been dismissed.
        if (requestCode == 9000) {
            if (!growOld) {
                GuideHelper.showModeGuide(hostActivity, 1);
            }

            if (!growOld && !FilterManager.INSTANCE.getFilterMapFor(1).isEmpty()
                    && PrefsHelper.getBoolean("key_filter_guide_show", true)) {
                cameraView.setCameraGuideEnable2(true);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept as the host. Later code assumes it is a FragmentActivity and, for
        // openAlbumPhoto, a CameraHost.
        hostActivity = (FragmentActivity) context;
        // Tall screens don't use the 4:3 crop. A stored 4:3 setting is switched to 1:1 before the
        // views are built.
        if (ScreenLayout.isTallScreen(context)) {
            if (CameraSettings.getInstance().getCropSetting() == CropType.CROP_TYPE_4_3) {
                CameraSettings.getInstance().setCropSetting(CropType.CROP_TYPE_1_1);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof ThemeHost) {
            hideSettings = ((ThemeHost) activity).isDarkTheme();
        }
    }

    @Override
    public void onDestroy() {
        // The hook runs before super.onDestroy, while the fragment is still fully alive.
        if (destroyable != null) {
            destroyable.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLazyPause() {
        // Order matters: scanner released, countdown cancelled with controls restored, camera
        // paused, orientation stopped, and the camera released only after the base pause.
        if (mediaScanner != null) {
            mediaScanner.release();
            mediaScanner = null;
        }

        if (modeView.isRunning()) {
            modeView.cancel();
            updateViewVisibility();
        }

        cameraView.pause();
        if (orientationListener != null) {
            orientationListener.disable();
        }
        super.onLazyPause();
        cameraView.releaseCamera();
    }

    @Override
    public int getCameraState() {
        return cameraView.getCameraState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        cameraView.saveState(outState);
    }

    /**
     * Request code 1640 links this picker to onActivityResult. Failures to launch it are ignored,
     * and with the flag off nothing opens.
     */
    public final void openDocumentTree() {
        if (FeatureFlags2.enabled) {
            try {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                startActivityForResult(intent, 1640);
            } catch (Exception e) {
            }
        }
    }

    public final void applyOrientation(int orientation) {
        // Does nothing when the rotation matches the shared value. Otherwise the bar, filter index
        // and focus ring rotate, and the value is stored for every instance.
        if (orientation == PhotoCameraFragment.orientation) {
            return;
        }

        settingBar.setRotation(orientation);
        bottomLayout.applyFilterIndex(orientation);
        focusRing.animateRotation(orientation);
        PhotoCameraFragment.orientation = orientation;
    }

    public final void updateEffectIcon() {
        if (effectBtn == null) {
            return;
        }

        // The multi_face_fusion type gets its own icon. Any other type uses placeholderRes chosen
        // in readArguments.
        if ("multi_face_fusion".equals(extraType)) {
            effectBtn.setImageResource(R.drawable.aup);
        } else {
            effectBtn.setImageResource(placeholderRes);
        }
    }

    public void applyCropType(CropType cropType) {
        // Both calls are made, so the active crop and the live preview switch together.
        cameraView.setActiveCropType(cropType);
        cameraView.changeCropType(cropType);
    }

    /**
     * Called when a capture is saved. The file is scanned into the media store, shown as the last
     * photo, and capture is allowed again.
     */
    public void onPhotoSaved(String path, int size, int bitrate) {
        if (mediaScanner != null) {
            mediaScanner.scan(path);
        }

        loadLastPhoto(path, true);
        loadAlbumThumb();
        canShoot = true;
    }

    public void applyFilter(FilterInfo filter) {
        cameraView.applyFilter(filter);
    }

    public final void launchBatchCamera() {
        if (Boolean.TRUE.equals(ServiceManager.INSTANCE.getServiceState())) {
            ParamEventSender.sendTripleAlt("新人变年轻拍摄页", "选择照片", null);
        }

        // Only the exact crop value "0" turns cropping off. A missing crop argument leaves
        // cropType null, and null counts as enabled.
        boolean cropEnabled = !"0".equals(cropType);
        AdConfig.Builder builder = new AdConfig.Builder();
        builder.setMaxWidth(50000);
        builder.setSkippable(true);
        builder.setAutoRefresh(true);
        builder.setEnabled(false);
        builder.setSize(cropEnabled, 3, 4);
        builder.setTestMode("multi_face_fusion".equals(extraType), getString(R.string.a52));
        builder.setTitle("camera");
        builder.setListener(new FeedNativeAdController());
        builder.setFiller(new OverlayAdLoader());
        builder.setMaxHeight(1);
        builder.setGrowOld(growOld);
        MediaSelectActivity.launcher.start(hostActivity, builder.build());
    }

    public final void openAlbumPhoto(String photoPath) {
        ((CameraHost) hostActivity).showEditFragment(photoPath, "come_from_album", "", 0);
    }

    public final void readArguments() {
        Bundle arguments = getArguments();
        // Missing arguments leave every field unchanged. This method can run twice, once in
        // onLazyInit and again after a granted storage permission.
        if (arguments != null) {
            String formSource = arguments.getString("form_source");
            extraType = arguments.getString("extra_type");
            albumEnabled = arguments.getBoolean("extra_arg1");
            multiCameraMode = arguments.getBoolean("extra_arg2");
            if (ForegroundInfo.containsPackage(ForegroundInfo.AppBrand.QINGHOU)) {
                multiCameraMode = false;
            }

            isFullCover = "1".equals(arguments.getString("is_camera_full_cover", ""));
            placeholderRes = isFullCover ? R.drawable.auq : R.drawable.aur;
            cropType = arguments.getString("crop");
            // The last selected picture URI is stored in preferences. A missing value comes back
            // as the empty default, which makes hasPhoto false.
            String photoUriStr = CommonSharedPrefs.readString("sp_camera_config", hostActivity, "key_last_select_PIC", "");
            updateEffectIcon();
            String photoPath = UriPathResolver.resolvePath(hostActivity, Uri.parse(photoUriStr));
            boolean hasPhoto = !photoUriStr.isEmpty() && StorageUtils.pathExists(photoPath);
            String albumPhotoPath = MediaStoreHelper.getLatestCameraImagePath(hostActivity);
            boolean hasAlbumPhoto = albumPhotoPath != null && !albumPhotoPath.isEmpty() && StorageUtils.pathExists(albumPhotoPath);

            // The grow_old_page source always turns on growOld mode with the front camera and a
            // 4:3 crop. Its events are labelled fun_unlock_guide.
            if ("grow_old_page".equals(formSource)) {
                useFrontCamera = true;
                growOld = true;
                bottomLayout.setMultiCameraIndicateShow(multiCameraMode);
                bottomLayout.setGrowOldUI(true);
                // The album entry is enabled only when the album argument is set and a camera
                // image exists.
                bottomLayout.setRecordEnabled(albumEnabled && hasAlbumPhoto, () -> {
                    launchBatchCamera();
                    String eventType = growOld ? UnlockGuideActivity.companion.getEventCode(extraType) : null;
                    ParamEventSender.sendSixParams("photograph_page", "fun_unlock_guide", "album", null, null, eventType);
                });

                // The recent-photo shortcut needs all three: a stored photo that still exists, the
                // album argument and a camera image.
                bottomLayout.setTipEnabled(!hasPhoto || !albumEnabled || !hasAlbumPhoto ? false : true, () -> {
                    openAlbumPhoto(photoUriStr);
                    String eventType = growOld ? UnlockGuideActivity.companion.getEventCode(extraType) : null;
                    ParamEventSender.sendSixParams("photograph_page", "fun_unlock_guide", "album_recent", null, null, eventType);
                });

                if (hasPhoto) {
                    loadLastPhotoThumb(photoUriStr);
                }

                cameraView.setActiveCropType(CropType.CROP_TYPE_4_3);
            } else {
                // Other sources enable growOld only through extra_arg3, which defaults to false.
                // Events are labelled fun_batch_unlock, and the multi-camera indicator is not set.
                growOld = arguments.getBoolean("extra_arg3");
                if (growOld) {
                    useFrontCamera = true;
                    bottomLayout.setGrowOldUI(true);
                    bottomLayout.setRecordEnabled(albumEnabled && hasAlbumPhoto, () -> {
                        launchBatchCamera();
                        String eventType = growOld ? UnlockGuideActivity.companion.getEventCode(extraType) : null;
                        ParamEventSender.sendSixParams("photograph_page", "fun_batch_unlock", "album", null, null, eventType);
                    });

                    bottomLayout.setTipEnabled(!hasPhoto || !albumEnabled || !hasAlbumPhoto ? false : true, () -> {
                        openAlbumPhoto(photoUriStr);
                        String eventType = growOld ? UnlockGuideActivity.companion.getEventCode(extraType) : null;
                        ParamEventSender.sendSixParams("photograph_page", "fun_batch_unlock", "album_recent", null, null, eventType);
                    });

                    if (hasPhoto) {
                        loadLastPhotoThumb(photoUriStr);
                    }

                    cameraView.setActiveCropType(CropType.CROP_TYPE_4_3);
                }
            }
        }
    }

    public void loadAlbumThumb() {
        // The path is read now but loaded 300 ms later on the UI thread, and only when the album
        // is enabled and the host is still alive.
        String path = MediaStoreHelper.getLatestCameraImagePath(hostActivity);
        if (albumThumb != null && albumEnabled) {
            albumThumb.postDelayed(() -> hostActivity.runOnUiThread(() -> {
                if (hostActivity.isDestroyed() || hostActivity.isFinishing()) {
                    return;
                }

                Glide.with(hostActivity)
                        .load(path)
                        .centerCrop()
                        .into(albumThumb);
            }), 300L);
        }
    }

    public void loadLastPhoto(String path, boolean useAlbum) {
        // A null path means the newest camera image. A path that is still null hides and clears
        // the preview instead.
        if (path == null) {
            path = MediaStoreHelper.getLatestCameraImagePath(hostActivity);
        }

        // The delayed load reads this field when it runs, so a newer call in the 300 ms window
        // replaces the image that gets loaded.
        lastPhotoPath = path;
        if (lastPhotoPath != null) {
            lastPhoto.postDelayed(() -> hostActivity.runOnUiThread(() -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && hostActivity.isDestroyed()) {
                    return;
                }

                if (hostActivity.isFinishing()) {
                    return;
                }

                // With the album enabled, albumThumb shows the album image and this preview stays
                // as it is.
                if (albumEnabled) {
                    return;
                }

                // With no disk cache, each load reads the file again, so a new capture saved to an
                // already cached path still shows.
                Glide.with(hostActivity).asBitmap().load(lastPhotoPath).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(new PreviewImageTarget(PhotoCameraFragment.this, lastPhoto, useAlbum));
            }), 300L);
        } else {
            lastPhoto.post(new Runnable() {
                @Override
                public void run() {
                    getLastPhoto(PhotoCameraFragment.this).setClickable(false);
                    getLastPhoto(PhotoCameraFragment.this).setImageDrawable(null);
                    getLastPhoto(PhotoCameraFragment.this).clearAnimation();
                    getLastPhoto(PhotoCameraFragment.this).setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Static accessor used by the anonymous Runnable that clears the preview.
     */
    public static ImageView getLastPhoto(PhotoCameraFragment fragment) {
        return fragment.lastPhoto;
    }

    public int dpToPx(float dp) {
        // Rounds to the nearest pixel. At density 2.75, 200 dp is 550.5 + 0.5, which truncates to
        // 551.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5F);
    }

    public void reportCameraOpen() {
        GuideHelper.dismissHandGuide(hostActivity);
    }

    public void logTakePicture(int width, int height) {
        // Without legacy Camera parameters, the bundle from the camera view is filled in when
        // focus is supported; otherwise nothing is logged.
        Camera.Parameters params = cameraView.getCameraParameters();
        if (params == null) {
            if (cameraView.isFocusSupported()) {
                Bundle eventData = cameraView.getPhotoTakeEventData();
                if (eventData != null) {
                    fillPhotoEventBundle(width, height, eventData);
                }
            }
            return;
        }

        Bundle photoParams = new Bundle();
        int rotation = ((WindowManager) hostActivity.getSystemService("window")).getDefaultDisplay().getRotation();
        photoParams.putString("rotation_s", String.valueOf(rotation));

        if (params.isAutoExposureLockSupported()) {
            photoParams.putBoolean("auto_exposure_lock_b", params.getAutoExposureLock());
        }

        if (params.isAutoWhiteBalanceLockSupported()) {
            photoParams.putBoolean("auto_white_balance_lock_b", params.getAutoWhiteBalanceLock());
        }

        photoParams.putInt("exposure_compensation_index_l", params.getExposureCompensation());
        photoParams.putFloat("exposure_compensation_step_d", params.getExposureCompensationStep());

        float[] focusDistances = new float[3];
        params.getFocusDistances(focusDistances);
        for (int i = 0; i < 3; i++) {
            // Camera.Parameters reports a far distance of infinity for infinity focus. It is
            // replaced with -100 so the value can be sent as a finite float.
            if (focusDistances[i] == Float.POSITIVE_INFINITY) {
                focusDistances[i] = -100.0F;
            }
        }

        // Indices 0, 1 and 2 of the getFocusDistances array are near, optimal and far.
        photoParams.putFloat("focus_distance_far_index_d", focusDistances[2]);
        photoParams.putFloat("focus_distance_near_index_d", focusDistances[0]);
        photoParams.putFloat("focus_distance_optimal_index_d", focusDistances[1]);

        if (params.getSupportedAntibanding() != null) {
            photoParams.putString("antibanding_s", params.getAntibanding());
        }

        if (params.getSupportedFlashModes() != null) {
            photoParams.putString("flash_mode_s", params.getFlashMode());
        }

        photoParams.putString("focus_mode_s", params.getFocusMode());

        if (params.getSupportedSceneModes() != null) {
            photoParams.putString("scene_mode_s", params.getSceneMode());
        }

        if (params.getSupportedWhiteBalance() != null) {
            photoParams.putString("white_balance_s", params.getWhiteBalance());
        }

        if (params.isZoomSupported()) {
            photoParams.putInt("zoom_l", params.getZoom());
        }

        photoParams.putFloat("focal_length_d", params.getFocalLength());
        photoParams.putInt("width_l", width);
        photoParams.putInt("height_l", height);
        photoParams.putString("from_source_s", "main");

        long captureTime = System.currentTimeMillis() - shutterTime;
        // Elapsed time is sent in 200 ms buckets. For example, 1450 ms after the shutter gives 7.
        photoParams.putLong("take_l", captureTime / 200L);
        photoParams.putString("camera_face_s", cameraView.getActiveCamera() ? "1" : "0");

        photoParams.putInt("filter_id_l", currentFilter.id);

        int cameraMode = CameraSettings.getInstance().getCaptureDelaySound();
        photoParams.putInt("timer_l", cameraMode);

        String cropSetting = CropType.toKey(CameraSettings.getInstance().getCropSetting());
        photoParams.putString("crop_s", cropSetting);
        photoParams.putString("camera_api_s", "1");
        photoParams.putString("mode_s", modeName);
        CameraTracker.sendWithExtras(67240053, photoParams);

        if (Boolean.TRUE.equals(ServiceManager.INSTANCE.getServiceState())) {
            ParamEventSender.sendTripleAlt("新人变年轻拍摄页", "立即拍摄", null);
        }

        Bundle speedData = new Bundle();
        speedData.putString("rotation_s", String.valueOf(rotation));
        speedData.putLong("take_l", (System.currentTimeMillis() - shutterTime) / 200L);
        speedData.putInt("camera_face_l", cameraView.getActiveCamera() ? 1 : 0);
        speedData.putString("camera_api_s", "1");
        speedData.putString("mode_s", modeName);
        speedData.putString("model_s", "fast");
        speedData.putString("flow_s", "default");
        CameraTracker.sendWithExtras(84043125, speedData);
    }

    /**
     * The fallback path for a camera view without legacy parameters. It sends the same two events
     * with camera_api_s "2" into the view's own bundle.
     */
    public final void fillPhotoEventBundle(int width, int height, Bundle bundle) {
        int rotation = ((WindowManager) hostActivity.getSystemService("window")).getDefaultDisplay().getRotation();
        bundle.putString("rotation_s", String.valueOf(rotation));
        bundle.putInt("width_l", width);
        bundle.putInt("height_l", height);
        bundle.putString("from_source_s", "main");

        long captureTime = System.currentTimeMillis() - shutterTime;
        bundle.putLong("take_l", captureTime / 200L);
        bundle.putString("camera_face_s", cameraView.getActiveCamera() ? "1" : "0");
        bundle.putInt("filter_id_l", currentFilter.id);

        int cameraMode = CameraSettings.getInstance().getCaptureDelaySound();
        bundle.putInt("timer_l", cameraMode);

        String cropSetting = CropType.toKey(CameraSettings.getInstance().getCropSetting());
        bundle.putString("crop_s", cropSetting);
        bundle.putString("camera_api_s", "2");
        bundle.putString("mode_s", modeName);
        CameraTracker.sendWithExtras(67240053, bundle);

        Bundle speedData = new Bundle();
        speedData.putString("rotation_s", String.valueOf(rotation));
        speedData.putLong("take_l", captureTime / 200L);
        speedData.putInt("camera_face_l", cameraView.getActiveCamera() ? 1 : 0);
        speedData.putString("camera_api_s", "2");
        speedData.putString("mode_s", modeName);
        speedData.putString("model_s", "fast");
        speedData.putString("flow_s", "default");
        CameraTracker.sendWithExtras(84043125, speedData);
    }

    public final void loadLastPhotoThumb(String path) {
        // The preview shows the stored photo, and 5 seconds later the guide view is hidden,
        // provided the host is still alive.
        Glide.with(hostActivity).load(path).centerCrop().into(albumPreview);
        guideView.postDelayed(() -> {
            if (hostActivity == null || hostActivity.isFinishing() || hostActivity.isDestroyed()) {
                return;
            }

            guideView.setVisibility(View.GONE);
        }, 5000L);
    }

    public final void showSdCardPermissionDialog() {
        // The dialog appears only while the shown flag is still true. Clearing it first means
        // later permission failures don't show it again.
        boolean shown = CameraSettings.getInstance().isSdcardGuideShown();
        if (!shown) {
            return;
        }

        CameraSettings.getInstance().setSdcardGuideShown(false);

        String title = getString(R.string.aj2);
        String subtitle = getString(R.string.aj1);
        String subtitle2 = getString(R.string.du);
        String subtitle3 = getString(R.string.apf);
        FragmentManager fm = hostActivity.getSupportFragmentManager();
        // Code 2 makes the buttons run the SD card branches of onPositiveClick and
        // onNegativeClick.
        MessageDialogFragment dialog = MessageDialogFragment.newInstance(hostActivity, title, subtitle, 2, subtitle2, subtitle3, true, true);
        dialog.setButtonListener(PhotoCameraFragment.this);
        dialog.show(fm, "sdCardPermissionDialog");
    }

    public void resetFocusRing() {
        if (focusRing != null) {
            focusRing.beginFocus();
        }
    }

    /**
     * Optional teardown hook that onDestroy calls through the destroyable field.
     */
    public interface Destroyable {
        void destroy();
    }
}
