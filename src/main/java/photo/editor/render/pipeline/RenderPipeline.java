package photo.editor.render.pipeline;

import android.graphics.Bitmap;
import android.util.Log;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import photo.editor.render.pipeline.model.ComboData;
import com.syneno.editor.state.layers.CropGuide;
import photo.editor.render.pipeline.model.EffectType;
import com.syneno.editor.state.layers.FitMode;
import photo.editor.gl.buffer.FrameBuffer;
import photo.editor.gl.shader.ShaderManager;
import photo.editor.gl.geometry.mesh.Quad;
import photo.editor.gl.filters.BaseFilter;
import photo.editor.gl.filters.BitmapFilter;
import soldenor.wslo.idesdo.filters.BlurSizeFilter;
import photo.editor.gl.filters.ContrastFilter;
import photo.editor.gl.filters.DirectionalBlurFilter;
import soldenor.wslo.idesdo.filters.EraseFilter;
import soldenor.wslo.idesdo.filters.GaussianBlurFilter;
import photo.editor.gl.filters.GlFilter;
import photo.editor.gl.filters.GrainFilter;
import soldenor.wslo.idesdo.filters.HueFilter;
import soldenor.wslo.idesdo.filters.IntensityFilter;
import photo.editor.gl.filters.LutFilter;
import soldenor.wslo.idesdo.filters.MaskFilter;
import photo.editor.gl.filters.OpacityFilter;
import soldenor.wslo.idesdo.filters.PixelationFilter;
import soldenor.wslo.idesdo.filters.RadialBlurFilter;
import soldenor.wslo.idesdo.filters.SaturationFilter;
import soldenor.wslo.idesdo.filters.SharpnessFilter;
import soldenor.wslo.idesdo.filters.ShapeFilter;
import photo.editor.gl.filters.StrengthFilter;
import photo.editor.gl.filters.TemperatureFilter;
import photo.editor.gl.filters.TiltShiftFilter;
import soldenor.wslo.idesdo.filters.ToggleFilter;
import photo.editor.gl.filters.blend.BlendLayer;
import imaging.core.render.filters.blend.BlendMode;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Chains GL filter passes over a source image. The stages are a base layer, optional cartoon,
 * erase, overlay and LUT, one effect with an optional crop, the adjustments, an optional masked
 * layer, and a blend with the input. Each pass writes a fresh buffer from frameBuffers, and the
 * list only grows until release.
 */
public class RenderPipeline extends BaseRenderer {
    /**
     * registerFilters fills this list. Its order drives initialisation, resize, update and
     * release.
     */
    public final ArrayList<BaseFilter> filters = new ArrayList<>();
    public ComboData currentCombo = new ComboData(null, null, 3, null);
    public ArrayList<FrameBuffer> frameBuffers = new ArrayList<>();
    public Bitmap eraseBitmap;
    public Bitmap maskBitmap;
    /**
     * Stays -1 until a render produces a texture.
     */
    public int outputTexture = -1;

    /**
     * Each flag gates one pass in render. configure copies them from the combo.
     */
    public boolean lutEnabled, opacityEnabled, contrastEnabled, saturationEnabled, temperatureEnabled, sharpnessEnabled, hueEnabled, grainEnabled, strengthEnabled, eraseEnabled, blendEnabled;
    public EffectType effectType = EffectType.None;
    public float intensity;
    public CropGuide cropGuide = CropGuide.None;
    public Bitmap cartoonBitmap;

    public Bitmap invertBitmap;
    public FitMode maskFitMode = FitMode.Shear;
    public EffectType maskEffectType = EffectType.None;
    public float maskStrength;
    public Bitmap overlayBitmap;

    public boolean pipelineEnabled, cartoonEnabled, effectEnabled, invertEnabled;
    public Bitmap paperBitmap;
    public Bitmap sourceBitmap;
    public boolean maskEnabled, maskBitmapEnabled, maskEffectEnabled, maskOpacityEnabled, maskContrastEnabled, maskSaturationEnabled, maskTemperatureEnabled, maskSharpnessEnabled, maskHueEnabled, maskGrainEnabled, maskStrengthEnabled;
    public boolean overlayEnabled;

    /**
     * The size given to framebuffers created after setSize.
     */
    public int width, height;
    public boolean debugLogs;
    public boolean directOutput;
    public boolean bypassFilters;

    public BitmapFilter sourceFilter = new BitmapFilter();
    public BitmapFilter cartoonFilter = new BitmapFilter();
    public GaussianBlurFilter gaussianFilter = new GaussianBlurFilter();
    public DirectionalBlurFilter motionFilter = new DirectionalBlurFilter();
    public RadialBlurFilter radialFilter = new RadialBlurFilter();
    public TiltShiftFilter zoomFilter = new TiltShiftFilter();
    public BlurSizeFilter bokehFilter = new BlurSizeFilter();
    public PixelationFilter pixelationFilter = new PixelationFilter();
    public ShapeFilter cropFilter = new ShapeFilter();
    public BitmapFilter overlayFilter = new BitmapFilter();
    public IntensityFilter overlayIntensityFilter = new IntensityFilter();
    public LutFilter lutFilter = new LutFilter();
    public OpacityFilter opacityFilter = new OpacityFilter();
    public ContrastFilter contrastFilter = new ContrastFilter();
    public SaturationFilter saturationFilter = new SaturationFilter();
    public TemperatureFilter temperatureFilter = new TemperatureFilter();
    public SharpnessFilter sharpnessFilter = new SharpnessFilter();
    public HueFilter hueFilter = new HueFilter();
    public GrainFilter grainFilter = new GrainFilter();
    public StrengthFilter strengthFilter = new StrengthFilter();
    public BitmapFilter eraseSourceFilter = new BitmapFilter();
    public EraseFilter eraseFilter = new EraseFilter();
    public BlendLayer blendLayer = new BlendLayer();
    public BitmapFilter paperFilter = new BitmapFilter();
    public BitmapFilter maskBitmapFilter = new BitmapFilter();
    public MaskFilter maskFilter = new MaskFilter();
    public GaussianBlurFilter maskGaussianFilter = new GaussianBlurFilter();
    public DirectionalBlurFilter maskMotionFilter = new DirectionalBlurFilter();
    public RadialBlurFilter maskRadialFilter = new RadialBlurFilter();
    public TiltShiftFilter maskZoomFilter = new TiltShiftFilter();
    public BlurSizeFilter maskBokehFilter = new BlurSizeFilter();
    public PixelationFilter maskPixelationFilter = new PixelationFilter();
    public ShapeFilter maskShapeFilter = new ShapeFilter();
    public BitmapFilter invertFilter = new BitmapFilter();
    public IntensityFilter invertIntensityFilter = new IntensityFilter();
    public OpacityFilter maskOpacityFilter = new OpacityFilter();
    public ContrastFilter maskContrastFilter = new ContrastFilter();
    public SaturationFilter maskSaturationFilter = new SaturationFilter();
    public TemperatureFilter maskTemperatureFilter = new TemperatureFilter();
    public SharpnessFilter maskSharpnessFilter = new SharpnessFilter();
    public HueFilter maskHueFilter = new HueFilter();
    public GrainFilter maskGrainFilter = new GrainFilter();
    public StrengthFilter maskStrengthFilter = new StrengthFilter();
    public BlendLayer finalBlendLayer = new BlendLayer();
    /**
     * Used only on the direct output path of render.
     */
    public GlFilter passThroughFilter = new GlFilter();
    public ToggleFilter outputFilter = new ToggleFilter();

    // Entry point for calls to render that leave out trailing arguments.
    public static void renderDefault(RenderPipeline pipeline, int[] texID, int framebufferId, int textureId, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: render");
        }
        // Each mask bit replaces one argument: bit 1 replaces texID with {-1}, bit 2 replaces
        // framebufferId with -1, and bit 4 replaces textureId with -1. Mask 4 becomes
        // render(texID, framebufferId, -1). A non-null handler always throws.
        pipeline.render((mask & 1) != 0 ? new int[]{-1} : texID, (mask & 2) != 0 ? -1 : framebufferId, (mask & 4) != 0 ? -1 : textureId);
    }

    /**
     * Appends every filter in a fixed order. That order also sets the order of the
     * initShaderManager, onSizeChanged, update and releaseResources calls.
     */
    public final void registerFilters() {
        this.filters.add(this.sourceFilter);
        this.filters.add(this.cartoonFilter);
        this.filters.add(this.gaussianFilter);
        this.filters.add(this.motionFilter);
        this.filters.add(this.radialFilter);
        this.filters.add(this.zoomFilter);
        this.filters.add(this.bokehFilter);
        this.filters.add(this.pixelationFilter);
        this.filters.add(this.cropFilter);
        this.filters.add(this.overlayFilter);
        this.filters.add(this.overlayIntensityFilter);
        this.filters.add(this.lutFilter);
        this.filters.add(this.opacityFilter);
        this.filters.add(this.contrastFilter);
        this.filters.add(this.saturationFilter);
        this.filters.add(this.temperatureFilter);
        this.filters.add(this.sharpnessFilter);
        this.filters.add(this.hueFilter);
        this.filters.add(this.grainFilter);
        this.filters.add(this.strengthFilter);
        this.filters.add(this.eraseSourceFilter);
        this.filters.add(this.eraseFilter);
        this.filters.add(this.blendLayer);
        this.filters.add(this.paperFilter);
        this.filters.add(this.maskBitmapFilter);
        this.filters.add(this.maskFilter);
        this.filters.add(this.maskGaussianFilter);
        this.filters.add(this.maskMotionFilter);
        this.filters.add(this.maskRadialFilter);
        this.filters.add(this.maskZoomFilter);
        this.filters.add(this.maskBokehFilter);
        this.filters.add(this.maskPixelationFilter);
        this.filters.add(this.maskShapeFilter);
        this.filters.add(this.invertFilter);
        this.filters.add(this.invertIntensityFilter);
        this.filters.add(this.maskOpacityFilter);
        this.filters.add(this.maskContrastFilter);
        this.filters.add(this.maskSaturationFilter);
        this.filters.add(this.maskTemperatureFilter);
        this.filters.add(this.maskSharpnessFilter);
        this.filters.add(this.maskHueFilter);
        this.filters.add(this.maskGrainFilter);
        this.filters.add(this.maskStrengthFilter);
        this.filters.add(this.finalBlendLayer);
        this.filters.add(this.passThroughFilter);
        this.filters.add(this.outputFilter);
    }

    @Override
    public void configure(ComboData combo, ShaderManager shaderManagers) {
        Intrinsics.checkNotNullParameter(combo, "comboData");
        Intrinsics.checkNotNullParameter(shaderManagers, "shaderManager");
        // Every filter gets its shader manager before any setter below touches it.
        registerFilters();

        Iterator<BaseFilter> iterator = this.filters.iterator();
        while (iterator.hasNext()) {
            iterator.next().initShaderManager(shaderManagers);
        }

        this.currentCombo = combo.get();
        this.pipelineEnabled = combo.getEffects().getPipeline().get();
        this.cartoonEnabled = combo.getEffects().getCartoon().get();
        this.effectEnabled = combo.getEffects().getEffect().get();
        this.overlayEnabled = combo.getEffects().getOverlay().get();
        this.lutEnabled = combo.getEffects().getLut().get();
        this.opacityEnabled = combo.getEffects().getAdjust().getOpacity().get();
        this.contrastEnabled = combo.getEffects().getAdjust().getContrast().get();
        this.saturationEnabled = combo.getEffects().getAdjust().getSaturation().get();
        this.temperatureEnabled = combo.getEffects().getAdjust().getTemperature().get();
        this.sharpnessEnabled = combo.getEffects().getAdjust().getSharpness().get();
        this.hueEnabled = combo.getEffects().getAdjust().getHue().get();
        this.grainEnabled = combo.getEffects().getAdjust().getGrain().get();
        this.strengthEnabled = combo.getEffects().getAdjust().getStrength().get();
        this.eraseEnabled = combo.getEffects().getErase().get();
        this.blendEnabled = combo.getEffects().getBlend().get();

        setLeftRightFlip(combo.getEffects().getPipeline().getFlip());
        // setIntensity scales by the effectType already held. configure never sets effectType, so
        // setEffectType has to run before configure for the scale to match.
        setIntensity(combo.getEffects().getEffect().getIntensity());
        setMotionDegree(combo.getEffects().getEffect().getMotionDegree());
        setCropGuide(combo.getEffects().getEffect().getCropGuide());
        setCropShapeType(combo.getEffects().getEffect().getCropShape());
        setCropCenterY(combo.getEffects().getEffect().getCropCenterY());
        setCropSize(combo.getEffects().getEffect().getCropSize());
        setCropRadius(combo.getEffects().getEffect().getCropRadius());
        setCropEnabled(combo.getEffects().getEffect().getCropEnabled());
        setOverlayIntensity(combo.getEffects().getOverlay().getIntensity());
        setLutIntensity(combo.getEffects().getLut().getIntensity());
        setOpacity(combo.getEffects().getAdjust().getOpacity().getValue());
        setContrast(combo.getEffects().getAdjust().getContrast().getValue());
        setSaturation(combo.getEffects().getAdjust().getSaturation().getValue());
        setTemperature(combo.getEffects().getAdjust().getTemperature().getValue());
        setTintStrength(combo.getEffects().getAdjust().getTemperature().getTint());
        setSharpness(combo.getEffects().getAdjust().getSharpness().getValue());
        setHueStrength(combo.getEffects().getAdjust().getHue().getValue());
        setGrain(combo.getEffects().getAdjust().getGrain().getValue());
        setStrength(combo.getEffects().getAdjust().getStrength().getValue());
        setBlendOpacity(combo.getEffects().getBlend().getValue());
        setBlendMode(combo.getEffects().getBlend().getMode());

        this.bypassFilters = combo.getEffects().isBypass();

        setFitMode(combo.getMask().getFitMode());
        this.maskEnabled = combo.getMask().getPaper().get();
        this.maskBitmapEnabled = combo.getMask().getMaskBitmap().get();
        this.maskEffectEnabled = combo.getMask().getMaskEffect().get();
        this.invertEnabled = combo.getMask().getInvert().get();
        this.maskOpacityEnabled = combo.getMask().getAdjust().getOpacity().get();
        this.maskContrastEnabled = combo.getMask().getAdjust().getContrast().get();
        this.maskSaturationEnabled = combo.getMask().getAdjust().getSaturation().get();
        this.maskTemperatureEnabled = combo.getMask().getAdjust().getTemperature().get();
        this.maskSharpnessEnabled = combo.getMask().getAdjust().getSharpness().get();
        this.maskHueEnabled = combo.getMask().getAdjust().getHue().get();
        this.maskGrainEnabled = combo.getMask().getAdjust().getGrain().get();
        this.maskStrengthEnabled = combo.getMask().getAdjust().getStrength().get();
        combo.getMask().getBlend().get();

        // This must come before setMaskStrength on the next line, which scales by maskEffectType.
        this.maskEffectType = combo.getMask().getMaskEffect().getType();
        setMaskStrength(combo.getMask().getMaskEffect().getIntensity());
        setMaskDegree(combo.getMask().getMaskEffect().getMotionDegree());
        setMaskCropGuide(combo.getMask().getMaskEffect().getCropGuide());
        setMaskShapeType(combo.getMask().getMaskEffect().getCropShape());
        setMaskShapeCenterY(combo.getMask().getMaskEffect().getCropCenterY());
        setMaskShapeSize(combo.getMask().getMaskEffect().getCropSize());
        setMaskRadius(combo.getMask().getMaskEffect().getCropRadius());
        setMaskShapeEnabled(combo.getMask().getMaskEffect().getCropEnabled());
        setInvertIntensity(combo.getMask().getInvert().getIntensity());
        setMaskOpacity(combo.getMask().getAdjust().getOpacity().getValue());
        setMaskContrast(combo.getMask().getAdjust().getContrast().getValue());
        setMaskSaturation(combo.getMask().getAdjust().getSaturation().getValue());
        setMaskTemperature(combo.getMask().getAdjust().getTemperature().getValue());
        setMaskTint(combo.getMask().getAdjust().getTemperature().getTint());
        setMaskSharpness(combo.getMask().getAdjust().getSharpness().getValue());
        setMaskHue(combo.getMask().getAdjust().getHue().getValue());
        setMaskGrain(combo.getMask().getAdjust().getGrain().getValue());
        setMaskFilterStrength(combo.getMask().getAdjust().getStrength().getValue());
        setFinalOpacity(combo.getMask().getBlend().getValue());
        setFinalBlendMode(combo.getMask().getBlend().getMode());

        this.sourceFilter.setBitmap(combo.getEffects().getPipeline().getBitmap());
        this.sourceFilter.setQuad(combo.getEffects().getPipeline().getQuad());
        this.sourceFilter.setLeftRightFlip(combo.getEffects().getPipeline().getFlip());

        this.cartoonFilter.setUpDownFlip(true);
        this.cartoonFilter.setQuad(combo.getEffects().getPipeline().getQuad());

        this.overlayFilter.setBitmap(combo.getEffects().getOverlay().getBitmap());
        // Overlay and invert use a new default Quad and no vertical flip. The cartoon, erase and
        // mask bitmap filters instead follow the pipeline quad and flip vertically.
        this.overlayFilter.setQuad(new Quad(null, null, null, null, 15, null));
        this.overlayFilter.setUpDownFlip(false);
        this.overlayIntensityFilter.setIntensity(combo.getEffects().getOverlay().getIntensity());

        this.eraseSourceFilter.setBitmap(combo.getEffects().getErase().getBitmap());
        this.eraseSourceFilter.setQuad(combo.getEffects().getPipeline().getQuad());
        this.eraseSourceFilter.setUpDownFlip(true);

        this.paperFilter.setBitmap(combo.getMask().getPaper().getBitmap());
        this.paperFilter.setQuad(combo.getMask().getPaper().getQuad());
        this.maskBitmapFilter.setUpDownFlip(true);
        this.maskBitmapFilter.setQuad(combo.getMask().getPaper().getQuad());

        this.invertFilter.setBitmap(combo.getMask().getInvert().getBitmap());
        this.invertFilter.setQuad(new Quad(null, null, null, null, 15, null));
        this.invertFilter.setUpDownFlip(false);
        this.invertIntensityFilter.setIntensity(combo.getMask().getInvert().getIntensity());

        // The first ten buffers are created without a size. Only setSize sizes buffers that
        // already exist, so setSize has to run after configure.
        if (this.frameBuffers.isEmpty()) {
            int i = 0;
            do {
                i++;
                FrameBuffer frameBuffer = new FrameBuffer();
                this.frameBuffers.add(frameBuffer);
            } while (i < 10);
        }
    }

    public final void setMaskEffectType(EffectType effectType) {
        Intrinsics.checkNotNullParameter(effectType, "<set-?>");
        maskEffectType = effectType;
    }

    public final void setFitMode(FitMode fitMode) {
        Intrinsics.checkNotNullParameter(fitMode, "value");
        maskFitMode = fitMode;
        // Cover maps to 0 and every other mode maps to 1. The mask chain in render runs only for
        // Shear.
        maskFilter.setFitMode(FitMode.Cover == fitMode ? 0 : 1);
    }

    public final void setCartoonEnabled(boolean enabled) {
        this.cartoonEnabled = enabled;
    }

    public final void setEffectType(EffectType effectType) {
        Intrinsics.checkNotNullParameter(effectType, "<set-?>");
        this.effectType = effectType;
    }

    /**
     * The raw intensity is stored for the Gaussian and Boken passes, which read it at render time.
     * The other effects get a scaled value now, but only for the current effectType. Intensity 0.5
     * gives Motion strength 50, RadialSpin and RadialZoom strength 1.0, and pixel size 10.
     * Changing effectType later does not rescale these values.
     */
    public final void setIntensity(float intensity) {
        this.intensity = intensity;
        switch(effectType) {
            case Motion:
                motionFilter.setStrength(intensity * 100.0f);
                break;
            case RadialSpin:
                this.radialFilter.setStrength(intensity * 2.0f);
                break;
            case RadialZoom:
                this.zoomFilter.setStrength(intensity * 2.0f);
                break;
            case Pixelation:
                this.pixelationFilter.setPixelSize(intensity * 20.0f);
                break;
            default:
        }
    }

    /**
     * None, Circle and TwoLines map to 0, 1 and 2 for setWidth. Any other constant throws
     * NoWhenBranchMatchedException. The stored cropGuide also decides in render whether the crop
     * pass and the mask shape pass run.
     */
    public final void setCropGuide(CropGuide cropGuide2) {
        Intrinsics.checkNotNullParameter(cropGuide2, "value");
        this.cropGuide = cropGuide2;
        ShapeFilter effectFilter = this.cropFilter;
        int n = 2;
        switch (cropGuide2) {
            case None:
                n = 0;
                break;
            case Circle:
                n = 1;
                break;
            case TwoLines:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        effectFilter.setWidth(n);
    }

    public final void setBlendMode(BlendMode blendMode2) {
        Intrinsics.checkNotNullParameter(blendMode2, "value");
        this.blendLayer.setBlendMode(blendMode2);
    }

    public final void setPipelineEnabled(boolean enabled) {
        this.pipelineEnabled = enabled;
    }

    public final void setEffectEnabled(boolean enabled) {
        this.effectEnabled = enabled;
    }

    public final void setGrainEnabled(boolean enabled) {
        this.grainEnabled = enabled;
    }

    public final void setDirectOutput(boolean enabled) {
        this.directOutput = enabled;
    }

    public final void setCartoonBitmap(Bitmap bitmap) {
        this.cartoonBitmap = bitmap;
        this.cartoonFilter.setBitmap(bitmap);
    }

    public final void setSourceBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        this.sourceFilter.setBitmap(bitmap);
    }

    public final Bitmap getSourceBitmap() {
        return this.sourceBitmap;
    }

    public final BitmapFilter getSourceFilter() {
        return this.sourceFilter;
    }

    public final ComboData getComboData() {
        return this.currentCombo;
    }

    /**
     * This applies only to the source, cartoon and mask bitmap filters. Erase source, overlay,
     * paper and invert keep their own flip.
     */
    public final void setLeftRightFlip(boolean newValue) {
        this.sourceFilter.setLeftRightFlip(newValue);
        this.cartoonFilter.setLeftRightFlip(newValue);
        this.maskBitmapFilter.setLeftRightFlip(newValue);
    }

    public final void setMotionDegree(float degree) {
        this.motionFilter.setAngle(degree);
    }

    public final void setCropSize(float size) {
        this.cropFilter.setSize(size);
    }

    public final void setCropCenterY(int centerY) {
        this.cropFilter.setCenterY(centerY);
    }

    public final void setCropShapeType(int type) {
        this.cropFilter.setShapeType(type);
    }

    public final void setCropRadius(float radius) {
        this.cropFilter.setRadius(radius);
    }

    public final void setCropEnabled(boolean enabled) {
        this.cropFilter.setEnabled(enabled);
    }

    public final void setOverlayEnabled(boolean enabled) {
        this.overlayEnabled = enabled;
    }

    public final void setOverlayBitmap(Bitmap bitmap) {
        this.overlayBitmap = bitmap;
        this.overlayFilter.setBitmap(bitmap);
    }

    public final void setOverlayIntensity(float intensity2) {
        this.overlayIntensityFilter.setIntensity(intensity2);
    }

    public final void setLutEnabled(boolean enabled) {
        this.lutEnabled = enabled;
    }

    public final void setLutIntensity(float intensity2) {
        this.lutFilter.setIntensity(intensity2);
    }

    public final void setLutData(byte[] bytes) {
        this.lutFilter.setLutData(bytes);
    }

    public final void setOpacityEnabled(boolean enabled) {
        this.opacityEnabled = enabled;
    }

    public final void setOpacity(float opacity) {
        this.opacityFilter.setOpacity(opacity);
    }

    public final void setContrastEnabled(boolean enabled) {
        this.contrastEnabled = enabled;
    }

    public final void setContrast(float contrast) {
        this.contrastFilter.setContrast(contrast);
    }

    public final void setSaturationEnabled(boolean enabled) {
        this.saturationEnabled = enabled;
    }

    public final void setSaturation(float saturation) {
        this.saturationFilter.setSaturation(saturation);
    }

    public final void setTemperatureEnabled(boolean enabled) {
        this.temperatureEnabled = enabled;
    }

    public final void setTemperature(float temperature) {
        this.temperatureFilter.setTemperature(temperature);
    }

    public final void setTintStrength(float tint) {
        this.temperatureFilter.setTint(tint);
    }

    public final void setSharpnessEnabled(boolean enabled) {
        this.sharpnessEnabled = enabled;
    }

    public final void setSharpness(float sharpness) {
        this.sharpnessFilter.setSharpness(sharpness);
    }

    public final void setHueEnabled(boolean enabled) {
        this.hueEnabled = enabled;
    }

    public final void setHueStrength(float hue) {
        this.hueFilter.setHue(hue);
    }

    public final void setGrain(float grain) {
        this.grainFilter.setGrain(grain);
    }

    public final void setStrengthEnabled(boolean enabled) {
        this.strengthEnabled = enabled;
    }

    public final void setStrength(float strength) {
        this.strengthFilter.setStrength(strength);
    }

    public final void setEraseEnabled(boolean enabled) {
        this.eraseEnabled = enabled;
    }

    public final void setEraseBitmap(Bitmap bitmap) {
        this.eraseBitmap = bitmap;
        this.eraseSourceFilter.setBitmap(bitmap);
    }

    public final void setBlendEnabled(boolean enabled) {
        this.blendEnabled = enabled;
    }

    public final void setBlendOpacity(float opacity) {
        this.blendLayer.setOpacity(opacity);
    }

    public final void setMaskEnabled(boolean enabled) {
        this.maskEnabled = enabled;
    }

    /**
     * A null quad is ignored. This covers paper and the mask-chain pixelation, spin and zoom
     * filters; setQuad2 covers the source side.
     */
    public final void setQuad(Quad quad) {
        if (quad != null) {
            paperFilter.setQuad(quad);
            maskPixelationFilter.setQuad(quad);
            maskRadialFilter.setQuad(quad);
            maskZoomFilter.setQuad(quad);
        }

    }

    /**
     * A null quad is ignored. This covers the source, cartoon, mask bitmap and erase source
     * filters and the main pixelation, spin and zoom filters.
     */
    public final void setQuad2(Quad quad) {
        if (quad != null) {
            this.sourceFilter.setQuad(quad);
            this.cartoonFilter.setQuad(quad);
            this.maskBitmapFilter.setQuad(quad);
            this.eraseSourceFilter.setQuad(quad);
            this.pixelationFilter.setQuad(quad);
            this.radialFilter.setQuad(quad);
            this.zoomFilter.setQuad(quad);
        }

    }

    public final void setMaskBitmapEnabled(boolean enabled) {
        this.maskBitmapEnabled = enabled;
    }

    public final void setMaskBitmap(Bitmap bitmap) {
        this.maskBitmap = bitmap;
        this.maskBitmapFilter.setBitmap(bitmap);
    }

    public final void setPaperBitmap(Bitmap bitmap) {
        this.paperBitmap = bitmap;
        this.paperFilter.setBitmap(bitmap);
    }

    public final void setInvertEnabled(boolean enabled) {
        this.invertEnabled = enabled;
    }

    public final void setInvertBitmap(Bitmap bitmap) {
        this.invertBitmap = bitmap;
        this.invertFilter.setBitmap(bitmap);
    }

    public final void setInvertIntensity(float intensity2) {
        this.invertIntensityFilter.setIntensity(intensity2);
    }

    public final void setMaskEffectEnabled(boolean enabled) {
        this.maskEffectEnabled = enabled;
    }

    /**
     * This uses the same scaling as setIntensity, keyed on maskEffectType. Strength 0.2 gives
     * Motion 20, RadialSpin and RadialZoom 0.4, and pixel size 4. Gaussian and Boken read
     * maskStrength at render time.
     */
    public final void setMaskStrength(float strength) {
        maskStrength = strength;

        switch(maskEffectType) {
            case Motion:
                this.maskMotionFilter.setStrength(maskStrength * 100.0f);
                break;
            case RadialSpin:
                this.maskRadialFilter.setStrength(maskStrength * 2.0f);
                break;
            case RadialZoom:
                this.maskZoomFilter.setStrength(maskStrength * 2.0f);
                break;
            case Pixelation:
                this.maskPixelationFilter.setPixelSize(maskStrength * 20.0f);
                break;
            default:
        }

    }

    public final void setMaskDegree(float degree) {
        this.maskMotionFilter.setAngle(degree);
    }

    public final void setMaskShapeType(int type) {
        this.maskShapeFilter.setShapeType(type);
    }

    /**
     * Unlike setCropGuide, this does not store the guide, so it has no effect on render's mask
     * shape test.
     */
    public final void setMaskCropGuide(CropGuide cropGuide2) {
        Intrinsics.checkNotNullParameter(cropGuide2, "value");
        ShapeFilter effectFilter = this.maskShapeFilter;
        int n = 2;
        switch (cropGuide2) {
            case None:
                n = 0;
                break;
            case Circle:
                n = 1;
                break;
            case TwoLines:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        effectFilter.setWidth(n);
    }

    public final void setMaskShapeSize(float size) {
        this.maskShapeFilter.setSize(size);
    }

    public final void setMaskShapeCenterY(int centerY) {
        this.maskShapeFilter.setCenterY(centerY);
    }

    public final void setMaskRadius(float radius) {
        this.maskShapeFilter.setRadius(radius);
    }

    public final void setMaskShapeEnabled(boolean enabled) {
        this.maskShapeFilter.setEnabled(enabled);
    }

    public final void setMaskOpacityEnabled(boolean enabled) {
        this.maskOpacityEnabled = enabled;
    }

    public final void setMaskOpacity(float opacity) {
        this.maskOpacityFilter.setOpacity(opacity);
    }

    public final void setMaskContrastEnabled(boolean enabled) {
        this.maskContrastEnabled = enabled;
    }

    public final void setMaskContrast(float contrast) {
        this.maskContrastFilter.setContrast(contrast);
    }

    public final void setMaskSaturationEnabled(boolean enabled) {
        this.maskSaturationEnabled = enabled;
    }

    public final void setMaskSaturation(float saturation) {
        this.maskSaturationFilter.setSaturation(saturation);
    }

    public final void setMaskTemperatureEnabled(boolean enabled) {
        this.maskTemperatureEnabled = enabled;
    }

    public final void setMaskTemperature(float temperature) {
        this.maskTemperatureFilter.setTemperature(temperature);
    }

    public final void setMaskTint(float tint) {
        this.maskTemperatureFilter.setTint(tint);
    }

    public final void setMaskSharpnessEnabled(boolean enabled) {
        this.maskSharpnessEnabled = enabled;
    }

    public final void setMaskSharpness(float sharpness) {
        this.maskSharpnessFilter.setSharpness(sharpness);
    }

    public final void setMaskHueEnabled(boolean enabled) {
        this.maskHueEnabled = enabled;
    }

    public final void setMaskHue(float hue) {
        this.maskHueFilter.setHue(hue);
    }

    public final void setMaskGrainEnabled(boolean enabled) {
        this.maskGrainEnabled = enabled;
    }

    public final void setMaskGrain(float grain) {
        this.maskGrainFilter.setGrain(grain);
    }

    public final void setMaskStrengthEnabled(boolean enabled) {
        this.maskStrengthEnabled = enabled;
    }

    public final void setMaskFilterStrength(float strength) {
        this.maskStrengthFilter.setStrength(strength);
    }

    public final void setFinalOpacity(float opacity) {
        this.finalBlendLayer.setOpacity(opacity);
    }

    public final void setFinalBlendMode(BlendMode blendMode2) {
        Intrinsics.checkNotNullParameter(blendMode2, "value");
        this.finalBlendLayer.setBlendMode(blendMode2);
    }

    public final int getOutputTexture() {
        return this.outputTexture;
    }

    public final void render(int[] texID, int framebufferId, int textureId) {
        Intrinsics.checkNotNullParameter(texID, "texID");
        // This path skips every stage. outputFilter draws texID into the caller's framebufferId,
        // and outputTexture becomes the caller's textureId instead of a pipeline buffer. Through
        // renderDefault with bit 4 set, that value is -1.
        if (this.bypassFilters) {
            BaseFilter.renderDefault(this.outputFilter, texID, framebufferId, 0, 4, null);
            this.outputTexture = textureId;
            return;
        }
        // With the pipeline off and no direct output, nothing is drawn and texID[0] is handed back
        // as the result.
        if (!this.pipelineEnabled && !this.directOutput) {
            this.outputTexture = texID[0];
            return;
        }

        int n = 0;
        for (int last = this.frameBuffers.size() - 1; n <= last; ++n) {
            this.frameBuffers.get(n).bind();
        }

        // This runs only when no buffers exist, as after release or before configure. One sized
        // buffer is made so that buffer 0 exists, and ensureBuffers(1) below tops the list up.
        if (this.frameBuffers.isEmpty()) {
            FrameBuffer frameBuffer = new FrameBuffer();
            frameBuffer.setSize(this.width, this.height);
            this.frameBuffers.add(frameBuffer);
        }

        // Bitmap-backed filters get {-1} as their input: source, cartoon, erase source, overlay,
        // mask bitmap, invert and paper. They draw their own bitmap rather than an earlier pass's
        // texture.
        int[] input = new int[]{-1};
        int firstFramebuffer = this.frameBuffers.get(0).getFramebufferId();
        // Buffer 0 holds the source render and is not written again this frame, because later
        // passes take fresh indices. The mask branch reads it back as sourceTexture.
        int sourceTexture = this.frameBuffers.get(0).getTextureId();
        // Direct output ignores texID and every enable flag. passThroughFilter draws into buffer
        // 0, and buffer 0 is the result.
        if (this.directOutput) {
            BaseFilter.renderDefault(this.passThroughFilter, input, firstFramebuffer, 0, 4, null);
            this.outputTexture = sourceTexture;
            return;
        }

        BaseFilter.renderDefault(this.sourceFilter, input, firstFramebuffer, 0, 4, null);
        this.ensureBuffers(1);
        int texture;
        // index is the next unused buffer. Each pass writes frameBuffers[index], reads its texture
        // back, then moves index on and calls ensureBuffers. No pass reads the buffer it writes,
        // and every earlier result stays intact for the rest of the frame.
        int index;
        if (this.cartoonEnabled) {
            if (this.debugLogs) {
                Log.d("jdoe", "jdoe cartoon enable");
            }

            // The cartoon render becomes the working texture in place of the source. The source
            // output stays in buffer 0.
            BaseFilter.renderDefault(this.cartoonFilter, new int[]{-1}, this.frameBuffers.get(1).getFramebufferId(), 0, 4, null);
            texture = this.frameBuffers.get(1).getTextureId();
            this.ensureBuffers(2);
            index = 2;
        } else {
            texture = sourceTexture;
            index = 1;
        }

        if (this.eraseEnabled) {
            BaseFilter.renderDefault(this.eraseSourceFilter, new int[]{-1}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
            int eraseTexture = this.frameBuffers.get(index).getTextureId();
            ++index;
            this.ensureBuffers(index);
            // Erase takes two buffers: one for the erase bitmap render, and one for its
            // combination with the current texture.
            BaseFilter.renderDefault(this.eraseFilter, new int[]{texture, eraseTexture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTextureId();
            ++index;
            this.ensureBuffers(index);
        }

        if (this.overlayEnabled) {
            BaseFilter.renderDefault(this.overlayFilter, new int[]{-1}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
            int overlayTexture = this.frameBuffers.get(index).getTextureId();
            ++index;
            this.ensureBuffers(index);
            // Overlay follows the erase scheme: the overlay bitmap is rendered first, then
            // overlayIntensityFilter mixes it with the current texture.
            BaseFilter.renderDefault(this.overlayIntensityFilter, new int[]{texture, overlayTexture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTextureId();
            ++index;
            this.ensureBuffers(index);
        }

        if (this.lutEnabled) {
            BaseFilter.renderDefault(this.lutFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTextureId();
            ++index;
            this.ensureBuffers(index);
        }

        if (this.effectEnabled) {
            int effectTexture;
            switch (this.effectType) {
                case Gaussian: {
                    // The blur runs as horizontal and vertical passes of at most 3 units each.
                    float remaining = this.intensity * 25.0F;
                    float radius = remaining;
                    effectTexture = texture;
                    // Each pass uses a radius of min(remaining, 3) and takes two buffers. With
                    // intensity 0.5, remaining is 12.5 and the radii are 3, 3, 3, 3, 0.5: five
                    // horizontal and vertical pairs, ten buffers. Intensity 0 draws nothing, and
                    // effectTexture stays the input. The 0.01 floor stops a pass on a leftover
                    // float residue.
                    for (; remaining > 0.01F; remaining -= 3.0F) {
                        double value = remaining;
                        if (value > 3.0) {
                            radius = 3.0F;
                        } else if (value > 0.0) {
                            radius = remaining;
                        }

                        this.runGaussianPass(this.gaussianFilter, radius, false, new int[]{effectTexture}, this.frameBuffers.get(index).getFramebufferId());
                        int horizontalTexture = this.frameBuffers.get(index).getTextureId();
                        ++index;
                        this.ensureBuffers(index);
                        this.runGaussianPass(this.gaussianFilter, radius, true, new int[]{horizontalTexture}, this.frameBuffers.get(index).getFramebufferId());
                        effectTexture = this.frameBuffers.get(index).getTextureId();
                        ++index;
                        this.ensureBuffers(index);
                    }
                    break;
                }
                case Motion:
                    BaseFilter.renderDefault(this.motionFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
                    effectTexture = this.frameBuffers.get(index).getTextureId();
                    ++index;
                    this.ensureBuffers(index);
                    break;
                case RadialSpin:
                    BaseFilter.renderDefault(this.radialFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
                    effectTexture = this.frameBuffers.get(index).getTextureId();
                    ++index;
                    this.ensureBuffers(index);
                    break;
                case RadialZoom:
                    BaseFilter.renderDefault(this.zoomFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
                    effectTexture = this.frameBuffers.get(index).getTextureId();
                    ++index;
                    this.ensureBuffers(index);
                    break;
                case Boken: {
                    float remaining = this.intensity * 4.0F;
                    effectTexture = texture;
                    // There is one pass per unit of intensity * 4, and each pass reads the
                    // previous result. Intensity 0.6 gives 2.4, 1.4 and 0.4, so three passes;
                    // intensity 1 gives four; zero gives none and passes the input through.
                    for (; remaining > 0.01F; remaining -= 1.0F) {
                        BaseFilter.renderDefault(this.bokehFilter, new int[]{effectTexture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
                        effectTexture = this.frameBuffers.get(index).getTextureId();
                        ++index;
                        this.ensureBuffers(index);
                    }
                    break;
                }
                case Pixelation:
                    BaseFilter.renderDefault(this.pixelationFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
                    effectTexture = this.frameBuffers.get(index).getTextureId();
                    ++index;
                    this.ensureBuffers(index);
                    break;
                default:
                    effectTexture = texture;
                    break;
            }

            // cropFilter receives both the pre-effect texture and the effect result. With no
            // guide, the effect result replaces the texture outright.
            if (CropGuide.None != this.cropGuide) {
                BaseFilter.renderDefault(this.cropFilter, new int[]{texture, effectTexture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
                texture = this.frameBuffers.get(index).getTextureId();
                ++index;
                this.ensureBuffers(index);
            } else {
                texture = effectTexture;
            }
        }

        // The adjustments run in a fixed order: opacity, contrast, saturation, temperature,
        // sharpness, hue, grain, then strength. Each one reads the previous one's output.
        if (this.opacityEnabled) {
            BaseFilter.renderDefault(this.opacityFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTextureId();
            ++index;
            this.ensureBuffers(index);
        }

        if (this.contrastEnabled) {
            BaseFilter.renderDefault(this.contrastFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTextureId();
            ++index;
            this.ensureBuffers(index);
        }

        if (this.saturationEnabled) {
            BaseFilter.renderDefault(this.saturationFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTextureId();
            ++index;
            this.ensureBuffers(index);
        }

        if (this.temperatureEnabled) {
            BaseFilter.renderDefault(this.temperatureFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTextureId();
            ++index;
            this.ensureBuffers(index);
        }

        if (this.sharpnessEnabled) {
            BaseFilter.renderDefault(this.sharpnessFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTextureId();
            ++index;
            this.ensureBuffers(index);
        }

        if (this.hueEnabled) {
            BaseFilter.renderDefault(this.hueFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTextureId();
            ++index;
            this.ensureBuffers(index);
        }

        if (this.grainEnabled) {
            BaseFilter.renderDefault(this.grainFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTextureId();
            ++index;
            this.ensureBuffers(index);
        }

        if (this.strengthEnabled) {
            BaseFilter.renderDefault(this.strengthFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTextureId();
            ++index;
            this.ensureBuffers(index);
        }

        if (this.maskEnabled) {
            int maskTexture;
            // Only Shear fit mode gives the mask its own chain. Any other mode uses the fully
            // adjusted main texture as the mask input.
            if (FitMode.Shear == this.maskFitMode) {
                if (this.maskBitmapEnabled) {
                    if (this.debugLogs) {
                        Log.e("jdoe", "jdoe cartoon mask enable");
                    }

                    BaseFilter.renderDefault(this.maskBitmapFilter, new int[]{-1}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
                    maskTexture = this.frameBuffers.get(index).getTextureId();
                    ++index;
                    this.ensureBuffers(index);
                } else {
                    // Without a mask bitmap, the mask starts from buffer 0. That is the source
                    // render before cartoon, erase, overlay and the adjustments.
                    maskTexture = sourceTexture;
                }

                if (this.invertEnabled) {
                    BaseFilter.renderDefault(this.invertFilter, new int[]{-1}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
                    int invertTexture = this.frameBuffers.get(index).getTextureId();
                    ++index;
                    this.ensureBuffers(index);
                    // The inputs are sourceTexture and the invert bitmap. The result replaces
                    // maskTexture, including any mask bitmap output above.
                    BaseFilter.renderDefault(this.invertIntensityFilter, new int[]{sourceTexture, invertTexture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
                    maskTexture = this.frameBuffers.get(index).getTextureId();
                    ++index;
                    this.ensureBuffers(index);
                }

                if (this.maskEffectEnabled) {
                    int maskEffectTexture;
                    switch (this.maskEffectType) {
                        case Gaussian: {
                            // This uses the same pass scheme as the main Gaussian, driven by
                            // maskStrength. Strength 0.5 likewise gives five pass pairs and ten
                            // buffers.
                            float remaining = this.maskStrength * 25.0F;
                            float radius = remaining;
                            maskEffectTexture = maskTexture;
                            for (; remaining > 0.01F; remaining -= 3.0F) {
                                double value = remaining;
                                if (value > 3.0) {
                                    radius = 3.0F;
                                } else if (value > 0.0) {
                                    radius = remaining;
                                }

                                this.runGaussianPass(this.maskGaussianFilter, radius, false, new int[]{maskEffectTexture}, this.frameBuffers.get(index).getFramebufferId());
                                int horizontalTexture = this.frameBuffers.get(index).getTextureId();
                                ++index;
                                this.ensureBuffers(index);
                                this.runGaussianPass(this.maskGaussianFilter, radius, true, new int[]{horizontalTexture}, this.frameBuffers.get(index).getFramebufferId());
                                maskEffectTexture = this.frameBuffers.get(index).getTextureId();
                                ++index;
                                this.ensureBuffers(index);
                            }
                            break;
                        }
                        case Motion:
                            BaseFilter.renderDefault(this.maskMotionFilter, new int[]{maskTexture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
                            maskEffectTexture = this.frameBuffers.get(index).getTextureId();
                            ++index;
                            this.ensureBuffers(index);
                            break;
                        case RadialSpin:
                            BaseFilter.renderDefault(this.maskRadialFilter, new int[]{maskTexture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
                            maskEffectTexture = this.frameBuffers.get(index).getTextureId();
                            ++index;
                            this.ensureBuffers(index);
                            break;
                        case RadialZoom:
                            BaseFilter.renderDefault(this.maskZoomFilter, new int[]{maskTexture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
                            maskEffectTexture = this.frameBuffers.get(index).getTextureId();
                            ++index;
                            this.ensureBuffers(index);
                            break;
                        case Boken: {
                            // This uses the same per-unit passes as the main Boken, driven by
                            // maskStrength * 4.
                            float remaining = this.maskStrength * 4.0F;
                            maskEffectTexture = maskTexture;
                            for (; remaining > 0.01F; remaining -= 1.0F) {
                                BaseFilter.renderDefault(this.maskBokehFilter, new int[]{maskEffectTexture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
                                maskEffectTexture = this.frameBuffers.get(index).getTextureId();
                                ++index;
                                this.ensureBuffers(index);
                            }
                            break;
                        }
                        case Pixelation:
                            BaseFilter.renderDefault(this.maskPixelationFilter, new int[]{maskTexture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
                            maskEffectTexture = this.frameBuffers.get(index).getTextureId();
                            ++index;
                            this.ensureBuffers(index);
                            break;
                        default:
                            maskEffectTexture = maskTexture;
                            break;
                    }

                    // This test uses cropGuide, which only setCropGuide sets. setMaskCropGuide
                    // changes maskShapeFilter but not this test. The inputs are maskTexture and
                    // the main texture.
                    if (CropGuide.None != this.cropGuide) {
                        BaseFilter.renderDefault(this.maskShapeFilter, new int[]{maskTexture, texture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
                        maskTexture = this.frameBuffers.get(index).getTextureId();
                        ++index;
                        this.ensureBuffers(index);
                    } else {
                        maskTexture = maskEffectTexture;
                    }
                }

                // The mask adjustments use the same fixed order as the main chain and are applied
                // to maskTexture.
                if (this.maskOpacityEnabled) {
                    BaseFilter.renderDefault(this.maskOpacityFilter, new int[]{maskTexture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
                    maskTexture = this.frameBuffers.get(index).getTextureId();
                    ++index;
                    this.ensureBuffers(index);
                }

                if (this.maskContrastEnabled) {
                    BaseFilter.renderDefault(this.maskContrastFilter, new int[]{maskTexture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
                    maskTexture = this.frameBuffers.get(index).getTextureId();
                    ++index;
                    this.ensureBuffers(index);
                }

                if (this.maskSaturationEnabled) {
                    BaseFilter.renderDefault(this.maskSaturationFilter, new int[]{maskTexture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
                    maskTexture = this.frameBuffers.get(index).getTextureId();
                    ++index;
                    this.ensureBuffers(index);
                }

                if (this.maskTemperatureEnabled) {
                    BaseFilter.renderDefault(this.maskTemperatureFilter, new int[]{maskTexture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
                    maskTexture = this.frameBuffers.get(index).getTextureId();
                    ++index;
                    this.ensureBuffers(index);
                }

                if (this.maskSharpnessEnabled) {
                    BaseFilter.renderDefault(this.maskSharpnessFilter, new int[]{maskTexture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
                    maskTexture = this.frameBuffers.get(index).getTextureId();
                    ++index;
                    this.ensureBuffers(index);
                }

                if (this.maskHueEnabled) {
                    BaseFilter.renderDefault(this.maskHueFilter, new int[]{maskTexture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
                    maskTexture = this.frameBuffers.get(index).getTextureId();
                    ++index;
                    this.ensureBuffers(index);
                }

                if (this.maskGrainEnabled) {
                    BaseFilter.renderDefault(this.maskGrainFilter, new int[]{maskTexture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
                    maskTexture = this.frameBuffers.get(index).getTextureId();
                    ++index;
                    this.ensureBuffers(index);
                }

                if (this.maskStrengthEnabled) {
                    BaseFilter.renderDefault(this.maskStrengthFilter, new int[]{maskTexture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
                    maskTexture = this.frameBuffers.get(index).getTextureId();
                    ++index;
                    this.ensureBuffers(index);
                }
            } else {
                // Outside Shear mode, the mask input is the fully adjusted main texture.
                maskTexture = texture;
            }

            // Paper is drawn from its bitmap, and maskFilter combines the mask texture with it.
            // finalBlendLayer then lays that result over the main texture.
            BaseFilter.renderDefault(this.paperFilter, new int[]{-1}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
            int paperTexture = this.frameBuffers.get(index).getTextureId();
            ++index;
            this.ensureBuffers(index);
            BaseFilter.renderDefault(this.maskFilter, new int[]{maskTexture, paperTexture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
            int maskedTexture = this.frameBuffers.get(index).getTextureId();
            ++index;
            this.ensureBuffers(index);
            BaseFilter.renderDefault(this.finalBlendLayer, new int[]{texture, maskedTexture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTextureId();
            ++index;
            this.ensureBuffers(index);
        }

        if (this.blendEnabled) {
            // This blends the caller's original texID[0] with the processed texture, so texID must
            // hold at least one entry on this path.
            BaseFilter.renderDefault(this.blendLayer, new int[]{texID[0], texture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTextureId();
            ++index;
            this.ensureBuffers(index);
        }

        // outputTexture names a pipeline buffer. The next render overwrites it, and release()
        // releases it.
        BaseFilter.renderDefault(this.outputFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebufferId(), 0, 4, null);
        this.outputTexture = this.frameBuffers.get(index).getTextureId();
    }

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        int i = 0;
        for (int n = this.frameBuffers.size() - 1; i <= n; ++i) {
            this.frameBuffers.get(i).setSize(width, height);
        }

        Iterator<BaseFilter> iterator = this.filters.iterator();
        while (iterator.hasNext()) {
            iterator.next().onSizeChanged(width, height);
        }
    }

    /**
     * Unlike setSize, this changes only the field. Existing buffers and filters keep their size;
     * only buffers made later use the new value.
     */
    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    /**
     * Forwards the time step to every registered filter in registration order.
     */
    public final void update(float deltaTime) {
        Iterator<BaseFilter> iterator = this.filters.iterator();
        while (iterator.hasNext()) {
            iterator.next().update(deltaTime);
        }
    }

    // Keeps at least four framebuffers available beyond the given index.
    public final void ensureBuffers(int count) {
        // Render calls this with an index that rises by one per pass, and each shortfall adds five
        // buffers at once, so get(index) stays in range. With 10 buffers and count 7, 10 < 11 adds
        // five, giving 15. New buffers take the current width and height.
        if (this.frameBuffers.size() < count + 4) {
            int i = 0;
            do {
                i++;
                FrameBuffer frameBuffer = new FrameBuffer();
                frameBuffer.setSize(this.width, this.height);
                this.frameBuffers.add(frameBuffer);
            } while (i < 5);
        }
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    /**
     * Radius and direction are set on the shared filter just before each draw, so the horizontal
     * and vertical passes can use one filter instance.
     */
    public final void runGaussianPass(GaussianBlurFilter gaussianBlurFilter, float radius, boolean vertical, int[] input, int framebufferId) {
        gaussianBlurFilter.setRadius(radius);
        gaussianBlurFilter.setVertical(vertical);

        BaseFilter.renderDefault(gaussianBlurFilter, input, framebufferId, 0, 4, null);
    }

    @Override
    public void release() {
        Iterator<BaseFilter> iterator = filters.iterator();
        while (iterator.hasNext()) {
            iterator.next().releaseResources();
        }

        filters.clear();
        int i = 0;
        int childCount = frameBuffers.size() - 1;
        if (i <= childCount) {
            while (true) {
                int i2 = i + 1;
                frameBuffers.get(i).release();
                if (i2 > childCount) {
                    break;
                }
                i = i2;
            }
        }
        frameBuffers.clear();
    }

    // Has no effect.
    public final void setOptionEnabled(boolean enabled) {}
}
