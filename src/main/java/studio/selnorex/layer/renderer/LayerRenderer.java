/*
 * Composites a stack of image layers on the GL thread and, on request, turns the result into
 * bitmaps. Other threads queue LayerOperation objects through enqueueOperation, and each
 * onDrawFrame drains that queue with updateLayers. It then draws the background, the user layers
 * from last to first, the magnifier, an optional watermark and the output layer, with each pass
 * feeding its output texture to the next. Export requests only set flags; the same frame acts on
 * them by rendering into an offscreen FrameBuffer, reading the rectangle left between the scissor
 * strips, flipping its rows and handing a bitmap to BitmapCallback. onSurfaceChanged ignores calls
 * until onSurfaceCreated has built the filter pipeline that every layer is set up with.
 */
package studio.selnorex.layer.renderer;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import app.editor.gl.utils.gles.GlDebug;
import app.editor.gl.utils.gles.Quad;
import app.editor.gl.utils.gles.Vec2;
import app.render.combo.chain.ComboFilterChain;
import app.render.combo.chain.data.ComboData;
import editor.render.gl.shader.FilterManager;
import photo.editor.layers.options.Layer;
import studio.selnorex.layer.model.LayerOperation;
import photo.editor.layers.options.EdgeFlags;
import photo.editor.layers.options.LayerPair;
import photo.editor.layers.options.LayerMode;
import photo.editor.layers.options.NamedLayer;
import studio.selnorex.layer.model.settings.LayerSettings;
import com.syneno.editor.state.layers.RectArea;
import studio.selnorex.layer.preset.flags.Flags;
import studio.selnorex.layer.preset.settings.LayerSettingsPresets;

import wallpaper.engine.renderer.framebuffer.FrameBuffer;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * pendingOps is the hand-off between threads: enqueueOperation adds to it and updateLayers drains
 * it, both while holding this instance's lock. The rest of the work runs inside the renderer
 * callbacks.
 */
public final class LayerRenderer implements GLSurfaceView.Renderer {
    /**
     * Receives each exported bitmap; while it is null, exports are still rendered and read but the
     * result is dropped.
     */
    public BitmapCallback bitmapCallback;
    /**
     * readX, readY, readWidth and readHeight hold the last rectangle kept by applyScissor, in GL
     * window coordinates with y counted from the bottom; glReadPixels in both export paths reads
     * exactly this area.
     */
    public int readWidth;
    /**
     * When true, the watermark pass is left out of the chain and exports use framebuffer slot 1
     * instead of 0; exportBitmap sets it back to false.
     */
    public boolean exportWithoutWatermark;
    public int readY;
    /**
     * When false, onDrawFrame still applies queued operations but only clears to clearColor and
     * draws no layers.
     */
    public boolean rendering;
    /**
     * viewWidth and viewHeight are the surface size from the last onSurfaceChanged after the
     * surface was created; they drive the viewport, the layer sizes, the export targets and the
     * scissor strips.
     */
    public int viewWidth;
    /**
     * Set by an export-all operation and cleared by exportBitmap; while it is set, renderFrame
     * with a mode below 2 also renders into an export target.
     */
    public boolean exportAllPending;
    public FilterManager filterPipeline;
    /**
     * Set when onSurfaceChanged gets a null GL handle, so that the next onDrawFrame applies the
     * viewport and the layer sizes instead.
     */
    public boolean viewportDirty;
    /**
     * Set by an ExportOneLayerWithoutWatermark operation; onDrawFrame then calls renderOneLayer,
     * which clears it again.
     */
    public boolean exportOneLayerPending;
    /**
     * Only ever set to true, by onSurfaceCreated; until then onSurfaceChanged records no size and
     * sets up nothing.
     */
    public boolean surfaceCreated;
    public FrameListener frameListener;
    /**
     * Set by onSurfaceCreated and cleared by the next onSurfaceChanged that has a GL handle, once
     * the fixed layers have been set up again with the pipeline.
     */
    public boolean needsRebind;
    public int readHeight;
    public int readX;
    public int viewHeight;
    /**
     * Gates every Log call in this class; the rendering path does not depend on it.
     */
    public boolean debug;
    /**
     * The four fixed layers and their settings. Background starts every chain, magnifier and
     * watermark follow the user layers, and output comes last. They are never placed in layers, so
     * Remove and RemoveAllCommon operations cannot reach them.
     */
    public Layer backgroundLayer = new Layer("Background", 1111);
    public LayerSettings backgroundSettings = LayerSettingsPresets.createBackground();
    public Layer outputLayer = new Layer("Output", 9999);
    public LayerSettings outputSettings = LayerSettingsPresets.createOutput();
    public Layer watermarkLayer = new Layer("Watermark", 8888);
    public LayerSettings watermarkSettings = LayerSettingsPresets.createWatermark();
    public NamedLayer magnifierLayer = new NamedLayer("Magnifier", 7777);
    public LayerSettings magnifierSettings = LayerSettingsPresets.createMagnifier();
    /**
     * Copies of each non-null operation handled by updateLayers. onDrawFrame passes this list to
     * the FrameListener and then clears it, but only on frames where rendering is true, so it
     * grows while rendering is off.
     */
    public ArrayList<LayerOperation> completedOperations = new ArrayList<>();
    /**
     * Queue filled from other threads and read in order from index 0.
     */
    public ArrayList<LayerOperation> pendingOps = new ArrayList<>();
    /**
     * User layers. renderFrame walks them from the last index down to 0, so index 0 is the last
     * user pass before the magnifier; Add, Remove, Switch and Common modify indices refer to
     * positions here.
     */
    public ArrayList<Layer> layers = new ArrayList<>();
    /**
     * RGBA clear colour used for the output pass and for frames drawn while rendering is off; it
     * defaults to opaque white. Entries 0 to 3 are read, so the array needs at least four.
     */
    public float[] clearColor = {1.0F, 1.0F, 1.0F, 1.0F};
    /**
     * Two export targets created on first use: slot 0 serves watermarked exports and slot 1
     * exports without a watermark.
     */
    public ArrayList<FrameBuffer> framebuffers = new ArrayList<>(2);
    /**
     * Layer index for the pending one-layer export, where -1 picks the background; renderOneLayer
     * sets it back to -9 when it is done.
     */
    public int exportLayerIndex = -9;

    // Default-argument bridge: bit 0 of the mask selects mode 0.
    public static void renderFrameDefaults(LayerRenderer renderer, int mode, int mask, Object marker) {
        // marker and every mask bit except bit 0 are ignored. onDrawFrame calls this with mask 1,
        // so that call always renders mode 0.
        renderer.renderFrame((mask & 1) != 0 ? 0 : mode);
    }

    /**
     * Can be called from any thread; the operation waits in pendingOps until the next onDrawFrame.
     * updateLayers holds the same lock while it applies operations, so this call can block while a
     * layer is set up on the GL side.
     */
    public final void enqueueOperation(LayerOperation layerOperation) {
        synchronized (this) {
            this.pendingOps.add(layerOperation);
        }
    }

    /**
     * Clears to transparent black rather than to clearColor. That clear colour stays set, so later
     * glClear calls, scissor strips included, use it unless a pass sets another.
     */
    public final void clearScreen() {
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);
    }

    public final void setRendering(boolean rendering) {
        this.rendering = rendering;
    }

    // Clears everything outside the quad and records the remaining area as the read rectangle.
    public final void applyScissor(Quad quad) {
        // Strips are cleared with whatever glClearColor is current. The
        // left edge rounds up and the right edge rounds down, so only whole pixels inside the quad
        // are kept: x from 10.4 to 200.7 gives readX 11 and readWidth 189.
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
        // Left strip: x from 0 up to the first kept column. It is skipped when the edge lies
        // outside the view, which also keeps glScissor from getting a negative width.
        int left = (int) (float) Math.ceil(quad.getLeftTop().getX());
        this.readX = left;
        if (left >= 0 && left <= this.viewWidth) {
            GLES20.glScissor(0, 0, left, this.viewHeight);
            GlDebug.checkGlError("scissor 0", false);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);
        }

        // Right strip: from the first dropped column to the right edge of the view. readWidth is
        // right minus left, taken from the quad's edges even when a strip is skipped, so it is not
        // clamped to the view.
        int right = (int) (float) Math.floor(quad.getRightBottom().getX());
        this.readWidth = right - left;
        if (right >= 0 && right <= this.viewWidth) {
            GLES20.glScissor(right, 0, this.viewWidth - right, this.viewHeight);
            GlDebug.checkGlError("scissor 1", false);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);
        }

        // GL window coordinates start at the bottom-left, so each y is mirrored as viewHeight
        // minus y. readY comes from rightBottom and the top edge from leftTop.
        int bottom = this.viewHeight - (int) (float) Math.floor(quad.getRightBottom().getY());
        // Example with viewHeight 1000: a rightBottom y of 800.3 floors to 800, so readY is 200
        // and the strip cleared below it covers rows 0 to 199.
        this.readY = bottom;
        if (bottom >= 0 && bottom <= this.viewHeight) {
            GLES20.glScissor(0, 0, this.viewWidth, bottom);
            GlDebug.checkGlError("scissor 2", false);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);
        }

        // Continuing the example, a leftTop y of 100.2 ceils to 101, so top is 899 and readHeight
        // is 699. The strip cleared above starts at 899 and is 101 rows tall, and both y edges
        // move inward to whole pixels like the x edges.
        int top = this.viewHeight - (int) (float) Math.ceil(quad.getLeftTop().getY());
        this.readHeight = top - bottom;
        if (top >= 0 && top <= this.viewHeight) {
            GLES20.glScissor(0, top, this.viewWidth, this.viewHeight - top);
            GlDebug.checkGlError("scissor 3", false);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);
        }

        // Scissoring is switched off again so that later draws and clears cover the whole target.
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
    }

    /**
     * Mode 2 forces the watermark in and skips the export target. Modes 0 and 1 behave alike: they
     * draw the watermark unless exportWithoutWatermark is set, and they also render into an export
     * target while exportAllPending is set. Each renderDefault call takes the previous pass's
     * output texture as its single input.
     */
    public final void renderFrame(int mode) {
        // The background pass gets -1 as its input texture because no pass has run before it.
        int[] textures = {-1};
        ComboFilterChain.renderDefault(this.backgroundLayer, textures, 0, 0, 6, null);
        textures = new int[]{this.backgroundLayer.getOutputTexture()};

        // Runs from last to first: with layers [A, B, C] the chain is background, C, B, A, then
        // the magnifier.
        for (int i = this.layers.size() - 1; i >= 0; i--) {
            ComboFilterChain.renderDefault(this.layers.get(i), textures, 0, 0, 6, null);
            textures = new int[]{this.layers.get(i).getOutputTexture()};
        }

        // The magnifier is rendered like the layers before it, and its output texture feeds the next pass.
        ComboFilterChain.renderDefault(this.magnifierLayer, textures, 0, 0, 6, null);
        textures = new int[]{this.magnifierLayer.getOutputTexture()};
        // exportWithoutWatermark drops the watermark from the whole chain, not only from the
        // export target. After reading, onDrawFrame draws again with mode 2, which puts the
        // watermark back in.
        if (!this.exportWithoutWatermark || 2 == mode) {
            ComboFilterChain.renderDefault(this.watermarkLayer, textures, 0, 0, 6, null);
            textures = new int[]{this.watermarkLayer.getOutputTexture()};
        }

        // Set just before the output pass and left current afterwards, so the strips that
        // applyScissor clears later in the same frame are filled with clearColor too.
        GLES20.glClearColor(this.clearColor[0], this.clearColor[1], this.clearColor[2], this.clearColor[3]);
        ComboFilterChain.renderDefault(this.outputLayer, textures, 0, 0, 6, null);
        // This runs only when an export-all is pending and mode is below 2. The two targets are
        // created on first use; slot 1 serves exports without watermark and slot 0 the rest. The
        // chosen slot gets a fresh target sized to the view, the output pass renders into it, and
        // it is left bound for exportBitmap to read.
        if (this.exportAllPending && mode < 2) {
            if (this.framebuffers.isEmpty()) {
                this.framebuffers.add(new FrameBuffer());
                this.framebuffers.add(new FrameBuffer());
            }

            int targetIndex = this.exportWithoutWatermark ? 1 : 0;
            // The slot gets a new FrameBuffer for every export, and exportBitmap releases it after
            // reading, so each export creates and frees its own target.
            this.framebuffers.set(targetIndex, new FrameBuffer());
            this.framebuffers.get(targetIndex).create(this.viewWidth, this.viewHeight);
            this.outputLayer.renderTo(textures, this.framebuffers.get(targetIndex).getFramebuffer(), this.framebuffers.get(targetIndex).getTexture());
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffers.get(targetIndex).getFramebuffer());
        }
    }

    /**
     * Resizes the four fixed layers in both their settings and the layer itself, but the user
     * layers only through setSize, so their stored settings keep the old size. Called with the
     * surface size from onSurfaceChanged or from a deferred resize in onDrawFrame.
     */
    public final void resizeLayers(int width, int height) {
        this.backgroundSettings.getProps().getOrigin().getSize().setWidth(width);
        this.backgroundSettings.getProps().getOrigin().getSize().setHeight(height);
        this.backgroundLayer.setSize(width, height);
        this.watermarkSettings.getProps().getOrigin().getSize().setWidth(width);
        this.watermarkSettings.getProps().getOrigin().getSize().setHeight(height);
        this.watermarkLayer.setSize(width, height);
        this.magnifierSettings.getProps().getOrigin().getSize().setWidth(width);
        this.magnifierSettings.getProps().getOrigin().getSize().setHeight(height);
        this.magnifierLayer.setSize(width, height);
        this.outputSettings.getProps().getOrigin().getSize().setWidth(width);
        this.outputSettings.getProps().getOrigin().getSize().setHeight(height);
        this.outputLayer.setSize(width, height);
        Iterator<Layer> iterator = this.layers.iterator();

        while (iterator.hasNext()) {
            iterator.next().setSize(width, height);
        }
    }

    /**
     * Releases and drops every user layer in one step; the fixed layers, the queue and any pending
     * export flags are left as they are. Each layer is released before clear(), since the list is
     * the only reference this class keeps to them.
     */
    public final void removeCommonLayers() {
        if (this.debug) {
            Log.w("ketvan", "ketvan doRemovingAllCommon");
        }

        Iterator<Layer> iterator = this.layers.iterator();

        while (iterator.hasNext()) {
            iterator.next().release();
        }

        this.layers.clear();
    }

    public final Layer getBackgroundLayer() {
        return this.backgroundLayer;
    }

    /**
     * Keeps the caller's array itself, so later writes into that array show up on the next frame
     * that uses clearColor.
     */
    public final void setClearColor(float[] clearColor) {
        this.clearColor = clearColor;
    }

    /**
     * Needs a preceding renderFrame that left an export target bound and an applyScissor that set
     * the read rectangle; onDrawFrame does both, in that order, before calling it. It reads the
     * target, unbinds and frees it, and hands an upright ARGB_8888 bitmap to the callback.
     */
    public final void exportBitmap() {
        // One int per pixel: a 300 by 200 read rectangle needs 60000 ints.
        IntBuffer buffer = IntBuffer.allocate(this.readWidth * this.readHeight);
        // GL_RGBA and GL_UNSIGNED_BYTE: each int holds one pixel's four bytes
        // in R, G, B, A order.
        GLES20.glReadPixels(this.readX, this.readY, this.readWidth, this.readHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        // Binds the default framebuffer again before the target is released, so the deleted
        // framebuffer is not left bound.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // The slot is chosen from the same flag as in renderFrame, and the flag has not changed
        // since, so the target that was read is the one freed.
        int targetIndex = this.exportWithoutWatermark ? 1 : 0;
        this.framebuffers.get(targetIndex).release();
        int[] pixels = buffer.array();
        // GL returns rows bottom-up; swap them so the bitmap is upright.
        for (int row = 0; row < this.readHeight; row++) {
            for (int col = 0; col < this.readWidth; col++) {
                // Only rows in the upper half are swapped. With readHeight 5, 5 / 2 is 2, so rows
                // 0 and 1 trade with rows 4 and 3 and row 2 stays put. Without the check each pair
                // would be swapped twice and end where it began.
                if (row + 1 <= this.readHeight / 2) {
                    int upper = row * this.readWidth + col;
                    int lower = (this.readHeight - 1 - row) * this.readWidth + col;
                    int pixel = pixels[upper];
                    pixels[upper] = pixels[lower];
                    pixels[lower] = pixel;
                }
            }
        }

        // The bitmap is the size of the read rectangle and takes the flipped pixels as raw data
        // through copyPixelsFromBuffer.
        Bitmap bitmap = Bitmap.createBitmap(this.readWidth, this.readHeight, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(IntBuffer.wrap(pixels));
        // Clearing exportAllPending ends this export; later frames render no export target until
        // another export operation sets the flag again.
        this.exportAllPending = false;
        this.exportWithoutWatermark = false;
        // The callback runs inside onDrawFrame on the rendering thread, so long work there delays
        // the frame.
        BitmapCallback callback = this.bitmapCallback;
        if (callback != null) {
            callback.onBitmapReady(bitmap);
        }

        if (this.debug) {
            Log.e("ketvan", "ketvan export bitmap finished");
        }
    }

    /**
     * Handles an Add operation: it builds a layer from the operation's settings, sets it up with
     * the filter pipeline and inserts it at getLayerId(). Nothing is added if the settings or the
     * pipeline is null, and updateLayers still records the operation as completed.
     */
    public final void addLayer(LayerOperation operation) {
        LayerSettings settings = operation.getSource();
        int index = operation.getLayerId();
        if (this.debug) {
            Log.w("ketvan", "ketvan doAdding layer " + index);
        }

        if (settings != null) {
            // The new layer starts from the Layer constructor's defaults; its values come from
            // setup and from the applyLayerChanges call below.
            Layer layer = new Layer(null, 0, 3, null);
            FilterManager pipeline = this.filterPipeline;
            if (pipeline == null) {
                return;
            }

            if (pipeline != null) {
                layer.setup(settings.getProps(), pipeline);
            }

            // Sized to the current view, the same size resizeLayers gives the other layers.
            layer.setSize(this.viewWidth, this.viewHeight);
            // Both flag sets come from Flags.create(true) and are passed with the same settings to
            // applyLayerChanges, which fills the new layer's props and filters from settings for
            // each field the sets flag.
            LayerPair pair = new LayerPair();
            pair.setFirst(Flags.create(true));
            pair.setSecond(Flags.create(true));
            this.applyLayerChanges(layer, pair, settings);
            // An index inside the list inserts there and moves later layers up one; any other
            // index, negative or past the end, appends. With 3 layers, index 1 makes the new layer
            // the second entry and index 7 makes it the last.
            if (index >= 0 && index < this.layers.size()) {
                this.layers.add(index, layer);
            } else {
                this.layers.add(layer);
            }
        }
    }

    public final LayerSettings getMagnifierSettings() {
        return this.magnifierSettings;
    }

    public final void setFrameListener(FrameListener frameListener) {
        this.frameListener = frameListener;
    }

    public final LayerSettings getOutputSettings() {
        return this.outputSettings;
    }

    /**
     * Uses only the pair's first flag set and copies the flagged magnifier fields into the
     * magnifier's shape data: the erase switch turns it on, the touch rectangle is the region it
     * samples, the show rectangle the shape it draws, and the blend its overlay. Unlike
     * applyLayerChanges, there is no per-field apply call.
     */
    public final void applyMagnifierParams(NamedLayer magnifier, LayerPair pair, LayerSettings settings) {
        // The config is written in place; magnifierSettings is not updated by this method.
        ComboData.Config config = magnifier.getComboData().getConfig();
        if (pair.getFirst().getErase().getBaseFlag()) {
            config.getLayout().getShape().enabled = settings.getProps().getOrigin().getErase().isEnabled();
        }

        copyRegion(pair.getFirst().getErase().getTouchRectUpdateLabel(), settings.getProps().getOrigin().getErase().getTouchRect(), config.getLayout().getTextureRegion());
        copyRegion(pair.getFirst().getErase().getShowRectUpdateLabel(), settings.getProps().getOrigin().getErase().getShowRect(), config.getLayout().getShape());
        if (pair.getFirst().getBlend().isInverted()) {
            config.getBlend().mode = settings.getProps().getOrigin().getBlend().getMode();
        }

        if (pair.getFirst().getBlend().isMasked()) {
            config.getBlend().opacity = settings.getProps().getOrigin().getBlend().getOpacity();
        }

        // Runs once all fields are written, even when no flag was set.
        ComboFilterChain.updateDefault(magnifier, 0.0F, 1, null);
    }

    // A rectangle's flagged parts into a region: its switch, its centre, its size.
    private static void copyRegion(EdgeFlags flags, RectArea rect, ComboData.Region region) {
        if (flags.getTop()) {
            region.enabled = rect.getEnabled();
        }

        if (flags.getLeft()) {
            region.centerX = rect.getCenterX();
            region.centerY = rect.getCenterY();
        }

        // The size is the rectangle's extent: left 10, right 60, top 20 and bottom 100 give a
        // width of 50 and a height of 80.
        if (flags.getBottom()) {
            region.width = rect.getRight() - rect.getLeft();
            region.height = rect.getBottom() - rect.getTop();
        }
    }

    /**
     * Drains pendingOps in order while holding the instance's lock. An Add ends the call at once
     * and returns true, so at most one layer is added per frame and everything queued after it
     * waits for the next frame, which keeps the queue order. Returns false for an empty queue or
     * once the queue has been emptied.
     */
    public final synchronized boolean updateLayers() {
        if (this.pendingOps.size() == 0) {
            return false;
        }

        while (!this.pendingOps.isEmpty()) {
            LayerOperation operation = this.pendingOps.get(0);
            // A null entry is dropped without a record in completedOperations.
            if (operation == null) {
                if (this.debug) {
                    Log.e("ketvan", "ketvan updateLayers op == null");
                }

                this.pendingOps.remove(0);
                continue;
            }

            photo.editor.layers.options.LayerOperation type = operation.getOperation();
            switch (type) {
                case Add:
                    this.addLayer(operation);
                    // The return right after removing it is what tells onDrawFrame to call
                    // onFrameReady for this frame.
                    this.completedOperations.add(operation.copy());
                    this.pendingOps.remove(0);
                    return true;
                case Modify:
                    this.modifyLayer(operation);
                    break;
                case Switch:
                    this.switchLayers(operation);
                    break;
                case Remove:
                    this.removeLayer(operation);
                    break;
                case RemoveAllCommon:
                    this.removeCommonLayers();
                    break;
                case ExportAllLayers:
                    // Export operations only set flags; onDrawFrame does the work later in the
                    // same frame, after this frame's layers are drawn.
                    this.exportAllPending = true;
                    this.exportWithoutWatermark = false;
                    break;
                case ExportAllLayersWithoutWatermark:
                    this.exportAllPending = true;
                    this.exportWithoutWatermark = true;
                    break;
                // The layer index travels in getLayerId(), as it does for Add, Remove and Common
                // modifies.
                case ExportOneLayerWithoutWatermark:
                    this.exportOneLayerPending = true;
                    this.exportLayerIndex = operation.getLayerId();
                    break;
                default:
                    break;
            }

            this.completedOperations.add(operation.copy());
            this.pendingOps.remove(0);
        }

        return false;
    }

    public final NamedLayer getMagnifierLayer() {
        return this.magnifierLayer;
    }

    /**
     * Frees the layer before removing it. Later layers move down one index, so operations queued
     * after this one see the new positions.
     */
    public final void removeLayer(LayerOperation operation) {
        int index = operation.getLayerId();
        if (index >= 0 && index < this.layers.size()) {
            this.layers.get(index).release();
            this.layers.remove(index);
        } else if (this.debug) {
            Log.e("ketvan", "ketvan doRemoving layerIndex " + index + " is illgal");
        }
    }

    /**
     * The read rectangle follows the background layer's frame at the current view size, so exports
     * cover the background's area and the strips outside it are cleared.
     */
    public final void updateScissor() {
        this.applyScissor(this.backgroundLayer.getFrame(this.viewWidth, this.viewHeight));
    }

    public final Layer getWatermarkLayer() {
        return this.watermarkLayer;
    }

    public final LayerSettings getWatermarkSettings() {
        return this.watermarkSettings;
    }

    /**
     * Renders one layer on its own through a temporary layer and the output pass, reads its
     * bounding box and hands the bitmap to the callback. index -1 picks the background; any other
     * value is used directly as an index into layers.
     */
    public final void renderOneLayer(int index) {
        // Only the id, the name and the picture bitmap are taken from the source layer, and
        // blending is switched off; every other setting stays at the new LayerSettings' defaults.
        LayerSettings settings = new LayerSettings(null, 0, null, 7, null);
        if (-1 == index) {
            settings.setLayerId(this.backgroundLayer.getLayerId());
            settings.setLayerName(this.backgroundLayer.getLayerName());
            settings.getProps().getOrigin().getPicture().setBitmap(this.backgroundLayer.getProps().getOrigin().getPicture().getBitmap());
            settings.getProps().getOrigin().getBlend().setEnabled(false);
        } else {
            settings.setLayerId(this.layers.get(index).getLayerId());
            settings.setLayerName(this.layers.get(index).getLayerName());
            settings.getProps().getOrigin().getPicture().setBitmap(this.layers.get(index).getProps().getOrigin().getPicture().getBitmap());
            settings.getProps().getOrigin().getBlend().setEnabled(false);
        }

        // The temporary layer is set up and filled like a newly added one, but it is released at
        // the end instead of joining layers.
        Layer layer = new Layer(null, 0, 3, null);
        FilterManager pipeline = this.filterPipeline;
        if (pipeline != null) {
            layer.setup(settings.getProps(), pipeline);
        }

        layer.setSize(this.viewWidth, this.viewHeight);
        LayerPair pair = new LayerPair();
        pair.setFirst(Flags.create(true));
        pair.setSecond(Flags.create(true));
        this.applyLayerChanges(layer, pair, settings);
        if (this.debug) {
            Log.e("ketvan", "ketvan renderOneLayer " + layer.describe(true, true));
        }

        // The layer starts from -1 as input, and its output goes straight to the output layer,
        // with no background, magnifier or watermark pass in between.
        ComboFilterChain.renderDefault(layer, new int[]{-1}, 0, 0, 6, null);
        int[] textures = {layer.getOutputTexture()};
        // White is set here, where renderFrame uses clearColor.
        GLES20.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
        ComboFilterChain.renderDefault(this.outputLayer, textures, 0, 0, 6, null);
        if (this.framebuffers.isEmpty()) {
            this.framebuffers.add(new FrameBuffer());
            this.framebuffers.add(new FrameBuffer());
        }

        // The slot follows exportWithoutWatermark even though this path sets no watermark flag;
        // the same lookup is repeated before the release below.
        int targetIndex = this.exportWithoutWatermark ? 1 : 0;
        this.framebuffers.set(targetIndex, new FrameBuffer());
        this.framebuffers.get(targetIndex).create(this.viewWidth, this.viewHeight);
        this.outputLayer.renderTo(textures, this.framebuffers.get(targetIndex).getFramebuffer(), this.framebuffers.get(targetIndex).getTexture());
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffers.get(targetIndex).getFramebuffer());
        // Reads the layer's axis-aligned bounding box: for corners with x values 100, 300, 80 and
        // 280, minX is 80 and maxX is 300, so a rotated frame is read through the rectangle that
        // encloses it.
        Quad bounds = layer.getFrame(this.viewWidth, this.viewHeight);
        float minX = Math.min(Math.min(bounds.getLeftTop().getX(), bounds.getRightTop().getX()), Math.min(bounds.getLeftBottom().getX(), bounds.getRightBottom().getX()));
        float maxX = Math.max(Math.max(bounds.getLeftTop().getX(), bounds.getRightTop().getX()), Math.max(bounds.getLeftBottom().getX(), bounds.getRightBottom().getX()));
        float minY = Math.min(Math.min(bounds.getLeftTop().getY(), bounds.getRightTop().getY()), Math.min(bounds.getLeftBottom().getY(), bounds.getRightBottom().getY()));
        float maxY = Math.max(Math.max(bounds.getLeftTop().getY(), bounds.getRightTop().getY()), Math.max(bounds.getLeftBottom().getY(), bounds.getRightBottom().getY()));
        // applyScissor runs while the export target is bound, so its strips clear the target
        // outside the box and it sets readX to readHeight for the read below.
        this.applyScissor(new Quad(new Vec2(minX, minY), new Vec2(maxX, minY), new Vec2(minX, maxY), new Vec2(maxX, maxY)));
        // Blocks until all queued GL work, the strip clears included, has finished before the
        // pixels are read.
        GLES20.glFinish();
        IntBuffer buffer = IntBuffer.allocate(this.readWidth * this.readHeight);
        GLES20.glReadPixels(this.readX, this.readY, this.readWidth, this.readHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        targetIndex = this.exportWithoutWatermark ? 1 : 0;
        this.framebuffers.get(targetIndex).release();
        int[] pixels = buffer.array();
        // GL returns rows bottom-up; swap them so the bitmap is upright.
        for (int row = 0; row < this.readHeight; row++) {
            for (int col = 0; col < this.readWidth; col++) {
                if (row + 1 <= this.readHeight / 2) {
                    int upper = row * this.readWidth + col;
                    int lower = (this.readHeight - 1 - row) * this.readWidth + col;
                    int pixel = pixels[upper];
                    pixels[upper] = pixels[lower];
                    pixels[lower] = pixel;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(this.readWidth, this.readHeight, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(IntBuffer.wrap(pixels));
        // The temporary layer is freed. The read rectangle it left stays in readX to readHeight
        // until updateScissor in onDrawFrame overwrites it.
        layer.release();
        // Clearing the flag keeps onDrawFrame from exporting the layer again on the next frame.
        this.exportOneLayerPending = false;
        this.exportLayerIndex = -9;
        BitmapCallback callback = this.bitmapCallback;
        if (callback != null) {
            callback.onBitmapReady(bitmap);
        }

        if (this.debug) {
            Log.e("ketvan", "ketvan export one layer bitmap finished");
        }
    }

    /**
     * Each frame applies a deferred resize, then the queued operations, then either only clears or
     * draws the layer stack and serves pending exports. Operations are applied first, so this
     * frame already shows them.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        // Deferred from an onSurfaceChanged call that had no GL handle.
        if (this.viewportDirty) {
            GLES20.glViewport(0, 0, this.viewWidth, this.viewHeight);
            this.resizeLayers(this.viewWidth, this.viewHeight);
            this.viewportDirty = false;
        }

        boolean layerAdded = this.updateLayers();
        if (!this.rendering) {
            GLES20.glClearColor(this.clearColor[0], this.clearColor[1], this.clearColor[2], this.clearColor[3]);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);
        } else {
            // The one-layer export runs before the normal frame, in its own target, and the screen
            // is cleared again afterwards so the normal frame starts from transparent black.
            if (this.exportOneLayerPending) {
                this.clearScreen();
                this.renderOneLayer(this.exportLayerIndex);
            }

            this.clearScreen();
            // Mode 0 through the default bridge draws the full stack, and also renders into the
            // export target if an all-layers export is pending.
            renderFrameDefaults(this, 0, 1, null);
            // Sets the read rectangle from the background's frame and clears the strips around it,
            // inside the export target when one is bound.
            this.updateScissor();
            GLES20.glFinish();
            FrameListener listener = this.frameListener;
            // The listener gets the live list, which is cleared right after it returns, so a
            // listener that keeps the operations must copy them.
            if (listener != null) {
                listener.onOperationsCompleted(this.completedOperations);
            }

            this.completedOperations.clear();
            // onFrameReady fires only on frames where updateLayers added a layer.
            if (layerAdded) {
                listener = this.frameListener;
                if (listener != null) {
                    listener.onFrameReady();
                }
            }

            // With the target still bound and the read rectangle set, exportBitmap reads and frees
            // it. The frame is then drawn again with mode 2, which always includes the watermark
            // and skips the target, and the strips are cleared once more.
            if (this.exportAllPending) {
                this.exportBitmap();
                this.clearScreen();
                this.renderFrame(2);
                this.applyScissor(this.backgroundLayer.getFrame(this.viewWidth, this.viewHeight));
                GLES20.glFinish();
            }
        }
    }

    /**
     * Does nothing until onSurfaceCreated has run. After that it sets up the fixed layers again
     * once per created surface, stores the new size, and resizes at once when a GL handle is
     * present or leaves the resize for the next onDrawFrame.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (this.debug) {
            Log.d("ketvan", "ketvan renderer onSurfaceChanged (w,h)=(" + width + "," + height + ")");
        }

        boolean created = this.surfaceCreated;
        if (!created) {
            if (this.debug) {
                Log.d("ketvan", "ketvan renderer onSurfaceChanged surfaceHasCreated=" + created);
            }

        } else {
            // Setup needs both a GL handle and a pending rebind. With a null pipeline the layers
            // are not set up, yet their bounds are still reset and needsRebind is still cleared.
            if (gl != null && this.needsRebind) {
                FilterManager pipeline = this.filterPipeline;
                if (pipeline != null) {
                    this.getBackgroundLayer().setup(this.getBackgroundSettings().getProps(), pipeline);
                    this.getWatermarkLayer().setup(this.getWatermarkSettings().getProps(), pipeline);
                    // The magnifier is set up from its own combo data, not from magnifierSettings.
                    this.getMagnifierLayer().setup(this.getMagnifierLayer().getComboData(), pipeline);
                    this.getOutputLayer().setup(this.getOutputSettings().getProps(), pipeline);
                }

                // The background, watermark and output layers get new Quad bounds; the magnifier
                // gets none here.
                this.backgroundLayer.setBounds(new Quad(null, null, null, null, 15, null));
                this.watermarkLayer.setBounds(new Quad(null, null, null, null, 15, null));
                this.outputLayer.setBounds(new Quad(null, null, null, null, 15, null));
                this.needsRebind = false;
            }

            // The size is stored before the branch, so a deferred resize in onDrawFrame uses these
            // values.
            this.viewWidth = width;
            this.viewHeight = height;
            if (gl != null) {
                GLES20.glViewport(0, 0, width, height);
                this.resizeLayers(width, height);
            } else {
                this.viewportDirty = true;
            }

            if (this.debug) {
                Log.d("ketvan", "ketvan renderer onSurfaceChanged end");
            }
        }
    }

    /**
     * Clears to white, creates and initialises the filter pipeline if none exists, and marks the
     * surface so that the next onSurfaceChanged sets up the fixed layers. An existing pipeline is
     * kept; release() sets it to null, so the first call after a release builds a new one.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (this.debug) {
            Log.d("ketvan", "ketvan renderer onSurfaceCreated");
        }

        GLES20.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);
        if (this.filterPipeline == null) {
            FilterManager pipeline = new FilterManager();
            this.filterPipeline = pipeline;
            if (pipeline != null) {
                pipeline.init();
            }
        }

        this.surfaceCreated = true;
        this.needsRebind = true;
    }

    /**
     * Returns the live list, so changes made through it bypass the operation queue and its lock.
     */
    public final ArrayList<Layer> getLayers() {
        return this.layers;
    }

    public final LayerSettings getBackgroundSettings() {
        return this.backgroundSettings;
    }

    /**
     * Swaps the layers at getLayerId() and getIndex(), so the second index travels in the index
     * field. Both must be in range, or nothing changes apart from a debug log. Equal indices leave
     * the list as it is.
     */
    public final void switchLayers(LayerOperation operation) {
        int first = operation.getLayerId();
        int second = operation.getIndex();
        if (first >= 0 && first < this.layers.size() && second >= 0 && second < this.layers.size()) {
            if (this.debug) {
                Log.w("ketvan", "ketvan switch i0=" + first + ", i1=" + second);
            }

            // Swaps through a temporary: with layers [A, B, C], first 0 and second 2 give [C, B,
            // A].
            Layer layer = this.layers.get(first);
            this.layers.set(first, this.layers.get(second));
            this.layers.set(second, layer);
        } else if (this.debug) {
            Log.e("ketvan", "ketvan doSwitching Indices " + first + " or " + second + " is illgal");
        }
    }

    /**
     * Applies a Modify operation to the layer chosen by getMode(): Background, Common (picked by
     * getLayerId()), Magnifier or Watermark, while None does nothing. A null source ends the call,
     * and no mode reaches the output layer.
     */
    public final void modifyLayer(LayerOperation operation) {
        LayerSettings settings = operation.getSource();
        if (settings == null) {
            return;
        }

        LayerPair pair = operation.getOptions();
        LayerMode type = operation.getMode();
        switch (type) {
            case Background:
                if (this.debug) {
                    Log.w("ketvan", "ketvan doModifying layer tpye is Background");
                }

                // For the background the blend flag is forced on and the settings' blend is
                // switched off, so blending always ends up disabled. This writes into the
                // operation's own pair and settings.
                pair.getFirst().getBlend().setFlag(true);
                settings.getProps().getOrigin().getBlend().setEnabled(false);
                this.applyLayerChanges(this.backgroundLayer, pair, settings);
                // A set picture flag hides the background: visibility is the inverse of the stored
                // picture flag.
                if (pair.getFirst().getPicture().getBaseFlag()) {
                    this.backgroundLayer.setVisible(!settings.getProps().getOrigin().getPicture().getFlag());
                }
                break;
            case Common:
                int index = operation.getLayerId();
                // An out-of-range index changes nothing apart from a debug log.
                if (index >= 0 && index < this.layers.size()) {
                    if (this.debug) {
                        Log.w("ketvan", "ketvan doModifying layer tpye is Common " + index);
                    }

                    this.applyLayerChanges(this.layers.get(index), pair, settings);
                    break;
                }

                if (this.debug) {
                    Log.e("ketvan", "ketvan doModifying  layerIndex " + index + " is illgal");
                }
                break;
            case Magnifier:
                if (this.debug) {
                    Log.w("ketvan", "ketvan doModifying layer tpye is Magnifier");
                }

                this.applyMagnifierParams(this.magnifierLayer, pair, settings);
                break;
            case Watermark:
                if (this.debug) {
                    Log.w("ketvan", "ketvan doModifying layer tpye is Watermark");
                }

                this.applyLayerChanges(this.watermarkLayer, pair, settings);
                break;
            case None:
                if (this.debug) {
                    Log.w("ketvan", "ketvan doModifying layer tpye is none, do noting");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies each flagged field from settings into the layer's props, then passes the stored value
     * to the matching apply call. The pair's first flag set controls the content's fields and the
     * second the mask's. Unflagged fields keep their current value. One blur flag covers both
     * centre coordinates, and only the temperature has a third flag (warmth and tint).
     */
    public final void applyLayerChanges(Layer layer, LayerPair pair, LayerSettings settings) {
        // Each size change runs setSize again with the layer's current width and height, so
        // flagging both width and height resizes the layer twice in one call.
        if (pair.getFirst().getSize().getWidth()) {
            layer.getProps().getOrigin().getSize().setWidth(settings.getProps().getOrigin().getSize().getWidth());
            layer.applyWidth(layer.getProps().getOrigin().getSize().getWidth());
            layer.setSize(layer.getWidth(), layer.getHeight());
        }

        if (pair.getFirst().getSize().getHeight()) {
            layer.getProps().getOrigin().getSize().setHeight(settings.getProps().getOrigin().getSize().getHeight());
            layer.applyHeight(layer.getProps().getOrigin().getSize().getHeight());
            layer.setSize(layer.getWidth(), layer.getHeight());
        }

        if (pair.getFirst().getPicture().getBaseFlag()) {
            layer.getProps().getOrigin().getPicture().setFlag(settings.getProps().getOrigin().getPicture().getFlag());
            layer.applyPictureEnabled(layer.getProps().getOrigin().getPicture().getFlag());
        }

        // The picture rect is applied with setBounds, the call onSurfaceChanged uses on the fixed
        // layers, instead of an apply call of its own.
        if (pair.getFirst().getPicture().isEnabled()) {
            layer.getProps().getOrigin().getPicture().setRect(settings.getProps().getOrigin().getPicture().getRect());
            layer.setBounds(layer.getProps().getOrigin().getPicture().getRect());
        }

        if (pair.getFirst().getPicture().getVisible()) {
            layer.getProps().getOrigin().getPicture().setBitmap(settings.getProps().getOrigin().getPicture().getBitmap());
            layer.applyPictureBitmap(layer.getProps().getOrigin().getPicture().getBitmap());
        }

        if (pair.getFirst().getPicture().isSelected()) {
            layer.getProps().getOrigin().getPicture().setLrFlip(settings.getProps().getOrigin().getPicture().isLrFlip());
            layer.applyLrFlip(layer.getProps().getOrigin().getPicture().isLrFlip());
        }

        if (pair.getFirst().getCartoon().getFlag()) {
            layer.getProps().getOrigin().getCartoon().setEnabled(settings.getProps().getOrigin().getCartoon().isEnabled());
            layer.applyCartoonEnabled(layer.getProps().getOrigin().getCartoon().isEnabled());
        }

        if (pair.getFirst().getCartoon().isEdgeEnhanced()) {
            layer.getProps().getOrigin().getCartoon().setBitmap(settings.getProps().getOrigin().getCartoon().getBitmap());
            layer.applyCartoonBitmap(layer.getProps().getOrigin().getCartoon().getBitmap());
        }

        // For the LUT, getVisible selects the bitmap and isEnabled the feather, and the feather is
        // what applyLutIntensity receives.
        if (pair.getFirst().getLut().getBaseFlag()) {
            layer.getProps().getOrigin().getLut().setFlag(settings.getProps().getOrigin().getLut().getFlag());
            layer.applyLutEnabled(layer.getProps().getOrigin().getLut().getFlag());
        }

        if (pair.getFirst().getLut().getVisible()) {
            layer.getProps().getOrigin().getLut().setBitmap(settings.getProps().getOrigin().getLut().getBitmap());
            layer.applyLutBitmap(layer.getProps().getOrigin().getLut().getBitmap());
        }

        if (pair.getFirst().getLut().isEnabled()) {
            layer.getProps().getOrigin().getLut().setFeather(settings.getProps().getOrigin().getLut().getFeather());
            layer.applyLutIntensity(layer.getProps().getOrigin().getLut().getFeather());
        }

        if (pair.getFirst().getLut3d().getBaseFlag()) {
            layer.getProps().getOrigin().getLut3d().setEnabled(settings.getProps().getOrigin().getLut3d().isEnabled());
            layer.applyLut3dEnabled(layer.getProps().getOrigin().getLut3d().isEnabled());
        }

        if (pair.getFirst().getLut3d().isVisible()) {
            layer.getProps().getOrigin().getLut3d().setCubeData(settings.getProps().getOrigin().getLut3d().getCubeData());
            layer.applyLut3dCube(layer.getProps().getOrigin().getLut3d().getCubeData());
        }

        if (pair.getFirst().getLut3d().isLocked()) {
            layer.getProps().getOrigin().getLut3d().setIntensity(settings.getProps().getOrigin().getLut3d().getIntensity());
            layer.applyLut3dIntensity(layer.getProps().getOrigin().getLut3d().getIntensity());
        }

        if (pair.getFirst().getBlur().getBaseFlag()) {
            layer.getProps().getOrigin().getBlur().setEnabled(settings.getProps().getOrigin().getBlur().isEnabled());
            layer.applyBlurEnabled(layer.getProps().getOrigin().getBlur().isEnabled());
        }

        if (pair.getFirst().getBlur().getFirstFlag()) {
            layer.getProps().getOrigin().getBlur().setBlurType(settings.getProps().getOrigin().getBlur().getBlurType());
            layer.applyBlurType(layer.getProps().getOrigin().getBlur().getBlurType());
        }

        if (pair.getFirst().getBlur().getSecondFlag()) {
            layer.getProps().getOrigin().getBlur().setBlurSize(settings.getProps().getOrigin().getBlur().getBlurSize());
            layer.applyBlurSize(layer.getProps().getOrigin().getBlur().getBlurSize());
        }

        if (pair.getFirst().getBlur().getThirdFlag()) {
            layer.getProps().getOrigin().getBlur().setBlurDegree(settings.getProps().getOrigin().getBlur().getBlurDegree());
            layer.applyBlurDegree(layer.getProps().getOrigin().getBlur().getBlurDegree());
        }

        if (pair.getFirst().getBlur().getFourthFlag()) {
            layer.getProps().getOrigin().getBlur().setShapeType(settings.getProps().getOrigin().getBlur().getShapeType());
            layer.applyBlurShape(layer.getProps().getOrigin().getBlur().getShapeType());
        }

        if (pair.getFirst().getBlur().getFifthFlag()) {
            layer.getProps().getOrigin().getBlur().setCenterX(settings.getProps().getOrigin().getBlur().getCenterX());
            layer.applyBlurCenterX(layer.getProps().getOrigin().getBlur().getCenterX());
            layer.getProps().getOrigin().getBlur().setCenterY(settings.getProps().getOrigin().getBlur().getCenterY());
            layer.applyBlurCenterY(layer.getProps().getOrigin().getBlur().getCenterY());
        }

        if (pair.getFirst().getBlur().getSixthFlag()) {
            layer.getProps().getOrigin().getBlur().setDegree(settings.getProps().getOrigin().getBlur().getDegree());
            layer.applyBlurAngle(layer.getProps().getOrigin().getBlur().getDegree());
        }

        if (pair.getFirst().getBlur().getSeventhFlag()) {
            layer.getProps().getOrigin().getBlur().setRadius(settings.getProps().getOrigin().getBlur().getRadius());
            layer.applyBlurRadius(layer.getProps().getOrigin().getBlur().getRadius());
        }

        if (pair.getFirst().getBlur().getEighthFlag()) {
            layer.getProps().getOrigin().getBlur().setTest(settings.getProps().getOrigin().getBlur().isTest());
            layer.applyBlurTest(layer.getProps().getOrigin().getBlur().isTest());
        }

        // Each adjustment uses getBaseFlag for its on/off switch and getFlag for its value;
        // temperature instead uses isVisible for warmth and isLocked for tint.
        if (pair.getFirst().getAdjust().getBrightness().getBaseFlag()) {
            layer.getProps().getOrigin().getAdjust().getBrightness().setEnabled(settings.getProps().getOrigin().getAdjust().getBrightness().isEnabled());
            layer.applyBrightnessEnabled(layer.getProps().getOrigin().getAdjust().getBrightness().isEnabled());
        }

        if (pair.getFirst().getAdjust().getBrightness().getFlag()) {
            layer.getProps().getOrigin().getAdjust().getBrightness().setValue(settings.getProps().getOrigin().getAdjust().getBrightness().getValue());
            layer.applyBrightness(layer.getProps().getOrigin().getAdjust().getBrightness().getValue());
        }

        if (pair.getFirst().getAdjust().getContrast().getBaseFlag()) {
            layer.getProps().getOrigin().getAdjust().getContrast().setEnabled(settings.getProps().getOrigin().getAdjust().getContrast().isEnabled());
            layer.applyContrastEnabled(layer.getProps().getOrigin().getAdjust().getContrast().isEnabled());
        }

        if (pair.getFirst().getAdjust().getContrast().getFlag()) {
            layer.getProps().getOrigin().getAdjust().getContrast().setValue(settings.getProps().getOrigin().getAdjust().getContrast().getValue());
            layer.applyContrast(layer.getProps().getOrigin().getAdjust().getContrast().getValue());
        }

        if (pair.getFirst().getAdjust().getSaturation().getBaseFlag()) {
            layer.getProps().getOrigin().getAdjust().getSaturation().setEnabled(settings.getProps().getOrigin().getAdjust().getSaturation().isEnabled());
            layer.applySaturationEnabled(layer.getProps().getOrigin().getAdjust().getSaturation().isEnabled());
        }

        if (pair.getFirst().getAdjust().getSaturation().getFlag()) {
            layer.getProps().getOrigin().getAdjust().getSaturation().setValue(settings.getProps().getOrigin().getAdjust().getSaturation().getValue());
            layer.applySaturation(layer.getProps().getOrigin().getAdjust().getSaturation().getValue());
        }

        if (pair.getFirst().getAdjust().getTemperature().getBaseFlag()) {
            layer.getProps().getOrigin().getAdjust().getTemperature().setEnabled(settings.getProps().getOrigin().getAdjust().getTemperature().isEnabled());
            layer.applyTemperatureEnabled(layer.getProps().getOrigin().getAdjust().getTemperature().isEnabled());
        }

        if (pair.getFirst().getAdjust().getTemperature().isVisible()) {
            layer.getProps().getOrigin().getAdjust().getTemperature().setWarmth(settings.getProps().getOrigin().getAdjust().getTemperature().getWarmth());
            layer.applyWarmth(layer.getProps().getOrigin().getAdjust().getTemperature().getWarmth());
        }

        if (pair.getFirst().getAdjust().getTemperature().isLocked()) {
            layer.getProps().getOrigin().getAdjust().getTemperature().setTint(settings.getProps().getOrigin().getAdjust().getTemperature().getTint());
            layer.applyTint(layer.getProps().getOrigin().getAdjust().getTemperature().getTint());
        }

        if (pair.getFirst().getAdjust().getSharpness().getBaseFlag()) {
            layer.getProps().getOrigin().getAdjust().getSharpness().setEnabled(settings.getProps().getOrigin().getAdjust().getSharpness().isEnabled());
            layer.applySharpnessEnabled(layer.getProps().getOrigin().getAdjust().getSharpness().isEnabled());
        }

        if (pair.getFirst().getAdjust().getSharpness().getFlag()) {
            layer.getProps().getOrigin().getAdjust().getSharpness().setValue(settings.getProps().getOrigin().getAdjust().getSharpness().getValue());
            layer.applySharpness(layer.getProps().getOrigin().getAdjust().getSharpness().getValue());
        }

        if (pair.getFirst().getAdjust().getHue().getBaseFlag()) {
            layer.getProps().getOrigin().getAdjust().getHue().setEnabled(settings.getProps().getOrigin().getAdjust().getHue().isEnabled());
            layer.applyHueEnabled(layer.getProps().getOrigin().getAdjust().getHue().isEnabled());
        }

        if (pair.getFirst().getAdjust().getHue().getFlag()) {
            layer.getProps().getOrigin().getAdjust().getHue().setValue(settings.getProps().getOrigin().getAdjust().getHue().getValue());
            layer.applyHue(layer.getProps().getOrigin().getAdjust().getHue().getValue());
        }

        if (pair.getFirst().getAdjust().getHighlights().getBaseFlag()) {
            layer.getProps().getOrigin().getAdjust().getHighlights().setEnabled(settings.getProps().getOrigin().getAdjust().getHighlights().isEnabled());
            layer.applyHighlightsEnabled(layer.getProps().getOrigin().getAdjust().getHighlights().isEnabled());
        }

        if (pair.getFirst().getAdjust().getHighlights().getFlag()) {
            layer.getProps().getOrigin().getAdjust().getHighlights().setValue(settings.getProps().getOrigin().getAdjust().getHighlights().getValue());
            layer.applyHighlights(layer.getProps().getOrigin().getAdjust().getHighlights().getValue());
        }

        if (pair.getFirst().getAdjust().getShadows().getBaseFlag()) {
            layer.getProps().getOrigin().getAdjust().getShadows().setEnabled(settings.getProps().getOrigin().getAdjust().getShadows().isEnabled());
            layer.applyShadowsEnabled(layer.getProps().getOrigin().getAdjust().getShadows().isEnabled());
        }

        if (pair.getFirst().getAdjust().getShadows().getFlag()) {
            layer.getProps().getOrigin().getAdjust().getShadows().setValue(settings.getProps().getOrigin().getAdjust().getShadows().getValue());
            layer.applyShadows(layer.getProps().getOrigin().getAdjust().getShadows().getValue());
        }

        if (pair.getFirst().getErase().getBaseFlag()) {
            layer.getProps().getOrigin().getErase().setEnabled(settings.getProps().getOrigin().getErase().isEnabled());
            layer.applyEraseEnabled(layer.getProps().getOrigin().getErase().isEnabled());
        }

        if (pair.getFirst().getErase().getFlag()) {
            layer.getProps().getOrigin().getErase().setBitmap(settings.getProps().getOrigin().getErase().getBitmap());
            layer.applyEraseBitmap(layer.getProps().getOrigin().getErase().getBitmap());
        }

        // Blend uses getFlag for the switch, isInverted for the mode and isMasked for the opacity,
        // the same mapping applyMagnifierParams uses.
        if (pair.getFirst().getBlend().getFlag()) {
            layer.getProps().getOrigin().getBlend().setEnabled(settings.getProps().getOrigin().getBlend().isEnabled());
            layer.applyBlendEnabled(layer.getProps().getOrigin().getBlend().isEnabled());
        }

        if (pair.getFirst().getBlend().isInverted()) {
            layer.getProps().getOrigin().getBlend().setMode(settings.getProps().getOrigin().getBlend().getMode());
            layer.applyBlendMode(layer.getProps().getOrigin().getBlend().getMode());
        }

        if (pair.getFirst().getBlend().isMasked()) {
            layer.getProps().getOrigin().getBlend().setOpacity(settings.getProps().getOrigin().getBlend().getOpacity());
            layer.applyBlendOpacity(layer.getProps().getOrigin().getBlend().getOpacity());
        }

        // From here the second flag set writes into the mask's props through the mask apply calls.
        // The mask has no size, 3D LUT or erase fields, and its picture rect goes to
        // applyMaskPictureRect rather than setBounds.
        if (pair.getSecond().getPicture().getBaseFlag()) {
            layer.getProps().getMask().getPicture().setFlag(settings.getProps().getMask().getPicture().getFlag());
            layer.applyMaskPictureEnabled(layer.getProps().getMask().getPicture().getFlag());
        }

        if (pair.getSecond().getPicture().isEnabled()) {
            layer.getProps().getMask().getPicture().setRect(settings.getProps().getMask().getPicture().getRect());
            layer.applyMaskPictureRect(layer.getProps().getMask().getPicture().getRect());
        }

        if (pair.getSecond().getPicture().getVisible()) {
            layer.getProps().getMask().getPicture().setBitmap(settings.getProps().getMask().getPicture().getBitmap());
            layer.applyMaskPictureBitmap(layer.getProps().getMask().getPicture().getBitmap());
        }

        // The mask type is flagged on the second set itself rather than on one of its groups.
        if (pair.getSecond().isEnabled()) {
            layer.getProps().getMask().setMaskType(settings.getProps().getMask().getMaskType());
            layer.applyMaskType(layer.getProps().getMask().getMaskType());
        }

        if (pair.getSecond().getCartoon().getFlag()) {
            layer.getProps().getMask().getCartoon().setEnabled(settings.getProps().getMask().getCartoon().isEnabled());
            layer.applyMaskCartoonEnabled(layer.getProps().getMask().getCartoon().isEnabled());
        }

        if (pair.getSecond().getCartoon().isEdgeEnhanced()) {
            layer.getProps().getMask().getCartoon().setBitmap(settings.getProps().getMask().getCartoon().getBitmap());
            layer.applyMaskCartoonBitmap(layer.getProps().getMask().getCartoon().getBitmap());
        }

        if (pair.getSecond().getLut().getBaseFlag()) {
            layer.getProps().getMask().getLut().setFlag(settings.getProps().getMask().getLut().getFlag());
            layer.applyMaskLutEnabled(layer.getProps().getMask().getLut().getFlag());
        }

        if (pair.getSecond().getLut().getVisible()) {
            layer.getProps().getMask().getLut().setBitmap(settings.getProps().getMask().getLut().getBitmap());
            layer.applyMaskLutBitmap(layer.getProps().getMask().getLut().getBitmap());
        }

        if (pair.getSecond().getLut().isEnabled()) {
            layer.getProps().getMask().getLut().setFeather(settings.getProps().getMask().getLut().getFeather());
            layer.applyMaskLutIntensity(layer.getProps().getMask().getLut().getFeather());
        }

        if (pair.getSecond().getBlur().getBaseFlag()) {
            layer.getProps().getMask().getBlur().setEnabled(settings.getProps().getMask().getBlur().isEnabled());
            layer.applyMaskBlurEnabled(layer.getProps().getMask().getBlur().isEnabled());
        }

        if (pair.getSecond().getBlur().getFirstFlag()) {
            layer.getProps().getMask().getBlur().setBlurType(settings.getProps().getMask().getBlur().getBlurType());
            layer.applyMaskBlurType(layer.getProps().getMask().getBlur().getBlurType());
        }

        if (pair.getSecond().getBlur().getSecondFlag()) {
            layer.getProps().getMask().getBlur().setBlurSize(settings.getProps().getMask().getBlur().getBlurSize());
            layer.applyMaskBlurSize(layer.getProps().getMask().getBlur().getBlurSize());
        }

        if (pair.getSecond().getBlur().getThirdFlag()) {
            layer.getProps().getMask().getBlur().setBlurDegree(settings.getProps().getMask().getBlur().getBlurDegree());
            layer.applyMaskBlurDegree(layer.getProps().getMask().getBlur().getBlurDegree());
        }

        if (pair.getSecond().getBlur().getFourthFlag()) {
            layer.getProps().getMask().getBlur().setShapeType(settings.getProps().getMask().getBlur().getShapeType());
            layer.applyMaskBlurShape(layer.getProps().getMask().getBlur().getShapeType());
        }

        if (pair.getSecond().getBlur().getFifthFlag()) {
            layer.getProps().getMask().getBlur().setCenterX(settings.getProps().getMask().getBlur().getCenterX());
            layer.applyMaskBlurCenterX(layer.getProps().getMask().getBlur().getCenterX());
            layer.getProps().getMask().getBlur().setCenterY(settings.getProps().getMask().getBlur().getCenterY());
            layer.applyMaskBlurCenterY(layer.getProps().getMask().getBlur().getCenterY());
        }

        if (pair.getSecond().getBlur().getSixthFlag()) {
            layer.getProps().getMask().getBlur().setDegree(settings.getProps().getMask().getBlur().getDegree());
            layer.applyMaskBlurAngle(layer.getProps().getMask().getBlur().getDegree());
        }

        if (pair.getSecond().getBlur().getSeventhFlag()) {
            layer.getProps().getMask().getBlur().setRadius(settings.getProps().getMask().getBlur().getRadius());
            layer.applyMaskBlurRadius(layer.getProps().getMask().getBlur().getRadius());
        }

        if (pair.getSecond().getBlur().getEighthFlag()) {
            layer.getProps().getMask().getBlur().setTest(settings.getProps().getMask().getBlur().isTest());
            layer.applyMaskBlurTest(layer.getProps().getMask().getBlur().isTest());
        }

        if (pair.getSecond().getAdjust().getBrightness().getBaseFlag()) {
            layer.getProps().getMask().getAdjust().getBrightness().setEnabled(settings.getProps().getMask().getAdjust().getBrightness().isEnabled());
            layer.applyMaskBrightnessEnabled(layer.getProps().getMask().getAdjust().getBrightness().isEnabled());
        }

        if (pair.getSecond().getAdjust().getBrightness().getFlag()) {
            layer.getProps().getMask().getAdjust().getBrightness().setValue(settings.getProps().getMask().getAdjust().getBrightness().getValue());
            layer.applyMaskBrightness(layer.getProps().getMask().getAdjust().getBrightness().getValue());
        }

        if (pair.getSecond().getAdjust().getContrast().getBaseFlag()) {
            layer.getProps().getMask().getAdjust().getContrast().setEnabled(settings.getProps().getMask().getAdjust().getContrast().isEnabled());
            layer.applyMaskContrastEnabled(layer.getProps().getMask().getAdjust().getContrast().isEnabled());
        }

        if (pair.getSecond().getAdjust().getContrast().getFlag()) {
            layer.getProps().getMask().getAdjust().getContrast().setValue(settings.getProps().getMask().getAdjust().getContrast().getValue());
            layer.applyMaskContrast(layer.getProps().getMask().getAdjust().getContrast().getValue());
        }

        if (pair.getSecond().getAdjust().getSaturation().getBaseFlag()) {
            layer.getProps().getMask().getAdjust().getSaturation().setEnabled(settings.getProps().getMask().getAdjust().getSaturation().isEnabled());
            layer.applyMaskSaturationEnabled(layer.getProps().getMask().getAdjust().getSaturation().isEnabled());
        }

        if (pair.getSecond().getAdjust().getSaturation().getFlag()) {
            layer.getProps().getMask().getAdjust().getSaturation().setValue(settings.getProps().getMask().getAdjust().getSaturation().getValue());
            layer.applyMaskSaturation(layer.getProps().getMask().getAdjust().getSaturation().getValue());
        }

        if (pair.getSecond().getAdjust().getTemperature().getBaseFlag()) {
            layer.getProps().getMask().getAdjust().getTemperature().setEnabled(settings.getProps().getMask().getAdjust().getTemperature().isEnabled());
            layer.applyMaskTemperatureEnabled(layer.getProps().getMask().getAdjust().getTemperature().isEnabled());
        }

        if (pair.getSecond().getAdjust().getTemperature().isVisible()) {
            layer.getProps().getMask().getAdjust().getTemperature().setWarmth(settings.getProps().getMask().getAdjust().getTemperature().getWarmth());
            layer.applyMaskWarmth(layer.getProps().getMask().getAdjust().getTemperature().getWarmth());
        }

        if (pair.getSecond().getAdjust().getTemperature().isLocked()) {
            layer.getProps().getMask().getAdjust().getTemperature().setTint(settings.getProps().getMask().getAdjust().getTemperature().getTint());
            layer.applyMaskTint(layer.getProps().getMask().getAdjust().getTemperature().getTint());
        }

        if (pair.getSecond().getAdjust().getSharpness().getBaseFlag()) {
            layer.getProps().getMask().getAdjust().getSharpness().setEnabled(settings.getProps().getMask().getAdjust().getSharpness().isEnabled());
            layer.applyMaskSharpnessEnabled(layer.getProps().getMask().getAdjust().getSharpness().isEnabled());
        }

        if (pair.getSecond().getAdjust().getSharpness().getFlag()) {
            layer.getProps().getMask().getAdjust().getSharpness().setValue(settings.getProps().getMask().getAdjust().getSharpness().getValue());
            layer.applyMaskSharpness(layer.getProps().getMask().getAdjust().getSharpness().getValue());
        }

        if (pair.getSecond().getAdjust().getHue().getBaseFlag()) {
            layer.getProps().getMask().getAdjust().getHue().setEnabled(settings.getProps().getMask().getAdjust().getHue().isEnabled());
            layer.applyMaskHueEnabled(layer.getProps().getMask().getAdjust().getHue().isEnabled());
        }

        if (pair.getSecond().getAdjust().getHue().getFlag()) {
            layer.getProps().getMask().getAdjust().getHue().setValue(settings.getProps().getMask().getAdjust().getHue().getValue());
            layer.applyMaskHue(layer.getProps().getMask().getAdjust().getHue().getValue());
        }

        if (pair.getSecond().getAdjust().getHighlights().getBaseFlag()) {
            layer.getProps().getMask().getAdjust().getHighlights().setEnabled(settings.getProps().getMask().getAdjust().getHighlights().isEnabled());
            layer.applyMaskHighlightsEnabled(layer.getProps().getMask().getAdjust().getHighlights().isEnabled());
        }

        if (pair.getSecond().getAdjust().getHighlights().getFlag()) {
            layer.getProps().getMask().getAdjust().getHighlights().setValue(settings.getProps().getMask().getAdjust().getHighlights().getValue());
            layer.applyMaskHighlights(layer.getProps().getMask().getAdjust().getHighlights().getValue());
        }

        if (pair.getSecond().getAdjust().getShadows().getBaseFlag()) {
            layer.getProps().getMask().getAdjust().getShadows().setEnabled(settings.getProps().getMask().getAdjust().getShadows().isEnabled());
            layer.applyMaskShadowsEnabled(layer.getProps().getMask().getAdjust().getShadows().isEnabled());
        }

        if (pair.getSecond().getAdjust().getShadows().getFlag()) {
            layer.getProps().getMask().getAdjust().getShadows().setValue(settings.getProps().getMask().getAdjust().getShadows().getValue());
            layer.applyMaskShadows(layer.getProps().getMask().getAdjust().getShadows().getValue());
        }

        if (pair.getSecond().getBlend().getFlag()) {
            layer.getProps().getMask().getBlend().setEnabled(settings.getProps().getMask().getBlend().isEnabled());
            layer.applyMaskBlendEnabled(layer.getProps().getMask().getBlend().isEnabled());
        }

        if (pair.getSecond().getBlend().isInverted()) {
            layer.getProps().getMask().getBlend().setMode(settings.getProps().getMask().getBlend().getMode());
            layer.applyMaskBlendMode(layer.getProps().getMask().getBlend().getMode());
        }

        if (pair.getSecond().getBlend().isMasked()) {
            layer.getProps().getMask().getBlend().setOpacity(settings.getProps().getMask().getBlend().getOpacity());
            layer.applyMaskBlendOpacity(layer.getProps().getMask().getBlend().getOpacity());
        }
    }

    public final void setBitmapCallback(BitmapCallback bitmapCallback) {
        this.bitmapCallback = bitmapCallback;
    }

    /**
     * Frees every layer, drops the queued and completed operations, frees the export targets and
     * destroys the pipeline. Because filterPipeline becomes null, addLayer adds nothing until the
     * next onSurfaceCreated creates a new pipeline.
     */
    public final void release() {
        this.backgroundLayer.release();
        Iterator<Layer> iterator = this.layers.iterator();

        while (iterator.hasNext()) {
            iterator.next().release();
        }

        this.watermarkLayer.release();
        this.magnifierLayer.releaseAll();
        this.outputLayer.release();
        this.layers.clear();
        this.pendingOps.clear();
        this.completedOperations.clear();
        // The list keeps its two slots; renderFrame and renderOneLayer put a new FrameBuffer into
        // a slot before each use.
        Iterator<FrameBuffer> targetIterator = this.framebuffers.iterator();

        while (targetIterator.hasNext()) {
            targetIterator.next().release();
        }

        FilterManager pipeline = this.filterPipeline;
        if (pipeline != null) {
            pipeline.destroy();
        }

        this.filterPipeline = null;
    }

    public final Layer getOutputLayer() {
        return this.outputLayer;
    }

    /**
     * Both methods are called from onDrawFrame on the rendering thread, only on frames where
     * rendering is true.
     */
    public interface FrameListener {
        /**
         * Called only on frames in which updateLayers added a layer, after onOperationsCompleted.
         */
        void onFrameReady();

        /**
         * Called on every rendered frame, even with an empty list; the list is cleared as soon as
         * this returns.
         */
        void onOperationsCompleted(ArrayList<LayerOperation> operations);
    }

    /**
     * Receives the bitmaps from both export paths, each sized to that export's read rectangle.
     */
    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }
}
