/*
 * Shows a source bitmap in a GL view sized to fit a container, applies adjustment and curve
 * filters on the GL thread, and reads the result back as a bitmap. setSource sizes the view and
 * marks the bitmap for reveal; the first setAdjustParams or applyCurve afterwards animates the
 * bitmap in and then hides the overlay editor. setAdjustParams rebuilds the filter list and adds
 * only filters whose value differs from neutral, with the curve filter last. render reads the
 * pixels back, and finish passes a vertically flipped copy to the callback, shows the overlay
 * again and empties the container. Filter objects are created lazily and reused across rebuilds.
 */
package app.studio.core.editor.adjust.render;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import bolts.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.editor.photo.edit.canvas.LayerEditor;
import app.editor.main.ui.filter.view.BitmapCallback;
import app.studio.core.editor.adjust.model.AdjustParams;
import imaging.core.util.geometry.Orientation;
import imaging.core.util.geometry.Point2;
import app.gl.image.geometry.Rect2;
import app.gl.image.geometry.ScaleMode;
import app.graphics.engine.gl.ImageRenderer;
import app.graphics.engine.gl.ImageRenderer2;
import app.gl.image.view.EffectGLView;
import app.gl.image.filter.ContrastFilter;
import app.gl.image.filter.ExposureFilter;
import com.core.graphics.filter.RgbCurveFilter;
import com.core.graphics.filter.SaturationFilter;
import com.core.graphics.filter.SharpenFilter;
import app.gl.image.filter.TemperatureFilter;
import com.core.graphics.filter.VignetteFilter;

/**
 * Renders the image on OpenGL with adjustment filters (exposure, contrast, etc.)
 * and a curve filter.
 */
public class EffectRenderer {

    public ImageRenderer2 renderer;
    public EffectGLView glView;
    public FrameLayout container;
    public AdjustParams adjustParams;

    public ExposureFilter exposureFilter;
    public ContrastFilter contrastFilter;
    public SaturationFilter saturationFilter;
    public SharpenFilter sharpenFilter;
    public VignetteFilter vignetteFilter;
    /**
     * Holds the temperature filter; it is added only when the temperature differs from 5000.
     */
    public TemperatureFilter blurFilter;
    public RgbCurveFilter curveFilter;

    public Bitmap sourceBitmap;
    /**
     * Set by setSource and consumed by whichever of setAdjustParams or applyCurve runs next, so
     * the reveal animation plays once.
     */
    public boolean pendingReveal = false;
    public LayerEditor overlayView;
    /**
     * Once set, render reads pixels back even when adjustParams is null or neutral.
     */
    public boolean curveModified = false;

    public EffectRenderer(FrameLayout container) {
        this.container = container;

        renderer = new ImageRenderer2();
        glView = new EffectGLView(container.getContext());
        glView.setEGLContextClientVersion(2);
        glView.setColorConfig(8, 8, 8, 8, 16, 8);
        glView.setRenderer(renderer);
        glView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        glView.setPreserveEGLContextOnPause(true);
    }

    /**
     * The y scale of -1 mirrors the rows top to bottom into a new bitmap of the same size; the
     * final true requests filtered sampling.
     */
    public final Bitmap flipBitmapVertically(Bitmap original) {
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.postScale(1f, -1f);

        return Bitmap.createBitmap(
                original,
                0,
                0,
                original.getWidth(),
                original.getHeight(),
                matrix,
                true
        );
    }

    public void setAdjustParams(AdjustParams params) {
        adjustParams = params;

        // The completion action posts, on the UI thread, a task that hides the overlay editor 50
        // ms later.
        if (pendingReveal) {
            pendingReveal = false;
            renderer.animateBitmapIn(
                    sourceBitmap,
                    Orientation.UP,
                    ScaleMode.CENTER,
                    () -> {
                        Task.call(() -> {
                            glView.postDelayed(() -> overlayView.setViewVisibility(View.INVISIBLE), 50);
                            return null;
                        }, Task.UI_THREAD_EXECUTOR);
                        return null;
                    }
            );
        }

        // The list is cleared and rebuilt on the draw queue each time, so a value returned to
        // neutral removes its filter instead of leaving it applied.
        renderer.queueOnDraw(() -> {
            AdjustParams adjustParams = params;
            ImageRenderer imageRenderer = renderer.getImageRenderer();
            imageRenderer.getFilters().clear();
            // With null params the image has no adjustment filters.
            if (adjustParams == null) {
                if (curveFilter != null) imageRenderer.addFilter(curveFilter);
                return;
            }

            // The neutral values are: exposure 0, contrast 1, sharpen 0, saturation 1, vignette 0
            // and temperature 5000. For example, contrast 1.2 adds the contrast filter and
            // contrast 1 leaves it out. Filters are added in the order written here.
            if (adjustParams.exposure != 0) {
                if (exposureFilter == null) {
                    exposureFilter = new ExposureFilter(adjustParams.exposure);
                }
                exposureFilter.setValue(adjustParams.exposure);
                imageRenderer.addFilter(exposureFilter);
            }
            if (adjustParams.contrast != 1) {
                if (contrastFilter == null) {
                    contrastFilter = new ContrastFilter(adjustParams.contrast);
                }
                contrastFilter.setValue(adjustParams.contrast);
                imageRenderer.addFilter(contrastFilter);
            }
            if (adjustParams.sharpen != 0) {
                if (sharpenFilter == null) {
                    sharpenFilter = new SharpenFilter(adjustParams.sharpen);
                }
                sharpenFilter.setValue(adjustParams.sharpen);
                imageRenderer.addFilter(sharpenFilter);
            }
            if (adjustParams.saturation != 1) {
                if (saturationFilter == null) {
                    saturationFilter = new SaturationFilter(adjustParams.saturation);
                }
                saturationFilter.setValue(adjustParams.saturation);
                imageRenderer.addFilter(saturationFilter);
            }
            if (adjustParams.vignette != 0) {
                if (vignetteFilter == null) {
                    vignetteFilter = new VignetteFilter(0.4f, adjustParams.vignette);
                }
                vignetteFilter.setValue(adjustParams.vignette);
                imageRenderer.addFilter(vignetteFilter);
            }
            if (adjustParams.temperature != 5000) {
                if (blurFilter == null) {
                    blurFilter = new TemperatureFilter(5000, 0);
                }
                blurFilter.setValue(adjustParams.temperature);
                imageRenderer.addFilter(blurFilter);
            }
            // The curve filter is added after all adjustment filters, once applyCurve has created
            // it.
            if (curveFilter != null) {
                imageRenderer.addFilter(curveFilter);
            }
        });
    }

    public final void finish(LayerEditor overlayView, BitmapCallback callback, Bitmap bmp) {
        // On the UI thread the callback gets a flipped copy, the overlay is shown again, and the
        // container is emptied and hidden 50 ms later. With a null callback the flip is skipped,
        // so a null bmp is never touched.
        Task.call(() -> {
            if (callback != null) callback.onBitmapReady(flipBitmapVertically(bmp));
            overlayView.setViewVisibility(View.VISIBLE);
            container.postDelayed(() -> {
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }, 50);
            return null;
        }, Task.UI_THREAD_EXECUTOR);

        // The bitmap source is detached on the GL draw queue, separately from the UI work above.
        renderer.queueOnDraw(() -> {
            ImageRenderer imageRenderer = renderer.getImageRenderer();
            imageRenderer.setBitmapSource(null);
        });
    }

    /**
     * Channel 0 sets the combined RGB curve, 1 red, 2 green and 3 blue; any other index only
     * ensures that the filter exists.
     */
    public void applyCurve(int channelIndex, Point2[] points) {
        curveModified = true;
        if (pendingReveal) {
            pendingReveal = false;
            renderer.animateBitmapIn(
                    sourceBitmap,
                    Orientation.UP,
                    ScaleMode.CENTER,
                    () -> {
                        Task.call(() -> {
                            glView.postDelayed(() -> overlayView.setViewVisibility(View.INVISIBLE), 50);
                            return null;
                        }, Task.UI_THREAD_EXECUTOR);
                        return null;
                    }
            );
        }
        renderer.postOnDraw(() -> {
            // Created on first use with identity lines from (0,0) to (255,255), and added to the
            // chain on creation.
            if (curveFilter == null) {
                Point2[] rgbLines = new Point2[]{new Point2(0, 0), new Point2(255, 255)};
                Point2[] newR = new Point2[]{new Point2(0, 0), new Point2(255, 255)};
                Point2[] newG = new Point2[]{new Point2(0, 0), new Point2(255, 255)};
                curveFilter = new RgbCurveFilter(rgbLines, newR, newG);

                ImageRenderer imageRenderer = renderer.getImageRenderer();
                imageRenderer.addFilter(curveFilter);
            }
            switch (channelIndex) {
                case 0: {
                    curveFilter.setRgbPoints(points);
                    break;
                }
                case 1: {
                    curveFilter.setRedPoints(points);
                    break;
                }
                case 2: {
                    curveFilter.setGreenPoints(points);
                    break;
                }
                case 3: {
                    curveFilter.setBluePoints(points);
                    break;
                }
            }
        }, 2);
    }

    public void render(LayerEditor overlayView, BitmapCallback callback) {
        // On the curve path pixels are read regardless of the params, and adjustParams is left as
        // it is.
        if (curveModified) {
            Function1<Bitmap, Unit> callbackHandler = bmp -> {
                finish(overlayView, callback, bmp);
                return null;
            };
            renderer.readPixelsAsync(callbackHandler);
            return;
        }
        // With no curve edit and no params, finish is never reached, so the callback is never
        // called and the container stays visible.
        if (adjustParams == null) return;
        if (!adjustParams.hasAdjustments()) {
            // Neutral params skip the readback: finish gets a null callback, so no bitmap is
            // delivered, but the overlay is shown again and the container is torn down.
            finish(overlayView, null, null);
            return;
        }
        // Clearing the params makes a repeated render call return at the null check above instead
        // of reading pixels twice.
        adjustParams = null;
        Function1<Bitmap, Unit> callbackHandler = bmp -> {
            finish(overlayView, callback, bmp);
            return null;
        };
        renderer.readPixelsAsync(callbackHandler);
    }

    /**
     * Hides the GL view, empties and hides the container, and drops the renderer, the params and
     * the curve state, so the next render no longer takes the curve path.
     */
    public void release() {
        if (glView != null) {
            glView.setVisibility(View.INVISIBLE);
        }
        container.removeAllViews();
        container.setVisibility(View.GONE);
        adjustParams = null;
        renderer = null;

        curveFilter = null;
        curveModified = false;
    }

    public void setSource(LayerEditor overlayView, Bitmap source, int viewWidth, int viewHeight) {
        // The GL view is attached and sized now, but the bitmap is only shown when the first
        // adjustment or curve edit consumes pendingReveal.
        fitViewToBitmap(source, viewWidth, viewHeight);

        sourceBitmap = source;
        pendingReveal = true;
        this.overlayView = overlayView;
    }

    /**
     * The GL view gets the bitmap's bounds after the fit matrix is applied, rounded to whole
     * pixels and centered by gravity.
     */
    public void fitViewToBitmap(Bitmap source, int boundsWidth, int boundsHeight) {
        Rect2 viewBounds = new Rect2(0, 0, boundsWidth, boundsHeight);
        Rect2 bitmapBounds = new Rect2(0, 0, source.getWidth(), source.getHeight());

        Matrix fitMatrix = bitmapBounds.computeFitMatrix(viewBounds, ScaleMode.CENTER);
        Rect2 fittedBounds = bitmapBounds.transform(fitMatrix);

        container.removeAllViews();
        container.addView(glView);
        container.setVisibility(View.VISIBLE);

        // The view is added before its params are read, so the default params FrameLayout gives it
        // exist and the cast holds.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) glView.getLayoutParams();
        params.gravity = Gravity.CENTER;
        params.width = Math.round(fittedBounds.getWidth());
        params.height = Math.round(fittedBounds.getHeight());

        glView.setLayoutParams(params);
    }

}
