package studio.selnorex.layer.renderer;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import studio.selnorex.gl.filter.FilterPipeline;
import studio.selnorex.gl.target.RenderTarget;
import studio.selnorex.gl.util.core.DebugHelper;
import studio.selnorex.gl.util.core.Quad;
import studio.selnorex.gl.util.core.Vec2;
import photo.editor.layers.options.Layer;
import studio.selnorex.layer.model.LayerOperation;
import photo.editor.layers.options.LayerPair;
import studio.selnorex.layer.model.LayerType;
import photo.editor.layers.options.NamedLayer;
import studio.selnorex.layer.model.OperationType;
import studio.selnorex.layer.model.settings.LayerSettings;
import studio.selnorex.layer.pass.LayerPass;
import studio.selnorex.layer.pass.RenderStage;
import studio.selnorex.layer.preset.flags.Flags;
import studio.selnorex.layer.preset.settings.LayerSettingsPresets;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer that composites a background, an ordered list of common layers, a magnifier, a
 * watermark and an output layer on the GL thread. Changes arrive as LayerOperation objects through
 * enqueueOperation and are applied at the start of each frame. Exports are read back with
 * glReadPixels and handed to BitmapCallback.
 */
public final class LayerRenderer implements GLSurfaceView.Renderer {
    public BitmapCallback bitmapCallback;
    public int readWidth;
    public boolean exportWithoutWatermark;
    public int readY;
    public boolean rendering;
    public int viewWidth;
    public boolean exportAllPending;
    public FilterPipeline filterPipeline;
    public boolean viewportDirty;
    public boolean exportOneLayerPending;
    public boolean surfaceCreated;
    public FrameListener frameListener;
    public boolean needsRebind;
    public int readHeight;
    public int readX;
    public int viewHeight;
    public boolean debug;
    public Layer backgroundLayer = new Layer("Background", 1111);
    public LayerSettings backgroundSettings = LayerSettingsPresets.createBackground();
    public Layer outputLayer = new Layer("Output", 9999);
    public LayerSettings outputSettings = LayerSettingsPresets.createOutput();
    public Layer watermarkLayer = new Layer("Watermark", 8888);
    public LayerSettings watermarkSettings = LayerSettingsPresets.createWatermark();
    public NamedLayer magnifierLayer = new NamedLayer("Magnifier", 7777);
    public LayerSettings magnifierSettings = LayerSettingsPresets.createMagnifier();
    /**
     * Handed to FrameListener and cleared on every rendered frame.
     */
    public ArrayList<LayerOperation> completedOperations = new ArrayList<>();
    /**
     * Filled by enqueueOperation and drained by updateLayers at the start of each frame.
     */
    public ArrayList<LayerOperation> pendingOps = new ArrayList<>();
    public ArrayList<Layer> layers = new ArrayList<>();
    /**
     * RGBA used by the output pass and by the clear while rendering is off; opaque white until
     * setClearColor.
     */
    public float[] clearColor = {1.0F, 1.0F, 1.0F, 1.0F};
    /**
     * Export targets, created on first export: slot 0 for exports with watermark, slot 1 for
     * exports without.
     */
    public ArrayList<RenderTarget> framebuffers = new ArrayList<>(2);
    /**
     * Set from the operation for a single-layer export and reset to -9 when it finishes.
     */
    public int exportLayerIndex = -9;

    // Default-argument bridge: bit 0 of the mask selects mode 0.
    public static void renderFrameDefaults(LayerRenderer renderer, int mode, int mask, Object marker) {
        renderer.renderFrame((mask & 1) != 0 ? 0 : mode);
    }

    /**
     * Operations take effect at the next onDrawFrame, not at once.
     */
    public final void enqueueOperation(LayerOperation layerOperation) {
        this.pendingOps.add(layerOperation);
    }

    /**
     * Clears to transparent black. 17664 is GL_COLOR_BUFFER_BIT, GL_DEPTH_BUFFER_BIT and
     * GL_STENCIL_BUFFER_BIT together. The clear color stays transparent black until something sets
     * it again.
     */
    public final void clearScreen() {
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GLES20.glClear(17664);
    }

    public final void setRendering(boolean rendering) {
        this.rendering = rendering;
    }

    // Clears everything outside the quad and records the remaining area as the read rectangle.
    public final void applyScissor(Quad quad) {
        // Strips are cleared with whatever glClearColor is current. 3089 is GL_SCISSOR_TEST. The
        // left edge rounds up and the right edge rounds down, so only whole pixels inside the quad
        // are kept: x from 10.4 to 200.7 gives readX 11 and readWidth 189.
        GLES20.glEnable(3089);
        int left = (int) (float) Math.ceil(quad.getLeftTop().getX());
        this.readX = left;
        // A strip is cleared only when its edge lies within 0..viewWidth, but readX and readWidth
        // are recorded either way.
        if (left >= 0 && left <= this.viewWidth) {
            GLES20.glScissor(0, 0, left, this.viewHeight);
            DebugHelper debugHelper = DebugHelper.instance;
            DebugHelper.checkGlErrorDefaults("scissor 0", false, 2, null);
            GLES20.glClear(17664);
        }

        int right = (int) (float) Math.floor(quad.getRightBottom().getX());
        this.readWidth = right - left;
        if (right >= 0 && right <= this.viewWidth) {
            GLES20.glScissor(right, 0, this.viewWidth - right, this.viewHeight);
            DebugHelper debugHelper = DebugHelper.instance;
            DebugHelper.checkGlErrorDefaults("scissor 1", false, 2, null);
            GLES20.glClear(17664);
        }

        // GL window coordinates start at the bottom-left, so each y is mirrored as viewHeight
        // minus y. readY comes from rightTop and the top edge from leftTop.
        int bottom = this.viewHeight - (int) (float) Math.floor(quad.getRightTop().getY());
        this.readY = bottom;
        if (bottom >= 0 && bottom <= this.viewHeight) {
            GLES20.glScissor(0, 0, this.viewWidth, bottom);
            DebugHelper debugHelper = DebugHelper.instance;
            DebugHelper.checkGlErrorDefaults("scissor 2", false, 2, null);
            GLES20.glClear(17664);
        }

        int top = this.viewHeight - (int) (float) Math.ceil(quad.getLeftTop().getY());
        this.readHeight = top - bottom;
        if (top >= 0 && top <= this.viewHeight) {
            GLES20.glScissor(0, top, this.viewWidth, this.viewHeight - top);
            DebugHelper debugHelper = DebugHelper.instance;
            DebugHelper.checkGlErrorDefaults("scissor 3", false, 2, null);
            GLES20.glClear(17664);
        }

        // Scissoring is switched off again so that later draws and clears cover the whole target.
        GLES20.glDisable(3089);
    }

    /**
     * Composites one frame as a chain of passes, where each pass takes the previous pass's output
     * texture as its only input. The order is background, common layers, magnifier, optional
     * watermark, output. Mode 2 forces the watermark and skips the export copy; modes 0 and 1
     * behave the same here.
     */
    public final void renderFrame(int mode) {
        int[] textures = {-1};
        // The background is the first pass, so it gets -1 instead of a texture from an earlier
        // pass.
        LayerPass.render$default(this.backgroundLayer, textures, 0, 0, 6, null);
        textures = new int[]{this.backgroundLayer.getOutputTexture()};

        // Common layers run from the last index down to 0, so layers.get(0) is applied last among
        // them.
        for (int i = this.layers.size() - 1; i >= 0; i--) {
            LayerPass.render$default(this.layers.get(i), textures, 0, 0, 6, null);
            textures = new int[]{this.layers.get(i).getOutputTexture()};
        }

        // The magnifier is bound rather than rendered, and its getTextureId() feeds the next pass.
        RenderStage.bindInputs$default(this.magnifierLayer, textures, 0, 0, 6, null);
        textures = new int[]{this.magnifierLayer.getTextureId()};
        // The watermark is skipped only for an export without watermark outside mode 2.
        if (!this.exportWithoutWatermark || 2 == mode) {
            LayerPass.render$default(this.watermarkLayer, textures, 0, 0, 6, null);
            textures = new int[]{this.watermarkLayer.getOutputTexture()};
        }

        // clearColor is set just before the output pass so that pass clears with it.
        GLES20.glClearColor(this.clearColor[0], this.clearColor[1], this.clearColor[2], this.clearColor[3]);
        LayerPass.render$default(this.outputLayer, textures, 0, 0, 6, null);
        // This runs only when an export-all is pending and mode is below 2. The two targets are
        // created on first use; slot 1 serves exports without watermark and slot 0 the rest. The
        // chosen slot gets a fresh target sized to the view, the output pass renders into it, and
        // it is left bound (36160 is GL_FRAMEBUFFER) for exportBitmap to read.
        if (this.exportAllPending && mode < 2) {
            if (this.framebuffers.isEmpty()) {
                this.framebuffers.add(new RenderTarget());
                this.framebuffers.add(new RenderTarget());
            }

            int targetIndex = this.exportWithoutWatermark ? 1 : 0;
            this.framebuffers.set(targetIndex, new RenderTarget());
            this.framebuffers.get(targetIndex).allocate(this.viewWidth, this.viewHeight);
            this.outputLayer.renderTo(textures, this.framebuffers.get(targetIndex).getFramebuffer(), this.framebuffers.get(targetIndex).getTexture());
            GLES20.glBindFramebuffer(36160, this.framebuffers.get(targetIndex).getFramebuffer());
        }
    }

    /**
     * For the four fixed layers both the stored settings size and the layer size are updated;
     * common layers only get setSize.
     */
    public final void resizeLayers(int width, int height) {
        this.backgroundSettings.getProps().getPlacement().getSize().setWidth(width);
        this.backgroundSettings.getProps().getPlacement().getSize().setHeight(height);
        this.backgroundLayer.setSize(width, height);
        this.watermarkSettings.getProps().getPlacement().getSize().setWidth(width);
        this.watermarkSettings.getProps().getPlacement().getSize().setHeight(height);
        this.watermarkLayer.setSize(width, height);
        this.magnifierSettings.getProps().getPlacement().getSize().setWidth(width);
        this.magnifierSettings.getProps().getPlacement().getSize().setHeight(height);
        this.magnifierLayer.setSize(width, height);
        this.outputSettings.getProps().getPlacement().getSize().setWidth(width);
        this.outputSettings.getProps().getPlacement().getSize().setHeight(height);
        this.outputLayer.setSize(width, height);
        Iterator<Layer> iterator = this.layers.iterator();

        while (iterator.hasNext()) {
            iterator.next().setSize(width, height);
        }
    }

    /**
     * Each common layer is released before the list is cleared. The fixed layers are untouched.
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
     * The array is stored, not copied, so later writes to it change the clear color of following
     * frames. It needs at least four entries.
     */
    public final void setClearColor(float[] clearColor) {
        this.clearColor = clearColor;
    }

    /**
     * Precondition: renderFrame has left the export target bound, and applyScissor has set the
     * read rectangle in this frame. readWidth and readHeight must be positive, because a negative
     * area makes IntBuffer.allocate throw and a zero one makes Bitmap.createBitmap throw. This
     * runs on the render thread, and so does the callback.
     */
    public final void exportBitmap() {
        IntBuffer buffer = IntBuffer.allocate(this.readWidth * this.readHeight);
        // 6408 and 5121 are GL_RGBA and GL_UNSIGNED_BYTE, so each int holds one pixel's four bytes
        // in R, G, B, A order.
        GLES20.glReadPixels(this.readX, this.readY, this.readWidth, this.readHeight, 6408, 5121, buffer);
        // Drawing goes back to the window framebuffer before the export target is released.
        GLES20.glBindFramebuffer(36160, 0);
        int targetIndex = this.exportWithoutWatermark ? 1 : 0;
        this.framebuffers.get(targetIndex).release();
        int[] pixels = buffer.array();
        // GL returns rows bottom-up; swap them so the bitmap is upright.
        for (int row = 0; row < this.readHeight; row++) {
            for (int col = 0; col < this.readWidth; col++) {
                // Only rows in the top half swap with their mirror row, so each pair flips once.
                // With readHeight 5, rows 0 and 4 swap, rows 1 and 3 swap, and row 2 stays.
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
        // copyPixelsFromBuffer copies raw bytes, and ARGB_8888 stores each pixel as R, G, B, A
        // bytes, so the GL data needs no channel reordering.
        bitmap.copyPixelsFromBuffer(IntBuffer.wrap(pixels));
        // Both flags are cleared before the callback runs, so the next frame renders normally even
        // if the callback queues another export.
        this.exportAllPending = false;
        this.exportWithoutWatermark = false;
        BitmapCallback callback = this.bitmapCallback;
        if (callback != null) {
            callback.onBitmapReady(bitmap);
        }

        if (this.debug) {
            Log.e("ketvan", "ketvan export bitmap finished");
        }
    }

    /**
     * Builds a new common layer from the operation's settings with every placement and effect flag
     * set, so all values are copied. Nothing is added when the source is null or no filter
     * pipeline exists yet. An index in 0..size-1 inserts before the layer at that index; any other
     * index, including size and negatives, appends.
     */
    public final void addLayer(LayerOperation operation) {
        LayerSettings settings = operation.getSource();
        int index = operation.getLayerId();
        if (this.debug) {
            Log.w("ketvan", "ketvan doAdding layer " + index);
        }

        if (settings != null) {
            Layer layer = new Layer(null, 0, 3, null);
            FilterPipeline pipeline = this.filterPipeline;
            if (pipeline == null) {
                return;
            }

            if (pipeline != null) {
                layer.setup(settings.getProps(), pipeline);
            }

            layer.setSize(this.viewWidth, this.viewHeight);
            LayerPair pair = new LayerPair();
            pair.setFirst(Flags.create(true));
            pair.setSecond(Flags.create(true));
            this.applyLayerChanges(layer, pair, settings);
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
     * Uses only the pair's first flag set and copies the flagged magnifier source, target and
     * overlay fields into props. Unlike applyLayerChanges, there is no per-field apply call.
     */
    public final void applyMagnifierParams(NamedLayer magnifier, LayerPair pair, LayerSettings settings) {
        if (pair.getFirst().getMagnifier().isEnabled()) {
            magnifier.getProps().getPlacement().getMagnifier().setEnabled(settings.getProps().getPlacement().getMagnifier().isEnabled());
        }

        if (pair.getFirst().getMagnifier().getSource().isRadius()) {
            magnifier.getProps().getPlacement().getMagnifier().getSource()
                    .setRadius(settings.getProps().getPlacement().getMagnifier().getSource().getRadius());
        }

        if (pair.getFirst().getMagnifier().getSource().isCenter()) {
            magnifier.getProps().getPlacement().getMagnifier().getSource()
                    .setCenterX(settings.getProps().getPlacement().getMagnifier().getSource().getCenterX());
            magnifier.getProps().getPlacement().getMagnifier().getSource()
                    .setCenterY(settings.getProps().getPlacement().getMagnifier().getSource().getCenterY());
        }

        if (pair.getFirst().getMagnifier().getSource().isOffset()) {
            magnifier.getProps().getPlacement().getMagnifier().getSource()
                    .setOffsetX(settings.getProps().getPlacement().getMagnifier().getSource().getOffsetX());
            magnifier.getProps().getPlacement().getMagnifier().getSource()
                    .setOffsetY(settings.getProps().getPlacement().getMagnifier().getSource().getOffsetY());
        }

        if (pair.getFirst().getMagnifier().getTarget().isRadius()) {
            magnifier.getProps().getPlacement().getMagnifier().getTarget()
                    .setRadius(settings.getProps().getPlacement().getMagnifier().getTarget().getRadius());
        }

        if (pair.getFirst().getMagnifier().getTarget().isCenter()) {
            magnifier.getProps().getPlacement().getMagnifier().getTarget()
                    .setCenterX(settings.getProps().getPlacement().getMagnifier().getTarget().getCenterX());
            magnifier.getProps().getPlacement().getMagnifier().getTarget()
                    .setCenterY(settings.getProps().getPlacement().getMagnifier().getTarget().getCenterY());
        }

        if (pair.getFirst().getMagnifier().getTarget().isOffset()) {
            magnifier.getProps().getPlacement().getMagnifier().getTarget()
                    .setOffsetX(settings.getProps().getPlacement().getMagnifier().getTarget().getOffsetX());
            magnifier.getProps().getPlacement().getMagnifier().getTarget()
                    .setOffsetY(settings.getProps().getPlacement().getMagnifier().getTarget().getOffsetY());
        }

        if (pair.getFirst().getMagnifier().getTarget().isSize()) {
            magnifier.getProps().getPlacement().getMagnifier().getTarget()
                    .setWidth(settings.getProps().getPlacement().getMagnifier().getTarget().getWidth());
            magnifier.getProps().getPlacement().getMagnifier().getTarget()
                    .setHeight(settings.getProps().getPlacement().getMagnifier().getTarget().getHeight());
        }

        if (pair.getFirst().getOverlay().isEnabled()) {
            magnifier.getProps().getPlacement().getOverlay().setEnabled(settings.getProps().getPlacement().getOverlay().isEnabled());
        }

        if (pair.getFirst().getOverlay().isAlpha()) {
            magnifier.getProps().getPlacement().getOverlay().setAlpha(settings.getProps().getPlacement().getOverlay().getAlpha());
        }

        if (pair.getFirst().getOverlay().isColor()) {
            magnifier.getProps().getPlacement().getOverlay().setColor(settings.getProps().getPlacement().getOverlay().getColor());
        }

        RenderStage.setRotation$default(magnifier, 0.0F, 1, null);
    }

    /**
     * Applies queued operations front to back on the render thread and returns true only when an
     * Add was applied. Null entries are dropped without being reported. Every other applied
     * operation has its getMatrix() result appended to completedOperations.
     */
    public final synchronized boolean updateLayers() {
        if (this.pendingOps.size() == 0) {
            return false;
        }

        while (!this.pendingOps.isEmpty()) {
            LayerOperation operation = this.pendingOps.get(0);
            if (operation == null) {
                if (this.debug) {
                    Log.e("ketvan", "ketvan updateLayers op == null");
                }

                this.pendingOps.remove(0);
                continue;
            }

            OperationType type = operation.getOperation();
            switch (type) {
                // An Add ends the drain for this frame and returns true. So at most one layer is
                // added per frame, the operations queued behind it wait for the next onDrawFrame,
                // and onFrameReady fires only on frames that added a layer.
                case Add:
                    this.addLayer(operation);
                    this.completedOperations.add(operation.getMatrix());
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
                    this.exportAllPending = true;
                    this.exportWithoutWatermark = false;
                    break;
                case ExportAllLayersWithoutWatermark:
                    this.exportAllPending = true;
                    this.exportWithoutWatermark = true;
                    break;
                case ExportOneLayerWithoutWatermark:
                    this.exportOneLayerPending = true;
                    this.exportLayerIndex = operation.getLayerId();
                    break;
                default:
                    break;
            }

            this.completedOperations.add(operation.getMatrix());
            this.pendingOps.remove(0);
        }

        return false;
    }

    public final NamedLayer getMagnifierLayer() {
        return this.magnifierLayer;
    }

    /**
     * The layer is released before it is removed from the list.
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

    public final void updateScissor() {
        this.applyScissor(this.backgroundLayer.getRenderState().getFrame().toQuad(this.viewWidth, this.viewHeight));
    }

    public final Layer getWatermarkLayer() {
        return this.watermarkLayer;
    }

    public final LayerSettings getWatermarkSettings() {
        return this.watermarkSettings;
    }

    /**
     * Renders one layer alone over white and delivers it as a bitmap. Index -1 selects the
     * background; any other index must be a valid position in layers. Only id, name and source
     * data are copied into fresh settings, with overlay off, so the temporary layer uses default
     * placement and effect values, not the on-screen ones.
     */
    public final void renderOneLayer(int index) {
        LayerSettings settings = new LayerSettings(null, 0, null, 7, null);
        if (-1 == index) {
            settings.setLayerId(this.backgroundLayer.getLayerId());
            settings.setLayerName(this.backgroundLayer.getLayerName());
            settings.setSourceData(this.backgroundLayer.getProps().getSourceData());
            settings.getProps().getPlacement().getOverlay().setEnabled(false);
        } else {
            settings.setLayerId(this.layers.get(index).getLayerId());
            settings.setLayerName(this.layers.get(index).getLayerName());
            settings.setSourceData(this.layers.get(index).getProps().getSourceData());
            settings.getProps().getPlacement().getOverlay().setEnabled(false);
        }

        Layer layer = new Layer(null, 0, 3, null);
        FilterPipeline pipeline = this.filterPipeline;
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

        LayerPass.render$default(layer, new int[]{-1}, 0, 0, 6, null);
        int[] textures = {layer.getOutputTexture()};
        GLES20.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
        LayerPass.render$default(this.outputLayer, textures, 0, 0, 6, null);
        if (this.framebuffers.isEmpty()) {
            this.framebuffers.add(new RenderTarget());
            this.framebuffers.add(new RenderTarget());
        }

        // The slot follows exportWithoutWatermark, which this method does not reset.
        int targetIndex = this.exportWithoutWatermark ? 1 : 0;
        this.framebuffers.set(targetIndex, new RenderTarget());
        this.framebuffers.get(targetIndex).allocate(this.viewWidth, this.viewHeight);
        this.outputLayer.renderTo(textures, this.framebuffers.get(targetIndex).getFramebuffer(), this.framebuffers.get(targetIndex).getTexture());
        GLES20.glBindFramebuffer(36160, this.framebuffers.get(targetIndex).getFramebuffer());
        Quad bounds = layer.getRenderState().getFrame().toQuad(this.viewWidth, this.viewHeight);
        // The read rectangle is the axis-aligned box around all four corners, so a rotated layer
        // is read whole.
        float minX = Math.min(Math.min(bounds.getLeftTop().getX(), bounds.getRightTop().getX()), Math.min(bounds.getLeftBottom().getX(), bounds.getRightBottom().getX()));
        float maxX = Math.max(Math.max(bounds.getLeftTop().getX(), bounds.getRightTop().getX()), Math.max(bounds.getLeftBottom().getX(), bounds.getRightBottom().getX()));
        float minY = Math.min(Math.min(bounds.getLeftTop().getY(), bounds.getRightTop().getY()), Math.min(bounds.getLeftBottom().getY(), bounds.getRightBottom().getY()));
        float maxY = Math.max(Math.max(bounds.getLeftTop().getY(), bounds.getRightTop().getY()), Math.max(bounds.getLeftBottom().getY(), bounds.getRightBottom().getY()));
        this.applyScissor(new Quad(new Vec2(minX, minY), new Vec2(maxX, minY), new Vec2(minX, maxY), new Vec2(maxX, maxY)));
        // Waits for the output pass and the strip clears to finish before the pixels are read.
        GLES20.glFinish();
        IntBuffer buffer = IntBuffer.allocate(this.readWidth * this.readHeight);
        GLES20.glReadPixels(this.readX, this.readY, this.readWidth, this.readHeight, 6408, 5121, buffer);
        GLES20.glBindFramebuffer(36160, 0);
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
        // The temporary layer is released after reading; layers itself is never changed here.
        layer.release();
        this.exportOneLayerPending = false;
        // -9 is the value exportLayerIndex holds between single-layer exports.
        this.exportLayerIndex = -9;
        BitmapCallback callback = this.bitmapCallback;
        if (callback != null) {
            callback.onBitmapReady(bitmap);
        }

        if (this.debug) {
            Log.e("ketvan", "ketvan export one layer bitmap finished");
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Set by onSurfaceChanged when it got a null GL handle. The viewport and layer sizes are
        // then applied here on the render thread.
        if (this.viewportDirty) {
            GLES20.glViewport(0, 0, this.viewWidth, this.viewHeight);
            this.resizeLayers(this.viewWidth, this.viewHeight);
            this.viewportDirty = false;
        }

        boolean layerAdded = this.updateLayers();
        // With rendering off, queued operations are still applied but nothing is drawn; the screen
        // is only cleared with clearColor.
        if (!this.rendering) {
            GLES20.glClearColor(this.clearColor[0], this.clearColor[1], this.clearColor[2], this.clearColor[3]);
            GLES20.glClear(17664);
        } else {
            // A single-layer export is drawn, read back and delivered first. The screen is then
            // cleared and the normal frame is drawn over it.
            if (this.exportOneLayerPending) {
                this.clearScreen();
                this.renderOneLayer(this.exportLayerIndex);
            }

            this.clearScreen();
            // Mask 1 makes the mode 0, which draws the watermark unless the pending export
            // excludes it and makes the export copy when an export-all is pending.
            renderFrameDefaults(this, 0, 1, null);
            // This runs while the export framebuffer is still bound after an export-all pass. On
            // those frames the strips outside the background quad are cleared in the exported
            // image itself, and the read rectangle used by exportBitmap below is set here.
            this.updateScissor();
            GLES20.glFinish();
            FrameListener listener = this.frameListener;
            if (listener != null) {
                // The listener gets the live list, which is cleared as soon as it returns, so it
                // must copy any entries it keeps. While rendering is off this block is skipped,
                // and entries build up until the next rendered frame.
                listener.onOperationsCompleted(this.completedOperations);
            }

            this.completedOperations.clear();
            if (layerAdded) {
                listener = this.frameListener;
                if (listener != null) {
                    listener.onFrameReady();
                }
            }

            // renderFrame(0) above left the export framebuffer bound. exportBitmap reads it and
            // unbinds it. The screen is then cleared and redrawn with mode 2, which skips the
            // export copy and always draws the watermark, and the strips are cleared again on
            // screen.
            if (this.exportAllPending) {
                this.exportBitmap();
                this.clearScreen();
                this.renderFrame(2);
                this.applyScissor(this.backgroundLayer.getRenderState().getFrame().toQuad(this.viewWidth, this.viewHeight));
                GLES20.glFinish();
            }
        }
    }

    /**
     * Does nothing until onSurfaceCreated has run. After each surface creation the four fixed
     * layers are set up again with the pipeline, once. A null gl defers the viewport and resize to
     * the next onDrawFrame.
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
            if (gl != null && this.needsRebind) {
                FilterPipeline pipeline = this.filterPipeline;
                if (pipeline != null) {
                    this.getBackgroundLayer().setup(this.getBackgroundSettings().getProps(), pipeline);
                    this.getWatermarkLayer().setup(this.getWatermarkSettings().getProps(), pipeline);
                    this.getMagnifierLayer().initialize(this.getMagnifierSettings().getProps(), pipeline);
                    this.getOutputLayer().setup(this.getOutputSettings().getProps(), pipeline);
                }

                // Bounds are reset to a default Quad for background, watermark and output; the
                // magnifier's bounds are left as they are.
                this.backgroundLayer.setBounds(new Quad(null, null, null, null, 15, null));
                this.watermarkLayer.setBounds(new Quad(null, null, null, null, 15, null));
                this.outputLayer.setBounds(new Quad(null, null, null, null, 15, null));
                this.needsRebind = false;
            }

            // The size is stored before the gl check so that a deferred resize uses the new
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
     * The filter pipeline is created only when none exists, so it outlives surface recreation
     * until release() sets it to null. needsRebind makes the next onSurfaceChanged set up the
     * fixed layers against it.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (this.debug) {
            Log.d("ketvan", "ketvan renderer onSurfaceCreated");
        }

        GLES20.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
        GLES20.glClear(17664);
        if (this.filterPipeline == null) {
            FilterPipeline pipeline = new FilterPipeline();
            this.filterPipeline = pipeline;
            if (pipeline != null) {
                pipeline.init();
            }
        }

        this.surfaceCreated = true;
        this.needsRebind = true;
    }

    public final ArrayList<Layer> getLayers() {
        return this.layers;
    }

    public final LayerSettings getBackgroundSettings() {
        return this.backgroundSettings;
    }

    /**
     * Swaps the layers at getLayerId() and getMode(), so the second index travels in the mode
     * field. Both must be in range, or nothing changes apart from a debug log. Equal indices leave
     * the list as it is.
     */
    public final void switchLayers(LayerOperation operation) {
        int first = operation.getLayerId();
        int second = operation.getMode();
        if (first >= 0 && first < this.layers.size() && second >= 0 && second < this.layers.size()) {
            if (this.debug) {
                Log.w("ketvan", "ketvan switch i0=" + first + ", i1=" + second);
            }

            Layer layer = this.layers.get(first);
            this.layers.set(first, this.layers.get(second));
            this.layers.set(second, layer);
        } else if (this.debug) {
            Log.e("ketvan", "ketvan doSwitching Indices " + first + " or " + second + " is illgal");
        }
    }

    /**
     * Copies the fields flagged in the operation's pair onto the layer picked by its layer type. A
     * null source does nothing. Magnifier changes go through applyMagnifierParams, all others
     * through applyLayerChanges.
     */
    public final void modifyLayer(LayerOperation operation) {
        LayerSettings settings = operation.getSource();
        if (settings == null) {
            return;
        }

        LayerPair pair = operation.getPair();
        LayerType type = operation.getLayerType();
        switch (type) {
            case Background:
                if (this.debug) {
                    Log.w("ketvan", "ketvan doModifying layer tpye is Background");
                }

                // For the background, the overlay flag is forced on and the overlay disabled in
                // the operation's own pair and settings, so its overlay is always switched off.
                // The caller's objects are changed too.
                pair.getFirst().getOverlay().setEnabled(true);
                settings.getProps().getPlacement().getOverlay().setEnabled(false);
                this.applyLayerChanges(this.backgroundLayer, pair, settings);
                if (pair.getFirst().getVisibility().isVisible()) {
                    this.backgroundLayer.setVisible(!settings.getProps().getPlacement().getVisibility().isVisible());
                }
                break;
            case Common:
                int index = operation.getLayerId();
                // An out-of-range index changes nothing and is only logged.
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
     * to the matching apply call. The pair's first flag set controls placement fields and the
     * second controls effect fields. Unflagged fields keep their current value. The white-balance
     * flag covers both warmth and tint, and only green has a Z component.
     */
    public final void applyLayerChanges(Layer layer, LayerPair pair, LayerSettings settings) {
        if (pair.getFirst().getSize().isWidth()) {
            layer.getProps().getPlacement().getSize().setWidth(settings.getProps().getPlacement().getSize().getWidth());
            layer.applyWidth(layer.getProps().getPlacement().getSize().getWidth());
            // setSize follows each size change with the layer's current width and height, so width
            // and height can be flagged independently.
            layer.setSize(layer.getWidth(), layer.getHeight());
        }

        if (pair.getFirst().getSize().isHeight()) {
            layer.getProps().getPlacement().getSize().setHeight(settings.getProps().getPlacement().getSize().getHeight());
            layer.applyHeight(layer.getProps().getPlacement().getSize().getHeight());
            layer.setSize(layer.getWidth(), layer.getHeight());
        }

        if (pair.getFirst().getVisibility().isVisible()) {
            layer.getProps().getPlacement().getVisibility().setVisible(settings.getProps().getPlacement().getVisibility().isVisible());
            layer.applyVisible(layer.getProps().getPlacement().getVisibility().isVisible());
        }

        if (pair.getFirst().getVisibility().isBounds()) {
            layer.getProps().getPlacement().getVisibility().setBounds(settings.getProps().getPlacement().getVisibility().getBounds());
            layer.setBounds(layer.getProps().getPlacement().getVisibility().getBounds());
        }

        if (pair.getFirst().getVisibility().isOpacity()) {
            layer.getProps().getPlacement().getVisibility().setOpacity(settings.getProps().getPlacement().getVisibility().getOpacity());
            layer.applyOpacity(layer.getProps().getPlacement().getVisibility().getOpacity());
        }

        if (pair.getFirst().getVisibility().isBlendMode()) {
            layer.getProps().getPlacement().getVisibility().setBlendMode(settings.getProps().getPlacement().getVisibility().getBlendMode());
            layer.applyBlendMode(layer.getProps().getPlacement().getVisibility().getBlendMode());
        }

        if (pair.getFirst().getFlip().isX()) {
            layer.getProps().getPlacement().getFlip().setX(settings.getProps().getPlacement().getFlip().getX());
            layer.applyFlipX(layer.getProps().getPlacement().getFlip().getX());
        }

        if (pair.getFirst().getFlip().isY()) {
            layer.getProps().getPlacement().getFlip().setY(settings.getProps().getPlacement().getFlip().getY());
            layer.applyFlipY(layer.getProps().getPlacement().getFlip().getY());
        }

        if (pair.getFirst().getRotation().isX()) {
            layer.getProps().getPlacement().getRotation().setX(settings.getProps().getPlacement().getRotation().getX());
            layer.applyRotationX(layer.getProps().getPlacement().getRotation().getX());
        }

        if (pair.getFirst().getRotation().isY()) {
            layer.getProps().getPlacement().getRotation().setY(settings.getProps().getPlacement().getRotation().getY());
            layer.applyRotationY(layer.getProps().getPlacement().getRotation().getY());
        }

        if (pair.getFirst().getRotation().isZ()) {
            layer.getProps().getPlacement().getRotation().setZ(settings.getProps().getPlacement().getRotation().getZ());
            layer.applyRotationZ(layer.getProps().getPlacement().getRotation().getZ());
        }

        if (pair.getFirst().getTranslation().isX()) {
            layer.getProps().getPlacement().getTranslation().setX(settings.getProps().getPlacement().getTranslation().getX());
            layer.applyTranslateX(layer.getProps().getPlacement().getTranslation().getX());
        }

        if (pair.getFirst().getTranslation().isY()) {
            layer.getProps().getPlacement().getTranslation().setY(settings.getProps().getPlacement().getTranslation().getY());
            layer.applyTranslateY(layer.getProps().getPlacement().getTranslation().getY());
        }

        if (pair.getFirst().getTranslation().isZ()) {
            layer.getProps().getPlacement().getTranslation().setZ(settings.getProps().getPlacement().getTranslation().getZ());
            layer.applyTranslateZ(layer.getProps().getPlacement().getTranslation().getZ());
        }

        if (pair.getFirst().getColor().isHue()) {
            layer.getProps().getPlacement().getColor().setHue(settings.getProps().getPlacement().getColor().getHue());
            layer.applyHue(layer.getProps().getPlacement().getColor().getHue());
        }

        if (pair.getFirst().getColor().isSaturation()) {
            layer.getProps().getPlacement().getColor().setSaturation(settings.getProps().getPlacement().getColor().getSaturation());
            layer.applySaturation(layer.getProps().getPlacement().getColor().getSaturation());
        }

        if (pair.getFirst().getColor().isBrightness()) {
            layer.getProps().getPlacement().getColor().setBrightness(settings.getProps().getPlacement().getColor().getBrightness());
            layer.applyBrightness(layer.getProps().getPlacement().getColor().getBrightness());
        }

        if (pair.getFirst().getColor().isContrast()) {
            layer.getProps().getPlacement().getColor().setContrast(settings.getProps().getPlacement().getColor().getContrast());
            layer.applyContrast(layer.getProps().getPlacement().getColor().getContrast());
        }

        if (pair.getFirst().getColor().isExposure()) {
            layer.getProps().getPlacement().getColor().setExposure(settings.getProps().getPlacement().getColor().getExposure());
            layer.applyExposure(layer.getProps().getPlacement().getColor().getExposure());
        }

        if (pair.getFirst().getColor().isWhiteBalance()) {
            layer.getProps().getPlacement().getColor().setWarmth(settings.getProps().getPlacement().getColor().getWarmth());
            layer.applyWarmth(layer.getProps().getPlacement().getColor().getWarmth());
            layer.getProps().getPlacement().getColor().setTint(settings.getProps().getPlacement().getColor().getTint());
            layer.applyTint(layer.getProps().getPlacement().getColor().getTint());
        }

        if (pair.getFirst().getColor().isShadows()) {
            layer.getProps().getPlacement().getColor().setShadows(settings.getProps().getPlacement().getColor().getShadows());
            layer.applyShadows(layer.getProps().getPlacement().getColor().getShadows());
        }

        if (pair.getFirst().getColor().isHighlights()) {
            layer.getProps().getPlacement().getColor().setHighlights(settings.getProps().getPlacement().getColor().getHighlights());
            layer.applyHighlights(layer.getProps().getPlacement().getColor().getHighlights());
        }

        if (pair.getFirst().getColor().isVignette()) {
            layer.getProps().getPlacement().getColor().setVignette(settings.getProps().getPlacement().getColor().getVignette());
            layer.applyVignette(layer.getProps().getPlacement().getColor().getVignette());
        }

        if (pair.getFirst().getChannels().getRed().isX()) {
            layer.getProps().getPlacement().getChannels().getRed().setX(settings.getProps().getPlacement().getChannels().getRed().getX());
            layer.applyRedX(layer.getProps().getPlacement().getChannels().getRed().getX());
        }

        if (pair.getFirst().getChannels().getRed().isY()) {
            layer.getProps().getPlacement().getChannels().getRed().setY(settings.getProps().getPlacement().getChannels().getRed().getY());
            layer.applyRedY(layer.getProps().getPlacement().getChannels().getRed().getY());
        }

        if (pair.getFirst().getChannels().getOrange().isX()) {
            layer.getProps().getPlacement().getChannels().getOrange().setX(settings.getProps().getPlacement().getChannels().getOrange().getX());
            layer.applyOrangeX(layer.getProps().getPlacement().getChannels().getOrange().getX());
        }

        if (pair.getFirst().getChannels().getOrange().isY()) {
            layer.getProps().getPlacement().getChannels().getOrange().setY(settings.getProps().getPlacement().getChannels().getOrange().getY());
            layer.applyOrangeY(layer.getProps().getPlacement().getChannels().getOrange().getY());
        }

        if (pair.getFirst().getChannels().getYellow().isX()) {
            layer.getProps().getPlacement().getChannels().getYellow().setX(settings.getProps().getPlacement().getChannels().getYellow().getX());
            layer.applyYellowX(layer.getProps().getPlacement().getChannels().getYellow().getX());
        }

        if (pair.getFirst().getChannels().getYellow().isY()) {
            layer.getProps().getPlacement().getChannels().getYellow().setY(settings.getProps().getPlacement().getChannels().getYellow().getY());
            layer.applyYellowY(layer.getProps().getPlacement().getChannels().getYellow().getY());
        }

        if (pair.getFirst().getChannels().getGreen().isX()) {
            layer.getProps().getPlacement().getChannels().getGreen().setX(settings.getProps().getPlacement().getChannels().getGreen().getX());
            layer.applyGreenX(layer.getProps().getPlacement().getChannels().getGreen().getX());
        }

        if (pair.getFirst().getChannels().getGreen().isY()) {
            layer.getProps().getPlacement().getChannels().getGreen().setY(settings.getProps().getPlacement().getChannels().getGreen().getY());
            layer.applyGreenY(layer.getProps().getPlacement().getChannels().getGreen().getY());
        }

        if (pair.getFirst().getChannels().getGreen().isZ()) {
            layer.getProps().getPlacement().getChannels().getGreen().setZ(settings.getProps().getPlacement().getChannels().getGreen().getZ());
            layer.applyGreenZ(layer.getProps().getPlacement().getChannels().getGreen().getZ());
        }

        if (pair.getFirst().getChannels().getCyan().isX()) {
            layer.getProps().getPlacement().getChannels().getCyan().setX(settings.getProps().getPlacement().getChannels().getCyan().getX());
            layer.applyCyanX(layer.getProps().getPlacement().getChannels().getCyan().getX());
        }

        if (pair.getFirst().getChannels().getCyan().isY()) {
            layer.getProps().getPlacement().getChannels().getCyan().setY(settings.getProps().getPlacement().getChannels().getCyan().getY());
            layer.applyCyanY(layer.getProps().getPlacement().getChannels().getCyan().getY());
        }

        if (pair.getFirst().getChannels().getBlue().isX()) {
            layer.getProps().getPlacement().getChannels().getBlue().setX(settings.getProps().getPlacement().getChannels().getBlue().getX());
            layer.applyBlueX(layer.getProps().getPlacement().getChannels().getBlue().getX());
        }

        if (pair.getFirst().getChannels().getBlue().isY()) {
            layer.getProps().getPlacement().getChannels().getBlue().setY(settings.getProps().getPlacement().getChannels().getBlue().getY());
            layer.applyBlueY(layer.getProps().getPlacement().getChannels().getBlue().getY());
        }

        if (pair.getFirst().getChannels().getPurple().isX()) {
            layer.getProps().getPlacement().getChannels().getPurple().setX(settings.getProps().getPlacement().getChannels().getPurple().getX());
            layer.applyPurpleX(layer.getProps().getPlacement().getChannels().getPurple().getX());
        }

        if (pair.getFirst().getChannels().getPurple().isY()) {
            layer.getProps().getPlacement().getChannels().getPurple().setY(settings.getProps().getPlacement().getChannels().getPurple().getY());
            layer.applyPurpleY(layer.getProps().getPlacement().getChannels().getPurple().getY());
        }

        if (pair.getFirst().getChannels().getMagenta().isX()) {
            layer.getProps().getPlacement().getChannels().getMagenta().setX(settings.getProps().getPlacement().getChannels().getMagenta().getX());
            layer.applyMagentaX(layer.getProps().getPlacement().getChannels().getMagenta().getX());
        }

        if (pair.getFirst().getChannels().getMagenta().isY()) {
            layer.getProps().getPlacement().getChannels().getMagenta()
                    .setY(settings.getProps().getPlacement().getChannels().getMagenta().getY());
            layer.applyMagentaY(layer.getProps().getPlacement().getChannels().getMagenta().getY());
        }

        if (pair.getFirst().getMagnifier().isEnabled()) {
            layer.getProps().getPlacement().getMagnifier().setEnabled(settings.getProps().getPlacement().getMagnifier().isEnabled());
            layer.applyMagnifierEnabled(layer.getProps().getPlacement().getMagnifier().isEnabled());
        }

        if (pair.getFirst().getMagnifier().isShape()) {
            layer.getProps().getPlacement().getMagnifier().setShape(settings.getProps().getPlacement().getMagnifier().getShape());
            layer.applyMagnifierShape(layer.getProps().getPlacement().getMagnifier().getShape());
        }

        if (pair.getFirst().getOverlay().isEnabled()) {
            layer.getProps().getPlacement().getOverlay().setEnabled(settings.getProps().getPlacement().getOverlay().isEnabled());
            layer.applyOverlayEnabled(layer.getProps().getPlacement().getOverlay().isEnabled());
        }

        if (pair.getFirst().getOverlay().isAlpha()) {
            layer.getProps().getPlacement().getOverlay().setAlpha(settings.getProps().getPlacement().getOverlay().getAlpha());
            layer.applyOverlayAlpha(layer.getProps().getPlacement().getOverlay().getAlpha());
        }

        if (pair.getFirst().getOverlay().isColor()) {
            layer.getProps().getPlacement().getOverlay().setColor(settings.getProps().getPlacement().getOverlay().getColor());
            layer.applyOverlayColor(layer.getProps().getPlacement().getOverlay().getColor());
        }

        if (pair.getSecond().getVisibility().isVisible()) {
            layer.getProps().getEffects().getVisibility().setVisible(settings.getProps().getEffects().getVisibility().isVisible());
            layer.applyEffectVisible(layer.getProps().getEffects().getVisibility().isVisible());
        }

        if (pair.getSecond().getVisibility().isBounds()) {
            layer.getProps().getEffects().getVisibility().setBounds(settings.getProps().getEffects().getVisibility().getBounds());
            layer.applyEffectBounds(layer.getProps().getEffects().getVisibility().getBounds());
        }

        if (pair.getSecond().getVisibility().isOpacity()) {
            layer.getProps().getEffects().getVisibility().setOpacity(settings.getProps().getEffects().getVisibility().getOpacity());
            layer.applyEffectOpacity(layer.getProps().getEffects().getVisibility().getOpacity());
        }

        if (pair.getSecond().isIntensity()) {
            layer.getProps().getEffects().setIntensity(settings.getProps().getEffects().getIntensity());
            layer.applyEffectIntensity(layer.getProps().getEffects().getIntensity());
        }

        if (pair.getSecond().getFlip().isX()) {
            layer.getProps().getEffects().getFlip().setX(settings.getProps().getEffects().getFlip().getX());
            layer.applyEffectFlipX(layer.getProps().getEffects().getFlip().getX());
        }

        if (pair.getSecond().getFlip().isY()) {
            layer.getProps().getEffects().getFlip().setY(settings.getProps().getEffects().getFlip().getY());
            layer.applyEffectFlipY(layer.getProps().getEffects().getFlip().getY());
        }

        if (pair.getSecond().getRotation().isX()) {
            layer.getProps().getEffects().getRotation().setX(settings.getProps().getEffects().getRotation().getX());
            layer.applyEffectRotationX(layer.getProps().getEffects().getRotation().getX());
        }

        if (pair.getSecond().getRotation().isY()) {
            layer.getProps().getEffects().getRotation().setY(settings.getProps().getEffects().getRotation().getY());
            layer.applyEffectRotationY(layer.getProps().getEffects().getRotation().getY());
        }

        if (pair.getSecond().getRotation().isZ()) {
            layer.getProps().getEffects().getRotation().setZ(settings.getProps().getEffects().getRotation().getZ());
            layer.applyEffectRotationZ(layer.getProps().getEffects().getRotation().getZ());
        }

        if (pair.getSecond().getColor().isHue()) {
            layer.getProps().getEffects().getColor().setHue(settings.getProps().getEffects().getColor().getHue());
            layer.applyEffectHue(layer.getProps().getEffects().getColor().getHue());
        }

        if (pair.getSecond().getColor().isSaturation()) {
            layer.getProps().getEffects().getColor().setSaturation(settings.getProps().getEffects().getColor().getSaturation());
            layer.applyEffectSaturation(layer.getProps().getEffects().getColor().getSaturation());
        }

        if (pair.getSecond().getColor().isBrightness()) {
            layer.getProps().getEffects().getColor().setBrightness(settings.getProps().getEffects().getColor().getBrightness());
            layer.applyEffectBrightness(layer.getProps().getEffects().getColor().getBrightness());
        }

        if (pair.getSecond().getColor().isContrast()) {
            layer.getProps().getEffects().getColor().setContrast(settings.getProps().getEffects().getColor().getContrast());
            layer.applyEffectContrast(layer.getProps().getEffects().getColor().getContrast());
        }

        if (pair.getSecond().getColor().isExposure()) {
            layer.getProps().getEffects().getColor().setExposure(settings.getProps().getEffects().getColor().getExposure());
            layer.applyEffectExposure(layer.getProps().getEffects().getColor().getExposure());
        }

        if (pair.getSecond().getColor().isWhiteBalance()) {
            layer.getProps().getEffects().getColor().setWarmth(settings.getProps().getEffects().getColor().getWarmth());
            layer.applyEffectWarmth(layer.getProps().getEffects().getColor().getWarmth());
            layer.getProps().getEffects().getColor().setTint(settings.getProps().getEffects().getColor().getTint());
            layer.applyEffectTint(layer.getProps().getEffects().getColor().getTint());
        }

        if (pair.getSecond().getColor().isShadows()) {
            layer.getProps().getEffects().getColor().setShadows(settings.getProps().getEffects().getColor().getShadows());
            layer.applyEffectShadows(layer.getProps().getEffects().getColor().getShadows());
        }

        if (pair.getSecond().getColor().isHighlights()) {
            layer.getProps().getEffects().getColor().setHighlights(settings.getProps().getEffects().getColor().getHighlights());
            layer.applyEffectHighlights(layer.getProps().getEffects().getColor().getHighlights());
        }

        if (pair.getSecond().getColor().isVignette()) {
            layer.getProps().getEffects().getColor().setVignette(settings.getProps().getEffects().getColor().getVignette());
            layer.applyEffectVignette(layer.getProps().getEffects().getColor().getVignette());
        }

        if (pair.getSecond().getChannels().getRed().isX()) {
            layer.getProps().getEffects().getChannels().getRed().setX(settings.getProps().getEffects().getChannels().getRed().getX());
            layer.applyEffectRedX(layer.getProps().getEffects().getChannels().getRed().getX());
        }

        if (pair.getSecond().getChannels().getRed().isY()) {
            layer.getProps().getEffects().getChannels().getRed().setY(settings.getProps().getEffects().getChannels().getRed().getY());
            layer.applyEffectRedY(layer.getProps().getEffects().getChannels().getRed().getY());
        }

        if (pair.getSecond().getChannels().getOrange().isX()) {
            layer.getProps().getEffects().getChannels().getOrange().setX(settings.getProps().getEffects().getChannels().getOrange().getX());
            layer.applyEffectOrangeX(layer.getProps().getEffects().getChannels().getOrange().getX());
        }

        if (pair.getSecond().getChannels().getOrange().isY()) {
            layer.getProps().getEffects().getChannels().getOrange().setY(settings.getProps().getEffects().getChannels().getOrange().getY());
            layer.applyEffectOrangeY(layer.getProps().getEffects().getChannels().getOrange().getY());
        }

        if (pair.getSecond().getChannels().getYellow().isX()) {
            layer.getProps().getEffects().getChannels().getYellow().setX(settings.getProps().getEffects().getChannels().getYellow().getX());
            layer.applyEffectYellowX(layer.getProps().getEffects().getChannels().getYellow().getX());
        }

        if (pair.getSecond().getChannels().getYellow().isY()) {
            layer.getProps().getEffects().getChannels().getYellow().setY(settings.getProps().getEffects().getChannels().getYellow().getY());
            layer.applyEffectYellowY(layer.getProps().getEffects().getChannels().getYellow().getY());
        }

        if (pair.getSecond().getChannels().getGreen().isX()) {
            layer.getProps().getEffects().getChannels().getGreen().setX(settings.getProps().getEffects().getChannels().getGreen().getX());
            layer.applyEffectGreenX(layer.getProps().getEffects().getChannels().getGreen().getX());
        }

        if (pair.getSecond().getChannels().getGreen().isY()) {
            layer.getProps().getEffects().getChannels().getGreen().setY(settings.getProps().getEffects().getChannels().getGreen().getY());
            layer.applyEffectGreenY(layer.getProps().getEffects().getChannels().getGreen().getY());
        }

        if (pair.getSecond().getChannels().getGreen().isZ()) {
            layer.getProps().getEffects().getChannels().getGreen().setZ(settings.getProps().getEffects().getChannels().getGreen().getZ());
            layer.applyEffectGreenZ(layer.getProps().getEffects().getChannels().getGreen().getZ());
        }

        if (pair.getSecond().getChannels().getCyan().isX()) {
            layer.getProps().getEffects().getChannels().getCyan().setX(settings.getProps().getEffects().getChannels().getCyan().getX());
            layer.applyEffectCyanX(layer.getProps().getEffects().getChannels().getCyan().getX());
        }

        if (pair.getSecond().getChannels().getCyan().isY()) {
            layer.getProps().getEffects().getChannels().getCyan().setY(settings.getProps().getEffects().getChannels().getCyan().getY());
            layer.applyEffectCyanY(layer.getProps().getEffects().getChannels().getCyan().getY());
        }

        if (pair.getSecond().getChannels().getBlue().isX()) {
            layer.getProps().getEffects().getChannels().getBlue().setX(settings.getProps().getEffects().getChannels().getBlue().getX());
            layer.applyEffectBlueX(layer.getProps().getEffects().getChannels().getBlue().getX());
        }

        if (pair.getSecond().getChannels().getBlue().isY()) {
            layer.getProps().getEffects().getChannels().getBlue().setY(settings.getProps().getEffects().getChannels().getBlue().getY());
            layer.applyEffectBlueY(layer.getProps().getEffects().getChannels().getBlue().getY());
        }

        if (pair.getSecond().getChannels().getPurple().isX()) {
            layer.getProps().getEffects().getChannels().getPurple().setX(settings.getProps().getEffects().getChannels().getPurple().getX());
            layer.applyEffectPurpleX(layer.getProps().getEffects().getChannels().getPurple().getX());
        }

        if (pair.getSecond().getChannels().getPurple().isY()) {
            layer.getProps().getEffects().getChannels().getPurple().setY(settings.getProps().getEffects().getChannels().getPurple().getY());
            layer.applyEffectPurpleY(layer.getProps().getEffects().getChannels().getPurple().getY());
        }

        if (pair.getSecond().getChannels().getMagenta().isX()) {
            layer.getProps().getEffects().getChannels().getMagenta().setX(settings.getProps().getEffects().getChannels().getMagenta().getX());
            layer.applyEffectMagentaX(layer.getProps().getEffects().getChannels().getMagenta().getX());
        }

        if (pair.getSecond().getChannels().getMagenta().isY()) {
            layer.getProps().getEffects().getChannels().getMagenta().setY(settings.getProps().getEffects().getChannels().getMagenta().getY());
            layer.applyEffectMagentaY(layer.getProps().getEffects().getChannels().getMagenta().getY());
        }

        if (pair.getSecond().getOverlay().isEnabled()) {
            layer.getProps().getEffects().getOverlay().setEnabled(settings.getProps().getEffects().getOverlay().isEnabled());
            layer.applyEffectOverlayEnabled(layer.getProps().getEffects().getOverlay().isEnabled());
        }

        if (pair.getSecond().getOverlay().isAlpha()) {
            layer.getProps().getEffects().getOverlay().setAlpha(settings.getProps().getEffects().getOverlay().getAlpha());
            layer.applyEffectOverlayAlpha(layer.getProps().getEffects().getOverlay().getAlpha());
        }

        if (pair.getSecond().getOverlay().isColor()) {
            layer.getProps().getEffects().getOverlay().setColor(settings.getProps().getEffects().getOverlay().getColor());
            layer.applyEffectOverlayColor(layer.getProps().getEffects().getOverlay().getColor());
        }
    }

    public final void setBitmapCallback(BitmapCallback bitmapCallback) {
        this.bitmapCallback = bitmapCallback;
    }

    /**
     * Frees every layer, the export targets and the filter pipeline, and drops queued and
     * completed operations. The pipeline is set to null so the next onSurfaceCreated creates a new
     * one.
     */
    public final void release() {
        this.backgroundLayer.release();
        Iterator<Layer> iterator = this.layers.iterator();

        while (iterator.hasNext()) {
            iterator.next().release();
        }

        this.watermarkLayer.release();
        this.magnifierLayer.release();
        this.outputLayer.release();
        this.layers.clear();
        this.pendingOps.clear();
        this.completedOperations.clear();
        Iterator<RenderTarget> targetIterator = this.framebuffers.iterator();

        while (targetIterator.hasNext()) {
            targetIterator.next().release();
        }

        FilterPipeline pipeline = this.filterPipeline;
        if (pipeline != null) {
            pipeline.release();
        }

        this.filterPipeline = null;
    }

    public final Layer getOutputLayer() {
        return this.outputLayer;
    }

    /**
     * Both methods are called from onDrawFrame on the render thread, and only while rendering is
     * on.
     */
    public interface FrameListener {
        void onFrameReady();

        void onOperationsCompleted(ArrayList<LayerOperation> operations);
    }

    /**
     * Called on the render thread with a newly created bitmap once per export, after the export
     * flags are cleared.
     */
    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }
}
