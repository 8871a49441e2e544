/*
 * Composites one frame into ping-pong framebuffers. draw first sets the base, either by clearing
 * to backgroundColor or by rendering the bitmap request. It then layers the images on top, runs
 * every filter, and hands the final viewport texture to the PlaneHolder. The projection matrix and
 * the blend state are built on demand and dropped by resize, so they are rebuilt at the new size.
 * draw and addFilter lock on the renderer itself, so addFilter waits for any frame in progress.
 */
package app.graphics.engine.gl;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.graphics.engine.geometry.FitConfig;
import imaging.core.util.geometry.Orientation;
import app.graphics.engine.geometry.Matrix;
import app.graphics.engine.geometry.Size;
import com.core.graphics.filter.FilterDispatcher;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ImageRenderer implements RenderTarget {

    public BlendState blendMode;
    public Transform transform;
    /**
     * As an ARGB int, -1 is opaque white, the clear color used when no bitmap source is set.
     */
    public int backgroundColor = -1;
    public PlaneHolder planeHolder;
    public Matrix projectionMatrix;
    public BitmapRequest bitmapSource;
    public List<ImageLayer> images = new ArrayList<>();
    public List<FilterDispatcher> filters = new ArrayList<>();
    /**
     * Shared framebuffers that draw reaches through RenderGeometry; resize resizes them along with
     * the renderer.
     */
    public final PingPongBuffers viewport;


    public int width;
    public int height;

    public ImageRenderer(int width, int height) {
        this.width = width;
        this.height = height;
        planeHolder = new PlaneHolder();
        viewport = new PingPongBuffers(width, height);
        transform = new Plane();
    }


    @Override
    public PingPongBuffers getBuffers() {
        return viewport;
    }

    /**
     * Created on demand with MULTIPLY and reused for every non-ALPHA layer; after resize clears
     * it, the next call builds a new one.
     */
    public final BlendState getBlendMode() {
        if (blendMode == null) {
            blendMode = new BlendState(BlendMode.MULTIPLY);
        }

        return blendMode;
    }

    public final PlaneHolder getPlaneHolder() {
        return planeHolder;
    }


    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final List<ImageLayer> getImages() {
        return images;
    }

    public final List<FilterDispatcher> getFilters() {
        return filters;
    }

    public final BitmapRequest getBitmapSource() {
        return bitmapSource;
    }

    public final Transform getTransform() {
        return transform;
    }

    /**
     * Built from the current width and height on first use, then cached until resize clears it.
     */
    public final Matrix getProjection() {
        if (projectionMatrix == null) {
            Size renderSize = new Size(width, height);
            projectionMatrix = GlUtils.INSTANCE.createProjectionMatrix(renderSize);
        }

        return projectionMatrix;
    }

    public final void setBitmapSource(BitmapRequest bitmapSource) {
        this.bitmapSource = bitmapSource;
    }

    public final void setBitmap(Bitmap bitmap, Orientation orientation, FitConfig fitConfig) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(orientation, "orientation");
        Intrinsics.checkNotNullParameter(fitConfig, "fitConfig");
        // The request takes the current width and height; later resize calls pass new sizes on to
        // it.
        bitmapSource = new BitmapRequest(bitmap, orientation, fitConfig, width, height);
    }

    public final void resize(int width, int height) {
        this.width = width;
        this.height = height;
        if (bitmapSource != null) {
            bitmapSource.resize(width, height);
        }

        getBuffers().resize(width, height);

        // The cleared caches are rebuilt at the new size the next time getBlendMode and
        // getProjection run, and each layer's blend shader is invalidated as well.
        blendMode = null;
        projectionMatrix = null;
        for (ImageLayer layer: images) {
            layer.invalidateBlendShader();
        }
    }

    public final void addFilter(FilterDispatcher filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        synchronized (this) {
            // The equality check keeps a filter from being added twice, which would make it run
            // twice per frame.
            if (!filters.contains(filter)) {
                filters.add(filter);
            }
        }
    }

    public final void draw() {
        synchronized (this) {
            getBuffers().resetMode();
            if (bitmapSource == null) {

                // Channels are scaled from 0..255 to the 0..1 range glClear-style calls expect: a
                // channel of 128 gives about 0.502.
                float r = (float) Color.red(getBackgroundColor()) / (float) 255;
                float g = (float) Color.green(getBackgroundColor()) / (float) 255;
                float b = (float) Color.blue(getBackgroundColor()) / (float) 255;
                float a = (float) Color.alpha(getBackgroundColor()) / (float) 255;

                RenderGeometry.output(this).clear(r, g, b, a);
            } else {
                BitmapRequest request = getBitmapSource();
                Framebuffer viewport = RenderGeometry.viewport(this);
                if (request != null) {
                    request.render(viewport, true);
                }
            }

            for (ImageLayer layer: getImages()) {
                // A fully transparent layer would change nothing, so it is skipped before any GL
                // work.
                if (layer.getOpacity() == 0.0f) {
                    continue;
                }

                if (layer.isVisible()) {
                    continue;
                }

                // ALPHA layers draw straight onto the viewport framebuffer. Other modes render
                // into the texture buffer first, then the shared BlendState combines the viewport
                // texture with that layer texture at the layer's opacity and writes the result to
                // output.
                if (layer.getBlendMode() == BlendMode.ALPHA) {
                    layer.render(RenderGeometry.viewport(this), false);
                } else {
                    layer.render(RenderGeometry.texture(this), true);
                    Framebuffer source = RenderGeometry.viewport(this);
                    Framebuffer destination = RenderGeometry.output(this);

                    getBlendMode().render(source.getTexture().getId(), RenderGeometry.texture(this).getTexture().getId(), layer.getOpacity(), destination, true);
                }
            }

            for (FilterDispatcher filter: getFilters()) {
                // Filters run in insertion order, each reading the viewport texture and writing to
                // output.
                FilterDispatcher.Companion.dispatch(filter, RenderGeometry.viewport(this).getTexture().getId(), RenderGeometry.output(this), false, 4, null);
            }

            // The viewport texture left after all passes is handed to the PlaneHolder.
            getPlaneHolder().render(RenderGeometry.viewport(this).getTexture().getId());
        }
    }








}
