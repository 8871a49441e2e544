package com.bramerel.edit.free.view;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import bolts.Task;

import com.abc.camera.view.focus.FocusRingView;
import com.solvidor.xprojects.R;

import app.base.common.util.support.AspectRatio;
import com.common.base.data.model.PhotoItem;
import app.ui.main.widget.camera.CameraCallback;
import app.ui.main.widget.camera.EmptyStateCallback;
import app.ui.main.widget.camera.CameraHandler;
import app.ui.main.widget.camera.NoOpChangeListener;
import app.ui.main.widget.camera.CameraSurfaceListener;
import app.ui.main.widget.camera.ViewportHeightFunction;
import app.ui.main.widget.camera.CaptureCountdown;
import app.ui.main.widget.camera.CapturePictureCallback;
import app.ui.main.widget.camera.PreviewSizeSupplier;
import app.ui.main.widget.camera.GridViewController;
import app.base.common.lib.StringCrypt;
import app.media.capture.lib.camera.AdCache;
import app.core.common.util.camera.listener.ChangeListener;
import soldenor.oflfjased.deassof.mimerel.oflfjased.dl.ResultListener;
import app.base.common.lib.camera.render.GlRenderer;
import app.base.common.lib.camera.rotation.RotationUtils;
import app.camera.core.main.storage.image.ImageSaver;
import soldenor.oflfjased.deassof.mimerel.fif.SurfaceListener;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import app.core.common.toast.ToastHelper;
import app.media.image.effect.render.filter.FilterInfo;
import app.editor.core.media.effect.filter.FilterManager;
import app.media.image.effect.render.filter.base.BaseFilter;
import app.filter.gpu.image.core.render.FilterRenderer;
import app.editor.photo.edit.common.gl.GlUtil;
import app.filter.gpu.image.core.render.OffscreenSurface;

import renriria.AspectGLSurfaceView;
import renriria.GridOverlayView;
import renriria.LoadingView2;

/**
 * 相机预览 View：OpenGL 预览、点击对焦、网格、倒计时提示与拍照处理。
 */
public final class CameraXView extends FrameLayout implements LifecycleObserver {

    public static final String TAG = StringCrypt.decode("");
    public boolean cameraFront;
    public boolean cameraReady;
    public int touchState;
    public boolean focusable;
    public int cameraOrientation;
    public LifecycleOwner lifecycleOwner;
    public GridOverlayView gridView;
    public boolean busy;
    public ResultListener photoListener;
    public TextView hintView;
    public boolean showHint;
    public MotionEvent downEvent;
    public boolean initCamera;
    public FilterInfo filter;
    public boolean pendingUpdate;
    public Uri pendingUri;
    public AspectGLSurfaceView glView;
    public boolean gridVisible;
    public int offsetX;
    public boolean fromGallery;
    public int offsetY;
    public LoadingView2 shutterView;
    public AspectRatio cameraResolution;
    public GlRenderer glRenderer;
    public SurfaceTexture surfaceTexture;
    public FocusRingView focusRing;
    public boolean flashOn;
    public StatusListener statusListener;
    public AdCache cameraFacade;
    public final CameraHandler handler;
    public int filterPercent;
    public SurfaceListener frameSource;
    public AdCache.StateListener cameraConfig;
    public CameraCallback cameraCallback;
    public Point previewSize;
    public Point viewSize;
    public GlRenderer.TransitionListener transitionListener;
    public final Lazy displaySize;
    public final Lazy heightOutFilter;
    public Rect displayRect;
    public AdCache.PictureCallback captureListener;
    public ChangeListener glListener;
    public int orientation;
    public long captureDelay;
    public final Runnable hintRunnable;

    public CameraXView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Looper looper = Looper.getMainLooper();
        handler = new CameraHandler(this, looper);
        filterPercent = 100;
        frameSource = new CameraSurfaceListener(this);
        cameraConfig = new EmptyStateCallback();
        cameraCallback = new CameraCallback(this);
        previewSize = new Point(720, 720);
        viewSize = new Point(720, 720);
        transitionListener = new GridViewController(this);
        displaySize = LazyKt.lazy(PreviewSizeSupplier.INSTANCE);
        heightOutFilter = LazyKt.lazy(new ViewportHeightFunction(this));
        displayRect = new Rect();
        captureListener = new CapturePictureCallback(this);
        glListener = new NoOpChangeListener();
        orientation = -1;
        captureDelay = 3 * 1000;
        hintRunnable = new CaptureCountdown(this);
        initViews();
    }

    public static final String onPhotoSaved(CameraXView view, Task<String[]> task) {
        if (task == null) {
            return null;
        }
        String[] targetFilePath = task.getResult();
        if (targetFilePath != null) {
            PhotoItem photoSaveResult = new PhotoItem(targetFilePath[0], targetFilePath[targetFilePath.length - 1]);
            ResultListener photoListener = view.photoListener;
            if (photoListener != null) {
                photoListener.onResult(photoSaveResult);
            }
        }
        LoadingView2 loadingView2 = view.shutterView;
        if (loadingView2 != null) {
            loadingView2.hide();
        }
        return null;
    }

    public static final void finishInit(CameraXView view) {
        view.updateRenderer();
        // The camera just opened: it gets the preview texture and sizes, and the view takes shots again.
        view.configureSurface();
    }

    public static final void hideShutter(CameraXView view) {
        LoadingView2 loadingView2 = view.shutterView;
        if (loadingView2 != null) {
            loadingView2.hide();
        }
    }

    public static final LoadingView2 getLoadingView(CameraXView view) {
        return view.shutterView;
    }

    public static final void runReleaseCamera(CameraXView view) {
        view.releaseCamera();
    }

    public static final boolean onTouchStatic(CameraXView view, View touchedView, MotionEvent event) {
        return view.onTouch(event);
    }

    public static final void createCameraFacade(CameraXView view) {
        view.createCameraFacade();
    }

    public static final String[] savePhoto(CameraXView view, byte[] capturedBytes) {
        Point viewSize = view.viewSize;
        float displayRatio = viewSize.x * 1.f / viewSize.y;
        // 相机的宽高比
        Point previewSize = view.previewSize;
        float cameraRatio = previewSize.x * 1.f / previewSize.y;
        AspectRatio cameraResolution = view.cameraResolution;
        if (cameraResolution != null) {
            cameraRatio = cameraResolution.getWidth() * 1.f / cameraResolution.getHeight();
        }

        Bitmap rawBitmap = BitmapFactory.decodeByteArray(capturedBytes, 0, capturedBytes.length);
        AdCache cameraFacade = view.cameraFacade;
        if (cameraFacade != null) {
            int sensorOrientation = cameraFacade.getSensorOrientation();
            boolean front = cameraFacade.isFrontCamera();
            int rotationDegrees;
            if (front) {
                rotationDegrees = (sensorOrientation - view.orientation);
            } else {
                rotationDegrees = (sensorOrientation + view.orientation);
            }
            if (rotationDegrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotationDegrees);
                rawBitmap = Bitmap.createBitmap(rawBitmap, 0, 0, rawBitmap.getWidth(), rawBitmap.getHeight(), matrix, false);
            }
            if (front) {
                Matrix m = new Matrix();
                m.postScale(-1, 1);
                rawBitmap = Bitmap.createBitmap(rawBitmap, 0, 0, rawBitmap.getWidth(), rawBitmap.getHeight(), m, false);
            }
        }

        FilterInfo currentEffect = view.filter;
        if (currentEffect != null && currentEffect.id != 200070) {
            BaseFilter effect = FilterManager.INSTANCE.createTaskFor(view.getContext(), currentEffect);
            if (effect != null) {
                effect.setIntensity(view.filterPercent / 100f);
            }

            if (effect != null) {
                rawBitmap = view.applyFilter(effect, rawBitmap);
            }
        }

        boolean isSameRatio = displayRatio == cameraRatio;

        if (!isSameRatio) {
            int originWidth = rawBitmap.getWidth();
            int originHeight = rawBitmap.getHeight();
            AspectRatio resolution = view.cameraResolution;
            if (resolution != null) {
                // 按相机宽高比居中裁剪
                if (originWidth > originHeight) {
                    int cropHeight = resolution.getHeight() * originWidth / resolution.getWidth();
                    int cropWidth = resolution.getWidth() * originHeight / resolution.getHeight();
                    try {
                        if (originHeight >= cropHeight) {
                            rawBitmap = Bitmap.createBitmap(rawBitmap, 0, (originHeight - cropHeight) / 2, originWidth, cropHeight);
                        } else {
                            rawBitmap = Bitmap.createBitmap(rawBitmap, (originWidth - cropWidth) / 2, 0, cropWidth, originHeight);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    int bitmapHeightCrop = resolution.getWidth() * originWidth / resolution.getHeight();
                    int bitmapWidth = resolution.getHeight() * originHeight / resolution.getWidth();
                    try {
                        if (originHeight >= bitmapHeightCrop) {
                            rawBitmap = Bitmap.createBitmap(rawBitmap, 0, (originHeight - bitmapHeightCrop) / 2, originWidth, bitmapHeightCrop);
                        } else {
                            rawBitmap = Bitmap.createBitmap(rawBitmap, (originWidth - bitmapWidth) / 2, 0, bitmapWidth, originHeight);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        String rawFilePath = ImageSaver.saveBitmap(view.getContext(), rawBitmap, false);
        String uncompressedPath;
        if (view.isFromGallery()) {
            uncompressedPath = rawFilePath;
        } else {
            uncompressedPath = app.studio.core.base.util.ImageSaver.saveBitmapTemp(view.getContext(), rawBitmap, false);
        }
        return new String[]{uncompressedPath, rawFilePath};
    }

    private final Size getMDisplaySize() {
        return (Size) displaySize.getValue();
    }

    private final int getMHeightOutFilter() {
        return ((Number) (heightOutFilter.getValue())).intValue();
    }

    public static final AdCache getCameraFacade(CameraXView view) {
        return view.cameraFacade;
    }

    public static final void assignSurfaceTexture(CameraXView view, SurfaceTexture surfaceTexture) {
        view.surfaceTexture = surfaceTexture;
    }

    public static final void assignBusy(CameraXView view, boolean busy) {
        view.busy = busy;
    }

    public static final CameraHandler getHandler(CameraXView view) {
        return view.handler;
    }

    public static final void runProcessPhoto(CameraXView view, byte[] capturedBytes) {
        view.processPhoto(capturedBytes);
    }

    public static final long getCaptureDelay(CameraXView view) {
        return view.captureDelay;
    }

    public static final void resetCaptureState(CameraXView view) {
        view.resetCamera();
    }

    public static final TextView getHintView(CameraXView view) {
        return view.hintView;
    }

    public static final Size displaySizeOf(CameraXView view) {
        return view.getMDisplaySize();
    }

    public static final GlRenderer getRenderer(CameraXView view) {
        return view.glRenderer;
    }

    public static final GridOverlayView getGridViewOf(CameraXView view) {
        return view.gridView;
    }

    public static final View getContainerView(CameraXView view) {
        return view;
    }

    public static final void setCaptureDelay(CameraXView view, long captureDelay) {
        view.captureDelay = captureDelay;
    }

    public final void updatePreviewSize() {
        if (cameraResolution == null) return;
        double desiredRatio = cameraResolution.getWidth() * 1.d / cameraResolution.getHeight();
        Size suggestPreviewSize = new Size(DisplayUtils2.getScreenSize().x, DisplayUtils2.getScreenSize().y);

        Size previewSize = cameraFacade == null ? null : cameraFacade.getPreviewSize(suggestPreviewSize, desiredRatio);
        if (previewSize != null) {
            this.previewSize.set(previewSize.getWidth(), previewSize.getHeight());
        }

        Size pictureSize = cameraFacade == null ? null : cameraFacade.getPictureSize(suggestPreviewSize, this.previewSize.x * 1.d / this.previewSize.y);
        if (pictureSize != null) {
            this.viewSize.set(pictureSize.getWidth(), pictureSize.getHeight());
        }
    }

    public final void toggleFlash() {
        flashOn = !flashOn;
        if (cameraFacade != null) {
            cameraFacade.setMirrored(flashOn);
        }
    }

    // 计算预览显示区域
    public final void updateLayout() {

        int width = getMDisplaySize().getWidth();
        int height;
        if (cameraOrientation == 0 ||
                cameraResolution == null ||
                cameraResolution.equals(AspectRatio.of(getMDisplaySize().getWidth(), getMDisplaySize().getHeight()))
        ) {
            width = getMDisplaySize().getWidth();
            height = getMDisplaySize().getHeight();
            offsetX = 0;
            offsetY = 0;
        } else {

            int adjustedTheoreticalHeight = getMHeightOutFilter() * cameraResolution.getHeight() / cameraResolution.getWidth();

            if (width < adjustedTheoreticalHeight) {
                height = width * cameraResolution.getWidth() / cameraResolution.getHeight();
                offsetX = 0;
                offsetY = (getMHeightOutFilter() - height) / 2;
            } else {
                width = getMHeightOutFilter() * cameraResolution.getHeight() / cameraResolution.getWidth();
                height = getMHeightOutFilter();
                offsetX = (getMDisplaySize().getWidth() - width) / 2;
                offsetY = 0;
            }
        }
        displayRect = new Rect(offsetX, offsetY, width + offsetX, height + offsetY);
    }

    public final void processPhoto(byte[] capturedBytes) {
        if (capturedBytes == null) {
            post(() -> hideShutter(this));
            return;
        }
        Task.callInBackground(() -> savePhoto(this, capturedBytes))
                .continueWith(task -> onPhotoSaved(this, task), Task.UI_THREAD_EXECUTOR);
    }

    public final Bitmap applyFilter(BaseFilter effect, Bitmap originBitmap) {
        Bitmap filterBitmap = originBitmap;
        try {
            FilterRenderer renderer = new FilterRenderer(effect);
            OffscreenSurface mOffscreenSurface = new OffscreenSurface(originBitmap.getWidth(), originBitmap.getHeight());
            mOffscreenSurface.start(renderer);

            renderer.setImage(originBitmap, false);
            Bitmap resultBitmap = mOffscreenSurface.getResultBitmap();

            effect.destroy();
            renderer.deleteTexture();
            mOffscreenSurface.release();
            filterBitmap = resultBitmap;
        } catch (OutOfMemoryError e) {
        }
        return filterBitmap;
    }

    public final void createCameraFacade() {
        AdCache facade = new AdCache(getContext(), cameraConfig, cameraCallback);
        cameraFacade = facade;
        facade.setMirrored(flashOn);
        releaseCamera();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initViews() {
        View.inflate(getContext(), R.layout.xg, this);
        hintView = findViewById(R.id.b3l);
        gridView = findViewById(R.id.tr);
        focusRing = findViewById(R.id.gr);
        shutterView = findViewById(R.id.ig);

        if (focusRing != null) {
            focusRing.setUIMode(1);
        }

        glView = findViewById(R.id.tf);
        StorageUtils.getCameraDirectory();
        glView.setOnTouchListener((touchedView, event) -> onTouchStatic(this, touchedView, event));
        setupGlView();
    }

    public final boolean onTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (MotionEvent.ACTION_DOWN == action) {
            touchState = 0;
            downEvent = MotionEvent.obtain(event);
            return true;
        }
        if (touchState == 2) {
            return false;
        }
        if (null == downEvent) {
            return true;
        }
        if (MotionEvent.ACTION_UP == event.getActionMasked()) {
            final long timeLapsed = event.getEventTime() - downEvent.getEventTime();
            boolean whetherHandle = timeLapsed < ViewConfiguration.getTapTimeout() && touchState == 0;
            if (!whetherHandle || busy || showHint) {
                touchState = 0;
                return false;
            }
            handleTapFocus(downEvent);
            return true;
        } else if (MotionEvent.ACTION_MOVE == event.getActionMasked()) {
            float xDistance = Math.abs(event.getX() - downEvent.getX());
            float yDistance = Math.abs(event.getY() - downEvent.getY());
            final boolean needIgnore =
                    xDistance > ViewConfiguration.getTapTimeout() ||
                            yDistance > ViewConfiguration.getTapTimeout();
            if (needIgnore) {
                downEvent = event;
                touchState = 1;
            }
        }
        touchState = 0;
        return true;
    }

    public final void startCamera() {
        initCamera = true;
        updatePreviewSize();
        updateRenderer();
        configureSurface();
        openCamera();
    }

    public final void focusAt(int x, int y) {
        final int w = glView.getWidth();
        final int h = glView.getHeight();
        Rect bestSize = new Rect(x, y, w, h);
        if (cameraFacade != null) {
            cameraFacade.onTouchFocus(x, y, bestSize, displayRect);
        }
    }

    public final void closeCamera() {
        if (cameraFacade != null) {
            cameraFacade.pausePreview();
        }
    }

    public final void resumePreview() {
        if (cameraFacade != null) {
            cameraFacade.startPreview();
        }
    }

    public final void takePicture(long delaySeconds, Uri mediaUri, ResultListener onResult, boolean hintEnabled) {
        photoListener = onResult;
        if (!cameraReady) return;
        onResult.onCaptureStarted();
        captureDelay = delaySeconds;
        pendingUri = mediaUri;
        showHint = hintEnabled;
        if (orientation == -1) {
            orientation = 0;
        }
        handler.post(hintRunnable);
    }

    // 点击对焦
    public final void handleTapFocus(MotionEvent event) {
        if (!cameraReady) {
            return;
        }
        if (!focusable) {
            return;
        }
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        if (x < displayRect.left || x > displayRect.right || y < displayRect.top || y > displayRect.bottom) {
            Log.d(TAG, StringCrypt.decode("") + displayRect);
            return;
        }
        if (focusRing != null) {
            focusRing.handleTouch(event.getX(), event.getY(), 0);
        }
        focusAt((int) event.getX(), (int) event.getY());
        openCamera();

        if (statusListener != null)
            statusListener.onFocus();
    }

    public final void releaseCamera() {
        cameraReady = false;

        if (cameraFacade != null) {
            cameraFacade.switchCamera(cameraFront);
        }

        updatePreviewSize();
    }

    public final StatusListener getCameraViewStatusListener() {
        return statusListener;
    }

    public final AdCache.PictureCallback getCapturePictureListener() {
        return captureListener;
    }

    public final boolean getGridViewVisibility() {
        return gridVisible;
    }

    public final boolean getInitCamera() {
        return initCamera;
    }

    public final void animateHint(float from, float to) {
        TextView hintView = this.hintView;
        if (hintView == null) return;
        ObjectAnimator.ofFloat(hintView, StringCrypt.decode(""), from, to).setDuration(300L).start();
    }

    // 设置宽高比
    public final void changeRatio(boolean animate, int orientation, AspectRatio cameraResolution) {
        this.cameraResolution = cameraResolution;
        this.cameraOrientation = orientation;
        if (gridView != null) {
            gridView.setAspectRatio(orientation, cameraResolution);
        }

        updateLayout();
        if (!animate) return;
        closeCamera();
        handler.sendEmptyMessageDelayed(1001, 16L);

        if (gridView != null) {
            gridView.setVisibility(View.GONE);
        }

        if (glRenderer != null) {
            glRenderer.startTransition(true, transitionListener);
        }
        updatePreviewSize();
        updateRenderer();

        handler.sendEmptyMessageDelayed(1002, 100L);
    }

    public final boolean isFromGallery() {
        return fromGallery;
    }

    public final boolean handleBack() {
        boolean hintVisible = hintView != null && hintView.getVisibility() == View.VISIBLE;
        boolean intercept = hintVisible || showHint;
        if (!intercept) {
            return !busy;
        }
        handler.removeCallbacks(hintRunnable);
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
        if (photoListener != null) {
            photoListener.onCaptureFinished();
        }
        busy = false;
        return false;
    }

    public final void resetCamera() {
        if (cameraFacade != null) {
            cameraFacade.pausePreview();
        }
        initCamera = true;
    }

    public final void setupGlView() {
        if (glRenderer == null) {
            glRenderer = new GlRenderer(glView, frameSource, getContext());
            glRenderer.setScaleType(FilterRenderer.ScaleType.CENTER_CROP);
        }

        glView.setListener(glListener);
        glView.setGLRenderer(glRenderer);
    }

    public final void bindLifecycle(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        if (this.lifecycleOwner != null) {
            Lifecycle lifecycle = this.lifecycleOwner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        }
    }

    public final void configureSurface() {
        if (cameraResolution == null || previewSize.y == 0)
            return;

        cameraReady = true;

        if (cameraFacade == null || surfaceTexture == null) {
            return;
        }

        surfaceTexture.setDefaultBufferSize(previewSize.x, previewSize.y);
        if (cameraFacade != null) {
            cameraFacade.setSizes(previewSize, viewSize);
        }
        if (cameraFacade != null) {
            cameraFacade.setPreviewTexture(surfaceTexture);
        }
    }

    public final void updateRenderer() {
        if (cameraResolution == null) {
            return;
        }
        Size screenSize = new Size(DisplayUtils2.getScreenSize().x, DisplayUtils2.getScreenSize().y);
        AspectRatio screenRatio = AspectRatio.of(screenSize.getWidth(), screenSize.getHeight());
        int rotation = (cameraResolution.equals(screenRatio)) ? 0 : RotationUtils.getDefaultRotation();
        if (glRenderer != null) {
            glRenderer.setSourceRect(cameraResolution, rotation, previewSize.x, previewSize.y, pendingUpdate);
        }
        pendingUpdate = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        if (cameraFacade != null) {
            cameraFacade.release();
        }
        handler.removeCallbacksAndMessages(null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        releaseCamera();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {

        handler.removeCallbacks(hintRunnable);
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
        busy = false;
        setKeepScreenOn(false);
        resetCamera();
    }

    public final void openCamera() {
        focusable = true;
        if (cameraFacade != null) {
            try {
                cameraFacade.setSizes(previewSize, viewSize);
                cameraFacade.startPreview();
            } catch (RuntimeException ignored) {
            }
        }

        if (filter != null) {
            if (glRenderer != null) glRenderer.setFilter(filter);
            if (glRenderer != null) glRenderer.setOpacity(filterPercent);
        }
    }

    public final void setCameraFront(boolean front) {
        cameraFront = front;
    }

    public final void setCameraViewStatusListener(StatusListener l) {
        this.statusListener = l;
    }

    public final void setCapturePictureListener(AdCache.PictureCallback listener) {
        this.captureListener = listener;
    }

    public final void setFilter(FilterInfo filter) {
        if (this.filter != null && this.filter.id == filter.id) {
            return;
        }
        if (filter.type == 1 && !GlUtil.supportsGles20(getContext())) {
            ToastHelper.showToast(getContext(), R.string.a9u);
            return;
        }
        this.filter = filter;
        if (glRenderer != null) {
            glRenderer.setFilter(filter);
        }
    }

    public final void setFilterPercent(int p) {
        filterPercent = p;
        if (glRenderer != null) {
            glRenderer.setOpacity(p);
        }
    }

    public final void setFlashMode(Boolean flash) {
        flashOn = Boolean.TRUE.equals(flash);
        if (cameraFacade != null) {
            cameraFacade.setMirrored(flashOn);
        }
    }

    public final void setFromGallery(boolean flag) {
        fromGallery = flag;
    }

    public final void setGridViewVisibility(boolean visibility) {
        gridVisible = visibility;
    }

    public final void setGridViewVisible(boolean visible) {
        gridVisible = visible;
        if (gridView != null) {
            gridView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setInitCamera(boolean initCamera) {
        this.initCamera = initCamera;
    }

    public final void setOrientation(int orientation) {
        this.orientation = DisplayUtils2.normalizeOrientation(orientation, this.orientation);
    }

    public final boolean isFrontCamera() {
        return Boolean.TRUE.equals(cameraFacade == null ? null : cameraFacade.isFrontCamera());
    }

    @MainThread
    public final void toggleCameraFacing() {
        if (!cameraReady) {
            return;
        }

        cameraFront = !cameraFront;

        handler.sendEmptyMessageDelayed(1001, 16L);

        if (gridView != null) {
            gridView.setVisibility(View.GONE);
        }

        if (glRenderer != null) {
            glRenderer.startTransition(true, transitionListener);
        }
        pendingUpdate = true;

        handler.sendEmptyMessageDelayed(1004, 100L);
    }

    public interface StatusListener {
        void onFocus();
    }

}
