/*
 * Shows an image with a half-transparent, editable mask layer: one finger paints or erases the
 * mask, while two fingers pan and pinch-zoom. Touch points become image coordinates through
 * baseScale and baseOffsetX/Y from recomputeLayout, combined with the user's scale and
 * translateX/Y. They are built into a smoothed Path that onDraw shows live; on release the path is
 * drawn into maskCanvas and a snapshot goes into BitmapCache for undo and redo. setImageBitmap
 * must run first, since it supplies both baseImage and maskBitmap and onDraw draws nothing without
 * them. A finished mask can be applied to another bitmap through a GPU MaskFilter and cropped to
 * the painted bounds.
 */
package app.editor.core.graffiti.mask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import bolts.Task;

import com.solvidor.xprojects.R;

import app.studio.core.base.util.ImageUtils;
import androidx.core.view.ViewCompat;
import app.editor.core.graffiti.gl.filter.blend.BlendFilter;
import app.editor.core.graffiti.gl.filter.blend.MaskFilter;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;
import app.editor.core.graffiti.mask.util.PaintScale;
import app.studio.core.editor.feature.sticker.BitmapCache;
import app.photo.editor.core.view.BrushInfo;
import app.photo.editor.core.view.RotatedPath;
import app.gpu.image.lib.core.filter.base.BitmapSource;
import app.gpu.image.lib.core.render.ImageRenderer;
import app.gpu.image.lib.core.render.RenderSurface;

import java.util.ArrayList;
import java.util.List;

public class MaskPaintView extends View {
    /**
     * Image last passed to setImageBitmap. Besides sizing the layout, it is the source of the
     * eraser's repeating BitmapShader, so erasing paints this image's pixels back over the mask at
     * the same coordinates.
     */
    public Bitmap baseImage;
    /**
     * View-sized target used by captureBitmap; it is created on the first call and overwritten by
     * every later one.
     */
    public Bitmap renderBitmap;
    /**
     * Drawn beneath the mask layer in drawContent, at image coordinates.
     */
    public Bitmap overlayBitmap;
    public Bitmap handleBitmap;
    public Canvas renderCanvas;
    public LoadingListener loadingListener;
    public ToolController toolController;
    /**
     * Canvas over maskBitmap that committed strokes are drawn into. initMaskCanvas must rebuild it
     * whenever maskBitmap is replaced, otherwise strokes land in the old bitmap.
     */
    public Canvas maskCanvas;
    /**
     * The editable mask. setImageBitmap stores a mutable copy of the given bitmap here and
     * recycles the previous mask.
     */
    public Bitmap maskBitmap;
    /**
     * On-screen stroke width bounds in pixels, derived from screen width in init; setPaintSize
     * maps slider value 10 to defaultStrokeWidth and 40 to maxPaintSize.
     */
    public int maxPaintSize;
    public int defaultStrokeWidth;
    public BitmapShader shader;
    public Interpolator interpolator;
    /**
     * Half the size given to setHalfSize; clampTranslation lets an image edge pass the view edge
     * by at most this much.
     */
    public int halfWidth;
    public int halfHeight;
    /**
     * Image size after the fit-to-view baseScale but before user zoom; multiplied by scale, it
     * gives the on-screen image size.
     */
    public int scaledWidth;
    public int scaledHeight;
    /**
     * Centring offsets from recomputeLayout that place the fitted image in the middle of the view.
     */
    public float baseOffsetX;
    public float baseOffsetY;

    /**
     * Expected mask size from setMaskSize. applyMaskAsync builds its result at this size and
     * cropMask uses maskWidth as the row stride, so both values must match the mask bitmap.
     */
    public int maskWidth;
    public int maskHeight;
    public int screenSize;
    public int imageWidth;
    public int imageHeight;
    /**
     * Vertical screen distance in pixels between the finger and the painted point; screenToImageY
     * subtracts it so the stroke appears above the finger.
     */
    public int offsetY;
    /**
     * Set when a stroke is committed or a loaded mask has a channel value above 128;
     * getMaskedBitmap and buildMaskedBitmap return null while it is false.
     */
    public boolean hasMask;
    /**
     * When false, drawContent clips all drawing to the image bounds.
     */
    public boolean drawOutside;

    /**
     * User zoom on top of baseScale, kept between 1 and 8 by pinch handling; the full
     * image-to-screen factor is baseScale * scale.
     */
    public float scale;
    public float baseScale;
    public float translateX;
    public float translateY;
    /**
     * Stroke width in image pixels, equal to targetPaintSize / scale. Because the canvas is scaled
     * by baseScale * scale, the on-screen width stays targetPaintSize * baseScale at any zoom.
     */
    public float paintSize;
    public float targetPaintSize;
    /**
     * Last screen position of the tracked pointer, with prevX/prevY holding the one before;
     * drawCursor may also reset touchX/touchY to the view centre.
     */
    public float touchX;
    public float touchY;
    public float prevX;
    public float prevY;

    /**
     * True while a stroke is live. It is set by a move of over 10 pixels or by longPressRunnable,
     * and cleared when the stroke ends.
     */
    public boolean drawing;
    /**
     * Crosshair mode: draws dashed centre lines and pins the cursor to the view centre.
     */
    public boolean dashLineShown;
    public boolean fullLineShown;
    public PenMode penMode;
    public Path drawPath;
    public Shape shape;
    public BrushInfo brush;

    public GestureDetector gestureDetector;
    public GestureDetector.SimpleOnGestureListener doubleTapListener;
    public MultiTouchDetector multiTouchDetector;
    public Paint strokePaint;
    public Paint fillPaint;
    public Paint crosshairPaint;
    public Paint guidePaint;
    public Paint circlePaint;
    public Matrix drawMatrix;
    public Matrix eraserMatrix;
    public Matrix brushMatrix;
    /**
     * Image-space bounds of the current stroke, updated on each move as min x, min y, max x, max
     * y.
     */
    public int[] dirtyRect;
    /**
     * Cache key number of the mask snapshot now shown. savedIndex is the newest snapshot, so redo
     * has a step while historyIndex < savedIndex.
     */
    public int historyIndex;
    public int savedIndex;
    /**
     * Image-space points of HAND strokes that fall strictly inside the image; cleared at each
     * ACTION_DOWN.
     */
    public List<Point> points;
    /**
     * Time before a resting finger starts drawing: 100 ms for HAND, 50 ms otherwise, set on each
     * ACTION_DOWN.
     */
    public int longPressDelay;

    /**
     * Height of a top region, 120 dp; with 68 dp more, it bounds the area reported by
     * onTouchMove's last argument.
     */
    public int topBarHeight;
    /**
     * Draws maskBitmap at half opacity (alpha 128, set in init) so the image shows through.
     */
    public Paint maskPaint;
    public int rotation;
    public float downY;
    public float firstX;
    /**
     * True from ACTION_DOWN until a move of over 10 pixels starts drawing. If drawing began
     * through longPressRunnable instead, it stays true, and ACTION_UP uses this to detect an
     * eraser tap.
     */
    public boolean touchPending;
    /**
     * Set by a second pointer; it stops moves from starting a stroke until the next ACTION_DOWN.
     */
    public boolean multiTouch;
    /**
     * Id of the pointer that began the gesture; only its moves extend the stroke.
     */
    public int pointerId;
    public Runnable longPressRunnable;
    public float downStartX;
    public float downStartY;
    /**
     * When true, touches are ignored and the mask layer is not drawn.
     */
    public boolean inputLocked;
    /**
     * Centre of the current mask in image pixels, set by setImageBitmap; used as the pivot for
     * bitmap-brush rotation.
     */
    public float centerX;
    public float centerY;
    public int lastPointX;
    public int lastPointY;
    /**
     * Pixels per dp, rounded to an int by dpToPx; used as the cursor ring width.
     */
    public final int density;
    /**
     * HAND paints with the brush, ERASER repaints from baseImage, and NONO hides the cursor and
     * the live stroke.
     */
    public enum PenMode {
        HAND,
        ERASER,
        NONO
    }

    public enum Shape {
        HAND_WRITE;
    }

    public MaskPaintView(Context context, ToolController toolController) {
        super(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        this.topBarHeight = 0;
        this.hasMask = false;
        this.scale = 1.0f;
        this.translateX = 0.0f;
        this.translateY = 0.0f;
        this.paintSize = 10.0f;
        this.targetPaintSize = 10.0f;
        this.drawing = false;
        this.drawOutside = false;
        this.penMode = PenMode.NONO;
        this.savedIndex = 0;
        this.maskPaint = new Paint();
        this.pointerId = -1;
        // Posted on ACTION_DOWN and removed on a move of over 10 pixels, on lift, or on a second
        // pointer. It only fires if the finger rests long enough, and then starts the live stroke
        // without any movement.
        this.longPressRunnable = () -> {
            drawing = true;
            invalidate();
        };
        this.downStartX = 0.0f;
        this.downStartY = 0.0f;
        this.dirtyRect = new int[4];
        this.points = new ArrayList<>();
        this.longPressDelay = 150;
        this.lastPointX = 0;
        this.lastPointY = 0;
        this.rotation = 0;
        this.fillPaint = new Paint();
        this.interpolator = new AccelerateDecelerateInterpolator();
        this.doubleTapListener = new GestureDetector.SimpleOnGestureListener() {
            @Override 
            public boolean onDoubleTap(MotionEvent motionEvent) {
                // Any zoom other than exactly 1 returns to 1; at 1 it zooms to 4. The tap is
                // converted to an image point first, so that point stays under the finger.
                float scale = getScale();
                float screenToImageX = screenToImageX(motionEvent.getX());
                float screenToImageY = screenToImageY(motionEvent.getY());
                if (scale != 1.0f) {
                    zoomTo(1.0f, screenToImageX, screenToImageY, true);
                } else {
                    zoomTo(4.0f, screenToImageX, screenToImageY, true);
                }
                return true;
            }
        };
        this.toolController = toolController;
        this.density = DisplayUtils2.dpToPx(getContext(), 1.0f);
        init();
    }

    /**
     * Replays a committed stroke onto the given canvas at the stroke's own width, using its path
     * and matrix for the current rotation. Only HAND_WRITE strokes are drawn, and drawing one
     * marks the mask as non-empty.
     */
    public final void drawStroke(Canvas canvas, RotatedPath rotatedPath) {
        strokePaint.setStrokeWidth(rotatedPath.size);
        if (rotatedPath.callback == Shape.HAND_WRITE) {
            hasMask = true;
            drawPenPath(canvas, rotatedPath.penMode, strokePaint, rotatedPath.getRotatedPath(rotation),
                    rotatedPath.getMatrix(rotation), rotatedPath.brushInfo, rotatedPath.rotation);
        }
    }

    /**
     * Maps an image x to screen x. Example: baseScale 0.5, scale 2, baseOffsetX 0 and translateX
     * 10 map 100 to 110; screenToImageX maps 110 back to 100.
     */
    public final float imageToScreenX(float x) {
        return x * (baseScale * scale) + baseOffsetX + translateX;
    }

    /**
     * Locking also hides the mask layer in drawContent and makes onTouchEvent ignore touches.
     */
    public void setBaseBitmapLocked(Bitmap bitmap, boolean locked) {
        this.inputLocked = locked;
        this.overlayBitmap = bitmap;
        invalidate();
    }

    /**
     * Draws the brush outline at the painted point. It runs inside drawContent's transform, so it
     * works in image coordinates; a zero coordinate or crosshair mode puts it at the view centre.
     */
    public final void drawCursor(Canvas canvas) {
        if (penMode == PenMode.NONO) {
            return;
        }
        canvas.save();
        if (touchX == 0.0f || dashLineShown) {
            touchX = getWidth() / 2.0f;
        }
        if (touchY == 0.0f || dashLineShown) {
            touchY = getHeight() / 2.0f;
        }
        // Dividing by scale keeps the ring's on-screen thickness from growing with zoom.
        float strokeWidth = density / scale;
        float cx = screenToImageX(touchX);
        float cy = screenToImageY(touchY);
        float radius = paintSize / 2.0f;
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setStrokeWidth(0.0F);
        circlePaint.setColor(Color.parseColor("#66FFFFFF"));
        canvas.drawCircle(cx, cy, radius, circlePaint);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(-1);
        circlePaint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(cx, cy, radius, circlePaint);
        if (dashLineShown && fullLineShown) {
            // Guide line from the finger, which sits offsetY screen pixels lower (converted to
            // image units), up to the painted point.
            canvas.drawLine(cx, cy + offsetY / (baseScale * scale), cx, cy, guidePaint);
        }
        canvas.restore();
    }

    /**
     * Inverse of imageToScreenY, shifted up by offsetY screen pixels converted to image units, so
     * touches paint above the finger.
     */
    public final float screenToImageY(float y) {
        return ((y - baseOffsetY) - translateY) / (baseScale * scale) - (offsetY / (baseScale * scale));
    }

    /**
     * loadNextMask advances historyIndex only while it is below savedIndex; the argument to
     * onEnabled then reports whether another redo step remains.
     */
    public void redo() {
        loadNextMask();
        toolController.onDisabled(true);
        toolController.onEnabled(this.historyIndex < this.savedIndex);
    }

    /**
     * Runs the filter over the bitmap on an offscreen GL surface of the same size and reads the
     * pixels back into a new bitmap. On OutOfMemoryError the input comes back unchanged, so the
     * result alone does not show whether filtering happened.
     */
    public Bitmap renderFiltered(BitmapSource bitmapSource, Bitmap bitmap) {
        try {
            ImageRenderer imageRenderer = new ImageRenderer(bitmapSource);
            RenderSurface renderSurface = new RenderSurface(bitmap.getWidth(), bitmap.getHeight());
            // The surface starts the renderer before the image is supplied; the filter, texture
            // and surface are released after readback.
            renderSurface.start(imageRenderer);
            imageRenderer.setImage(bitmap, false);
            Bitmap readPixelsToBitmap = renderSurface.readPixelsToBitmap();
            bitmapSource.release();
            imageRenderer.deleteTexture();
            renderSurface.release();
            return readPixelsToBitmap;
        } catch (OutOfMemoryError e) {
            return bitmap;
        }
    }

    /**
     * Returns null until something is painted or loaded. Otherwise it returns the mask filter
     * result, cropped to the painted bounds when crop is true.
     */
    public Bitmap getMaskedBitmap(Bitmap bitmap, boolean crop) {
        if (!hasMask) {
            return null;
        }
        return buildMaskedBitmap(bitmap, crop, null);
    }

    /**
     * Screen-space crosshair through the view centre, with the handle image at the centre and
     * again offsetY above it, matching the cursor that drawCursor pins there.
     */
    public final void drawCrosshair(Canvas canvas) {
        if (dashLineShown) {
            float width = (getWidth() * 1.0f) / 2.0f;
            float height = (getHeight() * 1.0f) / 2.0f;
            canvas.drawLine(0.0f, height, getWidth(), height, crosshairPaint);
            canvas.drawLine(width, 0.0f, width, getHeight(), crosshairPaint);
            Bitmap bitmap = this.handleBitmap;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, width - (bitmap.getWidth() / 2.0f), height - (bitmap.getHeight() / 2.0f), null);
                Bitmap bitmap2 = this.handleBitmap;
                canvas.drawBitmap(bitmap2, width - (bitmap2.getWidth() / 2.0f),
                        (height - offsetY) - (bitmap2.getHeight() / 2.0f), null);
            }
        }
    }

    /**
     * Pans to an absolute translation, then clamps it so the image cannot leave the view by more
     * than halfWidth/halfHeight.
     */
    public void setTranslation(float x, float y) {
        this.translateX = x;
        this.translateY = y;
        clampTranslation();
        resetMatrices();
        invalidate();
    }

    /**
     * Rebinds maskCanvas to the current maskBitmap, first making a mutable copy of baseImage if no
     * mask exists; setImageBitmap and recomputeLayout call it after the mask changes.
     */
    public final void initMaskCanvas() {
        if (this.baseImage == null) {
            return;
        }
        if (this.maskBitmap == null) {
            this.maskBitmap = Bitmap.createBitmap(this.baseImage).copy(Bitmap.Config.ARGB_8888, true);
        }
        this.maskCanvas = new Canvas(this.maskBitmap);
        this.maskCanvas.drawBitmap(this.baseImage, 0.0f, 0.0f, strokePaint);
    }

    /**
     * Both matrices return to identity, so the eraser's baseImage shader lines up pixel for pixel
     * with the mask in image coordinates.
     */
    public final void resetMatrices() {
        drawMatrix.reset();
        eraserMatrix.reset();
        eraserMatrix.set(drawMatrix);
    }

    /**
     * When rect is given, it receives the painted bounds found by cropMask.
     */
    public Bitmap buildMaskedBitmap(Bitmap bitmap, boolean crop, Rect rect) {
        if (!hasMask) {
            return null;
        }
        BlendFilter maskFilter = new MaskFilter();
        maskFilter.setMaskBitmap(this.maskBitmap);
        Bitmap renderFiltered = renderFiltered(maskFilter, bitmap);
        if (crop) {
            return cropMask(renderFiltered, rect);
        }
        return renderFiltered;
    }

    /**
     * Solves imageToScreenY(imageY) == screenY for translateY at the current scale; used to keep a
     * point fixed while zooming.
     */
    public final float computeTransY(float screenY, float imageY) {
        return ((screenY - (imageY * (baseScale * scale))) - baseOffsetY);
    }

    public void setMaskSize(int w, int h) {
        this.maskWidth = w;
        this.maskHeight = h;
    }

    /**
     * Hands the mask to the caller and clears the field; onDraw then draws nothing until
     * setImageBitmap supplies a new one.
     */
    public Bitmap takeMaskBitmap() {
        Bitmap factory = this.maskBitmap;
        this.maskBitmap = null;
        return factory;
    }

    /**
     * Prepares paint for a pen mode, after first resetting strokePaint to opaque black in every
     * case. HAND clears the shader and lets the brush install its own with brushMatrix. ERASER
     * uses baseImage's shader positioned by matrix. Other modes leave paint as it is.
     */
    public final void applyPenShader(PenMode mode, Paint paint, Matrix matrix, BrushInfo brushInfo, int pathRotation) {
        strokePaint.setColor(-16777216);
        switch (mode) {
            case HAND: {
                paint.setShader(null);
                brushMatrix.reset();
                if (brushInfo.getType() == BrushInfo.BrushType.BITMAP) {
                    int rotation2 = rotation;
                    if (rotation2 != 0) {
                        float tempCX = centerX;
                        float tempCY = centerY;
                        // For quarter turns the pivot's x and y are swapped, and the result is
                        // then shifted by their difference. Example: centre (200, 100) at 90
                        // degrees rotates about (100, 200) and translates by (100, -100).
                        if (rotation2 == 90 || rotation2 == 270) {
                            float cx = tempCX;
                            tempCX = tempCY;
                            tempCY = cx;
                        }
                        brushMatrix.postRotate(rotation, tempCX, tempCY);
                        if (Math.abs(rotation) == 90 || Math.abs(rotation) == 270 ) {
                            brushMatrix.postTranslate(tempCY - tempCX, -(tempCY - tempCX));
                        }
                    }
                }
                brushInfo.applyShader(paint, brushMatrix);
                return;
            }
            case ERASER:
                if (this.shader == null) {
                    return;
                }
                this.shader.setLocalMatrix(matrix);
                paint.setShader(this.shader);
                return;
            default:
                return;
        }
    }

    /**
     * Turns an alpha or blue-channel bitmap into a red mask on a background thread, then installs
     * it on the UI thread. skipProcessing uses the bitmap as it is and marks the mask non-empty.
     */
    public void applyMaskAsync(final Bitmap bitmap, MaskCallback callback, final boolean alphaFilter, final boolean skipProcessing) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Task.callInBackground(() -> {
            if (skipProcessing) {
                hasMask = true;
                return bitmap;
            }
            // The pixel array has the bitmap's size, but the result is built at maskWidth x
            // maskHeight, so setMaskSize must match the bitmap; createBitmap throws if the array
            // is shorter than that size.
            int size = bitmap.getWidth() * bitmap.getHeight();
            int[] pixels = new int[size];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            for (int i = 0; i < size; i++) {
                // The alpha channel, or else the blue channel, sets the mask strength. Example:
                // 200 gives red at alpha 200 and marks the mask non-empty; 100 gives alpha 100
                // without marking it; 15 gives red at alpha 2.
                int alpha = alphaFilter ? Color.alpha(pixels[i]) : Color.blue(pixels[i]);
                if (alpha > 128) {
                    this.hasMask = true;
                }
                if (alpha > 20) {
                    pixels[i] = Color.argb(alpha, 255, 0, 0);
                } else {
                    pixels[i] = Color.argb(2, 255, 0, 0);
                }
            }
            return Bitmap.createBitmap(pixels, this.maskWidth, this.maskHeight, Bitmap.Config.ARGB_8888);
        }).continueWith(task -> {
            Bitmap factory = task.getResult();
            if (factory != null && !factory.isRecycled()) {
                // The new mask becomes a history step, and the tool controller gets the same calls
                // as after a committed stroke.
                setImageBitmap(factory);
                saveMaskToCache();
                invalidate();
                toolController.onDisabled(true);
                toolController.onEnabled(false);
                if (callback != null) {
                    callback.onMaskReady();
                }
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Stores a copy of the current mask as the next undo step, on a background thread. The copy is
     * taken when this is called.
     */
    public final void saveMaskToCache() {
        if (this.maskBitmap == null || this.maskBitmap.isRecycled()) {
            return;
        }
        // Because the index is incremented first, entry 0 is never written here. Setting
        // savedIndex to the new index drops redo steps: after three strokes and two undos (index
        // 1), a new stroke becomes entry 2 and the old entry 3 can no longer be reached.
        this.historyIndex++;
        final String key = "mask_cache_temp" + this.historyIndex;
        final Bitmap snapshot = this.maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.savedIndex = this.historyIndex;
        Task.callInBackground(() -> {
            // An entry with this key left over from an undone step is replaced.
            if (BitmapCache.getInstance().contains(key)) {
                BitmapCache.getInstance().remove(key);
            }
            BitmapCache.getInstance().put(key, snapshot);
            return null;
        });
    }

    public void setHalfSize(int w, int h) {
        this.halfWidth = w / 2;
        this.halfHeight = h / 2;
    }

    /**
     * Keeps the image on screen. When the zoomed image is narrower than the view, each edge may go
     * at most halfWidth past the view edge. When it is wider, at most halfWidth of empty space may
     * show at either side. The same rules apply vertically, and the matrices are reset only if a
     * value changed.
     */
    public final void clampTranslation() {
        boolean changed = true;
        boolean changedX;
        if (this.scaledWidth * this.scale < getWidth()) {
            // Example: view 1000 wide, halfWidth 500, image 800 wide at scale 1, baseOffsetX 100.
            // translateX -700 puts the left edge at -600, so translateX is clamped to -600 and the
            // edge sits at -500.
            if (this.translateX + this.baseOffsetX < -this.halfWidth) {
                this.translateX = -this.baseOffsetX - this.halfWidth;
                changedX = true;
            } else if (this.translateX + this.baseOffsetX + this.scaledWidth * this.scale > getWidth() + this.halfWidth) {
                this.translateX = getWidth() - this.baseOffsetX - this.scaledWidth * this.scale + this.halfWidth;
                changedX = true;
            } else {
                changedX = false;
            }
        } else if (this.translateX + this.baseOffsetX > this.halfWidth) {
            this.translateX = -this.baseOffsetX + this.halfWidth;
            changedX = true;
        } else if (this.translateX + this.baseOffsetX + this.scaledWidth * this.scale < getWidth() - this.halfWidth) {
            this.translateX = getWidth() - this.baseOffsetX - this.scaledWidth * this.scale - this.halfWidth;
            changedX = true;
        } else {
            changedX = false;
        }
        if (this.scaledHeight * this.scale < getHeight()) {
            if (this.translateY + this.baseOffsetY < -this.halfHeight) {
                this.translateY = -this.baseOffsetY - this.halfHeight;
            } else if (this.translateY + this.baseOffsetY + this.scaledHeight * this.scale > getHeight() + this.halfHeight) {
                this.translateY = getHeight() - this.baseOffsetY - this.scaledHeight * this.scale + this.halfHeight;
            } else {
                // changed stays true if Y was clamped; only when Y is untouched does the X result
                // decide.
                changed = changedX;
            }
        } else if (this.translateY + this.baseOffsetY > this.halfHeight) {
            this.translateY = -this.baseOffsetY + this.halfHeight;
        } else if (this.translateY + this.baseOffsetY + this.scaledHeight * this.scale < getHeight() - this.halfHeight) {
            this.translateY = getHeight() - this.baseOffsetY - this.scaledHeight * this.scale - this.halfHeight;
        } else {
            changed = changedX;
        }
        if (changed) {
            resetMatrices();
        }
    }

    public BrushInfo getColor() {
        return this.brush;
    }

    public Bitmap getGraffitiBitmap() {
        return this.maskBitmap;
    }

    public int getOffset() {
        return this.offsetY;
    }

    /**
     * On-screen stroke width in pixels, equal to targetPaintSize * baseScale because paintSize is
     * divided by scale.
     */
    public float getPaintSize() {
        return this.paintSize * (baseScale * scale);
    }

    public float getScale() {
        return this.scale;
    }

    public Shape getShape() {
        return this.shape;
    }

    public float getTransX() {
        return this.translateX;
    }

    public float getTransY() {
        return this.translateY;
    }

    /**
     * Recycles only the mask; baseImage and the other bitmaps are dropped without recycling. After
     * this, onDraw draws nothing.
     */
    public void release() {
        if (this.maskBitmap != null && (!this.maskBitmap.isRecycled())) {
            this.maskBitmap.recycle();
            this.maskBitmap = null;
        }
        this.baseImage = null;
        this.overlayBitmap = null;
        this.handleBitmap = null;
        this.renderBitmap = null;
        this.renderCanvas = null;
        this.maskCanvas = null;
        this.shader = null;
        destroyDrawingCache();
    }

    /**
     * loadPreviousMask stops at index 0; the argument to onDisabled reports whether another undo
     * step remains.
     */
    public void undo() {
        loadPreviousMask();
        toolController.onEnabled(true);
        toolController.onDisabled(this.historyIndex > 0);
    }

    public void setMask(Bitmap bitmap, MaskCallback callback, boolean alphaFilter) {
        applyMaskAsync(bitmap, callback, alphaFilter, false);
    }

    public final float screenToImageX(float x) {
        return (x - baseOffsetX - translateX) / (baseScale * scale);
    }

    public boolean isMaskReady() {
        return this.hasMask;
    }

    /**
     * x and y are image coordinates. Animated zooms last 200 ms through a ZoomAnimator posted to
     * the view's queue.
     */
    public void zoomTo(float targetScale, float x, float y, boolean animate) {
        if (animate) {
            post(new ZoomAnimator(getScale(), targetScale, x, y));
        } else {
            applyScale(targetScale, x, y);
        }
    }

    /**
     * Stroke limits come from screen width. Example: 1080 px gives a default of 27 px and a
     * maximum of 140 px, which is then capped at 40 dp.
     */
    public void init() {
        screenSize = DisplayUtils2.getScreenWidth(getContext());
        defaultStrokeWidth = (int) (screenSize * 0.025f);
        this.maxPaintSize = (int) (screenSize * 0.13f);
        if (this.maxPaintSize > DisplayUtils2.dpToPx(getContext(), 40.0f)) {
            this.maxPaintSize = DisplayUtils2.dpToPx(getContext(), 40.0f);
        }
        scale = 1f;
        brush = new BrushInfo(Color.RED);
        strokePaint = new Paint();
        strokePaint.setStrokeWidth(paintSize);
        strokePaint.setColor(brush.getColor());
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        paintSize = defaultStrokeWidth;
        fillPaint = new Paint();
        fillPaint.setColor(-1);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        crosshairPaint = new Paint();
        crosshairPaint.setColor(Color.parseColor("#90FFFFFF"));
        crosshairPaint.setAntiAlias(true);
        crosshairPaint.setStrokeWidth(DisplayUtils2.dpToPx(getContext(), 0.5f));
        crosshairPaint.setPathEffect(new DashPathEffect(new float[]{12f, 12f}, 0f));
        guidePaint = new Paint();
        guidePaint.setColor(-1);
        guidePaint.setAntiAlias(true);
        guidePaint.setStrokeWidth(DisplayUtils2.dpToPx(getContext(), 1.0f));
        handleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.aga);
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeJoin(Paint.Join.ROUND);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        penMode = PenMode.NONO;
        shape = Shape.HAND_WRITE;
        drawMatrix = new Matrix();
        eraserMatrix = new Matrix();
        brushMatrix = new Matrix();
        multiTouchDetector = new MultiTouchDetector(getContext(), new ScaleListener());
        topBarHeight = DisplayUtils2.dpToPx(getContext(), 120f);
        // Overrides the paintSize assigned above; slider value 20 lies a third of the way from the
        // default to the maximum.
        setPaintSize(20f);
        gestureDetector = new GestureDetector(getContext(), doubleTapListener);
        // Returning false lets onTouchEvent still receive every event. The gesture detector sees
        // all events, for double taps; the multi-touch detector only gets events with two or more
        // pointers.
        setOnTouchListener((view, event) -> {
            gestureDetector.onTouchEvent(event);
            if (event.getPointerCount() > 1) {
                multiTouchDetector.handleEvent(event);
            }
            return false;
        });
        maskPaint.setAlpha(128);
    }

    /**
     * Steps back one snapshot unless already at 0, then shows it through setImageBitmap, which
     * also makes it the eraser's source. Entry 0 is never written by saveMaskToCache, so its
     * lookup finds nothing unless something else stored that key. A missing snapshot falls back to
     * a blank maskWidth x maskHeight bitmap, but only while a mask exists. A zero mask size
     * returns early, and setImageBitmap ignores a null.
     */
    public final void loadPreviousMask() {
        String key;
        Bitmap factory;
        if (historyIndex > 0) {
            historyIndex--;
            key = "mask_cache_temp" + historyIndex;
        } else {
            key = "mask_cache_temp" + historyIndex;
        }
        factory = BitmapCache.getInstance().get(key);
        if (factory == null || factory.isRecycled()) {
            if (maskWidth == 0 || maskHeight == 0) {
                return;
            }
            if (maskBitmap != null && !maskBitmap.isRecycled()) {
                factory = ImageUtils.createBlankBitmap(maskWidth, maskHeight);
            }
        }
        setImageBitmap(factory);
        invalidate();
    }

    /**
     * Mirror of loadPreviousMask moving forward, bounded by savedIndex, with the same blank-bitmap
     * fallback.
     */
    public final void loadNextMask() {
        String key;
        Bitmap factory;
        if (historyIndex < savedIndex) {
            historyIndex++;
            key = "mask_cache_temp" + historyIndex;
        } else {
            key = "mask_cache_temp" + historyIndex;
        }
        factory = BitmapCache.getInstance().get(key);
        if (factory == null || factory.isRecycled()) {
            if (maskWidth == 0 || maskHeight == 0) {
                return;
            }
            if (maskBitmap != null && !maskBitmap.isRecycled()) {
                factory = ImageUtils.createBlankBitmap(maskWidth, maskHeight);
            }
        }
        setImageBitmap(factory);
        invalidate();
    }

    /**
     * Cuts factory down to the bounding box of painted mask pixels, recycling factory on every
     * path past the early null returns. A pixel counts as painted if it has alpha above 20, strong
     * red and almost no green or blue. That is the colour applyMaskAsync writes, so its alpha-2
     * background is excluded.
     */
    public final Bitmap cropMask(Bitmap factory, Rect rect) {
        if (maskBitmap == null || maskBitmap.isRecycled()) {
            return null;
        }
        int iWidth = maskBitmap.getWidth();
        int iHeight = maskBitmap.getHeight();
        int totalPixels = iWidth * iHeight;
        int[] arrPixels = new int[totalPixels];
        maskBitmap.getPixels(arrPixels, 0, iWidth, 0, 0, iWidth, iHeight);
        if (maskWidth <= 0 || maskHeight <= 0) {
            return null;
        }
        int minRow = maskWidth;
        int minCol = maskHeight;
        int maxRow = 0;
        int maxCol = 0;
        for (int p = 0; p < totalPixels; p++) {
            int color = arrPixels[p];
            int alpha = Color.alpha(color);
            int red = Color.red(color);
            int green = Color.green(color);
            if (alpha > 20 && red > 200 && green < 10
                    && Color.blue(color) < 10) {
                // Converts the pixel index to x and y using maskWidth as the row length, so
                // maskBitmap's width must equal maskWidth. Example: maskWidth 100 and index 250
                // give x 50, y 2.
                int relX = p % maskWidth;
                int relY = p / maskWidth;
                minRow = Math.min(minRow, relX);
                minCol = Math.min(minCol, relY);
                maxRow = Math.max(maxRow, relX);
                maxCol = Math.max(maxCol, relY);
            }
        }
        // minRow/maxRow hold x and minCol/maxCol hold y. A box of zero or negative extent (a
        // single column or row, or no match at all) falls back to twice the stroke width.
        int deltaCol = maxRow - minRow;
        if (deltaCol <= 0) {
            deltaCol = (int) paintSize * 2;
        }
        int deltaRow = maxCol - minCol;
        if (deltaRow <= 0) {
            deltaRow = (int) (paintSize * 2.0f);
        }
        // With no match, minRow is still maskWidth, so this check fails unless factory is wider
        // than the mask by at least the fallback width.
        if (minRow + deltaCol > factory.getWidth()) {
            factory.recycle();
            return null;
        }
        if (minCol + deltaRow > factory.getHeight()) {
            factory.recycle();
            return null;
        }
        if (rect != null) {
            // Reports the inclusive max corner (maxRow, maxCol), not minRow plus the crop width.
            rect.set(minRow, minCol, maxRow, maxCol);
        }
        // Example: painted x 50..150 and y 20..80 give a 100 x 60 crop at (50, 20).
        Bitmap cropped = Bitmap.createBitmap(factory, minRow, minCol, deltaCol, deltaRow);
        factory.recycle();
        return cropped;
    }

    /**
     * Commits a finished one-finger stroke, wrapped in loadingListener's onStart and onTouchUp,
     * with onFinish half a second later.
     */
    public final void commitStroke(RotatedPath rotatedPath) {
        if (this.loadingListener != null) {
            loadingListener.onStart();
            loadingListener.onTouchUp();
        }
        commitPath(rotatedPath);
        if (this.loadingListener != null) {
            postDelayed(() -> {
                loadingListener.onFinish();
            }, 500L);
        }
    }

    /**
     * Solves imageToScreenX(imageX) == screenX for translateX at the current scale.
     */
    public final float computeTransX(float screenX, float imageX) {
        return ((screenX - (imageX * (baseScale * scale))) - baseOffsetX);
    }

    /**
     * A null canvas, as before maskCanvas is built, still configures paint but draws nothing.
     */
    public final void drawPenPath(Canvas canvas, PenMode mode, Paint paint, Path path, Matrix matrix,
                                  BrushInfo brushInfo, int pathRotation) {
        applyPenShader(mode, paint, matrix, brushInfo, pathRotation);
        paint.setStyle(Paint.Style.STROKE);
        if (canvas != null) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Draws only when both the image and the mask exist. Image layers use the zoom transform; the
     * crosshair is drawn afterwards in plain screen coordinates.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (baseImage == null || baseImage.isRecycled()) {
            return;
        }
        if (maskBitmap == null || maskBitmap.isRecycled()) {
            return;
        }
        canvas.save();
        drawContent(canvas);
        canvas.restore();
        drawCrosshair(canvas);
    }

    /**
     * A new size changes the fit, so baseScale and the offsets are recomputed.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        recomputeLayout();
    }

    /**
     * One finger paints: a stroke starts after a move of over 10 pixels or after resting for
     * longPressDelay, grows with each move and is committed on lift. A second finger commits any
     * live stroke and leaves panning and zooming to the detectors fed by the touch listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (inputLocked) {
                    break;
                }
                points.clear();
                // Remembers the first pointer so moves from other fingers don't extend the stroke.
                this.pointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
                this.prevX = motionEvent.getX();
                this.touchX = this.prevX;
                this.firstX = this.prevX;
                this.prevY = motionEvent.getY();
                this.touchY = this.prevY;
                this.downY = this.prevY;
                this.drawPath = new Path();
                this.drawPath.moveTo(screenToImageX(this.touchX), screenToImageY(this.touchY));
                if (penMode == PenMode.HAND) {
                    this.longPressDelay = 100;
                    this.lastPointX = (int) screenToImageX(this.firstX);
                    this.lastPointY = (int) screenToImageY(this.downY);
                    if (lastPointX > 0 && lastPointX < imageWidth && lastPointY > 0 && lastPointY < imageHeight) {
                        points.add(new Point(lastPointX, lastPointY));
                    }
                } else {
                    this.longPressDelay = 50;
                }
                if (this.loadingListener != null) {
                    loadingListener.onTouchDown();
                }
                this.downStartX = this.firstX;
                this.dirtyRect[0] = (int) screenToImageX(this.downStartX);
                this.dirtyRect[2] = (int) screenToImageY(this.firstX);
                this.dirtyRect[1] = (int) screenToImageX(this.downY);
                this.dirtyRect[3] = (int) screenToImageY(this.downY);
                this.downStartY = this.downY;
                this.touchPending = true;
                this.multiTouch = false;
                // Unless a move of over 10 pixels or a lift cancels it first, this starts drawing
                // after the delay.
                postDelayed(this.longPressRunnable, longPressDelay);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!inputLocked) {
                    // ACTION_MOVE has action index 0, so only the tracked pointer's moves, and
                    // only while it sits at index 0, are handled.
                    if (motionEvent.findPointerIndex(this.pointerId) == motionEvent.getActionIndex()) {
                        boolean startedDrawing = false;
                        // Crossing 10 pixels in x or y from the down point, with no second finger,
                        // starts the stroke at once and cancels the long-press start.
                        if (!this.multiTouch && this.touchPending && (Math.abs(motionEvent.getX() - this.downStartX) > 10.0f || Math.abs(motionEvent.getY() - this.downStartY) > 10.0f)) {
                            this.drawing = true;
                            startedDrawing = true;
                            this.touchPending = false;
                            removeCallbacks(this.longPressRunnable);
                        }
                        if (this.drawing) {
                            // Filters jitter: the first step of a freshly started stroke must
                            // exceed 3 pixels in x or y, and later steps 2 pixels.
                            if (startedDrawing && Math.abs(motionEvent.getX() - this.touchX) <= 3.0f && Math.abs(motionEvent.getY() - this.touchY) <= 3.0f) {
                                return true;
                            }
                            if (Math.abs(motionEvent.getX() - this.touchX) <= 2.0f && Math.abs(motionEvent.getY() - this.touchY) <= 2.0f) {
                                return true;
                            }
                            this.prevX = this.touchX;
                            this.prevY = this.touchY;
                            this.touchX = motionEvent.getX();
                            this.touchY = motionEvent.getY();
                            this.dirtyRect[0] = (int) Math.min(this.dirtyRect[0], screenToImageX(this.touchX));
                            this.dirtyRect[1] = (int) Math.min(this.dirtyRect[1], screenToImageY(this.touchY));
                            this.dirtyRect[2] = (int) Math.max(this.dirtyRect[2], screenToImageX(this.touchX));
                            this.dirtyRect[3] = (int) Math.max(this.dirtyRect[3], screenToImageY(this.touchY));
                            // Midpoint smoothing: the previous touch is the control point and the
                            // midpoint to the new touch is the end. Example: previous (0, 0) and
                            // new (10, 4) in screen pixels curve towards (5, 2), then are
                            // converted to image coordinates.
                            this.drawPath.quadTo(screenToImageX(this.prevX), screenToImageY(this.prevY), screenToImageX((this.touchX + this.prevX) / 2.0f), screenToImageY((this.touchY + this.prevY) / 2.0f));
                            invalidate();
                            if (penMode == PenMode.HAND) {
                                this.lastPointX = (int) screenToImageX(this.touchX);
                                this.lastPointY = (int) screenToImageY(this.touchY);
                                if (lastPointX > 0 && lastPointX < imageWidth && lastPointY > 0 && lastPointY < imageHeight) {
                                    points.add(new Point(lastPointX, lastPointY));
                                }
                            }
                        }
                        if (this.loadingListener != null) {
                            if (motionEvent.getPointerCount() == 1) {
                                // The last argument is true when the finger is in the left half
                                // and within topBarHeight plus 68 dp of the top. With more than
                                // one pointer, the listener gets onTouchUp instead.
                                this.loadingListener.onTouchMove(motionEvent.getX(), motionEvent.getY(), motionEvent.getX() < getWidth() / 2 && motionEvent.getY() < this.topBarHeight + DisplayUtils2.dpToPx(getContext(), 68.0f));
                                return true;
                            }
                            this.loadingListener.onTouchUp();
                            return true;
                        }
                    }
                    // Consumes moves even from untracked pointers.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!inputLocked) {
                    removeCallbacks(this.longPressRunnable);
                    if (this.drawing) {
                        // An eraser stroke begun by the long-press timer rather than by movement,
                        // ending within 2 pixels of its last point, is dropped without being
                        // committed.
                        if (this.touchPending && this.penMode == PenMode.ERASER && Math.abs(motionEvent.getX() - this.touchX) <= 2.0f && Math.abs(motionEvent.getY() - this.touchY) <= 2.0f) {
                            this.drawing = false;
                            invalidate();
                        } else {
                            this.prevX = this.touchX;
                            this.prevY = this.touchY;
                            this.touchX = motionEvent.getX();
                            this.touchY = motionEvent.getY();
                            this.drawing = false;
                            // A finger that never left its down point is a tap: nothing is
                            // committed, and the listener only gets onTouchUp.
                            if (this.firstX == this.touchX && this.downY == this.touchY && this.firstX == this.prevX && this.downY == this.prevY) {
                                if (this.loadingListener != null) {
                                    loadingListener.onTouchUp();
                                }
                            } else {
                                this.drawPath.quadTo(screenToImageX(this.prevX), screenToImageY(this.prevY), screenToImageX((this.touchX + this.prevX) / 2.0f), screenToImageY((this.touchY + this.prevY) / 2.0f));
                                // The stroke is packaged with the current pen mode, shape, width,
                                // brush.copy(), rotation and pivot before being committed to the
                                // mask.
                                commitStroke(RotatedPath.create(penMode, shape, paintSize, brush.copy(), drawPath, rotation, centerX, centerY));
                                if (this.penMode == PenMode.HAND) {
                                    this.lastPointX = (int) screenToImageX(this.touchX);
                                    this.lastPointY = (int) screenToImageY(this.touchY);
                                    if (lastPointX > 0 && lastPointX < imageWidth && lastPointY > 0 && lastPointY < imageHeight) {
                                        points.add(new Point(lastPointX, lastPointY));
                                    }
                                }
                                invalidate();
                            }
                        }
                    } else {
                        invalidate();
                        if (this.loadingListener != null) {
                            loadingListener.onTouchUp();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!inputLocked) {
                    this.multiTouch = true;
                    // A second finger marks the gesture as multi-touch, so moves cannot start a
                    // stroke, and cancels the long-press start.
                    removeCallbacks(this.longPressRunnable);
                    if (this.drawing) {
                        int pointerIndex = motionEvent.findPointerIndex(this.pointerId);
                        this.prevX = this.touchX;
                        this.prevY = this.touchY;
                        this.touchX = motionEvent.getX(pointerIndex);
                        this.touchY = motionEvent.getY(pointerIndex);
                        if (this.firstX == this.touchX && this.downY == this.touchY && this.firstX == this.prevX && this.downY == this.prevY) {
                            // Nudges an unmoved end point by one pixel so the committed path has a
                            // segment of non-zero length.
                            this.touchX += 1.0f;
                            this.touchY += 1.0f;
                        }
                        this.drawPath.quadTo(screenToImageX(this.prevX), screenToImageY(this.prevY), screenToImageX((this.touchX + this.prevX) / 2.0f), screenToImageY((this.touchY + this.prevY) / 2.0f));
                        // Committed through commitPath directly, so commitStroke's loadingListener
                        // calls do not happen here.
                        commitPath(RotatedPath.create(penMode, shape, paintSize, brush.copy(), drawPath, rotation, centerX, centerY));
                        this.drawing = false;
                        invalidate();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Zooms about an image point, keeping it at the same screen position. Example: baseScale 1,
     * offsets 0, scale 1 to 2 at image x 100: screen x is 100, the new translateX is 100 - 200 =
     * -100, and 100 * 2 - 100 is again 100. The stroke width is then rescaled and the pan clamped.
     */
    public void applyScale(float newScale, float imageX, float imageY) {
        float imageToScreenX = imageToScreenX(imageX);
        float imageToScreenY = imageToScreenY(imageY);
        this.scale = newScale;
        this.translateX = computeTransX(imageToScreenX, imageX);
        this.translateY = computeTransY(imageToScreenY, imageY);
        this.paintSize = this.targetPaintSize / this.scale;
        clampTranslation();
        resetMatrices();
        invalidate();
    }

    /**
     * Translate must come before scale so that image coordinates map as in imageToScreenX/Y;
     * everything after is drawn in image pixels. Layers are drawn in order: overlay, then the mask
     * at half opacity, then the live stroke.
     */
    public final void drawContent(Canvas canvas) {
        canvas.translate(baseOffsetX + translateX, baseOffsetY + translateY);
        canvas.scale(baseScale * scale, baseScale * scale);
        canvas.save();
        if (!this.drawOutside) {
            canvas.clipRect(0, 0, this.baseImage.getWidth(), this.baseImage.getHeight());
        }
        if (this.overlayBitmap != null && !this.overlayBitmap.isRecycled()) {
            canvas.drawBitmap(this.overlayBitmap, 0.0f, 0.0f, null);
        }
        if (!inputLocked) {
            canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, maskPaint);
        }
        if (this.drawing) {
            strokePaint.setStrokeWidth(paintSize);
            if (shape == Shape.HAND_WRITE && this.drawPath != null) {
                if (penMode == PenMode.HAND) {
                    // HAND and ERASER differ in matrix only for the eraser shader; both matrices
                    // are identity after resetMatrices.
                    drawPenPath(canvas, penMode, strokePaint, drawPath, drawMatrix, brush, rotation);
                } else if (penMode == PenMode.ERASER) {
                    drawPenPath(canvas, penMode, strokePaint, drawPath, eraserMatrix, brush, rotation);
                }
            }
        }
        canvas.restore();
        drawCursor(canvas);
    }

    /**
     * Draws the stroke into the mask, saves a history snapshot, and sends onDisabled(true) and
     * onEnabled(false), since savedIndex now equals historyIndex and nothing is left to redo.
     */
    public final void commitPath(RotatedPath rotatedPath) {
        drawStroke(maskCanvas, rotatedPath);
        saveMaskToCache();
        toolController.onDisabled(true);
        toolController.onEnabled(false);
    }

    public final float imageToScreenY(float y) {
        return y * (baseScale * scale) + baseOffsetY + translateY;
    }

    public void setBaseBitmap(Bitmap bitmap) {
        this.overlayBitmap = bitmap;
    }

    public void setColor(int color) {
        this.brush.setColor(color);
        invalidate();
    }

    public void setDashLineShowState(boolean shown) {
        dashLineShown = shown;
        invalidate();
    }

    public void setFullLineShowState(boolean shown) {
        fullLineShown = shown;
    }

    /**
     * Uses the bitmap itself as baseImage, and so as the eraser source, and a mutable copy as the
     * mask. The previous mask is recycled unless it is the same object. Null or recycled bitmaps
     * are ignored. Before the view has a size, only maskCanvas is built, and onSizeChanged does
     * the layout later.
     */
    public synchronized void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            this.imageWidth = bitmap.getWidth();
            this.imageHeight = bitmap.getHeight();
            this.centerX = this.imageWidth / 2.0f;
            this.centerY = this.imageHeight / 2.0f;
            if (this.maskBitmap != bitmap && this.maskBitmap != null) {
                this.maskBitmap.recycle();
            }
            this.maskBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.baseImage = bitmap;
            if (getWidth() > 0 && getHeight() > 0) {
                recomputeLayout();
            } else {
                initMaskCanvas();
            }
        }
    }

    public void setIsDrawableOutside(boolean outside) {
        this.drawOutside = outside;
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setOffset(int offset) {
        this.offsetY = offset;
        invalidate();
    }

    /**
     * Maps a slider value linearly, with 10 giving defaultStrokeWidth and 40 giving maxPaintSize.
     * Example: default 27 and max 120 with size 20 give 27 + 93 * 10 / 30 = 58; at scale 2,
     * paintSize becomes 29 image pixels.
     */
    public void setPaintSize(float size) {
        this.targetPaintSize = this.defaultStrokeWidth + ((this.maxPaintSize - this.defaultStrokeWidth) * (size - 10.0f)) / 30.0f;
        this.paintSize = this.targetPaintSize / this.scale;
        invalidate();
    }

    public void setPen(PenMode mode) {
        if (mode == null) {
            return;
        }
        penMode = mode;
        resetMatrices();
        invalidate();
    }

    /**
     * Zooms about image point (0, 0), the image's top-left corner.
     */
    public void setScale(float newScale) {
        applyScale(newScale, 0.0f, 0.0f);
    }

    public void setShape(Shape newShape) {
        if (newShape == null) {
            return;
        }
        shape = newShape;
        invalidate();
    }

    /**
     * Renders the whole view, crosshair included, into a view-sized bitmap allocated on the first
     * call and then reused; each call clears and overwrites the previous result.
     */
    public Bitmap captureBitmap(float x, float y) {
        if (renderBitmap == null) {
            renderBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            this.renderCanvas = new Canvas(renderBitmap);
        }
        Canvas canvas = this.renderCanvas;
        if (canvas != null) {
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            draw(this.renderCanvas);
        }
        return renderBitmap;
    }

    public void resetTransform() {
        scale = 1.0f;
        translateX = 0.0f;
        translateY = 0.0f;
        clampTranslation();
        invalidate();
    }

    // Fits the image into the view and derives the base scale and centring offsets.
    public void recomputeLayout() {
        if (baseImage == null) {
            return;
        }
        Shader.TileMode mode;
        shader = new BitmapShader(baseImage, mode = Shader.TileMode.REPEAT, mode);
        int width = baseImage.getWidth();
        int height = baseImage.getHeight();
        float imageW = width;
        float ratioX = imageW * 1.0f / getWidth();
        float imageH = height;
        float ratioY = imageH * 1.0f / getHeight();
        // Fits by the larger ratio. Example: a 2000 x 1000 image in a 1000 x 1000 view gives
        // ratioX 2, baseScale 0.5, a scaled size of 1000 x 500 and baseOffsetY 250.
        if (ratioX > ratioY) {
            baseScale = 1.0f / ratioX;
            scaledWidth = getWidth();
            scaledHeight = (int) (imageH * baseScale);
        } else {
            scaledWidth = (int) (imageW * (baseScale = 1.0f / ratioY));
            scaledHeight = getHeight();
        }
        baseOffsetX = (getWidth() - scaledWidth) / 2.0f;
        baseOffsetY = (getHeight() - scaledHeight) / 2.0f;
        initMaskCanvas();
        resetMatrices();
        // One screen dp converted into image pixels: with 3 px per dp and baseScale 0.5, this is
        // 6.
        PaintScale.setPixelsPerDp(DisplayUtils2.dpToPx(getContext(), 1.0f) / baseScale);
        invalidate();
    }

    /**
     * Gives the brush a bitmap; applyPenShader rotates bitmap brushes when rotation is non-zero.
     */
    public void setColor(Bitmap bitmap) {
        this.brush.setBitmap(bitmap);
        invalidate();
    }

    public void onDrawStateChanged(LoadingListener listener) {}

    public void onPause() {}

    /**
     * Pans on a two-finger scroll, and zooms about the pinch focus while following it as it moves.
     */
    public class ScaleListener extends MultiTouchDetector.Listener {
        public Float lastFocusX;
        public Float lastFocusY;
        public float focusX;
        public float focusY;
        public float focusImageX;
        public float focusImageY;

        public ScaleListener() {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
            // Scroll distances are previous minus current position, so subtracting them moves the
            // image with the fingers.
            setTranslation(getTransX() - dx, getTransY() - dy);
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            focusX = detector.getFocusX();
            focusY = detector.getFocusY();
            // The focus image point is taken before panning, so the later applyScale keeps that
            // point under the moved focus.
            focusImageX = screenToImageX(focusX);
            focusImageY = screenToImageY(focusY);
            if (lastFocusX != null && lastFocusY != null) {
                setTranslation(getTransX() + (focusX - lastFocusX),
                        getTransY() + (focusY - lastFocusY));
            }
            float newScale = getScale() * detector.getScaleFactor();
            // Keeps the user zoom between 1x (fitted) and 8x.
            if (newScale > 8.0f) {
                newScale = 8.0f;
            } else if (newScale < 1.0f) {
                newScale = 1.0f;
            }
            applyScale(newScale, focusImageX, focusImageY);
            lastFocusX = focusX;
            lastFocusY = focusY;
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Cleared so the first scale event of a gesture doesn't pan by a stale focus.
            lastFocusX = null;
            lastFocusY = null;
            return true;
        }
    }

    /**
     * Animates a zoom over 200 ms with the view's interpolator, reposting itself each frame until
     * progress reaches 1.
     */
    public class ZoomAnimator implements Runnable {
        public final float targetX;
        public final float targetY;
        public final long startTime;
        public final float startScale;
        public final float targetScale;
        public final float startTransX;
        public final float startTransY;

        public ZoomAnimator(float startScale, float targetScale, float targetX, float targetY) {
            this.targetX = targetX;
            this.targetY = targetY;
            this.startTime = System.currentTimeMillis();
            this.startScale = startScale;
            this.targetScale = targetScale;
            this.startTransX = translateX;
            this.startTransY = translateY;
        }

        public final float getProgress() {
            // Example: halfway, at 100 ms, the accelerate-decelerate curve gives 0.5, so a zoom
            // from 1 to 4 is at 2.5.
            return interpolator.getInterpolation(
                    Math.min(1.0f, (System.currentTimeMillis() - this.startTime) * 1.0f / 200.0f));
        }

        @Override
        public void run() {
            float progress = getProgress();
            float lerp = startScale + ((targetScale - startScale) * progress);
            // Screen positions are read before scale changes, so computeTransX/Y keep the target
            // point fixed.
            float screenX = imageToScreenX(targetX);
            float screenY = imageToScreenY(targetY);
            scale = lerp;
            if (targetScale == 1.0f) {
                // Zooming back to 1 eases the pan towards zero instead of pinning a point, ending
                // at the unpanned fitted view.
                translateX = (1.0f - progress) * startTransX;
                translateY = (1.0f - progress) * startTransY;
            } else {
                translateX = computeTransX(screenX, targetX);
                translateY = computeTransY(screenY, targetY);
            }
            paintSize = targetPaintSize / scale;
            clampTranslation();
            resetMatrices();
            invalidate();
            if (progress < 1.0f) {
                ViewCompat.postOnAnimation(MaskPaintView.this, this);
            }
        }
    }

    /**
     * Receives stroke and touch progress: onStart and onTouchUp when a one-finger stroke commits,
     * onFinish 500 ms later, onTouchDown on each down, and onTouchMove on single-pointer moves of
     * the tracked pointer.
     */
    public interface LoadingListener {
        void onStart();

        void onFinish();

        void onTouchDown();

        void onTouchMove(float x, float y, boolean overTopLeft);

        void onTouchUp();
    }

    /**
     * Called on the UI thread after applyMaskAsync installs a new mask.
     */
    public interface MaskCallback {
        void onMaskReady();
    }
}
