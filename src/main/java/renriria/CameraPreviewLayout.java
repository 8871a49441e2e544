package renriria;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.core.ZoomState;
import androidx.camera.view.PreviewView;

import dl.camerax.core.view.GridView;
import dl.camerax.core.mode.GridMode;
import dl.camera.databinding.FocusMarkerBinding;

public final class CameraPreviewLayout extends FrameLayout {
    public final PreviewView previewView;
    public final GridView gridLinesLayout;
    public final FocusMarkerBinding focusMarkerBinding;
    public GestureDetector tapDetector;
    public GestureDetector meteringDetector;
    public ScaleGestureDetector zoomDetector;
    public Camera camera;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        super.onTouchEvent(event);
        // Every event goes to all three detectors, so a pinch and a tap can both be seen from one
        // stream.
        zoomDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        meteringDetector.onTouchEvent(event);
        // Always consuming the event keeps the rest of the gesture, after ACTION_DOWN, coming to
        // this view.
        return true;
    }

    /**
     * Returns the current grid mode.
     *
     * @return the current grid mode.
     */
    public final GridMode getGrid() {
        GridMode gridMode = gridLinesLayout.getGridMode();
        // Throws if the grid view reports no mode.
        Intrinsics.checkNotNullExpressionValue(gridMode, "mGridLinesLayout.gridMode");
        return gridMode;
    }

    /**
     * Sets the grid mode.
     */
    public final void setGrid(GridMode gridMode) {
        Intrinsics.checkNotNullParameter(gridMode, "gridMode");
        gridLinesLayout.setGridMode(gridMode);
    }

    /**
     * Returns the color of the grid.
     *
     * @return the color of the grid.
     */
    public final int getGridColor() {
        return gridLinesLayout.getGridColor();
    }

    /**
     * Sets the grid color.
     *
     * @param color The grid color.
     */
    public final void setGridColor(@ColorInt int color) {
        gridLinesLayout.setGridColor(color);
    }

    public final Preview.SurfaceProvider getSurfaceProvider$camera_matrix_wp_common_camerax_release() {
        Preview.SurfaceProvider surfaceProvider = previewView.getSurfaceProvider();
        Intrinsics.checkNotNullExpressionValue(surfaceProvider, "mPreviewView.surfaceProvider");
        return surfaceProvider;
    }

    /**
     * Until a camera is set, or after null is set, tap focus and pinch zoom do nothing.
     */
    public final void setCamera$camera_matrix_wp_common_camerax_release(Camera camera) {
        this.camera = camera;
    }

    public CameraPreviewLayout(Context context, AttributeSet set) {
        // Mask 12 is 4 | 8, so both style arguments default to 0 and the attribute set is kept.
        this(context, set, 0, 0, 12, null);
    }

    // Default-argument constructor: bits in mask select the default for each omitted argument
    public CameraPreviewLayout(Context context, AttributeSet set, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : set, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    public CameraPreviewLayout(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
        Intrinsics.checkNotNullParameter(context, "context");
        previewView = new PreviewView(context);
        gridLinesLayout = new GridView(context);
        FocusMarkerBinding binding = FocusMarkerBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context))");
        focusMarkerBinding = binding;
        // Add order sets stacking: the preview is at the bottom, the grid over it, the focus
        // marker on top.
        addView(previewView, -1, -1);
        addView(gridLinesLayout, -1, -1);
        addView(focusMarkerBinding.getRoot(), com.blankj.utilcode.util.SizeUtils.dp2px(50.0f), com.blankj.utilcode.util.SizeUtils.dp2px(50.0f));
        View root = focusMarkerBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "mFocusMarkerBinding.root");
        // The marker stays hidden until the first tap.
        root.setVisibility(View.GONE);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // Copying the current params keeps the marker's size while only its position
                // changes.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(focusMarkerBinding.getRoot().getLayoutParams());
                // Places the marker 60 px up and left of the touch point, e.g. a tap at (200, 300)
                // gives margins 140 and 240.
                layoutParams.setMargins(((int) e.getX()) - 60, ((int) e.getY()) - 60, 0, 0);
                focusMarkerBinding.getRoot().setLayoutParams(layoutParams);
                View root2 = focusMarkerBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root2, "mFocusMarkerBinding.root");
                root2.setVisibility(View.VISIBLE);
                // Shrinks from 3x to 1x around the marker's own centre.
                ScaleAnimation scaleAnimation = new ScaleAnimation(3.0f, 1.0f, 3.0f, 1.0f, 1, 0.5f, 1, 0.5f);
                scaleAnimation.setDuration(800L);
                focusMarkerBinding.getRoot().startAnimation(scaleAnimation);
                // The hide delay matches the 800 ms animation, so the marker vanishes as the
                // shrink ends.
                focusMarkerBinding.getRoot().postDelayed(() -> {
                    hideFocusMarker$lambda$1(CameraPreviewLayout.this);
                }, 800L);
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            public static final void hideFocusMarker$lambda$1(CameraPreviewLayout cameraPreviewLayout) {
                Intrinsics.checkNotNullParameter(cameraPreviewLayout, "this$0");
                View root2 = cameraPreviewLayout.focusMarkerBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root2, "mFocusMarkerBinding.root");
                root2.setVisibility(View.GONE);
            }
        });
        meteringDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                Intrinsics.checkNotNullParameter(event, "event");
                Camera camera2 = camera;
                if (camera2 == null) {
                    return false;
                }
                // Maps view coordinates through the preview's own factory, so the point follows
                // the visible preview's rotation and crop.
                MeteringPoint createPoint = previewView.getMeteringPointFactory().createPoint(event.getX(), event.getY());
                Intrinsics.checkNotNullExpressionValue(createPoint, "factory.createPoint(event.x, event.y)");
                CameraControl cameraControl = camera2.getCameraControl();
                // Only autofocus is requested; exposure and white balance are not metered at this
                // point.
                FocusMeteringAction.Builder builder = new FocusMeteringAction.Builder(createPoint, FocusMeteringAction.FLAG_AF);
                // The focus stays on this point until the next focus request.
                builder.disableAutoCancel();
                cameraControl.startFocusAndMetering(builder.build());
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        zoomDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                Intrinsics.checkNotNullParameter(detector, "detector");
                Camera camera2 = camera;
                if (camera2 == null) {
                    return false;
                }
                ZoomState zoomState = camera2.getCameraInfo().getZoomState().getValue();
                // The zoom state can still be null before the camera has published one; the
                // gesture is ignored then.
                Float valueOf = zoomState == null ? null : zoomState.getZoomRatio();
                if (valueOf == null) {
                    return false;
                }
                // The new ratio scales the current one, e.g. 2.0 × 1.1 gives 2.2. It is not
                // clamped here.
                float floatValue = valueOf.floatValue() * detector.getScaleFactor();
                camera2.getCameraControl().setZoomRatio(floatValue);
                // Returning true makes the next scale factor relative to this event, not to the
                // start of the pinch.
                return true;
            }
        });
    }
}
