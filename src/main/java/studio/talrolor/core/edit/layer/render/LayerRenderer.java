/*
 * Turns edits made in the layer editing view into render operations for the GL photo view. Most
 * methods build a RenderOp for a layer, a mask or the background, fill its EffectParams with
 * texture, blend, color adjust, blur, filter and overlay values, and set the matching dirty bits
 * in RenderOptions before submitting it. Layer geometry goes through mapBitmapPoints,
 * transformBounds and computeBounds to become a QuadTransform. The paused flag drops layer
 * submissions until setPaused(false) replays every layer. Point buffers and a filter bitmap cache
 * are instance state shared by all calls.
 */
package studio.talrolor.core.edit.layer.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bramerel.edit.free.CameraApp;

import filter.core.core.common.ProcessConfig;
import studio.talrolor.core.common.graphics.BitmapUtils;
import studio.talrolor.core.edit.layer.panel.blend.BlendSettings;
import editor.image.edit.feature.watermark.ui.panel.WatermarkParams;
import studio.talrolor.core.edit.model.LayerData;
import app.editor.photo.studio.layer.StickerFilter;
import app.editor.photo.edit.canvas.BrushStroke;
import studio.talrolor.core.edit.widget.LayerListener;
import studio.talrolor.core.edit.widget.layers.BitmapLayer;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.LayerGroup;
import studio.talrolor.core.edit.widget.layers.MaskLayer;
import studio.talrolor.core.edit.widget.layers.StrokeLayer;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import app.edit.feature.filter.panel.model.ColorAdjustParams;
import studio.filter.core.core.core.adjust.FilterItem;
import app.editor.feature.filter.panel.adapter.FilterItemFactory;
import app.media.image.effect.render.filter.FilterInfo;
import studio.filter.core.core.core.preset.FilterRepository;
import studio.filter.core.core.core.preset.LutLoader;
import studio.gl.common.edit.core.QuadTransform;
import studio.gl.common.process.core.BitmapProcessor;
import studio.gl.core.common.core.ExportConfig;
import studio.gl.core.core.edit.BlurType;
import com.syneno.editor.state.layers.CropGuide;
import studio.gl.core.core.edit.EffectParams;
import com.syneno.editor.state.layers.FitMode;
import studio.gl.core.op.OpType;
import studio.gl.core.op.RenderMode;
import studio.gl.core.op.RenderOp;
import studio.gl.core.op.RenderOptions;
import studio.gl.core.op.source.OpSource;

import java.io.File;
import java.util.List;
import java.util.WeakHashMap;

import renriria.LayersEditView2;
import renriria.PhotoGLView;

public class LayerRenderer {
    /**
     * Source corners for mapBitmapPoints, stored as x,y pairs in the order top-left, top-right,
     * bottom-left, bottom-right, and rewritten on every call.
     */
    public final float[] pointBuffer = new float[8];
    /**
     * Mapped corners that transformBounds reads right after mapping. Every mapping overwrites
     * them, so a quad must be copied out before the next computeBounds call.
     */
    public final float[] mappedPoints = new float[8];
    public final PhotoGLView photoGLView;
    public final LayersEditView2 layerView;
    /**
     * Decoded lookup bitmaps keyed by filter file path. The map holds its keys weakly, so an entry
     * can disappear, and loadFilterBitmap then decodes the file again.
     */
    public final WeakHashMap<String, Bitmap> bitmapCache = new WeakHashMap<>();
    /**
     * Last image given to setImage. applyEffectParams divides its width by the display rect width
     * to scale blur positions and radius into view space.
     */
    public Bitmap sourceBitmap;
    /**
     * While true, submitLayerUpdate returns without submitting anything. setPaused(false) rebuilds
     * every layer so that the dropped updates are not lost.
     */
    public boolean paused = false;

    /**
     * Links both views both ways: the layer view gets this renderer as its data helper, and the GL
     * view gets the layer view. It then installs a listener that forwards each layer event to the
     * GL view.
     */
    public LayerRenderer(PhotoGLView photoView, LayersEditView2 layers) {
        photoGLView = photoView;
        layerView = layers;
        layers.setGLDataHelper(this);
        photoView.setLayerOperationView(layers);
        layers.setOnLayerListener(new LayerListener() {
            @Override
            public void onLayerReset() {
                photoGLView.resetLayer(-1, true);
            }

            @Override
            public void onLayerSelected(TransformLayer layer, int index) {
                // An index of -1 is ignored, so a selection with no list position resets nothing.
                // Otherwise the reset carries a flag telling whether the selected layer is a mask.
                if (index != -1) {
                    boolean isMask = layer instanceof MaskLayer;
                    photoView.resetLayer(index, isMask);
                }
            }

            @Override
            public void onLayerVisibilityChanged(TransformLayer layer, int index) {
                if (index == -1) {
                    return;
                }
                // Visibility comes from the layer's LayerData, not from the layer object. A layer
                // without data sends nothing.
                final LayerData data = layer.getLayerData();
                if (data == null) {
                    return;
                }
                photoView.setLayerVisible(data.visible, index);
            }

            @Override
            public void onLayerTransformed(TransformLayer layer, Matrix matrix) {
                // The branches are tested in order and the first type that matches wins. Each
                // branch maps the layer's bitmap corners through the new matrix and sends both the
                // quad and the matrix. A missing bitmap stops the update.
                if (layer instanceof LayerGroup) {
                    Bitmap bitmap = layer.getBitmap();
                    if (bitmap == null) {
                        return;
                    }
                    QuadTransform quad = computeBounds(matrix, bitmap);
                    int index = indexOf(layer);
                    if (index >= 0 && photoView != null) {
                        photoView.transformLayer(layer.getLayerId(), quad, index, matrix);
                    }
                } else if (layer instanceof MaskLayer) {
                    MaskLayer mask = (MaskLayer) layer;
                    Bitmap bitmap = mask.getMaskBitmap();
                    if (bitmap == null) {
                        return;
                    }
                    QuadTransform quad = computeBounds(matrix, bitmap);
                    // The background mask goes to its own call with no list index. Every other
                    // mask needs a non-negative index from the layer view.
                    if (layer == layerView.getBackgroundLayerMask()) {
                        photoView.transformBackgroundMask(layer.getLayerId(), quad, matrix);
                        return;
                    }
                    int index = indexOf(layer);
                    if (index >= 0 && photoView != null) {
                        photoView.transformMaskLayer(layer.getLayerId(), quad, index, matrix);
                    }
                } else if (layer instanceof BitmapLayer) {
                    Bitmap bitmap = layer.getBitmap();
                    if (bitmap == null) {
                        return;
                    }
                    QuadTransform quad = computeBounds(matrix, bitmap);
                    if (photoView != null) {
                        photoView.transformBitmapLayer(layer.getLayerId(), quad, matrix);
                    }
                }
            }
        });
    }

    /**
     * Converts the editor's color values into shader adjustments. A value at its neutral point (1
     * for most fields, 0 for shadows and highlights) turns that adjustment off instead of sending
     * the value. Null params turn off all eight.
     */
    public final void applyColorAdjust(EffectParams effectParams, ColorAdjustParams colorParams) {
        if (colorParams != null) {
            if (colorParams.brightness == 1f) {
                effectParams.getAdjust().getBrightness().setEnabled(false);
            } else {
                effectParams.getAdjust().getBrightness().setEnabled(true);
                // Brightness is sent as half its offset from 1, so 1.5 becomes 0.25 and 0.6
                // becomes -0.2.
                effectParams.getAdjust().getBrightness().setValue((colorParams.brightness - 1f) * 0.5f);
            }
            if (colorParams.contrast == 1f) {
                effectParams.getAdjust().getContrast().setEnabled(false);
            } else {
                effectParams.getAdjust().getContrast().setEnabled(true);
                // Contrast is sent unchanged, so 1.2 stays 1.2. Saturation below follows the same
                // rule.
                effectParams.getAdjust().getContrast().setValue(colorParams.contrast);
            }

            if (colorParams.saturation == 1f) {
                effectParams.getAdjust().getSaturation().setEnabled(false);
            } else {
                effectParams.getAdjust().getSaturation().setEnabled(true);
                effectParams.getAdjust().getSaturation().setValue(colorParams.saturation);
            }

            if (colorParams.sharpen == 1f) {
                effectParams.getAdjust().getSharpen().setEnabled(false);
            } else {
                effectParams.getAdjust().getSharpen().setEnabled(true);
                // Amount and radius get the same offset from 1, so a sharpen of 1.3 sets both to
                // 0.3.
                effectParams.getAdjust().getSharpen().setAmount(colorParams.sharpen - 1f);
                effectParams.getAdjust().getSharpen().setRadius(colorParams.sharpen - 1f);
            }
            if (colorParams.hue == 1f) {
                effectParams.getAdjust().getHue().setEnabled(false);
            } else {
                effectParams.getAdjust().getHue().setEnabled(true);
                // Hue, and warmth below, are sent centred on zero: 0.8 becomes -0.2.
                effectParams.getAdjust().getHue().setValue(colorParams.hue - 1f);
            }
            if (colorParams.warmth == 1f) {
                effectParams.getAdjust().getWarmth().setEnabled(false);
            } else {
                effectParams.getAdjust().getWarmth().setEnabled(true);
                effectParams.getAdjust().getWarmth().setValue(colorParams.warmth - 1f);
            }
            if (colorParams.shadows == 0f) {
                effectParams.getAdjust().getShadows().setEnabled(false);
            } else {
                effectParams.getAdjust().getShadows().setEnabled(true);
                // Shadows are halved, so 0.6 becomes 0.3.
                effectParams.getAdjust().getShadows().setValue(colorParams.shadows * 0.5f);
            }
            if (colorParams.highlights == 0f) {
                effectParams.getAdjust().getHighlights().setEnabled(false);
            } else {
                effectParams.getAdjust().getHighlights().setEnabled(true);
                // Highlights are flipped around 1 and halved, so 0.4 becomes 0.8 and -0.4 becomes
                // 1.2.
                effectParams.getAdjust().getHighlights().setValue(1f - colorParams.highlights * 0.5f);
            }
        } else {
            effectParams.getAdjust().getBrightness().setEnabled(false);
            effectParams.getAdjust().getContrast().setEnabled(false);
            effectParams.getAdjust().getSaturation().setEnabled(false);
            effectParams.getAdjust().getShadows().setEnabled(false);
            effectParams.getAdjust().getWarmth().setEnabled(false);
            effectParams.getAdjust().getHue().setEnabled(false);
            effectParams.getAdjust().getHighlights().setEnabled(false);
            effectParams.getAdjust().getSharpen().setEnabled(false);
        }
    }

    public void updateSize(int width, int height) {
        photoGLView.resize(width, height);
    }

    /**
     * Marks the enabled field and the value fields (amount and radius for sharpen) of all eight
     * adjustments as dirty. These are exactly the fields applyColorAdjust writes, and each op
     * builder calls the two as a pair.
     */
    public final void enableAllFlags(RenderOptions options) {
        options.getAdjustFlags().getBrightness().setEnabledDirty(true);
        options.getAdjustFlags().getBrightness().setValueDirty(true);
        options.getAdjustFlags().getContrast().setEnabledDirty(true);
        options.getAdjustFlags().getContrast().setValueDirty(true);
        options.getAdjustFlags().getSaturation().setEnabledDirty(true);
        options.getAdjustFlags().getSaturation().setValueDirty(true);
        options.getAdjustFlags().getSharpen().setEnabledDirty(true);
        options.getAdjustFlags().getSharpen().setAmountDirty(true);
        options.getAdjustFlags().getSharpen().setRadiusDirty(true);
        options.getAdjustFlags().getWarmth().setEnabledDirty(true);
        options.getAdjustFlags().getWarmth().setValueDirty(true);
        options.getAdjustFlags().getHue().setEnabledDirty(true);
        options.getAdjustFlags().getHue().setValueDirty(true);
        options.getAdjustFlags().getHighlights().setEnabledDirty(true);
        options.getAdjustFlags().getHighlights().setValueDirty(true);
        options.getAdjustFlags().getShadows().setEnabledDirty(true);
        options.getAdjustFlags().getShadows().setValueDirty(true);
    }

    /**
     * Marks every blur field as dirty: enabled, angle, shape, intensity, range, type, centre and
     * radius. applyEffectParams writes the same set.
     */
    public final void enableTransformFlags(RenderOptions options) {
        options.getBlurFlags().setEnabledDirty(true);
        options.getBlurFlags().setAngleDirty(true);
        options.getBlurFlags().setShapeDirty(true);
        options.getBlurFlags().setIntensityDirty(true);
        options.getBlurFlags().setRangeDirty(true);
        options.getBlurFlags().setTypeDirty(true);
        options.getBlurFlags().setCenterXDirty(true);
        options.getBlurFlags().setCenterYDirty(true);
        options.getBlurFlags().setRadiusDirty(true);
    }

    /**
     * Marks the lookup, LUT and processed-bitmap fields as dirty. These are the outputs of
     * applyLayerMaterial.
     */
    public final void enableLayerEffects(RenderOptions options) {
        options.getLookupFlags().setIntensityDirty(true);
        options.getLookupFlags().setBitmapDirty(true);
        options.getLookupFlags().setParamsDirty(true);
        options.getLookupFlags().setEnabledDirty(true);
        options.getLutFlags().setEnabledDirty(true);
        options.getLutFlags().setIntensityDirty(true);
        options.getLutFlags().setDataDirty(true);
        options.getProcessedFlags().setEnabledDirty(true);
        options.getProcessedFlags().setBitmapDirty(true);
    }

    /**
     * Marks the overlay's enabled flag and bitmap as dirty, matching what setLayerBitmap writes.
     */
    public final void prepareStrokes(RenderOptions options) {
        options.getOverlayFlags().setEnabledDirty(true);
        options.getOverlayFlags().setBitmapDirty(true);
    }

    /**
     * Fills the blur section of effectParams from wmParam. Null turns blur off and leaves every
     * other blur field as it was.
     */
    public final void applyEffectParams(EffectParams effectParams, WatermarkParams wmParam) {
        if (wmParam == null) {
            effectParams.getBlur().setEnabled(false);
            return;
        }
        float intensity;
        float radius;
        int watermarkTop = 0;
        int watermarkLeft = 0;
        int xPosition;
        int yPosition;
        int blurRadius;
        BlurType blurType;
        float blurAngle = 0;
        RectF rect = layerView.getDisplayRect();
        float rate = 1f;
        // Scales image pixels down to display pixels. A 2000-wide bitmap in a 500-wide rect gives
        // a rate of 4, so a radius of 80 becomes 20 and a centerX of 1000 becomes 250. With no
        // bitmap or no rect the rate stays 1.
        if (sourceBitmap != null && rect != null) {
            rate = sourceBitmap.getWidth() * 1f / rect.width();
        }
        if (rect != null) {
            // The rect's top-left offset is added to the scaled centre, which puts the blur centre
            // in view coordinates rather than rect-relative ones.
            watermarkLeft = (int) rect.left;
            watermarkTop = (int) rect.top;
        }
        // Intensity is a percentage, so 75 becomes 0.75.
        intensity = wmParam.intensity / 100f;
        blurRadius = (int) (wmParam.radius / rate);
        xPosition = (int) (wmParam.centerX / rate) + watermarkLeft;
        yPosition = (int) (wmParam.centerY / rate) + watermarkTop;
        radius = wmParam.range;
        CropGuide cropLine = CropGuide.None;
        boolean enable = true;
        // Maps the type code to a blur type. Code 0 is the only one that clears the enabled flag.
        // Codes 101 and 102 are Gaussian with a circle or two-line shape. Any unknown code maps to
        // None while enable stays true.
        switch (wmParam.type) {
            case 0: {
                enable = false;
                blurType = BlurType.None;
                break;
            }
            case 1: {
                blurType = BlurType.Gaussian;
                break;
            }
            case 2: {
                blurType = BlurType.Motion;
                // The angle is scaled by 1.8, so 50 becomes 90 and 100 becomes 180.
                blurAngle = wmParam.angle * 1.8f;
                break;
            }
            case 3: {
                blurType = BlurType.RadialSpin;
                break;
            }
            case 4: {
                blurType = BlurType.RadialZoom;
                break;
            }
            case 5: {
                blurType = BlurType.Pixelation;
                break;
            }
            case 6: {
                blurType = BlurType.Boken;
                break;
            }
            case 101: {
                blurType = BlurType.Gaussian;
                cropLine = CropGuide.Circle;
                break;
            }
            case 102: {
                blurType = BlurType.Gaussian;
                cropLine = CropGuide.TwoLines;
                break;
            }
            default: {
                blurType = BlurType.None;
            }
        }
        // Every field is written even when blur is disabled, so the op carries a complete blur
        // state.
        effectParams.getBlur().setEnabled(enable);
        effectParams.getBlur().setIntensity(intensity);
        effectParams.getBlur().setType(blurType);
        effectParams.getBlur().setAngle(blurAngle);
        effectParams.getBlur().setShape(cropLine);
        effectParams.getBlur().setCenterX(xPosition);
        effectParams.getBlur().setCenterY(yPosition);
        effectParams.getBlur().setRange(radius);
        effectParams.getBlur().setRadius(blurRadius);
    }

    /**
     * Applies params only to the background mask. Null params or no background mask sends nothing.
     */
    public void drawBackground(ColorAdjustParams params) {
        if (params == null) {
            return;
        }
        TransformLayer layer = layerView.getBackgroundLayerMask();
        if (layer != null) {
            // getBackgroundLayerMask returns a TransformLayer, and this cast requires it to be a
            // MaskLayer.
            photoGLView.applyBackgroundAdjust(params, (MaskLayer) layer);
        }
    }

    public void drawLayer(ColorAdjustParams params, int index, MaskLayer mask) {
        photoGLView.applyLayerAdjust(params, index, mask);
    }

    public void drawLayerShape(MaskLayer layer) {
        Bitmap bitmap = layer.getMaskBitmap();
        if (bitmap == null) {
            return;
        }
        // A fill mode of 1 maps to Shear and any other value maps to Cover. The same rule is used
        // wherever a mask's fill or blend mode picks a FitMode.
        QuadTransform quad = computeBounds(layer.getMatrix(), bitmap);
        FitMode fitMode = layer.getFillMode() == 1 ? FitMode.Shear : FitMode.Cover;
        photoGLView.setMaskShape(bitmap, quad, fitMode);
    }

    public void flush() {
        photoGLView.clearWatermark();
    }

    /**
     * Null params are replaced by a freshly constructed ColorAdjustParams, which resets the
     * background to that class's defaults rather than skipping the update.
     */
    public void updateBackground(ColorAdjustParams params) {
        if (params == null) {
            photoGLView.applyBackgroundAdjust(new ColorAdjustParams(), null);
        } else {
            photoGLView.applyBackgroundAdjust(params, null);
        }
    }

    /**
     * Returns null when there is no bitmap. Otherwise it passes the quad to normalize with the GL
     * view's current width and height, so the result depends on the view size at the moment of the
     * call.
     */
    public QuadTransform computeBounds(Matrix matrix, Bitmap bitmap) {
        QuadTransform quad = transformBounds(matrix, bitmap);
        if (quad == null) {
            return null;
        }
        return quad.normalize(photoGLView.getWidth(), photoGLView.getHeight());
    }

    /**
     * Invalidates a mask layer before the filter is pushed. A null filter clears the layer's
     * filter with intensity 1. Type 0 sends a lookup bitmap plus params. Type 1 sends LUT data
     * without the mask flag and sends nothing when the data is null.
     */
    public void updateLayerData(TransformLayer layer, FilterInfo filterInfo, float effect) {
        int layerIndex = indexOf(layer);
        boolean isMask = false;
        if (layer instanceof MaskLayer) {
            MaskLayer mask = (MaskLayer) layer;
            mask.invalidate();
            isMask = true;
        }
        if (filterInfo == null) {
            photoGLView.setLayerFilter(layerIndex, isMask, null, 1f, null);
        } else if (filterInfo.type == 0) {
            Bitmap bitmap = loadFilterBitmap(filterInfo);
            photoGLView.setLayerFilter(layerIndex, isMask, bitmap, effect, filterInfo.params);
        } else if (filterInfo.type == 1) {
            if (filterInfo.data != null) {
                photoGLView.setLayerLut(layerIndex, effect, filterInfo.data);
            }
        }
    }

    public void applyMaskFilter(int layerIndex, boolean toMask, FilterItem filterItem) {
        photoGLView.applyFilterItem(layerIndex, toMask, filterItem);
    }

    /**
     * Builds a background-mode op that carries only blur fields, with dirty flags and values set
     * as a pair.
     */
    public void renderEffect(WatermarkParams wmParam) {
        RenderOp op = new RenderOp();
        OpSource source = new OpSource();
        op.setOperation(OpType.Modify);
        op.setMode(RenderMode.Background);
        op.setSource(source);
        EffectParams effectData = source.getParams().getLayerParams();
        enableTransformFlags(op.getOptions().getLayerOptions());
        applyEffectParams(effectData, wmParam);
        photoGLView.submit(op);
    }

    /**
     * Rebuilds the layer's full state with texture and blend enabled, using render true.
     */
    public void refreshLayer(TransformLayer layer) {
        int index = indexOf(layer);
        RenderOp op = createModifyOperation(layer, index, OpType.Modify);
        photoGLView.submit(op);
    }

    public void setBlendMode(MaskLayer mask, int blendMode) {
        FitMode fillMode = blendMode == 1 ? FitMode.Shear : FitMode.Cover;
        // Always targets index 0, whatever the mask's own position.
        photoGLView.setLayerMask(0, mask, fillMode);
    }

    /**
     * Returns early if the layer is null, the renderer is paused or the layer has no bitmap. Masks
     * get a Modify op and other layers get an Add op. isAdd becomes the render flag that enables
     * both texture and blend.
     */
    public void submitLayerUpdate(TransformLayer layer, int index, boolean isAdd) {
        if (layer == null) {
            return;
        }
        if(paused) {
            return;
        }
        Bitmap bitmap = layer.getBitmap();
        if (bitmap == null) {
            return;
        }
        RenderOp op = createLayerOperation(layer, index,
                (layer instanceof MaskLayer) ? OpType.Modify : OpType.Add, isAdd);
        photoGLView.submit(op);
    }

    /**
     * When resuming, runs two passes over the layer list. The first submits each layer, and a
     * group's mask under the group's index, with render false. The second rebuilds the same layers
     * with render true. Pausing only sets the flag.
     */
    public void setPaused(boolean pause) {
        paused = pause;
        if(paused) {
            return;
        }
        List<TransformLayer> layers = layerView.getLayersList();
        for (int i = 0; i < layers.size(); i++) {
            TransformLayer layer = layers.get(i);
            submitLayerUpdate(layer, i, false);
            if(layer instanceof LayerGroup) {
                MaskLayer mask = ((LayerGroup)layer).getMaskLayer();
                if(mask != null) {
                    submitLayerUpdate(mask, i, false);
                }
            }
        }
        for (int i = 0; i < layers.size(); i++) {
            TransformLayer layer = layers.get(i);
            refreshLayer(layer);
            if (layer instanceof LayerGroup) {
                MaskLayer mask = ((LayerGroup) layer).getMaskLayer();
                if (mask != null) {
                    refreshLayer(mask);
                }
            }
        }
        // Pending GL jobs run 500 ms later through the layer view's message queue, after the ops
        // queued above.
        layerView.postDelayed(() -> {
            if(photoGLView != null) {
                photoGLView.runPendingJobs();
            }
        }, 500);
    }

    public void submitLayerOp(TransformLayer layer) {
        // Sends only the texture-enabled state, taken from the layer's hidden field.
        RenderOp op = createLayerOp(layer, indexOf(layer));
        photoGLView.submit(op);
    }

    public void submitRenderOp(TransformLayer layer) {
        // Sends only the texture quad, after the layer has moved.
        RenderOp op = createRenderOp(layer, indexOf(layer), OpType.Modify);
        photoGLView.submit(op);
    }

    public void requestRender() {
        if (photoGLView != null) {
            photoGLView.requestRender();
        }
    }

    public void refreshView() {
        photoGLView.refresh();
    }

    public void applyLayerMask(TransformLayer layer, MaskLayer maskLayer) {
        // The mask's own matrix and bitmap set the quad, while the index comes from the layer that
        // owns it. A mask with no bitmap sends nothing.
        Bitmap bitmap = maskLayer.getMaskBitmap();
        if (bitmap == null) {
            return;
        }
        QuadTransform quad = computeBounds(maskLayer.getMatrix(), bitmap);
        int index = indexOf(layer);
        FitMode fitMode = maskLayer.getFillMode() == 1 ? FitMode.Shear : FitMode.Cover;
        photoGLView.addMaskedBitmap(index, bitmap, quad, fitMode);
    }

    public void applyLayerWatermark(TransformLayer layer, WatermarkParams wmParam, boolean background) {
        RenderOp op = new RenderOp();
        OpSource source = new OpSource();
        // Stores wmParam on the layer first, so later full rebuilds in createLayerOperation
        // reapply the same blur.
        layer.getLayerData().watermarkParams = wmParam;
        op.setOperation(OpType.Modify);
        // Background mode is set in addition to the layer index, which is assigned either way.
        if (background) {
            op.setMode(RenderMode.Background);
        }
        op.setLayerIndex(indexOf(layer));
        op.setSource(source);

        EffectParams effectData = source.getParams().getLayerParams();
        RenderOptions renderOptions = op.getOptions().getLayerOptions();
        // A mask writes into the mask params and options instead of the layer ones.
        if (layer instanceof MaskLayer) {
            effectData = source.getParams().getMaskParams();
            renderOptions = op.getOptions().getMaskOptions();
        }
        enableTransformFlags(renderOptions);
        applyEffectParams(effectData, wmParam);
        photoGLView.submit(op);
    }

    /**
     * A null filter clears the background with intensity 1. A LUT goes through setLayerLut with
     * index -1 and is skipped when it has no data. A lookup filter sends its bitmap, intensity and
     * params.
     */
    public void setBackground(FilterInfo filterInfo, float effectValue) {
        if (filterInfo == null) {
            photoGLView.setBackgroundFilter(null, 1f, null);
        } else if (filterInfo.type == 1) {
            if (filterInfo.data == null) {
                return;
            }
            photoGLView.setLayerLut(-1, effectValue, filterInfo.data);
        } else if (filterInfo.type == 0) {
            Bitmap bitmap = loadFilterBitmap(filterInfo);
            photoGLView.setBackgroundFilter(bitmap, effectValue, filterInfo.params);
        }
    }

    public void updateEraser(TransformLayer layer, BrushStroke currentStroke, List<BrushStroke> strokes) {
        // Passing no points hides both magnifier circles while the stroke bitmap is still updated.
        eraseWithPoints(layer, currentStroke, strokes, null, null, 0);
    }

    /**
     * Synchronized so that concurrent stroke updates on this renderer submit their op pairs one at
     * a time. Only a LayerGroup has a stroke layer, so any other layer, or a null stroke bitmap,
     * sends nothing.
     */
    public synchronized void eraseWithPoints(TransformLayer layer, BrushStroke currentStroke, List<BrushStroke> strokes,
                                             Point lastPoint, Point touchPoint, int strokeSize) {
        if (layer == null) {
            return;
        }
        Bitmap mosaicBitmap = null;
        if (layer instanceof LayerGroup) {
            StrokeLayer strokeLayer = ((LayerGroup) layer).getStrokeLayer();
            strokeLayer.prepareCanvas();
            mosaicBitmap = strokeLayer.drawStrokes(currentStroke, strokes);
        }
        if (mosaicBitmap == null) {
            return;
        }
        if(currentStroke != null) {
            Log.i("", "updateLayerEraser touchPoint: " +lastPoint);
        }
        // First op: the redrawn stroke bitmap becomes this layer's overlay.
        RenderOp render = new RenderOp();
        OpSource sources = new OpSource();
        int layerIndex = indexOf(layer);
        render.setOperation(OpType.Modify);
        render.setLayerIndex(layerIndex);
        render.setSource(sources);
        EffectParams effects = sources.getParams().getLayerParams();
        prepareStrokes(render.getOptions().getLayerOptions());
        setLayerBitmap(effects, mosaicBitmap);
        photoGLView.submit(render);
        // Second op: magnifier mode with no layer index, placing or hiding the two magnifier
        // circles.
        RenderOp render1 = new RenderOp();
        OpSource sources1 = new OpSource();
        render1.setMode(RenderMode.Magnifier);
        render1.setOperation(OpType.Modify);
        render1.setSource(sources1);
        RenderOptions props = render1.getOptions().getLayerOptions();
        EffectParams effects1 = sources1.getParams().getLayerParams();
        enableMagnifierFlags(props);
        applyEraserPoints(effects1, lastPoint, touchPoint, strokeSize);
        photoGLView.submit(render1);
    }

    /**
     * Marks the overlay's enabled flag and the target's visibility, size, position and style as
     * dirty, plus the source's visibility, position and style.
     */
    public final void enableMagnifierFlags(RenderOptions options) {
        options.getOverlayFlags().setEnabledDirty(true);
        options.getOverlayFlags().getTargetFlags().setVisibleDirty(true);
        options.getOverlayFlags().getTargetFlags().setSizeDirty(true);
        options.getOverlayFlags().getTargetFlags().setPositionDirty(true);
        options.getOverlayFlags().getTargetFlags().setStyleDirty(true);
        options.getOverlayFlags().getSourceFlags().setVisibleDirty(true);
        options.getOverlayFlags().getSourceFlags().setPositionDirty(true);
        options.getOverlayFlags().getSourceFlags().setStyleDirty(true);
    }

    /**
     * Positions the magnifier circles at the given points, or hides them when there is no last point.
     */
    public final void applyEraserPoints(EffectParams effects, Point lastPoint, Point touchPoint, int strokeSize) {
        // The source circle is half the stroke size and sits at lastPoint, and the target is full
        // size at touchPoint. A strokeSize of 40 gives 20 and 40, and 41 gives 20 because of
        // integer division. touchPoint must be non-null whenever lastPoint is.
        effects.getOverlay().setEnabled(true);
        if(lastPoint != null) {
            effects.getOverlay().getTarget().setVisible(true);
            effects.getOverlay().getSource().setVisible(true);
            effects.getOverlay().getSource().setWidth(strokeSize / 2);
            effects.getOverlay().getSource().setHeight(strokeSize / 2);
            effects.getOverlay().getSource().setX(lastPoint.x);
            effects.getOverlay().getSource().setY(lastPoint.y);
            effects.getOverlay().getTarget().setColor(-1);
            effects.getOverlay().getTarget().setStyle(-3);
            effects.getOverlay().getTarget().setWidth(strokeSize);
            effects.getOverlay().getTarget().setHeight(strokeSize);
            effects.getOverlay().getTarget().setX(touchPoint.x);
            effects.getOverlay().getTarget().setY(touchPoint.y);
        } else {
            effects.getOverlay().getTarget().setVisible(false);
            effects.getOverlay().getSource().setVisible(false);
        }
    }

    /**
     * A null bitmap disables the overlay. createLayerOperation uses this to clear any leftover
     * stroke overlay.
     */
    public final void setLayerBitmap(EffectParams effectData, Bitmap bitmap) {
        if (bitmap == null) {
            effectData.getOverlay().setEnabled(false);
        } else {
            effectData.getOverlay().setEnabled(true);
        }
        effectData.getOverlay().setBitmap(bitmap);
    }

    /**
     * Builds a bare OpSource with the layer id, bitmap and quad, and hands it to setWatermarkLayer
     * instead of submitting a RenderOp.
     */
    public void setWatermark(TransformLayer watermarkLayer) {
        if (watermarkLayer == null) {
            return;
        }
        OpSource source = new OpSource();
        source.getParams().getLayerParams().getTexture().setBitmap(watermarkLayer.getBitmap()); // set watermark bitmap
        source.setLayerId(watermarkLayer.getLayerId()); // set watermark ID
        Bitmap bitmap = watermarkLayer.getBitmap();
        if (bitmap == null) {
            return;
        }

        QuadTransform quad = computeBounds(watermarkLayer.getMatrix(), bitmap);
        // When computeBounds returns null, the texture quad is left unset.
        if (quad != null) {
            source.getParams().getLayerParams().getTexture().setQuad(quad);
        }
        photoGLView.setWatermarkLayer(source);
    }

    public void finishJobs() {
        if (photoGLView != null) {
            photoGLView.runPendingJobs();
        }
    }

    public void setImage(Bitmap bitmap, LayerData layerData, boolean clearSticker) {
        // A null bitmap keeps the previous image and sends nothing.
        if (bitmap == null) {
            return;
        }
        // Must be stored before submitBackgroundOp, because the applyEffectParams call inside
        // createBackgroundOp reads this width to scale the blur.
        sourceBitmap = bitmap;
        photoGLView.enableExportMode();
        submitBackgroundOp(layerData, bitmap, clearSticker);
        layerView.setImageBitmap(bitmap);
    }

    public void setLayerExport(boolean enable, ExportConfig exportConfig) {
        photoGLView.setExport(enable, exportConfig);
    }

    public void submitBackgroundOp(LayerData layerData, Bitmap originBitmap, boolean clearSticker) {
        // Without layer data no background op is built.
        if (layerData != null) {
            RenderOp renderer = createBackgroundOp(layerData, originBitmap, clearSticker);
            photoGLView.submit(renderer);
        }
    }

    public void updateLayer(TransformLayer layer, int index) {
        // Unlike the replay in setPaused, this path enables texture and blend.
        submitLayerUpdate(layer, index, true);
    }

    public void renderSelection(ColorAdjustParams params) {
        if (params == null) {
            return;
        }
        // Mode 2 adjusts the background only. Mode 1 adjusts the handled layer, or the background
        // when that layer is the background mask. Mode 0 adjusts every layer, every group mask
        // and, unless the background is transparent, the background. Any other mode does nothing.
        // Only mode 0 stores params into LayerData.
        switch (layerView.getSelectMode()) {
            case 2: {
                photoGLView.applyBackgroundAdjust(params, null);
                break;
            }
            case 1: {
                // The index comes from the group that holds the handled layer, while the layer
                // itself decides whether a mask is passed.
                int index = indexOf(layerView.getHandingGroupLayer());
                TransformLayer selectLayer = layerView.getHandingLayer();
                MaskLayer mask = null;
                if (selectLayer instanceof MaskLayer) {
                    mask = (MaskLayer) selectLayer;
                }
                if (selectLayer == layerView.getBackgroundLayerMask()) {
                    photoGLView.applyBackgroundAdjust(params, (MaskLayer) selectLayer);
                    return;
                }
                photoGLView.applyLayerAdjust(params, index, mask);
                break;
            }
            case 0: {
                int count = layerView.getLayersList().size();
                List<TransformLayer> layers = layerView.getLayersList();
                for (int i = 0; i < count; i++) {
                    TransformLayer layer = layers.get(i);
                    // Each layer stores its own copy, so later edits to params or to one layer's
                    // values do not reach the others.
                    layer.getLayerData().colorAdjust = params.copy();
                    photoGLView.applyLayerAdjust(params, i, null);
                    if(layer instanceof LayerGroup) {
                        MaskLayer mask = ((LayerGroup)layer).getMaskLayer();
                        if(mask != null) {
                            mask.getLayerData().colorAdjust = params.copy();
                            photoGLView.applyLayerAdjust(params, i, mask);
                        }
                    }
                }
                // With a transparent background, both the background and its mask are left
                // unchanged.
                boolean transparent = layerView.getTransparentBackground();
                if(!transparent) {
                    photoGLView.applyBackgroundAdjust(params, null);
                    TransformLayer layer = layerView.getBackgroundLayerMask();
                    if(layer != null) {
                        layer.getLayerData().colorAdjust = params.copy();
                        photoGLView.applyBackgroundAdjust(params, (MaskLayer) layer);
                    }
                }
                break;
            }
        }
    }

    public void exportLayer(TransformLayer layer, ExportConfig exportConfig) {
        int index = indexOf(layer);
        photoGLView.exportLayer(index, exportConfig);
    }

    public void applyAdjustmentLayer(final BlendSettings blendSettings) {
        // The handled layer gives both the index and the mask flag. Opacity is a percentage, so 80
        // becomes 0.8.
        int index = indexOf(layerView.getHandingLayer());
        boolean mask = false;
        if(layerView.getHandingLayer() instanceof MaskLayer) {
            mask = true;
        }
        photoGLView.setBlend(index, blendSettings.getBlendMode(), blendSettings.opacity / 100f, mask);
    }

    public void applyLayerEffectAt(TransformLayer layer, final BlendSettings blendSettings, int index) {
        boolean maskLayer = layer instanceof MaskLayer;
        // The caller supplies the index, and the layer only decides the mask flag.
        photoGLView.setBlend(index, blendSettings.getBlendMode(), blendSettings.opacity / 100f, maskLayer);
    }

    public void applyBackgroundBlend(final BlendSettings blendSettings) {
        // Index -1 with the mask flag set targets the background.
        photoGLView.setBlend(-1, blendSettings.getBlendMode(), blendSettings.opacity / 100f, true);
    }

    public void applyMaskLayer(final MaskLayer mask, int blendMode) {
        FitMode fitMode = blendMode == 1 ? FitMode.Shear : FitMode.Cover;
        // A mask on a regular layer uses the index of the group being handled. The background mask
        // uses -1.
        if(layerView.getHandingLayer() != layerView.getBackgroundLayerMask()) {
            int index = indexOf(layerView.getHandingGroupLayer());
            photoGLView.setLayerMask(index, mask, fitMode);
        } else {
            photoGLView.setLayerMask(-1, mask, fitMode);
        }
    }

    /**
     * Builds an op that updates only the texture quad. A mask with index -1 is sent in background
     * mode, and every other case uses the index. The quad comes from the mask bitmap for masks and
     * from the layer bitmap otherwise, and it stays unset when that bitmap is null.
     */
    public final RenderOp createRenderOp(TransformLayer layer, int index, OpType operation) {
        boolean isMask = layer instanceof MaskLayer;
        RenderOp renderer = new RenderOp();
        renderer.setOperation(operation);
        OpSource source = new OpSource();
        source.setLayerId(layer.getLayerId());
        if (index == -1 && isMask) {
            renderer.setMode(RenderMode.Background);
        } else {
            renderer.setLayerIndex(index);
        }
        renderer.setSource(source);

        Matrix matrix = layer.getMatrix();
        EffectParams effectParams;
        RenderOptions options;
        if(isMask) {
            MaskLayer maskLayer = (MaskLayer)layer;
            effectParams = source.getParams().getMaskParams();
            options = renderer.getOptions().getMaskOptions();
            QuadTransform quad = computeBounds(matrix, maskLayer.getMaskBitmap());
            if(quad != null) {
                effectParams.getTexture().setQuad(quad);
            }
        } else {
            effectParams = source.getParams().getLayerParams();
            options = renderer.getOptions().getLayerOptions();

            QuadTransform quad = computeBounds(matrix, layer.getBitmap());
            if(quad != null) {
                effectParams.getTexture().setQuad(quad);
            }
        }

        options.getTextureFlags().setEnabledDirty(true);
        options.getTextureFlags().setQuadDirty(true);
        return renderer;
    }

    public final RenderOp createModifyOperation(TransformLayer layer, int index, OpType operation) {
        return createLayerOperation(layer, index, operation, true);
    }

    /**
     * Builds an op that carries a layer's complete state: texture bitmap and quad, blend, color
     * adjust, filter material, blur, and a cleared overlay. The layer must have non-null
     * LayerData. render controls whether texture and blend are enabled.
     */
    public final RenderOp createLayerOperation(TransformLayer layer, int index, OpType operation, boolean render) {
        boolean isMask = layer instanceof MaskLayer;
        RenderOp op = new RenderOp();
        op.setOperation(operation);

        OpSource source = new OpSource();
        source.setLayerId(layer.getLayerId());
        if (index == -1 && isMask) {
            op.setMode(RenderMode.Background);
        } else {
            op.setLayerIndex(index);
        }
        op.setSource(source);

        EffectParams effectData = null;
        RenderOptions renderOptions = null;

        Matrix matrix = layer.getMatrix();
        if (isMask) {
            MaskLayer maskLayer = (MaskLayer) layer;
            int fillMode = maskLayer.getFillMode();
            effectData = source.getParams().getMaskParams();
            // The mask's fill mode picks the fit mode, and its dirty flag is set right away.
            effectData.setFitMode(fillMode == 1 ? FitMode.Shear : FitMode.Cover);
            renderOptions = op.getOptions().getMaskOptions();
            renderOptions.setFitModeDirty(true);

            effectData.getTexture().setBitmap(maskLayer.getMaskBitmap());

            QuadTransform quad = computeBounds(matrix, maskLayer.getMaskBitmap());
            if(quad != null) {
                effectData.getTexture().setQuad(quad);
            }
        } else {
            effectData = source.getParams().getLayerParams();
            renderOptions = op.getOptions().getLayerOptions();

            effectData.getTexture().setBitmap(layer.getBitmap());

            QuadTransform quad = computeBounds(matrix, layer.getBitmap());
            if(quad != null) {
                effectData.getTexture().setQuad(quad);
            }
        }
        // The texture is enabled only when render is true, so the first replay pass in setPaused
        // uploads bitmaps without drawing them.
        effectData.getTexture().setEnabled(render);

        renderOptions.getBlendFlags().setEnabledDirty(true);
        renderOptions.getBlendFlags().setOpacityDirty(true);
        renderOptions.getBlendFlags().setModeDirty(true);
        renderOptions.getTextureFlags().setEnabledDirty(true);
        renderOptions.getTextureFlags().setBitmapDirty(true);
        renderOptions.getTextureFlags().setQuadDirty(true);

        LayerData layerData = layer.getLayerData();
        // Only non-mask layers carry visibility, taken from LayerData.
        if (!isMask) {
            renderOptions.getTextureFlags().setVisibleDirty(true);
            effectData.getTexture().setVisible(layerData.visible);
        }
        // With blend settings, the mode and the opacity as a fraction (80 becomes 0.8) are copied.
        // Without them only the enabled flag is sent, so the mode and opacity keep their defaults
        // in the new params.
        if (layerData.blend != null) {
            effectData.getBlend().setMode(layerData.blend.getBlendMode());
            effectData.getBlend().setOpacity(layerData.blend.opacity / 100f);
            effectData.getBlend().setEnabled(render);
        } else {
            effectData.getBlend().setEnabled(render);
        }

        // Each flag setter comes before its value setter for the same group: adjust, filter
        // material, then blur.
        enableAllFlags(renderOptions);
        applyColorAdjust(effectData, layerData.colorAdjust);
        enableLayerEffects(renderOptions);
        applyLayerMaterial(effectData, layerData.stickerFilter, layer.getBitmap());
        enableTransformFlags(renderOptions);
        applyEffectParams(effectData, layerData.watermarkParams);

        prepareStrokes(renderOptions);
        // Sends a null overlay so that a full rebuild also removes any stroke overlay.
        setLayerBitmap(effectData, null);
        return op;
    }

    /**
     * Builds an op that only updates whether the layer's texture is shown.
     */
    public final RenderOp createLayerOp(TransformLayer layer, int index) {
        boolean isMask = layer instanceof MaskLayer;
        RenderOp op = new RenderOp();
        op.setOperation(OpType.Modify);

        OpSource source = new OpSource();
        source.setLayerId(layer.getLayerId());
        if (index == -1 && isMask) {
            op.setMode(RenderMode.Background);
        } else {
            op.setLayerIndex(index);
        }
        op.setSource(source);

        EffectParams effectData = null;
        RenderOptions renderOptions = null;

        if (isMask) {
            effectData = source.getParams().getMaskParams();
            renderOptions = op.getOptions().getMaskOptions();
        } else {
            effectData = source.getParams().getLayerParams();
            renderOptions = op.getOptions().getLayerOptions();
        }
        // The hidden field, not LayerData.visible, decides the enabled state here.
        if(layer.hidden) {
            effectData.getTexture().setEnabled(false);
        } else {
            effectData.getTexture().setEnabled(true);
        }
        renderOptions.getTextureFlags().setEnabledDirty(true);
        return op;
    }

    /**
     * Builds a background-mode op carrying the bitmap plus color adjust, blur and filter material
     * from layerData. With clearSticker the bitmap is still attached but the texture is disabled.
     */
    public final RenderOp createBackgroundOp(LayerData layerData, Bitmap bitmap, boolean clearSticker) {
        RenderOp op = new RenderOp();
        OpSource source = new OpSource();
        op.setOperation(OpType.Modify);
        op.setMode(RenderMode.Background);
        op.setSource(source);
        EffectParams effectData = source.getParams().getLayerParams();
        RenderOptions renderOptions = op.getOptions().getLayerOptions();
        if (clearSticker) {
            effectData.getTexture().setEnabled(false);
        } else {
            effectData.getTexture().setEnabled(true);
        }
        effectData.getTexture().setBitmap(bitmap);
        renderOptions.getTextureFlags().setBitmapDirty(true);
        renderOptions.getTextureFlags().setEnabledDirty(true);
        enableAllFlags(renderOptions);
        applyColorAdjust(effectData, layerData.colorAdjust);
        enableTransformFlags(renderOptions);
        applyEffectParams(effectData, layerData.watermarkParams);
        enableLayerEffects(renderOptions);
        applyLayerMaterial(effectData, layerData.stickerFilter, bitmap);
        return op;
    }

    /**
     * Kind 0 looks up a stored filter and sets a lookup bitmap or LUT data, always turning the
     * processed bitmap off. Any other kind runs a processing filter on refBitmap and turns lookup
     * off. Null filter params turn lookup and processed off.
     */
    public final void applyLayerMaterial(EffectParams effectParams, StickerFilter filterParams, Bitmap refBitmap) {
        if (filterParams != null) {
            if (filterParams.kind == 0) {
                FilterInfo filterInfo = null;
                // For this one id the lookup is skipped, filterInfo stays null, and lookup is
                // disabled below.
                if (filterParams.id != 200070) {
                    filterInfo = FilterRepository.INSTANCE.findFilterById(filterParams.id);
                    if (filterInfo == null) {
                        // Falls back to the camera filter set when the regular set has no entry
                        // for this id.
                        filterInfo = FilterRepository.INSTANCE.findCameraFilterById(filterParams.id);
                    }
                }
                if (filterInfo != null) {
                    if (filterInfo.type == 0) {
                        Bitmap bm = loadFilterBitmap(filterInfo);
                        effectParams.getLookup().setBitmap(bm);
                        effectParams.getLookup().setIntensity(filterParams.intensity);
                        effectParams.getLookup().setEnabled(true);
                    } else if (filterInfo.type == 1) {
                        if (filterInfo.data == null) {
                            // LUT bytes are read from the file once and kept on filterInfo, so
                            // later calls for the same entry reuse them.
                            LutLoader loader = LutLoader.fromFile(new File(filterInfo.path));
                            filterInfo.data = loader.readBytes();
                        }
                        if (filterInfo.data != null) {
                            effectParams.getLut().setData(filterInfo.data);
                            effectParams.getLut().setIntensity(filterParams.intensity);
                            effectParams.getLut().setEnabled(true);
                        } else {
                            effectParams.getLut().setEnabled(false);
                        }
                    }
                } else {
                    effectParams.getLookup().setEnabled(false);
                }
                effectParams.getProcessed().setEnabled(false);
            } else {
                effectParams.getLookup().setEnabled(false);
                // Processed output needs a found filter, a processConfig and a reference bitmap.
                // When any of these is missing, or the processing returns null, processed is
                // disabled.
                FilterItem filter = FilterItemFactory.findById(CameraApp.getGlobalContext(), filterParams.id);
                if(filter != null && filter.processConfig != null) {
                    ProcessConfig config = filter.processConfig;
                    if(refBitmap != null) {
                        Bitmap bitmap = applyProcess(refBitmap, config);
                        if(bitmap != null) {
                            effectParams.getProcessed().setEnabled(true);
                            effectParams.getProcessed().setBitmap(bitmap);
                            return;
                        }
                        effectParams.getProcessed().setEnabled(false);
                        return;
                    }
                    effectParams.getProcessed().setEnabled(false);
                    return;
                }
                effectParams.getProcessed().setEnabled(false);
            }
        } else {
            effectParams.getLookup().setEnabled(false);
            effectParams.getProcessed().setEnabled(false);
        }
    }


    /**
     * Returns null for an unusable input. Otherwise it runs the config through a new processor
     * synchronously and releases the processor once the result is returned.
     */
    public final Bitmap applyProcess(Bitmap refBitmap, ProcessConfig config) {
        if(BitmapUtils.isUnusable(refBitmap)) {
            return null;
        }
        BitmapProcessor processor = new BitmapProcessor();
        processor.setInput(refBitmap);
        Bitmap result = processor.process(config);
        processor.release();
        return result;
    }

    public final int indexOf(TransformLayer layer) {
        // The index is whatever the layer view reports for this layer. Callers treat -1 as "not in
        // the list", and a mask with that index is sent as background.
        return layerView.indexOfLayer(layer);
    }

    /**
     * Get mapping bounds for view
     */
    public final QuadTransform transformBounds(Matrix matrix, Bitmap bitmap) {
        QuadTransform quad = new QuadTransform();
        // A null bitmap gives null, and callers then leave the quad unset. Otherwise the four
        // mapped corners are copied in their buffer order into the quad's corners.
        if (bitmap != null) {
            mapBitmapPoints(matrix, bitmap, mappedPoints);
            float tlX = mappedPoints[0];
            float tlY = mappedPoints[1];
            float trX = mappedPoints[2];
            float trY = mappedPoints[3];
            float blX = mappedPoints[4];
            float blY = mappedPoints[5];
            float brX = mappedPoints[6];
            float brY = mappedPoints[7];

            quad.getTopLeft().setX(tlX);
            quad.getTopLeft().setY(tlY);
            quad.getTopRight().setX(trX);
            quad.getTopRight().setY(trY);
            quad.getBottomLeft().setX(blX);
            quad.getBottomLeft().setY(blY);
            quad.getBottomRight().setX(brX);
            quad.getBottomRight().setY(brY);
            return quad;
        }
        return null;
    }

    /**
     * Get matrix mapping point set
     * @param pointsDst: output point set with 8 elements
     */
    public void mapBitmapPoints(Matrix matrix, Bitmap originBitmap, @NonNull float[] pointsDst) {
        // For a 100x50 bitmap the corners are (0,0), (100,0), (0,50) and (100,50). A translate of
        // (10,20) maps them to (10,20), (110,20), (10,70) and (110,70).
        pointBuffer[0] = 0; pointBuffer[1] = 0;
        pointBuffer[2] = originBitmap.getWidth(); pointBuffer[3] = 0;
        pointBuffer[4] = 0; pointBuffer[5] = originBitmap.getHeight();
        pointBuffer[6] = originBitmap.getWidth(); pointBuffer[7] = originBitmap.getHeight();
        matrix.mapPoints(pointsDst, pointBuffer);
    }

    public final Bitmap loadFilterBitmap(FilterInfo entry) {
        Bitmap bitmap = null;
        // Skips null entries, the repository's empty filter and entries with no path, all of which
        // return null.
        if (entry != null && entry != FilterRepository.INSTANCE.getEmptyFilter() && !TextUtils.isEmpty(entry.path)) {
            bitmap = bitmapCache.get(entry.path);
            if (bitmap == null) {
                // On a cache miss the file is decoded, and the result is put back into the cache
                // under its path.
                bitmap = BitmapFactory.decodeFile(entry.path);
            }
            bitmapCache.put(entry.path, bitmap);
        }
        return bitmap;
    }

}
