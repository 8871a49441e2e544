/*
 * Hosts a live camera preview and manages opening, sizing, previewing, focusing, zooming, flash
 * and capture for it. Once a surface texture arrives, a background CameraThread opens the camera
 * and posts work to the main-thread handler. That work sets the aspect ratio and display rotation,
 * computes sizes and starts a preview session. The first preview frame then triggers startPreview,
 * which sets cameraState to 3. The shared cameraState gates touches, capture and switching: -1
 * means no preview, 2 a capture, 3 ready, 4 a facing switch that reopens the camera, and 7 a crop
 * change that fades and resizes.
 */
package com.abc.camera.view.camera;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.abc.camera.view.render.FilterRenderer;
import com.solvidor.xprojects.R;

import core.CameraHost;
import app.main.base.common.BannerAdapter2;
import core.camera.base.impl.config.CropDefaults;
import core.camera.base.impl.device.FocusManager;
import core.camera.base.impl.device.controller.CameraControllers.CameraController;
import app.camera.sdk.core.capture.device.CameraException;
import core.camera.base.impl.device.controller.CameraManager;
import core.camera.base.impl.device.controller.CameraOpenException;
import core.camera.base.impl.device.controller.CameraPreviewHelper;
import app.camera.sdk.core.capture.crop.CropType;
import core.camera.base.impl.feature.report.StatsConfig;
import app.ui.widget.effects.touch.ripple.RippleTarget;
import core.camera.base.impl.listener.CameraEventListener;
import core.camera.base.impl.listener.ReadyListener;
import core.camera.base.impl.listener.RendererConfig;
import soldenor.oflfjased.deassof.mimerel.fif.SurfaceListener;
import com.camera.core.capture.render.CameraRenderer;
import soldenor.oflfjased.deassof.mimerel.gameplay.CameraSettings;
import soldenor.oflfjased.deassof.mimerel.gameplay.BitmapUtils;
import soldenor.oflfjased.deassof.mimerel.gameplay.CameraUtils;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;
import soldenor.oflfjased.deassof.mimerel.gameplay.FeatureFlags2;
import core.camera.base.impl.util.PermissionChecker;
import core.camera.base.impl.util.TabPagerAdapter;
import soldenor.oflfjased.deassof.mimerel.gameplay.Tracer;
import app.media.image.effect.render.filter.FilterInfo;
import app.editor.core.media.effect.filter.FilterManager;
import com.imaging.engine.gl.kit.draw.GlDrawer;
import app.base.common.util.support.AspectRatio;
import app.base.common.util.support.Size;
import core.ui.base.ImageSaveContext;
import core.ui.base.ImageSaveRequest;
import core.ui.base.OrientationTracker;
import core.ui.base.action.ActionConfig;
import base.edit.core.ui.guide.GuideHelper;
import base.edit.core.ui.guide.TouchGestureHandler;
import base.editor.core.widget.gl.GLSurfaceListener;
import app.ui.main.camera.panel.PanelController;
import camera.ui.main.toolbar.panel.menu.base.SelectorListener;

import java.util.ArrayList;
import java.util.List;

import renriria.AspectGLSurfaceView2;
import renriria.CameraActivity;
import renriria.CropView2;
import renriria.ZoomView;

/**
 * 内置相机提供3种取景画面，分别是1:1，3:4和16:9，该类主要管理所有（包括预览，拍照，闪光灯切换，裁剪框动画等）
 */
public class CameraView extends FrameLayout implements TouchGestureHandler.Listener, GLSurfaceListener, SurfaceListener,
        CameraEventListener, ReadyListener, FilterRenderer.RendererListener, FocusManager.FocusListener, SelectorListener {

    /**
     * Fixed-point factor used only when no Camera.Parameters exist: the zoom bar's range becomes
     * maxZoom times 100, and a bar value of 100 means 1.0x, so 250 sets a focus ratio of 2.5. The
     * field is public, static and mutable, so a change affects every instance.
     */
    public static int zoomScale = 100;

    /**
     * Message codes handled by CameraMessageHandler. destroy removes every one of them except
     * MSG_HANDLE_ERROR.
     */
    private static final int MSG_SETUP_PREVIEW = 0;
    private static final int MSG_ERROR = 1;
    private static final int MSG_HANDLE_ERROR = 77;
    private static final int MSG_FIRST_PREVIEW_FRAME = 2;
    private static final int MSG_REOPEN_CAMERA = 3;
    private static final int MSG_CROP_TYPE_RESIZED = 5;
    private static final int MSG_FINISH_PREVIEW_SETUP = 8;
    /**
     * Both sizes are computed in computeSizes and passed to the camera controller; fullSize also
     * sets the renderer's surface size.
     */
    public Size optimalSize;
    public Size fullSize;


    /**
     * 裁剪框类型（1:1，3:4，16:9）
     */
    public CropType currentCropType = CropDefaults.DEFAULT_CROP;
    /**
     * lastCropType holds the last crop passed to changeCropType, and a repeat of it is ignored.
     * currentCropType is the ratio used for sizing and is never 1:1 through startCamera or
     * changeCropType: a 1:1 request maps to 4:3 or keeps the current ratio.
     */
    public CropType lastCropType = CropDefaults.DEFAULT_CROP;

    /**
     * Cached parameters that focus, zoom and flash code mutate and then push with applyParameters.
     * When this is null, methods fall back to controller-level setters such as setPreviewSize,
     * setFlashModeOnly and getMaxZoomValue.
     */
    public Camera.Parameters cameraParams = null;

    /**
     * Filled from the controller in computeSizes each time sizes are recomputed.
     */
    public List<Size> previewSizes = null;
    public List<Size> pictureSizes = null;
    /**
     * Chosen in computeSizes. takePicture refuses to run while pictureSize is null, and
     * PhotoSaveCallback reads pictureSize later for the saved image's dimensions.
     */
    public Size previewSize;
    public Size pictureSize;

    /**
     * Created on the camera thread at the first open. startPreviewSession, computeSizes,
     * finishPreviewSetup and updateAspectRatio use it without a null check, so it must exist
     * before they run.
     */
    public FocusManager focusManager = null;

    /**
     * Set by onSurfaceUpdated; no camera thread is started while this is null.
     */
    public SurfaceTexture surfaceTexture = null;
    public CameraRenderer glRenderer = null;

    /**
     * Inverse of the camera-to-view matrix built in updateTransform. calculateFocusRect maps tap
     * boxes through it, so onSizeChanged must have run before a focus tap takes the non-controller
     * path.
     */
    public Matrix transformMatrix = null;

    /**
     * Set true in startPreview and false in startCamera, openCamera and destroy. Zoom changes
     * require it, and MSG_HANDLE_ERROR only clears the thread while it is false.
     */
    public boolean previewing = false;
    /**
     * Values used here are -1 (no preview), 2 (capture running), 3 (ready), 4 (reopening for a
     * facing switch) and 7 (crop change). The field is volatile so a write on one thread is seen
     * by reads on another.
     */
    public volatile int cameraState = -1;

    public Activity activity = null;
    /**
     * Stays -1 until setOrientation runs; takePicture treats -1 as 0 and stores that 0 back.
     */
    public int orientation = -1;
    /**
     * Saved under "type" in saveState and passed to PhotoSaveCallback.
     */
    public int cameraType = -1;

    /**
     * Reset to false in startPreviewSession and set to true by the first preview frame. This makes
     * MSG_FIRST_PREVIEW_FRAME fire once per preview session.
     */
    public boolean capturing = false;
    /**
     * When true, every successful facing switch shows the switch guide.
     */
    public boolean cameraGuideEnabled = true;

    /**
     * Null before opening and after releaseCamera. Both CameraThread and openCamera assign it.
     */
    public CameraController cameraDevice;
    public ZoomView zoomView;

    /**
     * Cleared by detach. notifyStateChanged and applyActionState call it without a null check.
     */
    public CameraListener cameraListener;

    public CropView2 cropView;
    public TouchGestureHandler gestureDetector;
    public FilterRenderer filterRenderer;
    public AspectGLSurfaceView2 glPreview;
    public ImageView guideImage;
    public RippleTarget overlayView;

    /**
     * Given this view as its model when set; it supplies the flash index and the filter panel.
     */
    public PanelController menuManager;
    /**
     * Receives tap, swipe, pan, scale and intercept events only while a camera is open, the view
     * is not paused and cameraState is 3.
     */
    public TouchGestureHandler.Listener listener;

    /**
     * Created on the first MSG_SETUP_PREVIEW and released and cleared in destroy.
     */
    public TabPagerAdapter sensorHelper = null;
    /**
     * Null unless the auto-focus-move flag is on. setupAutoFocus casts it back only under the same
     * flag.
     */
    public final Object autoFocusMoveCallback = FeatureFlags2.AUTO_FOCUS_MOVE_ENABLED ? new AutoFocusMoveListener() : null;
    public final Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener();

    /**
     * A no-argument Handler binds to the looper of the thread that builds the view. The camera
     * thread uses it to move work onto that thread.
     */
    public final Handler messageHandler = new CameraMessageHandler();
    /**
     * Non-null while a start-up thread exists, which stops startCamera and onSurfaceUpdated from
     * starting a second one. It is cleared by stopCameraThread, or by MSG_HANDLE_ERROR when not
     * previewing.
     */
    public CameraThread cameraThread = null;
    public final CameraPreviewHelper previewHelper = new CameraPreviewHelper();

    public boolean frontCamera = false;

    /**
     * The crop the user chose, which may be 1:1. It drives the overlay, saved state and capture.
     * saveState calls toString on it, so it must be set first.
     */
    public CropType activeCropType = null;
    /**
     * Starts true, so nothing opens until resume has run. openCamera and onSurfaceUpdated both
     * check it.
     */
    public boolean paused = true;
    /**
     * Preview orientation last set by updateDisplayRotation and used by updateTransform.
     */
    public int displayRotation = 0;

    /**
     * Only disableActions changes this in the shown code. applyActionState writes it to the
     * watermark, the per-facing settings and ActionConfig.
     */
    public boolean actionEnabled = true;
    public final Camera.ShutterCallback shutterCallback = () -> {
    };

    /**
     * Detects the first frame of each preview session.
     */
    public final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] bytes, Camera camera) {
            // Later frames see capturing already true, so a session sends the message at most
            // once.
            if (cameraDevice != null && !capturing) {
                capturing = true;
                messageHandler.sendEmptyMessage(MSG_FIRST_PREVIEW_FRAME);
            }
        }
    };

    /**
     * findViews must run before initRenderer, because the renderer wraps glPreview, which
     * findViews looks up.
     */
    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);

        findViews();

        initRenderer();

        initGestureDetector();
    }

    /**
     * Must run before the camera opens, because CameraThread and initFocusManager both use
     * activity. It also reports once whether a front camera exists.
     */
    public void attachActivity(Activity activity, CameraListener listener, RendererConfig rendererConfig) {
        this.activity = activity;
        this.cameraListener = listener;

        filterRenderer.init(rendererConfig, this);

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        OrientationTracker.getInstance().register(this);

        boolean hasFrontCamera = CameraUtils.hasFrontCamera(cameraInfo);
        if (this.cameraListener != null) {
            this.cameraListener.onCameraFacingChecked(hasFrontCamera);
        }
    }

    /**
     * Runs 300 ms after the first frame. It reveals the filter layer, applies the user's crop
     * shape (which may be 1:1 even though sizing uses 4:3) and refreshes the renderer.
     */
    public final void showOverlay() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                filterRenderer.setVisibility(VISIBLE);
                cropView.setCropType(activeCropType);
                glRenderer.refresh();
            }
        }, 300);
    }

    /**
     * The renderer is created once. The surface listener and renderer are re-attached on every
     * call.
     */
    public final void initRenderer() {
        if (glRenderer == null) {
            glRenderer = new CameraRenderer(glPreview, this, this, getContext());
            glRenderer.setScaleType(GlDrawer.ScaleType.CENTER_CROP);
        }

        glPreview.setListener(this);
        glPreview.setGLRenderer(this.glRenderer);
    }

    public void resume() {
        paused = false;
    }

    /**
     * Defers to the external listener only while ready. In every other state touches are not
     * intercepted.
     */
    @Override
    public boolean onInterceptTouch(MotionEvent ev) {
        return cameraDevice != null && !paused && cameraState == 3 && listener != null && listener.onInterceptTouch(ev);
    }

    public void disableActions() {
        actionEnabled = false;
    }

    /**
     * Uses the activity's main looper, so attachActivity must have run.
     */
    public final void initFocusManager() {
        focusManager = new FocusManager(activity.getMainLooper(), overlayView, this, false);
    }

    /**
     * Keeps the inverse focus transform in step with the view size.
     */
    @Override
    public void onSizeChanged(int w, int h) {
        updateTransform(w, h);
    }

    /**
     * Shown when the front camera is active. It also forwards a touch-down to the listener.
     */
    public final void showMenuItems() {
        if (menuManager != null) {
            menuManager.showFilterPanel();
            onTouchDown();
        }
    }

    /**
     * Needs state 3, an active preview, an open camera and a chosen picture size; otherwise
     * nothing happens. On success cameraState becomes 2, which blocks gestures and switching until
     * finishPreviewSetup sets it back to 3.
     */
    public void takePicture(Uri uri) {
        if (cameraState != 3 || !previewing || cameraDevice == null || pictureSize == null) {
            return;
        }

        // An unknown orientation of -1 becomes 0 and is written back. For example, orientation -1
        // gives rotation 0, and orientation stays 0 afterwards.
        final int rotation = orientation == -1 ? 0 : orientation;
        orientation = rotation;

        final int pictureOrientation = CameraUtils.getPictureOrientation(rotation);

        // With cached parameters the JPEG rotation is set; without them, the display orientation
        // is set instead.
        if (cameraParams != null) {
            cameraParams.setRotation(pictureOrientation);
            cameraDevice.applyParameters(cameraParams, 0);
        } else {
            cameraDevice.setDisplayOrientation(pictureOrientation);
        }

        cameraState = 2;

        // Crop shape, facing and target URI are captured now, so changes made while the picture is
        // in flight do not affect it.
        final Camera.PictureCallback photoCallback = new PhotoSaveCallback(pictureOrientation, activeCropType, frontCamera, uri, orientation, cameraType);
        cameraDevice.takePicture(shutterCallback, photoCallback);

        onStart();

    }


    /**
     * Undoes attachActivity and setMenuFunctioinManager: listeners, orientation tracking and the
     * menu model are dropped, and the renderer texture is released.
     */
    public void detach() {
        cameraListener = null;

        OrientationTracker.getInstance().unregister();
        if (menuManager != null) {
            menuManager.setModel(null);
        }

        if (glRenderer != null) {
            glRenderer.releaseTexture();
        }
    }

    /**
     * Runs only when cached parameters exist and the flag is on. Continuous-picture mode gets the
     * move callback, auto mode gets a single autoFocus call, and any other mode gets neither.
     */
    public final void setupAutoFocus() {
        if (cameraParams == null || !FeatureFlags2.AUTO_FOCUS_MOVE_ENABLED) {
            return;
        }

        if (cameraParams.getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            cameraDevice.setAutoFocusMoveCallback((Camera.AutoFocusMoveCallback) autoFocusMoveCallback);
        } else if (cameraParams.getFocusMode().equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
            cameraDevice.autoFocus(autoFocusCallback);
        }
    }

    public void initGestureDetector() {
        gestureDetector = new TouchGestureHandler(getContext(), this);

    }

    /**
     * Touches go only to the gesture handler and only when ready. super.dispatchTouchEvent is
     * never called, so child views do not receive touches through this path.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return cameraDevice != null && !paused && cameraState == 3 && gestureDetector.onTouch(ev);
    }

    /**
     * Runs only in state 3; it prepares the renderer for capture and then notifies cameraListener.
     */
    public void notifyStateChanged() {
        if (cameraState != 3) {
            return;
        }

        if (glRenderer != null) {
            glRenderer.prepareCapture();
        }

        cameraListener.onStateChanged();
    }

    /**
     * Converts the window's display rotation, together with the configuration, into a preview
     * orientation. It then recomputes sizes and starts a preview session, so this is the step that
     * actually starts preview after every open.
     */
    public final void updateDisplayRotation() {
        if (cameraDevice != null) {
            final int rotation = CameraUtils.getPreviewOrientation(
                    CameraUtils.getRotationDegrees(
                            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                                    .getDefaultDisplay().getRotation(),
                            getResources().getConfiguration()));

            displayRotation = rotation;
            cameraDevice.setDisplayOrientation(rotation);
            computeSizes();
            startPreviewSession();
        }
    }

    /**
     * When the controller handles focus, x is mirrored for the front camera and passed with y as a
     * rectangle. For example, width 1080, front, x 200 gives focusX 880, focusY 200 and Rect(0, 0,
     * y, 200). Otherwise a 144-pixel box is mapped into camera space and used for both focus and
     * metering.
     */
    @Override
    public void onFocusPoint(int x, int y) {
        if (paused || cameraDevice == null) {
            return;
        }

        if (cameraDevice.supportsFocus()) {
            final int focusX = frontCamera ? glPreview.getWidth() - x : x;
            final int focusY = glPreview.getWidth() - focusX;
            final Rect areaRect1 = new Rect(0, 0, y, focusY);
            cameraDevice.setFocusRect(areaRect1);
        } else {
            final Rect focusRect = calculateFocusRect(x, y, glPreview.getWidth(), glPreview.getHeight());
            final Rect meteringRect = focusRect;

            applyFocusAreas(focusRect, meteringRect);
        }
    }

    /**
     * Requires activeCropType to be set, because toString is called on it. The filter renderer
     * adds its own state to the same bundle.
     */
    public void saveState(Bundle out) {
        out.putBoolean("activeCameraType", frontCamera);
        out.putString("activeAspectRatio", activeCropType.toString());
        out.putInt("type", cameraType);

        filterRenderer.saveState(out);
    }

    /**
     * Treats the selected position as a flash index, only when hosted by CameraActivity. It always
     * returns false.
     */
    @Override
    public boolean onSelectorRequest(int position) {
        if (activity instanceof CameraActivity) {
            setFlashMode(position);
        }

        return false;
    }

    /**
     * Waits for the start-up thread to end. State becomes 3 only when a thread existed. If join is
     * interrupted, cameraThread stays set and the state is unchanged.
     */
    public final void stopCameraThread() {
        try {
            if (cameraThread != null) {
                cameraThread.cancel();
                cameraThread.join();
                cameraThread = null;

                cameraState = 3;
            }

        } catch (InterruptedException ignored) {
        }

    }

    /**
     * Builds the camera-to-view matrix from facing, displayRotation and the view size, then
     * inverts it so view coordinates map into camera coordinates. It reads displayRotation at call
     * time, so a later rotation change needs another size change to take effect.
     */
    public final void updateTransform(int w, int h) {

        transformMatrix = new Matrix();

        final boolean front = frontCamera;
        final Matrix matrixWrapper = new Matrix();
        CameraUtils.prepareMatrix(matrixWrapper, front, displayRotation, w, h);

        matrixWrapper.invert(transformMatrix);
    }

    /**
     * Sizes are reported first. Without cached parameters the controller setters are used
     * directly; with them, null sizes are skipped and the parameters are applied in one call.
     */
    public final void applyCameraParameters() {
        reportPictureSizes();

        if (cameraParams == null) {
            cameraDevice.setPreviewSize(previewSize);
            cameraDevice.setPictureSize(pictureSize);
            return;
        }

        if (previewSize != null) {
            cameraParams.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
        }

        if (pictureSize != null) {
            cameraParams.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());
        }

        cameraDevice.applyParameters(cameraParams, 2);
    }

    /**
     * Crop fields are synchronised even when it returns early. For example, active 1:1 gives
     * current 4:3, and active 16:9 gives 16:9. A thread starts only from state -1 with no thread
     * and a surface present; otherwise onSurfaceUpdated starts it later.
     */
    public void startCamera() {
        previewing = false;
        lastCropType = activeCropType;
        currentCropType = activeCropType == CropType.CROP_TYPE_1_1 ? CropType.CROP_TYPE_4_3 : activeCropType;

        if (cameraState != -1 || cameraThread != null || surfaceTexture == null) {
            return;
        }
        cameraThread = new CameraThread("CameraStartUpThread");
        cameraThread.start();
    }

    @Override
    public void onTouchDown() {
        if (listener != null) {
            listener.onTouchDown();
        }
    }

    /**
     * Callbacks are detached before the shared CameraManager releases the device, so no late
     * callback reaches this view. State returns to -1.
     */
    public final void releaseCamera() {
        if (cameraDevice == null) {
            return;
        }

        cameraDevice.setOnErrorListener(null);
        cameraDevice.setPreviewHelper(null);
        cameraDevice.setPreviewCallback(null);
        CameraManager.getInstance().releaseCamera();

        cameraDevice = null;
        cameraState = -1;

        if (focusManager != null) {
            focusManager.releaseFocus();
        }

    }

    public boolean isFocusSupported() {
        return cameraDevice != null && cameraDevice.supportsFocus();
    }

    @Override
    public void onFinishRequested() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onSwipe(int direction) {
        if (cameraDevice == null || paused || cameraState != 3) {
            return;
        }

        if (listener != null) {
            listener.onSwipe(direction);
        }
    }

    /**
     * Restarts preview after a capture and sets state 3, ending the 2 set by takePicture. It
     * requires focusManager and cameraDevice to be non-null.
     */
    public final void finishPreviewSetup() {
        focusManager.clearPending();
        cameraDevice.startPreview();
        focusManager.resumeFocus();
        cameraState = 3;
    }

    /**
     * Returns true when the front camera is selected.
     */
    public boolean getActiveCamera() {
        return frontCamera;
    }

    public Camera.Parameters getCameraParameters() {
        return cameraParams;
    }

    public int getCameraState() {
        return cameraState;
    }

    /**
     * Tries cached parameters first, then the controller's live parameters, then its saved mode.
     * It returns null only when no camera is open.
     */
    public String getFlashMode() {
        if (cameraParams != null) {
            return cameraParams.getFlashMode();
        }

        if (cameraDevice != null) {
            if (cameraDevice.getParameters() != null) {
                return cameraDevice.getParameters().getFlashMode();
            }

            return cameraDevice.getSavedFlashMode();
        }

        return null;
    }

    public boolean getGuide2Visible() {
        return guideImage != null && guideImage.getVisibility() == VISIBLE;
    }

    public Bundle getPhotoTakeEventData() {
        return cameraDevice != null ? cameraDevice.getEventData() : null;
    }

    public CropType getSelectedCrop() {
        return activeCropType;
    }

    public FilterInfo getSelectedFilter() {
        return cameraListener.getCurrentFilter();
    }

    public ZoomView getZoomRender() {
        return zoomView;
    }

    @Override
    public void onCameraPrepared() {
        if (cameraDevice == null) {
            return;
        }
        cameraDevice.unlockCamera();
    }

    /**
     * Centres a 144 by 144 box on the tap and clamps it inside the view, then maps it through
     * transformMatrix. For example, in a 1080 by 1920 view a tap at (30, 1000) gives x = 30 - 72 =
     * -42, clamped to 0, and y = 928, so the box is (0, 928, 144, 1072) before mapping.
     */
    public final Rect calculateFocusRect(int x, int y, int width, int height) {
        final int focusRectWidth = 144;
        final int focusRectHeight = 144;

        final int focusRectX = DisplayUtils2.clamp(x - focusRectWidth / 2, 0, width - focusRectWidth);
        final int focusRectY = DisplayUtils2.clamp(y - focusRectHeight / 2, 0, height - focusRectHeight);
        final RectF rectF = new RectF(focusRectX, focusRectY, focusRectX + focusRectWidth, focusRectY + focusRectHeight);

        transformMatrix.mapRect(rectF);

        final Rect rect = new Rect();
        DisplayUtils2.roundRect(rectF, rect);

        return rect;
    }

    /**
     * The device is touched only when a preview may be running, but the state is always set to -1
     * and pending focus is cancelled.
     */
    public final void stopPreview() {
        if (cameraDevice != null && cameraState != -1) {
            cameraDevice.setPreviewCallback(null);
            cameraDevice.stopPreview();
        }

        cameraState = -1;

        if (focusManager != null) {
            focusManager.cancelFocus();
        }
    }

    /**
     * A controller that handles focus gets a direct autoFocus call. Otherwise auto mode is
     * switched on when it is supported and not paused, then focus is triggered. Any exception,
     * including one from a missing device, is dropped.
     */
    @Override
    public void onAutoFocusRequested() {
        try {
            if (cameraDevice.supportsFocus()) {
                cameraDevice.autoFocus(autoFocusCallback);
            } else if (!paused && cameraParams != null && cameraParams.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                cameraDevice.applyParameters(cameraParams, 0);
                cameraDevice.autoFocus(autoFocusCallback);
            }

        } catch (Exception ignored) {
        }
    }

    public final void hideMenuItems() {
        if (menuManager != null) {
            menuManager.hideFilterPanel();
            onTouchDown();
        }
    }

    /**
     * Runs only in state 3. The watermark is applied only when actions are enabled, and the
     * setting is stored separately for front and back cameras.
     */
    public void applyActionState() {
        if (cameraState != 3) {
            return;
        }

        if (glRenderer != null && actionEnabled) {
            glRenderer.applyWatermark();
        }

        cameraListener.onStateChanged();

        if (frontCamera) {
            CameraSettings.getInstance().setBeautyFrontCamera(actionEnabled);
        } else {
            CameraSettings.getInstance().setBeautyBackCamera(actionEnabled);
        }

        ActionConfig.enabled = actionEnabled;
    }

    public boolean isRendererReady() {
        return glRenderer != null && glRenderer.isReady();
    }

    /**
     * The texture and parameters are set before starting. capturing is reset and the frame
     * callback is registered before startPreview, so the first frame triggers
     * MSG_FIRST_PREVIEW_FRAME. Focus setup needs the started device and its parameters, and the
     * zoom bar is last because it reads the parameters.
     */
    public final void startPreviewSession() {
        cameraDevice.setPreviewHelper(previewHelper);
        cameraDevice.setPreviewTexture(surfaceTexture);
        applyCameraParameters();
        cameraDevice.setPreviewCallback(previewCallback);
        capturing = false;

        cameraDevice.startPreview();
        focusManager.setup(cameraParams, cameraDevice);
        focusManager.resumeFocus();
        setupAutoFocus();
        setupZoomBar();
    }

    /**
     * Stops preview first, setting state -1, because sizes cannot change while previewing. All
     * sizes derive from currentCropType's width divided by its height; a ratio 16 wide by 9 high
     * gives 1.78.
     */
    public final void computeSizes() {
        stopPreview();

        focusManager.cancelFocus();
        cameraDevice.unlockCamera();

        previewSizes = cameraDevice.getSupportedPreviewSizes();
        pictureSizes = cameraDevice.getSupportedPictureSizes();

        pictureSize = CameraUtils.initSizes(previewSizes, pictureSizes, CropType.toRatio(currentCropType));

        final float minScreen = (float) CropType.toRatio(currentCropType).getWidth() / CropType.toRatio(currentCropType).getHeight();
        final Size screenSize = new Size(DisplayUtils2.getScreenSize().x, DisplayUtils2.getScreenSize().y);

        previewSize = CameraUtils.findPreviewSize(screenSize, minScreen);
        optimalSize = CameraUtils.findPictureSize(screenSize, minScreen);
        fullSize = CameraUtils.findPreviewSize(screenSize, minScreen);

        cameraDevice.setOptimalSize(optimalSize);
        cameraDevice.setFullSize(fullSize);
        if (glRenderer != null) {
            glRenderer.setSurfaceSize(fullSize);
        }
    }

    /**
     * Goes to the filter view in any state. setFilter instead targets the GL renderer and only in
     * state 3.
     */
    public void applyFilter(FilterInfo info) {
        if (filterRenderer != null) {
            filterRenderer.setFilter(info);
        }
    }

    /**
     * Finishes the host activity whenever asked and always returns false.
     */
    @Override
    public boolean canSelect() {
        if (activity != null) {
            activity.finish();
        }

        return false;
    }

    /**
     * When the device does not list the current crop, its first supported crop replaces the
     * current, last and active crops, the global default and the saved setting. A null or empty
     * list changes nothing.
     */
    public final void refreshCropType() {
        List<CropType> types = CameraManager.getInstance().getSupportedCropTypes();
        if (types != null && types.size() > 0) {
            if (!types.contains(currentCropType)) {
                currentCropType = types.get(0);
                lastCropType = types.get(0);
                CropDefaults.DEFAULT_CROP = types.get(0);
                CameraSettings.getInstance().setCropSetting(currentCropType);
                activeCropType = currentCropType;
            }

        }
    }

    /**
     * The start-up thread is stopped first, so it cannot assign a device during teardown. The
     * renderer, preview and camera are then released, and queued messages are removed so none act
     * on the released camera.
     */
    public void destroy() {
        stopCameraThread();

        if (cameraDevice != null && cameraState != -1) {
            cameraDevice.unlockCamera();
            cameraDevice.setPreviewCallback(null);
        }

        filterRenderer.release();
        stopPreview();
        releaseCamera();

        cameraParams = null;

        messageHandler.removeMessages(MSG_SETUP_PREVIEW);
        messageHandler.removeMessages(MSG_ERROR);
        messageHandler.removeMessages(MSG_REOPEN_CAMERA);
        messageHandler.removeMessages(MSG_CROP_TYPE_RESIZED);
        messageHandler.removeMessages(MSG_FINISH_PREVIEW_SETUP);
        messageHandler.removeMessages(MSG_FIRST_PREVIEW_FRAME);

        if (focusManager != null) {
            focusManager.releaseFocus();
        }

        previewing = false;

        if (sensorHelper != null) {
            sensorHelper.release();
            sensorHelper = null;
        }
    }

    /**
     * Opens synchronously on the calling thread and is used by the reopen message after a facing
     * switch. It returns false only when paused; a failed open still returns true after posting
     * MSG_ERROR. When the controller handles focus, rotation and preview start 300 ms later.
     */
    public boolean openCamera() {
        if (paused) {
            return false;
        }
        previewing = false;

        stopPreview();
        releaseCamera();

        cameraParams = null;

        final boolean front = frontCamera;

        final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        final int cameraId = CameraUtils.findCameraId(cameraInfo, front);

        try {
            cameraDevice = DisplayUtils2.createCameraController(activity, cameraId);
            refreshCropType();
            cameraParams = cameraDevice.getParameters();
            messageHandler.sendEmptyMessage(MSG_SETUP_PREVIEW);

            if (cameraDevice.supportsFocus()) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateDisplayRotation();
                    }
                }, 300);
            } else {
                updateDisplayRotation();
            }
        } catch (CameraException e) {
            messageHandler.sendEmptyMessage(MSG_ERROR);
        } catch (CameraOpenException e) {
            messageHandler.sendEmptyMessage(MSG_ERROR);
        }

        return true;
    }

    @Override
    public void onScaleState(int state, ScaleGestureDetector scaleGestureDetector) {
        if (cameraDevice != null && !paused && cameraState == 3 && listener != null) {
            listener.onScaleState(state, scaleGestureDetector);
        }
    }

    @Override
    public void onCaptureEnd() {
        if (focusManager != null) {
            focusManager.setCaptureRequested(false);
        }
    }

    /**
     * The focus area is set when the device allows focus areas and has a focus mode, switching to
     * auto first if supported. The metering area is set when metering areas are allowed. Both use
     * weight 1000, the top of the Camera.Area weight range, and are pushed in one apply. Failures
     * are dropped.
     */
    public final void applyFocusAreas(Rect focusRect, Rect meteringRect) {
        try {
            if (paused || cameraParams == null) {
                return;
            }

            final String focusMode = cameraParams.getFocusMode();

            if (cameraParams.getMaxNumFocusAreas() != 0 && focusMode != null) {
                final boolean shouldFocus = CameraUtils.containsString(Camera.Parameters.FOCUS_MODE_AUTO, cameraParams.getSupportedFocusModes());

                if (shouldFocus) {
                    cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }

                final List<Camera.Area> areas = new ArrayList<Camera.Area>();
                areas.add(new Camera.Area(focusRect, 1000));

                cameraParams.setFocusAreas(areas);
            }

            if (cameraParams.getMaxNumMeteringAreas() > 0) {
                final List<Camera.Area> areas = new ArrayList<Camera.Area>();
                areas.add(new Camera.Area(meteringRect, 1000));

                cameraParams.setMeteringAreas(areas);
            }

            cameraDevice.applyParameters(cameraParams, 1);

        } catch (Exception ignored) {
        }
    }

    /**
     * Inflates the layout into this view and looks up the child views; each cast must match the
     * layout. The crop view gets a white mask and a tinted camera icon.
     */
    public final void findViews() {
        inflate(getContext(), R.layout.db, this);

        glPreview = (AspectGLSurfaceView2) findViewById(R.id.tf);
        zoomView = (ZoomView) findViewById(R.id.b8n);
        filterRenderer = (FilterRenderer) findViewById(R.id.qf);
        overlayView = (RippleTarget) findViewById(R.id.su);
        cropView = (CropView2) findViewById(R.id.gg);
        cropView.setBlackPaintColor(org.lorvaria.mediation.ssp.R.color.white);
        cropView.setCameraDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.aqn), getResources().getColor(R.color.h_)));

        guideImage = (ImageView) findViewById(R.id.yd);
    }

    /**
     * Only flips the facing flag, and only from state 3; the caller must reopen the camera for it
     * to take effect.
     */
    public boolean switchCamera() {
        if (cameraState == 4 || cameraState != 3) {
            return false;
        }

        frontCamera = !frontCamera;

        return true;
    }

    /**
     * Landscape uses the crop ratio as it is and portrait uses its inverse. All five views get the
     * same value so preview, filter, zoom, focus and crop stay aligned.
     */
    public final void updateAspectRatio() {
        final int orientation = getResources().getConfiguration().orientation;
        final AspectRatio ratio = CropType.toRatio(currentCropType);

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            glPreview.setAspectRatio(ratio);
            filterRenderer.setAspectRatio(ratio);
            zoomView.setAspectRatio(ratio);
            focusManager.setAspectRatio(ratio);
            cropView.setAspectRatio(ratio);

        } else {
            glPreview.setAspectRatio(ratio.inverse());
            filterRenderer.setAspectRatio(ratio.inverse());
            zoomView.setAspectRatio(ratio.inverse());
            focusManager.setAspectRatio(ratio.inverse());
            cropView.setAspectRatio(ratio.inverse());
        }
    }

    /**
     * Only blocks new work and stops the crop animation; the camera keeps running until
     * stopPreview or destroy.
     */
    public void pause() {
        paused = true;
        cropView.clearAnimation();
    }

    /**
     * With parameters, the bar works in zoom indices, and the label shows the matching entry from
     * getZoomRatios, where 100 means 1x. Without parameters, the bar is scaled by zoomScale; for
     * example, a max of 4.0 gives a bar max of 400 starting at 100. A null device or unsupported
     * zoom leaves the bar untouched.
     */
    public final void setupZoomBar() {
        if (cameraDevice == null) {
            return;
        }

        if (cameraParams != null) {
            if (!cameraParams.isZoomSupported()) {
                return;
            }

            List<Integer> zoomRatios = cameraParams.getZoomRatios();
            int maxZoom = cameraParams.getMaxZoom();
            int zoom = cameraParams.getZoom();

            if (zoomView != null) {
                zoomView.setZoomMax(maxZoom);
                zoomView.setZoom(zoom);
                zoomView.setZoomValue(zoomRatios.get(zoom));
                zoomView.setOnZoomChangeListener(new ZoomListener());
            }

            return;
        }

        int maxZoom = (int) cameraDevice.getMaxZoomValue();
        if (zoomView != null) {
            zoomView.setZoomMax(maxZoom * zoomScale);
            zoomView.setZoom(zoomScale);
            zoomView.setZoomValue(zoomScale);
            zoomView.setOnZoomChangeListener(new ZoomListener());
        }
    }

    /**
     * Acts only with permission granted, in state 3, and when hosted by CameraActivity. It maps 1
     * to 2 and 2 to 4; other values pass through, so 0 stays 0 and 3 stays 3.
     */
    @Override
    public void onOrientationChange(int orientation) {

        if (!PermissionChecker.isGranted()) {
            return;
        }
        final int state = getCameraState();
        if (state == 4 || state != 3) {
            return;
        }
        if (activity != null && activity instanceof CameraActivity) {
            int realOrientation;
            realOrientation = orientation;
            if (realOrientation == 1) {
                realOrientation = 2;
            } else if (realOrientation == 2) {
                realOrientation = 4;
            }
            ((CameraActivity) this.activity).setCameraParam(realOrientation);
        }
    }

    /**
     * For example, current 16:9 with a 1:1 request becomes 4:3, current 4:3 with 1:1 stays 4:3,
     * and a 16:9 request becomes 16:9. State 7 blocks gestures while the fade message rebuilds the
     * preview.
     */
    public void changeCropType(CropType type) {
        if (lastCropType != null && type == lastCropType) {
            return;
        }

        cameraState = 7;
        lastCropType = type;

        if (type == CropType.CROP_TYPE_1_1) {
            if (currentCropType == CropType.CROP_TYPE_16_9) {
                currentCropType = CropType.CROP_TYPE_4_3;
            }

        } else {
            currentCropType = type;
        }

        messageHandler.sendEmptyMessage(MSG_CROP_TYPE_RESIZED);

        // After 200 ms, if the state is still not 3, this sets it to 3 and repeats the rebuild.
        // The fade listener may also rebuild, so the two can run in either order. Exceptions here
        // are dropped.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cameraState != 3) {
                    cameraState = 3;
                    try {
                        computeSizes();
                        updateAspectRatio();
                        startPreviewSession();
                    } catch (Exception e) {
                    }
                }

            }
        }, 200);
    }

    public void setActiveCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public void setActiveCropType(CropType activeCropType) {
        this.activeCropType = activeCropType;
    }

    public void setBrightness(float brightness) {
        if (glRenderer != null) {
            glRenderer.setBrightness(brightness);
        }
    }

    public void setCameraGuideEnable(boolean enabled) {
        this.cameraGuideEnabled = enabled;
    }

    /**
     * Showing waits 500 ms on the message handler; hiding happens immediately.
     */
    public void setCameraGuideEnable2(boolean enabled) {
        if (enabled) {
            messageHandler.postDelayed(() -> {
                if (guideImage != null) {
                    guideImage.setVisibility(VISIBLE);
                }
            }, 500);
        } else {
            if (guideImage != null) {
                guideImage.setVisibility(GONE);
            }
        }
    }

    /**
     * Runs only in state 3; it adds the filter to the GL renderer and then notifies the listener.
     */
    public void setFilter(FilterInfo filterInfo) {
        if (cameraState != 3) {
            return;
        }

        if (glRenderer != null) {
            glRenderer.addFilter(filterInfo);
        }

        if (cameraListener != null) {
            cameraListener.onStateChanged();
        }
    }

    /**
     * The position is a flash index that is persisted in settings once a camera is open. With
     * cached parameters they are updated through the controller; otherwise only the controller's
     * mode is set.
     */
    public void setFlashMode(int position) {
        if (cameraDevice == null) {
            return;
        }

        if (cameraParams != null) {
            cameraDevice.setFlashMode(cameraParams, position);
        } else {
            cameraDevice.setFlashModeOnly(position);
        }

        CameraSettings.getInstance().setFlashMode(position);
    }

    public void setIconOrientation(int orientation) {
        if (filterRenderer != null) {
            filterRenderer.setCurrentRotation(orientation);
        }
    }

    public void setListener(TouchGestureHandler.Listener listener) {
        this.listener = listener;
    }

    /**
     * Registers this view as the menu's model; detach clears it.
     */
    public void setMenuFunctioinManager(PanelController menuManager) {
        this.menuManager = menuManager;
        if (menuManager != null) {
            menuManager.setModel(this);
        }
    }

    /**
     * Combines the new reading with the previous value rather than replacing it outright.
     */
    public void setOrientation(int orientation) {
        this.orientation = DisplayUtils2.computeOrientation(orientation, this.orientation);
    }

    /**
     * The surface is stored even when null. A start-up thread begins only when not previewing, not
     * paused and with no thread running.
     */
    @Override
    public void onSurfaceUpdated(SurfaceTexture surface) {
        surfaceTexture = surface;

        if (surfaceTexture == null || previewing || cameraThread != null || paused) {
            return;
        }

        cameraThread = new CameraThread("CameraStartUpThread");
        cameraThread.start();
    }

    /**
     * Reports only when both sizes exist and reporting is enabled. A null brand or model is sent
     * as an empty string.
     */
    public final void reportPictureSizes() {
        if (previewSize == null || pictureSize == null)
            return;
        if (StatsConfig.isReportEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putInt("picture_width_l", pictureSize.getWidth());
            bundle.putInt("picture_height_l", pictureSize.getHeight());
            bundle.putInt("preview_width_l", previewSize.getWidth());
            bundle.putInt("preview_height_l", previewSize.getHeight());
            String model = Build.MODEL;
            String brand = Build.BRAND;
            if (brand == null) {
                brand = "";
            }
            if (model == null) {
                model = "";
            }
            bundle.putString("device_model_s", model);
            bundle.putString("device_brand_s", brand);
            BannerAdapter2.CameraTracker.logEvent(67274101, bundle);
        }
    }

    /**
     * Front applies the action state; back calls onSwitchRequested, which flips facing.
     * startPreview calls this only for the front camera, so that path never switches.
     */
    public void refreshCameraMode() {
        if (activity != null) {
            if (frontCamera) {
                applyActionState();
            } else {
                onSwitchRequested();
            }
        }
    }

    /**
     * Clears any focus and metering areas and returns to continuous-picture mode when something
     * was cleared and the mode is supported. The parameters are applied even if nothing changed.
     * Failures are dropped.
     */
    @Override
    public void onFocusReset() {
        try {
            if (paused || cameraParams == null) {
                return;
            }

            boolean isSet = false;

            if (cameraParams.getMaxNumFocusAreas() > 0) {
                cameraParams.setFocusAreas(null);
                isSet = true;
            }

            if (cameraParams.getMaxNumMeteringAreas() > 0) {
                cameraParams.setMeteringAreas(null);
                isSet = true;
            }

            if (isSet && cameraParams.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }

            cameraDevice.applyParameters(cameraParams, 0);

        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPan(float x, float y) {
        if (cameraDevice == null || paused || cameraState != 3 || listener == null) {
            return;
        }

        listener.onPan(x, y);
    }

    /**
     * Moves from 3 to 4 and queues a reopen of the camera; any other state is ignored.
     */
    public void setCapturingState() {
        if (cameraState == 4 || cameraState != 3) {
            return;
        }

        cameraState = 4;
        messageHandler.sendEmptyMessage(MSG_REOPEN_CAMERA);
    }

    /**
     * Runs on the first frame of each session and marks the view ready. Front forces flash index 1
     * and applies the action state; back restores the menu's flash index.
     */
    public final void startPreview() {
        if (paused) {
            return;
        }

        previewing = true;
        cameraState = 3;

        if (frontCamera) {
            refreshCameraMode();
        }

        if (frontCamera) {
            setFlashMode(1);
        } else if (menuManager != null) {
            setFlashMode(menuManager.getFlashIndex());
        }

        if (glRenderer != null) {
            glRenderer.updateWatermarkItems();
        }
    }

    /**
     * Forwards the tap before handing it to the focus manager.
     */
    @Override
    public void onTap(int x, int y) {
        if (cameraDevice == null || paused || cameraState != 3) {
            return;
        }

        if (listener != null) {
            listener.onTap(x, y);
        }

        if (focusManager != null) {
            focusManager.onFingerMove(x, y);
        }
    }

    /**
     * Stops the preview and cancels focus but leaves cameraState unchanged.
     */
    @Override
    public void onReady() {
        if (cameraDevice != null) {
            cameraDevice.stopPreview();
        }

        if (focusManager != null) {
            focusManager.cancelFocus();
        }
    }

    /**
     * Returns false on every path. A successful switch saves the facing and queues a reopen. Front
     * shows the filter panel; back resets flash index 3 to 0 before hiding it.
     */
    @Override
    public boolean onSwitchRequested() {
        if (!CameraUtils.hasFrontCamera(new Camera.CameraInfo())) {
            return false;
        }

        if (switchCamera()) {
            final boolean front = getActiveCamera();
            CameraSettings.getInstance().setFrontCamera(front);
            setCapturingState();

            if (front) {
                showMenuItems();
            } else {
                if (menuManager != null && menuManager.getFlashIndex() == 3 && menuManager.getFlashMenu() != null) {
                    menuManager.getFlashMenu().setIndex(0);
                }

                hideMenuItems();
            }

            if (cameraGuideEnabled) {
                GuideHelper.showCameraSwitchGuide(getContext());
            }
        }

        return false;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSurfaceDestroyed() {
    }

    /** The crop menu has already stored its shape in the settings. */
    @Override
    public void onItemSelected(int index) {
        CropType type = CameraSettings.getInstance().getCropSetting();
        // activeCropType is updated even when changeCropType returns early because the type equals
        // lastCropType.
        setActiveCropType(type);
        changeCropType(type);
    }

    /** The camera menu's refresh is a switch of facing. */
    @Override
    public void onRefresh() {
        onSwitchRequested();
    }

    @Override
    public void onPictureSaved(final String path) {
    }

    /**
     * Holds the crop, rotation, mirroring and URI captured when the shot was requested.
     */
    public final class PhotoSaveCallback implements Camera.PictureCallback {
        public Uri uri;
        public CropType cropType;
        public int rotation;
        public boolean mirrored;

        public PhotoSaveCallback(int rotation, CropType cropType, boolean mirrored, Uri uri, int orientation, int cameraType) {
            this.rotation = rotation;
            this.cropType = cropType;
            this.mirrored = mirrored;
            this.uri = uri;
        }

        /**
         * Falls back to the original filter's id when no filter is selected. Without a CameraHost
         * activity it returns before restarting preview, so cameraState stays 2.
         */
        @Override
        public void onPictureTaken(byte[] bytes, Camera camera) {
            Tracer.trace("TakePicture");

            final int defaultFilterId = FilterManager.INSTANCE.originalFilter().id;
            final int selectedId = getSelectedFilter() != null ? getSelectedFilter().id : defaultFilterId;

            if (activity == null || !(activity instanceof CameraHost)) {
                return;
            }

            final ImageSaveContext context = new ImageSaveContext((CameraHost) activity);

            // Passes pictureSize height before width.
            ImageSaveRequest request = new ImageSaveRequest(0, rotation, pictureSize.getHeight(),
                    pictureSize.getWidth(), uri, null, context,
                    mirrored, selectedId, cropType);

            // Preview restarts before the bytes are saved, either at once when the flag is on or
            // 300 ms later through the handler; it does not restart while paused.
            if (!paused && FeatureFlags2.FOCUS_BEFORE_CAPTURE) {
                finishPreviewSetup();
            } else {
                if (!paused) {
                    messageHandler.sendEmptyMessageDelayed(MSG_FINISH_PREVIEW_SETUP, 300);
                }
            }

            request.save(bytes);

            if (cameraListener != null) {
                cameraListener.onPhotoTaken();
            }
        }
    }

    /**
     * getCurrentFilter gives the saved image's filter, onPhotoTaken follows a save, onStateChanged
     * follows filter or action changes, onCameraSwitched follows each session's first frame, and
     * onCameraFacingChecked runs in attachActivity.
     */
    public interface CameraListener {
        FilterInfo getCurrentFilter();

        void onPhotoTaken();

        void onStateChanged();

        void onCameraSwitched();

        void onCameraFacingChecked(boolean facingChecked);
    }

    /**
     * Runs on the thread the view was built on, so camera-thread results are applied there.
     */
    public class CameraMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // An open camera means permission exists, so any permission dialog is removed and
                // the permission flag is set. The filter panel then follows the current facing.
                case MSG_SETUP_PREVIEW:
                    updateAspectRatio();

                    if (sensorHelper == null) {
                        sensorHelper = new TabPagerAdapter();
                        sensorHelper.setCurrentTab(0);
                    }

                    FragmentTransaction ft = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
                    Fragment cameraPermissionDialog = ((FragmentActivity) getContext()).getSupportFragmentManager()
                            .findFragmentByTag("CameraPermissionDialog");

                    if (cameraPermissionDialog != null) {
                        ft.remove(cameraPermissionDialog);
                        ft.commitAllowingStateLoss();
                    }
                    BannerAdapter2.StatusBundleProvider.INSTANCE.setPermissionShown(true);

                    if (CameraView.this.frontCamera) {
                        showMenuItems();
                    } else {
                        hideMenuItems();
                    }

                    break;

                // Error handling waits 100 ms.
                case MSG_ERROR:
                    messageHandler.sendEmptyMessageDelayed(MSG_HANDLE_ERROR, 100);
                    break;

                // Clearing the thread while not previewing lets a later surface update retry the
                // open. The permission flag resets only when no dialog is showing.
                case MSG_HANDLE_ERROR:
                    if (!previewing) {
                        cameraThread = null;
                        if (((FragmentActivity) getContext()).getSupportFragmentManager().findFragmentByTag("CameraPermissionDialog") == null) {
                            BannerAdapter2.StatusBundleProvider.INSTANCE.setPermissionShown(false);
                        }
                    }
                    break;

                case MSG_FIRST_PREVIEW_FRAME:
                    showOverlay();
                    startPreview();
                    if (cameraListener != null) {
                        cameraListener.onCameraSwitched();
                    }
                    break;

                // Reopens 300 ms later while the crop view fades; the animation listener does
                // nothing.
                case MSG_REOPEN_CAMERA:
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openCamera();
                        }
                    }, 300);

                    cropView.animateFade(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    break;

                // Sizes and preview are rebuilt once the fade ends; a failure is routed to
                // MSG_ERROR.
                case MSG_CROP_TYPE_RESIZED:
                    cropView.animateFade(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            try {
                                computeSizes();
                                updateAspectRatio();
                                startPreviewSession();
                            } catch (Exception e) {
                                messageHandler.sendEmptyMessage(MSG_ERROR);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    break;

                case MSG_FINISH_PREVIEW_SETUP:
                    finishPreviewSetup();
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * Opens the device off the UI thread and writes cameraDevice and cameraParams from here. It
     * checks cancellation only at the start and end; cancel also interrupts it.
     */
    public class CameraThread extends Thread {
        public volatile boolean cancelled;

        public CameraThread(String threadName) {
            super(threadName);
        }

        public void cancel() {
            cancelled = true;
            interrupt();
        }

        @Override
        public void run() {
            try {
                if (cancelled) {
                    return;
                }

                boolean front = CameraView.this.frontCamera;

                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                int cameraId = CameraUtils.findCameraId(cameraInfo, front);

                // Opening may throw; every exception in this block becomes MSG_ERROR.
                CameraView.this.cameraDevice = DisplayUtils2.createCameraController(activity, cameraId);
                CameraView.this.refreshCropType();
                CameraView.this.cameraParams = CameraView.this.cameraDevice.getParameters();

                if (CameraView.this.focusManager == null) {
                    CameraView.this.initFocusManager();
                }

                CameraView.this.messageHandler.sendEmptyMessage(MSG_SETUP_PREVIEW);
                // Posted after MSG_SETUP_PREVIEW on the same handler, so aspect setup runs before
                // rotation and preview start.
                CameraView.this.messageHandler.post(() -> {
                    try {
                        CameraView.this.updateDisplayRotation();
                    } catch (Exception e) {
                        CameraView.this.messageHandler.sendEmptyMessage(MSG_ERROR);
                    }
                });

                if (cancelled) {
                    return;
                }

            } catch (Exception e) {
                CameraView.this.messageHandler.sendEmptyMessage(MSG_ERROR);
            }
        }
    }

    public class ZoomListener implements ZoomView.OnZoomChangeListener {
        @Override
        public void onZoomStart() {
        }

        @Override
        public void onZoomEnd() {
        }

        /**
         * Ignored unless ready and previewing. With parameters the value is a zoom index, and the
         * label updates only if a ratio exists for it.
         */
        @Override
        public void onZoomChanged(int newZoom) {
            if (paused || cameraDevice == null || cameraState != 3 || !previewing) {
                return;
            }

            if (cameraParams != null) {
                cameraParams.setZoom(newZoom);
                cameraDevice.applyParameters(cameraParams, 0);
                List<Integer> zoomRatios = cameraParams.getZoomRatios();
                if (zoomRatios != null && zoomRatios.size() > newZoom) {
                    zoomView.setZoomValue(zoomRatios.get(newZoom));
                }

            } else {
                // Without camera parameters the zoom value is a ratio scaled by zoomScale
                if (newZoom < zoomScale) {
                    // For example, 80 is raised to 100, giving ratio 1.0, and 250 gives 2.5.
                    newZoom = zoomScale;
                }
                zoomView.setZoomValue(newZoom);
                cameraDevice.setFocusRatio((newZoom * 1.0f) / zoomScale);
            }

        }
    }

    /**
     * Forwards focus-movement events to the UI thread and calls growOldPage only when hosted by
     * CameraActivity.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final class AutoFocusMoveListener implements Camera.AutoFocusMoveCallback {
        @Override
        public void onAutoFocusMoving(boolean start, Camera camera) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (activity != null && activity instanceof CameraActivity) {
                        ((CameraActivity) activity).growOldPage();
                    }
                }
            });
        }
    }

    /**
     * Treats every focus result the same: success is not checked before calling growOldPage on the
     * UI thread.
     */
    public final class AutoFocusListener implements Camera.AutoFocusCallback {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (activity != null && activity instanceof CameraActivity) {
                        ((CameraActivity) activity).growOldPage();
                    }
                }
            });
        }
    }

}
