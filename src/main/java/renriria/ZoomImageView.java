/*
 * Displays a drawable through its own matrix and turns touch input into panning, flinging, pinch
 * and double-tap zoom, edge bounce and rotation. onTouchEvent feeds every event to a
 * ScaleGestureDetector and a GestureDetectorCompat. Their callbacks on this view change suppMatrix
 * through zoomTo and translateWithinBounds, or start one of four nested Runnable animators that
 * repost themselves on the view until stopped. Nothing is fitted until a drawable is set and the
 * view has been laid out; then initImage computes baseMatrix, baseScale and maxScale. onDraw
 * renders through suppMatrix and refreshes displayRect, which the bounds checks and double-tap
 * targeting read back.
 */
package renriria;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ScaleGestureDetectorCompat;

/**
 * Provides behavior for working with an {@link ImageView}.
 * <ul>
 * <li>Pan the image by scrolling when zoomed in</li>
 * <li>Fling the image when zoomed in to pan around quickly</li>
 * <li>Pinch to zoom with multi-touch</li>
 * </ul>
 * <p/>
 */
public class ZoomImageView extends AppCompatImageView
        implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener,
        ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Written by initialize as the squared scaled touch slop, so onDoubleTapEvent can compare
     * squared distances without a square root; being static, every instance shares the value set
     * by the last one constructed.
     */
    public static int touchSlopSquare = 0;

    /**
     * Multiplier used by computeBaseScales: maxScale = max(baseScale * zoomFactor, zoomFactor), so
     * with baseScale 0.5 and factor 4 the limit is max(2, 4) = 4; static, so setZoomLevel on one
     * view changes it for all at their next computeBaseScales.
     */
    public static float zoomFactor = 4;

    /**
     * Lower clamp applied by zoomTo to every requested scale, shared by all instances.
     */
    public static float minScale = 0.8f;

    /**
     * Upper zoom limit set by computeBaseScales; zoomTo lets a pinch overshoot to 1.5 times this
     * value and then animates back down to it.
     */
    public float maxScale;

    /**
     * Uniform scale chosen by fitImageToView for the current scale type, used to build the
     * centered target rectangle.
     */
    public float fitScale;

    /**
     * Fitted scale; 0 means "not computed yet", which makes initImage refit, and setPhotoBitmap
     * sets it back to 0 for a new bitmap; double tap zooms out to it and onScaleEnd animates back
     * up to it.
     */
    public float baseScale = 0;

    /**
     * Total rotation in degrees applied about the view centre; zoomTo removes it before scaling
     * and reapplies it afterwards so zoom does not mix with rotation.
     */
    public float rotation = 0;

    /**
     * Fit scale for the target angle, computed only by the animated branch of rotateBy and reused
     * by every non-animated rotation step.
     */
    public float rotationScale;
    // --- animations ---
    public EdgeBounceAnimator edgeBounceAnimator;
    /**
     * Like the other animators, created once in initialize and set to null by releaseResources.
     */
    public FlingRunner flingRunner;
    /*
     * Gesture members
     */
    public GestureDetectorCompat gestureDetector;
    /**
     * Read once from the scale detector; when true, the double-tap zoom waits for the second tap's
     * ACTION_UP so a double-tap-and-drag quick scale can happen instead.
     */
    public boolean quickScaleEnabled;
    public RotateAnimator rotateAnimator;
    public ScaleAnimator scaleAnimator;
    /**
     * Set to null by releaseResources; onTouchEvent checks it and the gesture detector before
     * doing any work.
     */
    public ScaleGestureDetector scaleDetector;
    // --- data members ---
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    /**
     * Kept separately from ImageView's own drawable; getDrawable, onDraw and all geometry use this
     * field.
     */
    public Drawable drawable;
    /**
     * Stored instead of being passed to View, so clicks come only from onSingleTapConfirmed.
     */
    public View.OnClickListener clickListener;
    public ZoomImageView.DragListener dragListener;
    /**
     * Set by onScaleBegin and cleared by the first onScale step, so it is still true at onScaleEnd
     * only if a scale gesture began without any scale step; it also blocks the click listener.
     */
    public boolean scaling;
    public ZoomImageView.TapListener tapListener;
    /**
     * Live transform from drawable coordinates to view coordinates; gestures post-concatenate onto
     * it and onDraw draws through it.
     */
    public Matrix suppMatrix = new Matrix();
    /**
     * Fitted transform produced by fitImageToView (or computeBaseScales in crop mode 1);
     * resetMatrix copies it back into suppMatrix.
     */
    public Matrix baseMatrix = new Matrix();
    /**
     * -1 leaves measuring to the superclass; any other value forces the measured height to it.
     */
    public int fixedHeight = -1;
    /**
     * Gates panning, flinging, scaling and double-tap zoom; when false the gesture callbacks leave
     * the matrix alone.
     */
    public boolean zoomEnabled;
    public boolean doubleTapEnabled = true;
    /**
     * True from onDoubleTap until handleDoubleTap runs; while it is set the scale callbacks do
     * nothing, and movement beyond the touch slop clears it.
     */
    public boolean doubleTapPending;
    /**
     * Position of the second tap's ACTION_DOWN, used to measure how far the finger moved during a
     * quick-scale double tap.
     */
    public float downX;
    public float downY;
    /**
     * Previous touch position, so DragListener.onDrag receives the movement since the last event
     * rather than since the press.
     */
    public float lastX;
    public float lastY;
    /**
     * Set when a scale gesture ended with a reset; the next double tap consumes the flag instead
     * of zooming.
     */
    public boolean suppressDoubleTapZoom;
    /**
     * True until the first layout pass that reports a change, which is when the image is first
     * fitted.
     */
    public boolean initPending = true;
    public boolean laidOut;
    /**
     * Chooses how CENTER_CROP is fitted: 0 makes fitImageToView use a pure scale with no
     * translation, 1 makes computeBaseScales zoom about the view centre.
     */
    public int cropMode = 0;
    /**
     * Drawable's intrinsic bounds; copying it into displayRect and mapping through suppMatrix
     * gives where the image currently sits on screen.
     */
    public RectF originalRect = new RectF();
    public RectF viewRect = new RectF();
    public RectF displayRect = new RectF();
    /**
     * Scratch array for Matrix.getValues, reused to avoid allocating on every gesture step.
     */
    public float[] matrixValues = new float[9];
    /**
     * When false, onScaleBegin leaves scaling false, so onScaleEnd never resets the matrix after
     * an empty gesture.
     */
    public boolean allowScaleTracking = true;
    // --- mask ---
    public Paint maskPaint;
    /**
     * Mask destination rectangle, created lazily at the view size on the first masked draw and
     * cleared by setMask so it is recreated.
     */
    public RectF maskBounds;
    /**
     * Refers to the same Matrix object as suppMatrix once initImage has run; while it is null,
     * onDraw draws the drawable untransformed.
     */
    public Matrix drawMatrix;
    /**
     * Alpha source for masked drawing; the view recycles it when replaced or when recycleMask is
     * called.
     */
    public Bitmap mask;
    /**
     * SRC_IN keeps photo pixels only where the layer already holds the mask's alpha.
     */
    public PorterDuffXfermode maskXfermode;

    /**
     * Sets up the detectors and animators right after the superclass has applied the XML
     * attributes.
     */
    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * Static entry point for the nested animators; returns translateWithinBounds' bitmask of the
     * axes that moved by the full requested amount.
     */
    public static int scrollByDelta(ZoomImageView view, float dX, float dY) {
        return view.translateWithinBounds(dX, dY);
    }

    public static RectF getDisplayRect(ZoomImageView view) {
        return view.displayRect;
    }

    public static void rotateAnimated(ZoomImageView view, float degree, boolean animated) {
        view.rotateBy(degree, animated);
    }

    public static ZoomImageView.ScaleAnimator getScaleAnimator(ZoomImageView view) {
        return view.scaleAnimator;
    }

    public static float getMaxScale(ZoomImageView view) {
        return view.maxScale;
    }

    /**
     * Disabling snaps back to baseMatrix; the rotation field is cleared whether enabling or
     * disabling.
     */
    public void setZoomEnabled(boolean enabled) {
        this.zoomEnabled = enabled;
        if (!enabled)
            resetMatrix();
        this.rotation = 0;
    }

    /**
     * Does nothing until there is a drawable and a completed layout, since both sizes are needed
     * for fitting.
     */
    public final void initImage(boolean forceScale) {
        if (drawable == null || !laidOut)
            return;
        int drawableW = drawable.getIntrinsicWidth();
        int drawableH = drawable.getIntrinsicHeight();
        // Bounds at the intrinsic size keep the drawable at the origin in drawable coordinates,
        // leaving all placement to the matrix.
        drawable.setBounds(0, 0, drawableW, drawableH);
        // Refits when forced (first layout, or setPhotoBitmap with a new size) or when baseScale
        // is still 0.
        if (forceScale || (baseScale == 0 && drawable != null && laidOut)) {
            fitImageToView();
            computeBaseScales();
        }

        // Aliases suppMatrix, so later changes to suppMatrix show up in onDraw without copying.
        drawMatrix = suppMatrix;
    }

    /**
     * Changes the current zoom level to the specified value.
     * @param scale the zoom level to scale to
     * @param focalX the focal point in the x-direction
     * @param focalY the focal point in the y-direction
     */
    public void zoomTo(final float scale, float focalX, float focalY) {
        // flush the rotation
        suppMatrix.postRotate(-rotation, getWidth() / 2, getHeight() / 2);

        // Clamps into [minScale, 1.5 * maxScale]; with maxScale 4 a pinch can reach 6 before being
        // held.
        final float clampedScale = Math.min(Math.max(scale, minScale), maxScale * 1.5f);

        // Read after the rotation has been removed, so the X scale entry is the pure scale.
        final float prevScale = getScale();
        // Only the step that first crosses above maxScale schedules the settle-back; later steps
        // above it see prevScale > maxScale and schedule nothing.
        if (clampedScale > maxScale && prevScale <= maxScale) {
            // After 600 ms, animates the scale back down to maxScale about a focal point chosen to
            // keep the image filling the view.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Re-reads the scale, since the user may already have zoomed back under the
                    // limit.
                    final float curScale = getScale();
                    if (curScale > getMaxScale(ZoomImageView.this)) {
                        // Shrinking by r = max/cur about a point F maps x to F + r(x - F); solving
                        // for the left edge landing on 0 gives F = left * (1 - maxRatio). Example:
                        // cur 6, max 4 gives r = 2/3, maxRatio 3, diffRatio -2.
                        float maxRatio = 1.0f / (1 - (getMaxScale(ZoomImageView.this) / curScale));
                        float diffRatio = 1 - maxRatio;

                        float wCent = getWidth() / 2;
                        float hCent = getHeight() / 2;

                        // minX is the focal point that puts the left edge at 0 and maxX the one
                        // that puts the right edge at the view width; with left -300 and the
                        // numbers above, minX = 600 and 600 + (2/3)(-300 - 600) = 0.
                        float minX = (0 * diffRatio) + getDisplayRect(ZoomImageView.this).left * diffRatio;
                        float minY = (0 * diffRatio) + getDisplayRect(ZoomImageView.this).top * diffRatio;
                        float maxX = (getWidth() * maxRatio) + getDisplayRect(ZoomImageView.this).right * diffRatio;
                        float maxY = (getHeight() * maxRatio) + getDisplayRect(ZoomImageView.this).bottom * diffRatio;

                        float targetX;
                        float targetY;

                        // If a range exists, its midpoint is used; otherwise the view centre is
                        // clamped between maxX and minX. The same is done vertically below.
                        if(maxX > minX)
                            targetX = (maxX + minX) / 2;
                        else
                            targetX = Math.min(Math.max(maxX, wCent), minX);

                        if(maxY  > minY)
                            targetY = (maxY + minY) / 2;
                        else
                            targetY = Math.min(Math.max(maxY, hCent), minY);

                        // The animator becomes null after releaseResources, which can happen while
                        // this runnable is still pending.
                        if( getScaleAnimator(ZoomImageView.this) == null) return;
                        getScaleAnimator(ZoomImageView.this).start(curScale, getMaxScale(ZoomImageView.this), targetX, targetY);
                    }
                }
            }, 600);
        }

        // Multiplies by the ratio of new to current scale about the focal point, so the point
        // under the fingers stays put.
        float scaleDiff = clampedScale / prevScale;
        suppMatrix.postScale(scaleDiff, scaleDiff, focalX, focalY);

        // reapply the rotation
        suppMatrix.postRotate(this.rotation, getWidth() / 2, getHeight() / 2);

        // No bounds correction happens here; that happens at ACTION_UP via ensureImageInBounds or
        // when an animation ends.
        invalidate();
    }

    public final void computeBaseScales() {
        int drawableW = drawable.getIntrinsicWidth();
        int drawableH = drawable.getIntrinsicHeight();
        int viewW = getWidth();
        int viewH = getHeight();
        // Only scaleX is kept after the switch. For a 1000x500 image in a 500x500 view, scaleX is
        // 0.5 and scaleY 1, so CENTER_CROP yields 1 and FIT_CENTER 0.5.
        float scaleX = (float) viewW / drawableW;
        float scaleY = (float) viewH / drawableH;
        switch (scaleType) {
            case CENTER:
                scaleX = 1.0f;
                break;
            case CENTER_CROP:
                scaleX = Math.max(scaleX, scaleY);
                break;
            // Caps at 1 so small images are not enlarged, then falls through to FIT_CENTER, whose
            // min leaves the value unchanged.
            case CENTER_INSIDE:
                scaleY = scaleX = Math.min(1.0f, Math.min(scaleX, scaleY));
            case FIT_CENTER:
                scaleX = Math.min(scaleX, scaleY);
                break;
            case FIT_XY:
                break;
            // MATRIX, FIT_START and FIT_END all reach this branch.
            default:
                // No other ScaleTypes are supported.
                throw new UnsupportedOperationException("TouchImageView does not support FIT_START or FIT_END");
        }
        if (scaleType != null) {
            baseScale = scaleX;
        } else if (drawableW < viewW && drawableH < viewH) {
            baseScale = 1.0f;
        } else {
            baseScale = getScale();
        }
        // Keeps the limit at least zoomFactor even when the fitted scale is small.
        maxScale = Math.max(baseScale * zoomFactor, zoomFactor);
        // In crop mode 1, zooms to the crop scale about the view centre and stores that as the
        // base, so resetMatrix returns to the cropped view.
        if (scaleType != null && scaleType == ImageView.ScaleType.CENTER_CROP && cropMode == 1) {
            zoomTo(scaleX, viewW / 2, viewH / 2);
            baseMatrix.set(suppMatrix);
        }
    }

    /**
     * True while a fling runs. Otherwise it maps the image to the screen and returns false if the
     * image is no wider than the view. It returns true when the X translation is exactly 0, and
     * otherwise only while the right end (width plus translation) still extends past the view.
     * Example: view 1000, image width 2000, translation -500 gives 1500 > 1000, so true;
     * translation -1000 gives 1000, so false.
     */
    public boolean canScrollHorizontallyBy(float dx, float dy) {
        if (!zoomEnabled)
            return false;
        if (FlingRunner.isRunning(flingRunner))
            return true;
        suppMatrix.getValues(matrixValues);
        displayRect.set(originalRect);
        suppMatrix.mapRect(displayRect);
        float viewW = getWidth();
        float rightX = matrixValues[Matrix.MTRANS_X];
        float drawableR = (displayRect.right - displayRect.left);
        if (!zoomEnabled || drawableR <= viewW) return false;
        if (rightX == 0) return true;
        return viewW >= (drawableR + rightX) ? false : true;
    }

    /**
     * Fits the image at the given angle to the view: the limiting dimension is width when the
     * rotated image is relatively wider. Example: 400x800 image at 90 degrees is 800x400 (ratio 2)
     * in a 1000x500 view (ratio 2), so scale = 1000 / 800 = 1.25.
     */
    public final float calcRotationScale(int viewWidth, int viewHeight, float rotation) {
        float scale = 1.0f;
        float viewRatio = (viewWidth * 1f) / viewHeight;
        float imgRatio = getImageWidthAtAngle(rotation) / getImageHeightAtAngle(rotation);
        if (imgRatio >= viewRatio) {
            scale = viewWidth / getImageWidthAtAngle(rotation);
        } else if (imgRatio < viewRatio) {
            scale = viewHeight / getImageHeightAtAngle(rotation);
        }
        Log.d("PhotoView", "calcScale imgRatio - " + imgRatio + ", viewRatio " + viewRatio);
        return scale;
    }

    public final void fitImageToView() {
        int drawableW = drawable.getIntrinsicWidth();
        int drawableH = drawable.getIntrinsicHeight();
        int viewW = getWidth();
        int viewH = getHeight();
        // Both rectangles are kept in fields for later setRectToRect and displayRect mapping.
        originalRect.set(0, 0, drawableW, drawableH);
        viewRect.set(0, 0, viewW, viewH);
        float scaleX = (viewW * 1f) / drawableW;
        float scaleY = (viewH * 1f) / drawableH;
        // Works like computeBaseScales, but also sets scaleY so both axes use the chosen uniform
        // value, except for FIT_XY.
        switch (scaleType) {
            case CENTER:
                scaleX = 1.0f;
                scaleY = 1.0f;
                break;
            case CENTER_CROP:
                scaleX = Math.max(scaleX, scaleY);
                scaleY = scaleX;
                break;
            case CENTER_INSIDE:
                scaleX = Math.min(1.0f, Math.min(scaleX, scaleY));
                scaleY = scaleX;
            case FIT_CENTER:
                scaleX = Math.min(scaleX, scaleY);
                scaleY = scaleX;
                break;
            case FIT_XY:
                break;
            default:
                // No other ScaleTypes are supported.
                throw new UnsupportedOperationException("TouchImageView does not support FIT_START or FIT_END");
        }
        if (scaleType != null) {
            fitScale = scaleX;
        }
        // Centered rectangle of the image at fitScale; viewW / 2 is integer division, so an odd
        // width drops half a pixel.
        RectF bounds = new RectF(viewW / 2 - drawableW * fitScale / 2,
                viewH / 2 - drawableH * fitScale / 2,
                viewW / 2 + drawableW * fitScale / 2,
                viewH / 2 + drawableH * fitScale / 2);
        // If the scaled image fits inside the view, the matrix maps it there; otherwise the image
        // is aspect-fitted and centered in the whole view, which is where CENTER_CROP normally
        // ends up.
        if (viewRect.contains(bounds))
            suppMatrix.setRectToRect(originalRect, bounds, Matrix.ScaleToFit.CENTER);
        else
            suppMatrix.setRectToRect(originalRect, viewRect, Matrix.ScaleToFit.CENTER);
        // Crop mode 0 replaces that with a plain scale and no translation, so the image is
        // anchored at the top-left corner.
        if (scaleType != null && scaleType == ImageView.ScaleType.CENTER_CROP && cropMode == 0) {
            suppMatrix.setScale(scaleX, scaleY);
        }
        // Snapshot used by resetMatrix and returned by getImageMatrix.
        baseMatrix.set(suppMatrix);
    }

    public final void initialize() {
        Context context = getContext();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        int touchSlop = configuration.getScaledTouchSlop();
        touchSlopSquare = touchSlop * touchSlop;

        // Because this class implements OnDoubleTapListener, the gesture detector also delivers
        // double-tap callbacks to it.
        gestureDetector = new GestureDetectorCompat(context, this, null);
        scaleDetector = new ScaleGestureDetector(context, this);
        quickScaleEnabled = ScaleGestureDetectorCompat.isQuickScaleEnabled(scaleDetector);

        // Each animator keeps a reference to this view and reposts itself on it while running.
        scaleAnimator = new ZoomImageView.ScaleAnimator(this);
        flingRunner = new FlingRunner(this);
        edgeBounceAnimator = new EdgeBounceAnimator(this);
        rotateAnimator = new RotateAnimator(this);
    }

    public final boolean handleDoubleTap(MotionEvent event) {
        boolean handled = false;
        // Acts only while a double tap is pending; the pending flag is cleared at the end in every
        // case.
        if (doubleTapEnabled && zoomEnabled && doubleTapPending) {
            if (!suppressDoubleTapZoom) {
                float currentScale = getScale();
                float targetX;
                float targetY;
                float targetScale;

                // Above the base scale it zooms out; at or below it, it zooms in, so the division
                // by (1 - ratio) below never sees a ratio of 1.
                if (currentScale > baseScale) {
                    // Zooming out to the base scale
                    float ratio = baseScale / currentScale;
                    targetScale = baseScale;
                    // Finds the focal point F for which scaling by ratio moves the image centre to
                    // the view centre: F = (W/2 - ratio * c) / (1 - ratio). Example: ratio 0.5, c
                    // 300, W/2 500 gives F 700, and 700 + 0.5(300 - 700) = 500.
                    targetX = (getWidth() / 2) - ratio * displayRect.centerX();
                    targetY = (getHeight() / 2) - ratio * displayRect.centerY();
                    targetX /= (1 - ratio);
                    targetY /= (1 - ratio);
                } else {
                    // Zooming in, center on clicked point
                    float nextScale = Math.max(baseScale, currentScale * 2);
                    targetScale = Math.min(maxScale, nextScale);
                    float ratio = targetScale / currentScale;
                    // Insets shrink the range the tap point may take. For a 500-wide image in a
                    // 1000-wide view with ratio 2, the inset is 250, and 500 <= 500 selects the
                    // centre. For an image wider than the view the inset is negative, which widens
                    // the allowed range.
                    float wInset = (getWidth() - displayRect.width()) / ratio;
                    float hInset = (getHeight() - displayRect.height()) / ratio;
                    if (displayRect.width() <= wInset * 2) {
                        targetX = displayRect.centerX();
                    } else {
                        targetX = Math.max(displayRect.left + wInset, event.getX());
                        targetX = Math.min(displayRect.right - wInset, targetX);
                    }
                    if (displayRect.height() <= hInset * 2) {
                        targetY = displayRect.centerY();
                    } else {
                        targetY = Math.max(displayRect.top + hInset, event.getY());
                        targetY = Math.min(displayRect.bottom - hInset, targetY);
                    }
                }
                // The animator ignores the call if a scale animation is already running, but the
                // tap still counts as handled.
                scaleAnimator.start(currentScale, targetScale, targetX, targetY);
                handled = true;
            }
            // Consumes the suppression set by onScaleEnd, so only one double tap is skipped.
            suppressDoubleTapZoom = false;
        }
        doubleTapPending = false;
        return handled;
    }

    /**
     * Animated calls compute the fit scale for the final angle and let RotateAnimator call back
     * with small non-animated steps. Non-animated calls rebuild suppMatrix from scratch, which
     * drops any previous zoom or pan. They centre the drawable (integer halves of the size
     * differences), scale it by rotationScale about the view centre, then rotate it by the total
     * angle.
     */
    public final void rotateBy(float increment, boolean animate) {
        Log.d("PhotoView", "rotate enter - mRotation " + rotation + ", degrees " + increment + ", animate " + animate);
        if (animate) {
            float nextRotation = rotation + increment;
            rotationScale = calcRotationScale(getWidth(), getHeight(), nextRotation);
            rotateAnimator.start(increment);
        } else {
            rotation += increment;

            suppMatrix.reset();
            float deltaX = (getWidth() - drawable.getIntrinsicWidth()) / 2;
            float deltaY = (getHeight() - drawable.getIntrinsicHeight()) / 2;
            suppMatrix.setTranslate(deltaX, deltaY);

            suppMatrix.postScale(rotationScale, rotationScale, getWidth() / 2, getHeight() / 2);

            suppMatrix.postRotate(rotation, getWidth() / 2, getHeight() / 2);
            invalidate();
        }
        Log.d("PhotoView", "rotate exit - mRotation " + rotation + ", degrees " + increment + ", animate " + animate);
    }

    public final float getRotatedWidth(float rotation, float w, float h) {
        Log.d("PhotoView", "getRotatedWidth angle - " + rotation + ", w " + w + ", h " + h);
        // Rounds to whole degrees and takes Java's signed remainder, so 180 gives w, while 90, -90
        // and even 45 give h.
        int rotation1 = Math.round(rotation) % 180;
        if (rotation1 == 0)
            return w;
        else
            return h;
    }

    public final float getRotatedHeight(float rotation, float w, float h) {
        Log.d("PhotoView", "getRotatedHeight angle - " + rotation + ", w " + w + ", h " + h);
        int rotation1 = Math.round(rotation) % 180;
        if (rotation1 == 0)
            return h;
        else
            return w;
    }

    /**
     * Requires a non-null drawable; sizes are the drawable's intrinsic ones.
     */
    public final float getImageWidthAtAngle(float rotation) {
        return getRotatedWidth(rotation, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public final float getImageHeightAtAngle(float rotation) {
        return getRotatedHeight(rotation, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /**
     * Gets the drawable
     */
    @Override
    public Drawable getDrawable() {
        // Returns this view's own field, not ImageView's drawable.
        return drawable;
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        if (drawable == dr) {
            /* we invalidate the whole view in this case because it's very
             * hard to know where the drawable actually is. This is made
             * complicated because of the offsets and transformations that
             * can be applied. In theory we could get the drawable's bounds
             * and run them through the transformation and offsets, but this
             * is probably not worth the effort.
             */
            invalidate();
        } else {
            super.invalidateDrawable(dr);
        }
    }

    @Override
    public boolean verifyDrawable(Drawable dr) {
        // Accepts the field drawable as well as any drawable the superclass already tracks.
        return (drawable == dr || super.verifyDrawable(dr));
    }

    /**
     * Gets the current scale
     */
    public float getScale() {
        // With a rotation in the matrix this entry is scale times the cosine of the angle, which
        // is why zoomTo removes the rotation before reading it.
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Sets the content Bitmap.
     *
     * @param bitmap The bitmap to be displayed.
     */
    public void setPhotoBitmap(Bitmap bitmap) {
        boolean setZoom = false;
        // Without a previous bitmap drawable, the new image is force-fitted.
        if (drawable == null || !(drawable instanceof BitmapDrawable)) {
            setZoom = true;
        }
        if (drawable != null && (drawable instanceof BitmapDrawable)) {
            // Handing in the same Bitmap object again is a no-op.
            if (bitmap == ((BitmapDrawable) drawable).getBitmap())
                return;
            // Replacing a bitmap forces a refit only for a non-null bitmap with different
            // dimensions; baseScale is still reset to 0, so initImage refits anyway once laid out.
            setZoom = (bitmap != null && (drawable.getIntrinsicWidth() != bitmap.getWidth()
                    || drawable.getIntrinsicHeight() != bitmap.getHeight()));

            baseScale = 0;
            drawable = null;
        }
        // Update image
        if (drawable == null && bitmap != null) {
            drawable = new BitmapDrawable(getResources(), bitmap);
        }
        initImage(setZoom);
        invalidate();
    }

    /**
     * Gets the associated content Bitmap
     */
    public Bitmap getPhoto() {
        // Returns null when there is no drawable or it is not bitmap-backed.
        if (drawable != null && drawable instanceof BitmapDrawable)
            return ((BitmapDrawable) drawable).getBitmap();
        else return null;
    }

    /**
     * Same checks as canScrollHorizontallyBy, but once the image is wider than the view it answers
     * true for any X translation other than exactly 0.
     */
    public boolean canScrollInDirection(float dx, float dy) {
        if (!zoomEnabled)
            return false;
        if (FlingRunner.isRunning(flingRunner))
            return true;
        suppMatrix.getValues(matrixValues);
        displayRect.set(originalRect);
        suppMatrix.mapRect(displayRect);
        float viewW = (float) getWidth();
        float rightX = matrixValues[Matrix.MTRANS_X];
        float drawableR = displayRect.right - displayRect.left;
        if (!zoomEnabled || drawableR <= viewW) return false;
        return (rightX != 0);
    }

    /**
     * Set's a mask for the view
     *
     * @param newMask The bitmap to be used as the mask's alpha
     */
    public void setMask(Bitmap newMask) {
        // Recycle old one
        recycleMask();
        // The previous mask was recycled just above, so a caller must not keep using that bitmap.
        mask = newMask;
        maskBounds = null;
        // A new Paint is made each call; its xfermode is switched on and off around the photo draw
        // in onDraw.
        maskPaint = new Paint();
        maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    /**
     * Call this when Bitmap is no longer needed to free up the memory
     */
    public void recycleMask() {
        // After setMask the view owns the bitmap, so this recycles it and forgets it.
        if (mask != null) {
            mask.recycle();
            mask = null;
        }
    }

    /**
     * Stops the animators and drops the detectors, the drawable and the
     * click listener.
     */
    public void releaseResources() {
        // Dropping the detectors makes onTouchEvent skip all gesture handling from now on; nothing
        // here recreates them.
        scaleDetector = null;
        gestureDetector = null;
        drawable = null;
        // Each animator is stopped before its field is cleared, so a run already posted sees
        // finished and returns.
        scaleAnimator.stop();
        scaleAnimator = null;
        flingRunner.stop();
        flingRunner = null;
        edgeBounceAnimator.stop();
        edgeBounceAnimator = null;
        rotateAnimator.stop();
        rotateAnimator = null;
        // Goes through the override, which only clears clickListener.
        setOnClickListener(null);
        clickListener = null;
        doubleTapPending = false;
    }

    public final void initOnFirstLayout(boolean passedLayout) {
        // Fits only on the first layout whose changed flag is true; later layout changes do not
        // refit.
        if (initPending && passedLayout) {
            initPending = false;
            initImage(passedLayout);
        }
    }

    /**
     * Draws the drawable through the draw matrix; if a mask is set, the
     * photo is drawn through the mask's alpha.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // The superclass draws ImageView's own drawable, if one was set on it, before the field
        // drawable is drawn on top.
        super.onDraw(canvas);
        if (drawable == null)
            return;
        // Skips drawing a bitmap drawable whose bitmap is missing or recycled, since drawing it
        // would fail.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap == null || bitmap.isRecycled())
                return;
        }
        if (mask == null || mask.isRecycled()) {
            // Restores to the saved count so the concat does not leak into later drawing.
            int saveCount = canvas.getSaveCount();
            canvas.save();
            if (drawMatrix != null)
                canvas.concat(drawMatrix);
            drawable.draw(canvas);
            canvas.restoreToCount(saveCount);
        } else {
            // Created once at the view size at the first masked draw; it keeps that size until
            // setMask clears it.
            if (maskBounds == null) {
                maskBounds = new RectF(0, 0, getWidth(), getHeight());
            }
            // Draws into an offscreen layer: first the mask stretched over the view, then the
            // photo through drawMatrix with SRC_IN, so only masked areas keep photo pixels.
            int saved = canvas.saveLayer(maskBounds, maskPaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawBitmap(mask, null, maskBounds, maskPaint);
            if (drawMatrix != null)
                canvas.concat(drawMatrix);
            maskPaint.setXfermode(maskXfermode);
            canvas.drawBitmap(getPhoto(), 0, 0, maskPaint);
            // Clears the xfermode so the next frame's mask draw on the same Paint is a normal
            // draw.
            maskPaint.setXfermode(null);
            canvas.restoreToCount(saved);
        }
        // Refreshed every frame from the drawable bounds through the matrix; handleDoubleTap reads
        // this value.
        displayRect.set(drawable.getBounds());
        if (drawMatrix != null) {
            drawMatrix.mapRect(displayRect);
        }
    }

    @Override
    public Matrix getImageMatrix() {
        // Returns the fitted base matrix, not the live suppMatrix.
        return baseMatrix;
    }

    public void setMatrix(Matrix matrix) {
        // Copies the values; there is no invalidate and no bounds correction.
        suppMatrix.set(matrix);
    }

    /**
     * Resets the suppMatrix to baseMatrix. Functionally identical to
     * calling suppMatrix.set(baseMatrix), except that it also invalidates
     * the view afterwards so that the baseMatrix is applied accordingly.
     */
    public void resetMatrix() {
        suppMatrix.set(baseMatrix);
        invalidate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Set before initOnFirstLayout, because initImage refuses to run until laidOut is true.
        laidOut = true;
        initOnFirstLayout(changed);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lets the superclass measure with the fixed height as an AT_MOST limit, then forces the
        // height to exactly fixedHeight while keeping the measured width.
        if (fixedHeight != -1) {
            super.onMeasure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.AT_MOST)
            );
            setMeasuredDimension(getMeasuredWidth(), fixedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see the event before the switch, so on ACTION_UP onFling has already
        // started any fling before the bounds check below.
        if (scaleDetector != null && gestureDetector != null) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            // Compares the unmasked action, so secondary pointer down and up events reach the
            // default branch.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (dragListener != null) {
                        // The start point is recorded only when a listener exists, but every move
                        // updates it.
                        lastX = event.getX();
                        lastY = event.getY();
                        dragListener.onDragStart(event.getX(), event.getY());
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (dragListener != null) {
                        dragListener.onDrag(event.getX() - lastX, event.getY() - lastY);
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A running fling calls ensureImageInBounds itself when it stops, so the
                    // snap-back is left to it.
                    if (!FlingRunner.isRunning(flingRunner)) {
                        ensureImageInBounds();
                    }
                    if (dragListener != null) {
                        dragListener.onDragEnd();
                    }
                    break;
                default:
                    return true;
            }
        }
        // Consumes every event, including all events after releaseResources.
        return true;
    }

    /**
     * If you want to listen for when the view is dragged, listen with
     * this listener.
     */
    public void setDownListner(ZoomImageView.DragListener l) {
        // The listener gets drag callbacks in addition to the normal panning, not instead of it.
        this.dragListener = l;
    }

    /**
     * Listens for confirmed single taps.
     */
    public void setListener(ZoomImageView.TapListener l) {
        this.tapListener = l;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Does not call the superclass, so View's own click handling is never armed.
        this.clickListener = l;
    }

    @Override
    public void setScaleType(ImageView.ScaleType type) {
        // Stores the type and redraws, but does not refit; the new type takes effect the next time
        // initImage refits.
        scaleType = type;
        invalidate();
    }

    public void setZoomLevel(int level) {
        // Values below 1 become 1; the change applies to all instances at their next
        // computeBaseScales.
        if (level < 1) {
            zoomFactor = 1.0f;
        } else {
            zoomFactor = level;
        }
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning false makes the detector drop this gesture while a double tap is pending.
        if (doubleTapPending) {
            return false;
        }
        // If no scale animation runs, it stops the animator anyway and records whether this
        // gesture should be tracked.
        if (zoomEnabled && !ScaleAnimator.isRunning(scaleAnimator)) {
            scaleAnimator.stop();
            if (allowScaleTracking) {
                scaling = true;
            } else {
                scaling = false;
            }
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Returning false tells the detector not to treat the step as handled, so the scale factor
        // keeps accumulating until it is consumed.
        if (doubleTapPending) {
            return false;
        }
        if (zoomEnabled && !ScaleAnimator.isRunning(scaleAnimator)) {
            // Clearing the flag marks that a real scale step happened.
            scaling = false;
            zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        if (doubleTapPending) {
            return;
        }
        // Read before any reset, so the below-base check uses the scale the gesture ended at.
        float scale = getScale();
        // A tracked gesture with no scale steps snaps back to baseMatrix and suppresses the next
        // double-tap zoom.
        if (zoomEnabled && scaling) {
            suppressDoubleTapZoom = true;
            resetMatrix();
        }
        // A pinch that ended under the base scale animates back up to it about the view centre.
        if (zoomEnabled && scale < baseScale) {
            float cenX = (getWidth() / 2);
            float cenY = (getHeight() / 2);
            scaleAnimator.start(scale, baseScale, cenX, cenY);
        }
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // A new touch stops any fling or bounce, so the finger takes over immediately.
        if (zoomEnabled) {
            flingRunner.stop();
            edgeBounceAnimator.stop();
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // A tap that ends a scale gesture does not count as a click; the tap listener is still
        // notified.
        if (clickListener != null && !scaling) {
            clickListener.onClick(this);
        }
        if (tapListener != null) {
            tapListener.onSingleTap();
        }
        scaling = false;
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // No fling while a scale animation runs; FlingRunner.start also ignores calls while a
        // fling is active.
        if (zoomEnabled && !ScaleAnimator.isRunning(scaleAnimator))
            flingRunner.start(velocityX, velocityY);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent event) {

    }

    @Override
    public boolean onScroll(MotionEvent start, MotionEvent current, float dx, float dy) {
        // The detector reports the previous position minus the current one, so negating gives the
        // finger's movement.
        if (zoomEnabled && !ScaleAnimator.isRunning(scaleAnimator))
            translateWithinBounds(-dx, -dy);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // With quick scale on, the zoom waits for ACTION_UP in onDoubleTapEvent; otherwise it
        // happens at the second press.
        doubleTapPending = true;
        if (quickScaleEnabled) {
            return false;
        } else {
            return handleDoubleTap(event);
        }
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (quickScaleEnabled) {
                    downX = event.getX();
                    downY = event.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (quickScaleEnabled && doubleTapPending) {
                    // Truncates to ints and compares squares. With a slop of 8 (square 64), a move
                    // of 6,6 gives 72 and cancels the zoom.
                    int dX = (int) (event.getX() - downX);
                    int dY = (int) (event.getY() - downY);
                    if ((dX * dX + dY * dY) > touchSlopSquare) {
                        doubleTapPending = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (quickScaleEnabled) {
                    // handleDoubleTap clears doubleTapPending whatever it decides.
                    handled = handleDoubleTap(event);
                }
                break;
        }
        return handled;
    }

    /**
     * Moves the view in the specific deltas. The bounds will be checked.
     *
     * @param deltaX amount in the x-direction
     * @param deltaY amount in the y-direction
     * @return 0 none; 1 X; 2 Y; 3 both X and Y
     */
    public final int translateWithinBounds(float deltaX, float deltaY) {
        // Maps the image to the screen first, so the limits reflect the current matrix.
        displayRect.set(originalRect);
        suppMatrix.mapRect(displayRect);
        float viewW = (float) getWidth();
        float viewH = (float) getHeight();
        float realDX = deltaX;
        float realDY = deltaY;
        float leftDX = viewW - 0;
        float rightDX = displayRect.right - displayRect.left;
        // On an axis where the image is smaller than the view, the requested delta is replaced by
        // the one that centres it. Example: left 100, right 500, width 1000 gives (1000 - 600) / 2
        // = 200, so the image ends at 300 to 700.
        if (rightDX < leftDX) {
            realDX = ((leftDX - (displayRect.right + displayRect.left)) / 2) + 0;
        } else {
            // Otherwise the delta is clamped so the left edge stays at or left of 0 and the right
            // edge at or right of the view width. Example: left -200, right 1800, width 1000,
            // request 300 gives 200.
            realDX = Math.max(viewW - displayRect.right, Math.min(0 - displayRect.left, deltaX));
        }
        float topDY = viewH - 0;
        float bottomDY = (displayRect.bottom - displayRect.top);
        if (bottomDY < topDY) {
            realDY = ((topDY - (displayRect.bottom + displayRect.top)) / 2) + 0;
        } else {
            realDY = Math.max(viewH - displayRect.bottom, Math.min(0 - displayRect.top, deltaY));
        }
        suppMatrix.postTranslate(realDX, realDY);
        invalidate();
        // Bit 1 means X moved by exactly the requested amount and bit 2 the same for Y; floats are
        // compared exactly, and FlingRunner acts on the result.
        return ((realDX == deltaX) ? 1 : 0) | ((realDY == deltaY) ? 2 : 0);
    }

    /**
     * Moves the image back inside the view: centered on an axis where it is
     * smaller than the view, otherwise flush with the edge it left. Shifts
     * over 20 pixels are animated.
     */
    public void ensureImageInBounds() {
        displayRect.set(originalRect);
        suppMatrix.mapRect(displayRect);
        float viewW = (float) getWidth();
        float viewH = (float) getHeight();
        float deltaX = 0;
        float deltaY = 0;
        float leftDX = viewW - 0;
        float rightDX = displayRect.right - displayRect.left;
        // A left gap is closed before a right gap is considered; the vertical checks below follow
        // the same order.
        if (rightDX < leftDX) {
            deltaX = ((leftDX - (displayRect.right + displayRect.left)) / 2) + 0;
        } else if (displayRect.left > 0) {
            deltaX = -displayRect.left;
        } else if (displayRect.right < viewW) {
            deltaX = viewW - displayRect.right;
        }
        float topDY = viewH - 0;
        float bottomDY = (displayRect.bottom - displayRect.top);
        if (bottomDY < topDY) {
            deltaY = ((topDY - (displayRect.bottom + displayRect.top)) / 2) + 0;
        } else if (displayRect.top > 0) {
            deltaY = -displayRect.top;
        } else if (displayRect.bottom < viewH) {
            deltaY = viewH - displayRect.bottom;
        }
        // The bounce animator waits 250 ms before moving and ignores new starts while one runs.
        if (Math.abs(deltaX) > 20 || Math.abs(deltaY) > 20) {
            edgeBounceAnimator.start(deltaX, deltaY);
        } else {
            suppMatrix.postTranslate(deltaX, deltaY);
            invalidate();
        }
    }


    /**
     * Called from onSingleTapConfirmed on every confirmed single tap, even one that ends a scale
     * gesture.
     */
    public interface TapListener {
        /**
         * Called on a confirmed single tap.
         */
        void onSingleTap();
    }

    /**
     * onDragStart gets the press position, onDrag the movement since the previous event and
     * onDragEnd fires on up or cancel.
     */
    public interface DragListener {
        void onDrag(float dx, float dy);

        void onDragEnd();

        void onDragStart(float x, float y);
    }

    /**
     * Moves the scale linearly from start to target over 200 ms, calling zoomTo once per posted
     * frame on the UI thread.
     */
    public static class ScaleAnimator implements Runnable {
        public final ZoomImageView view;
        public boolean running;
        public long startTime;
        public boolean increasing;
        public float startScale;
        public float targetScale;
        /**
         * Scale change per millisecond; 1 to 2 over 200 ms gives 0.005.
         */
        public float stepSize;
        public float focusX;
        public float focusY;
        /**
         * stop sets this along with clearing running, so a run already posted exits without
         * reposting.
         */
        public boolean finished;

        public ScaleAnimator(ZoomImageView view) {
            this.view = view;
        }

        public static boolean isRunning(ScaleAnimator scaleAnim) {
            return scaleAnim.running;
        }

        public void stop() {
            running = false;
            finished = true;
        }

        @Override
        public void run() {
            if (finished) {
                return; // just in case
            }
            // Computes the scale from wall-clock time since start, so a dropped frame does not
            // slow the animation; at 120 ms in the example above the scale is 1.6.
            long elapsed = System.currentTimeMillis() - startTime;
            float deltaScale = elapsed * stepSize;
            float zoomTarget = startScale + deltaScale;
            view.zoomTo(zoomTarget, focusX, focusY);
            // Once the value reaches or passes the target in the animation's direction, it lands
            // exactly on the target and stops. A start equal to the target stops on the first
            // frame.
            if (zoomTarget == targetScale || (increasing == (zoomTarget > targetScale))) {
                view.zoomTo(targetScale, focusX, focusY);
                stop();
            }
            if (finished) {
                return;
            }
            view.post(this);
        }

        /**
         * Starts a new animation. Will do nothing if an animation is already in progress.
         *
         * @param curScale  the scale to start the animation from
         * @param targetScale the scale to end the animation at
         * @param focalX   the focal point in X-direction
         * @param focalY   the focal point in Y-direction
         * @return true if the animation was started
         */

        public boolean start(float curScale, float targetScale, float focalX, float focalY) {
            // A start while an animation runs is refused and reported by the false return.
            if (running) {
                return false;
            }
            this.focusX = focalX;
            this.focusY = focalY;
            this.targetScale = targetScale;
            startTime = System.currentTimeMillis();
            startScale = curScale;
            final float animationMillis = 200;
            stepSize = (this.targetScale - startScale) / animationMillis;
            increasing = this.targetScale > startScale;
            finished = false;
            running = true;
            view.post(this);
            return true;
        }
    }

    /**
     * Abstraction of scroller/flinger behavior
     */
    public static class FlingRunner implements Runnable {
        /**
         * Velocities are in pixels per second and decelerations in pixels per second squared;
         * lastTime is -1 until the first frame.
         */
        public final ZoomImageView view;
        public boolean running;
        public float velocityX;
        public float velocityY;
        public long lastTime = -1;
        public float decellerationX;
        public float decellerationY;
        public boolean finished;

        public FlingRunner(ZoomImageView view) {
            this.view = view;
        }

        public static boolean isRunning(FlingRunner runner) {
            return runner.running;
        }

        public void stop() {
            running = false;
            finished = true;
        }

        @Override
        public void run() {
            if (finished) {
                return; // just in case
            }
            long curTime = System.currentTimeMillis();
            float lastTs = 0;
            if (lastTime != -1) {
                // Seconds since the previous frame; 0 on the first frame, so that frame moves
                // nothing.
                lastTs = (float) (curTime - lastTime) / 1000;
            }
            // The move goes through the bounds check, and the bitmask tells which axes moved
            // freely.
            int allowed = scrollByDelta(view, velocityX * lastTs, velocityY * lastTs);
            lastTime = curTime;
            {
                // Reduces speed by deceleration times elapsed time, or zeroes it when that step
                // would overshoot. Deceleration carries the velocity's sign, so the magnitude
                // always shrinks; 4000 px/s at 20000 px/s² stops after 0.2 s.
                float decelerationThisStepX = decellerationX * lastTs;
                if (Math.abs(velocityX) > Math.abs(decelerationThisStepX)) {
                    velocityX -= decelerationThisStepX;
                } else {
                    velocityX = 0;
                }
            }
            {
                float decelerationThisStepY = decellerationY * lastTs;
                if (Math.abs(velocityY) > Math.abs(decelerationThisStepY)) {
                    velocityY -= decelerationThisStepY;
                } else {
                    velocityY = 0;
                }
            }
            // Ends when both speeds reach zero or neither axis moved freely, then snaps the image
            // back inside the view.
            if ((velocityX == 0 && velocityY == 0) || allowed == 0) {
                stop();
                view.ensureImageInBounds();
            } else {
                float maxscrollingv = 20000f;
                // If only X moved freely, Y motion is dropped and full deceleration is applied
                // along X; if only Y moved freely, the reverse. When both axes moved freely the
                // fling continues unchanged.
                if (allowed == 1) {
                    decellerationX = velocityX > 0 ? maxscrollingv : -maxscrollingv;
                    decellerationY = velocityY = 0;
                } else if (allowed == 2) {
                    decellerationX = 0;
                    decellerationY = velocityY > 0 ? maxscrollingv : -maxscrollingv;
                    velocityX = 0;
                }
            }
            if (finished) {
                return;
            }
            view.post(this);
        }

        /**
         * Starts a new animation. Will do nothing if an animation is already in progress.
         *
         * @param vX the initial velocity in the X-direction
         * @param vY the initial velocity in the Y-direction
         * @return true if the animation was started
         */

        public boolean start(float vX, float vY) {
            if (running) {
                return false;
            }
            lastTime = -1;
            velocityX = vX;
            velocityY = vY;
            // Splits the deceleration along the velocity direction so both axes stop together.
            // Example: 3000, 4000 gives 12000 and 16000, and both stop after 0.25 s.
            double angle = (float) Math.atan2(vY, vX);
            float maxscrollingv = 20000f;
            decellerationX = (float) (maxscrollingv * (Math.cos(angle)));
            decellerationY = (float) (maxscrollingv * (Math.sin(angle)));
            finished = false;
            running = true;
            view.post(this);
            return true;
        }
    }

    /**
     * Bounces the image back into view
     */
    public static class EdgeBounceAnimator implements Runnable {
        /**
         * Moves the image by a given offset in steps, starting 250 ms after start.
         */
        public final ZoomImageView view;
        public boolean running;
        public float remainingX;
        public float remainingY;
        public boolean finished;
        public long startTime = -1;

        public EdgeBounceAnimator(ZoomImageView view) {
            this.view = view;
        }

        public boolean start(float dx, float dy) {
            if (running) {
                return false;
            }
            startTime = -1;
            remainingX = dx;
            remainingY = dy;
            finished = false;
            running = true;
            view.postDelayed(this, 250);
            return true;
        }

        @Override
        public void run() {
            if (finished) {
                return; // just in case
            }
            long curTime = System.currentTimeMillis();
            // The first frame has elapsed 0 and records the start time.
            float elapsed = startTime != -1 ? curTime - startTime : 0;
            if (startTime == -1) {
                startTime = curTime;
            }
            float diffX = 0;
            float diffY = 0;
            // During the first 100 ms each frame moves remaining / (100 - elapsed) * 10; 100 px at
            // elapsed 0 gives 10. Steps are capped at what is left, NaN falls back to the rest,
            // and after 100 ms the rest moves at once.
            if (elapsed < 100) {
                float easedX = remainingX / (100 - elapsed) * 10;
                float easedY = remainingY / (100 - elapsed) * 10;
                diffX = easedX;
                diffY = easedY;
                if (Math.abs(diffX) > Math.abs(remainingX) || Float.isNaN(diffX)) {
                    diffX = remainingX;
                }
                if (Math.abs(diffY) > Math.abs(remainingY) || Float.isNaN(diffY)) {
                    diffY = remainingY;
                }
            } else {
                diffX = remainingX;
                diffY = remainingY;
            }
            // The move is bounds-checked, yet the remaining distance shrinks by the requested
            // step, so the animation ends even if the image moved less.
            scrollByDelta(view, diffX, diffY);
            remainingX -= diffX;
            remainingY -= diffY;
            // Exact zero is reached because the final step subtracts the remaining value from
            // itself.
            if (remainingX == 0 && remainingY == 0) {
                stop();
            }
            if (finished) {
                return;
            }
            view.post(this);
        }

        public void stop() {
            running = false;
            finished = true;
        }
    }

    /**
     * Rotates by an increment at a constant speed of increment / 300 degrees per millisecond, in
     * per-frame steps through the view's non-animated rotateBy.
     */
    public static class RotateAnimator implements Runnable {
        public final ZoomImageView view;
        public boolean running;
        public float target;
        /**
         * Degrees applied so far, counted from 0 toward target.
         */
        public float current;
        public float speed;
        public long startTime;

        public boolean finished;

        public RotateAnimator(ZoomImageView view) {
            this.view = view;
        }

        public void start(float degree) {
            if (running) {
                return;
            }
            this.target = degree;
            this.speed = degree / 300f;
            this.current = 0;
            startTime = -1;
            finished = false;
            running = true;
            view.post(this);
        }

        @Override
        public void run() {
            if (finished) {
                return; // just in case
            }

            // The first frame has elapsed 0 and applies a zero step, which still rebuilds the
            // matrix.
            if (current != target) {
                long curTime = System.currentTimeMillis();
                long elapsed = startTime != -1 ? curTime - startTime : 0;
                float delta = elapsed * speed;

                // Shortens the last step so current lands exactly on target. For 90 degrees at 0.3
                // per ms, a 16 ms frame gives 4.8 degrees.
                if (current < target && (current + delta) > target) {
                    delta = target - current;
                } else if (current > target && (current + delta) < target) {
                    delta = target - current;
                }

                // Adds the step to the view's rotation and rebuilds suppMatrix at the precomputed
                // rotationScale.
                rotateAnimated(view, delta, false);
                current += delta;
                if (current == target) {
                    stop();
                }
                // Updated every frame, so elapsed measures time since the previous frame, not
                // since the start.
                startTime = curTime;
            }

            if (finished) {
                return;
            }

            view.post(this);
        }

        public void stop() {
            running = false;
            finished = true;
        }
    }

}
