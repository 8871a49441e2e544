/*
 * Runs a picture through a chain of GPU filter stages and leaves the final texture id in
 * outputTexture. Most stages draw into the next free slot of a growing framebuffer pool. configure
 * reads a MaskPair in two parts. The origin part sets the enable flags and parameters of the main
 * chain: cartoon, erase, overlay, LUT, blur, tone adjustments and blend. The mask part does the
 * same for a second chain, which is cut against a paper bitmap and blended back over the main
 * result. The setters each change one stored flag or one filter parameter, so a configured
 * pipeline can be adjusted between frames. The usual order is configure, then setSize to give the
 * pool and filters their dimensions, then render once per frame, with update forwarding elapsed
 * time and release freeing every filter and framebuffer.
 */
package photo.editor.render.pipeline;

import android.graphics.Bitmap;
import android.util.Log;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import com.syneno.editor.state.layers.MaskPair;
import com.syneno.editor.state.layers.CropGuide;
import com.syneno.editor.state.layers.BlurType;
import com.syneno.editor.state.layers.FitMode;
import wallpaper.engine.renderer.framebuffer.FrameBuffer;
import editor.render.gl.shader.FilterManager;
import app.editor.gl.utils.gles.Quad;
import soldenor.wslo.idesdo.filters.BaseFilter;
import soldenor.wslo.idesdo.filters.BitmapTexture;
import soldenor.wslo.idesdo.filters.BlurSizeFilter;
import soldenor.wslo.idesdo.filters.BrightnessFilter;
import soldenor.wslo.idesdo.filters.ContrastFilter;
import soldenor.wslo.idesdo.filters.MotionBlurFilter;
import soldenor.wslo.idesdo.filters.EraseFilter;
import soldenor.wslo.idesdo.filters.GaussianBlurFilter;
import soldenor.wslo.idesdo.filters.OneInputFilter;
import soldenor.wslo.idesdo.filters.HighlightsFilter;
import soldenor.wslo.idesdo.filters.HueFilter;
import soldenor.wslo.idesdo.filters.IntensityFilter;
import soldenor.wslo.idesdo.filters.LutFilter;
import soldenor.wslo.idesdo.filters.MaskFilter;
import soldenor.wslo.idesdo.filters.PixelationFilter;
import soldenor.wslo.idesdo.filters.RadialBlurFilter;
import soldenor.wslo.idesdo.filters.SaturationFilter;
import soldenor.wslo.idesdo.filters.ShadowsFilter;
import soldenor.wslo.idesdo.filters.SharpnessFilter;
import soldenor.wslo.idesdo.filters.ShapeFilter;
import soldenor.wslo.idesdo.filters.TemperatureFilter;
import soldenor.wslo.idesdo.filters.RadialZoomBlurFilter;
import soldenor.wslo.idesdo.filters.ToggleFilter;
import imaging.core.render.filters.blend.AllInOneBlendNode;
import imaging.core.render.filters.blend.BlendMode;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Every stage filter and flag is a public field that keeps its value across frames. render reads
 * the flags at draw time, so changing a flag takes effect on the next render without calling
 * configure again.
 */
public class RenderPipeline extends BaseRenderer {
    /**
     * Lifecycle registry, filled once by registerFilters and then walked for initShaderManager,
     * onOutputSizeChanged, update and onDestroy. render does not walk this list; it uses the stage
     * fields directly, so the order here has no effect on draw order.
     */
    public final ArrayList<BaseFilter> filters = new ArrayList<>();
    /**
     * Starts as a placeholder and is replaced by whatever combo.copy() returns on each configure.
     * getComboData hands this object out.
     */
    public MaskPair currentCombo = new MaskPair(null, null, 3, null);
    /**
     * Pool of render targets. Slot 0 holds the source picture during render, and later stages take
     * slots in increasing order. ensureBuffers grows the pool in steps of five, so each slot
     * render asks for already exists.
     */
    public ArrayList<FrameBuffer> frameBuffers = new ArrayList<>();
    /**
     * Records the last bitmap passed to setEraseBitmap. configure gives eraseSourceFilter the
     * origin erase bitmap without updating this field.
     */
    public Bitmap eraseBitmap;
    /**
     * Records the last bitmap passed to setMaskBitmap. That setter is the only place in this class
     * that gives maskBitmapFilter a bitmap.
     */
    public Bitmap maskBitmap;
    /**
     * Holds -1 until the first render. After that it holds the result of the last render, which
     * can be a pool texture, the caller's texID[0] or the caller's textureId, depending on the
     * path taken.
     */
    public int outputTexture = -1;

    /**
     * Main-chain enable flags. configure sets each one from the origin part of the combo, and
     * render checks each once per frame to decide whether that stage draws.
     */
    public boolean lutEnabled, opacityEnabled, contrastEnabled, saturationEnabled, temperatureEnabled, sharpnessEnabled, hueEnabled, grainEnabled, strengthEnabled, eraseEnabled, blendEnabled;
    /**
     * Chooses which blur stage render runs and which filter setIntensity updates. configure leaves
     * it unchanged; only setEffectType assigns it.
     */
    public BlurType effectType = BlurType.None;
    /**
     * The blur amount as given. setIntensity scales it for the single-pass filters, and render
     * rescales it for the Gaussian and Boken loops.
     */
    public float intensity;
    /**
     * None makes render skip the crop pass. Any other value makes cropFilter combine the unblurred
     * texture with the blurred one.
     */
    public CropGuide cropGuide = CropGuide.None;
    /**
     * Records the bitmap passed to setCartoonBitmap, the only place cartoonFilter receives one.
     */
    public Bitmap cartoonBitmap;

    /**
     * Records the bitmap passed to setInvertBitmap. configure later replaces invertFilter's bitmap
     * with the mask part's lut bitmap without touching this field.
     */
    public Bitmap invertBitmap;
    /**
     * With Shear, render builds a separate mask image through the whole mask chain. Any other mode
     * uses the processed main texture as the mask. setFitMode also derives maskFilter's type from
     * this value.
     */
    public FitMode maskFitMode = FitMode.Shear;
    /**
     * Mask counterpart of effectType, read by setMaskStrength and by render. Unlike effectType,
     * configure does set it, from the mask blur type.
     */
    public BlurType maskEffectType = BlurType.None;
    /**
     * Mask counterpart of cropGuide. Only setMaskCropGuide assigns it, and only render's mask
     * branch reads it.
     */
    private CropGuide maskCropGuide = CropGuide.None;
    /**
     * Mask blur amount, scaled by setMaskStrength and render in the same way as intensity.
     */
    public float maskStrength;
    /**
     * Records the bitmap passed to setOverlayBitmap. configure replaces overlayFilter's bitmap
     * with the origin lut bitmap without updating this field.
     */
    public Bitmap overlayBitmap;

    /**
     * With pipelineEnabled and directOutput both off, render returns texID[0] untouched.
     * cartoonEnabled makes the cartoon bitmap the chain input. effectEnabled gates the blur and
     * crop block. invertEnabled adds the invert overlay pair inside the Shear mask chain.
     */
    public boolean pipelineEnabled, cartoonEnabled, effectEnabled, invertEnabled;
    /**
     * Records the bitmap passed to setPaperBitmap. configure gives paperFilter the mask picture's
     * bitmap instead, without updating this field.
     */
    public Bitmap paperBitmap;
    /**
     * Records the bitmap passed to setSourceBitmap. configure can replace sourceFilter's bitmap
     * afterwards, so this may not match what slot 0 shows.
     */
    public Bitmap sourceBitmap;
    /**
     * Mask-chain flags set by configure from the mask part. render reads maskEnabled first; all
     * the others are read only inside the Shear branch.
     */
    public boolean maskEnabled, maskBitmapEnabled, maskEffectEnabled, maskOpacityEnabled, maskContrastEnabled, maskSaturationEnabled, maskTemperatureEnabled, maskSharpnessEnabled, maskHueEnabled, maskGrainEnabled, maskStrengthEnabled;
    /**
     * configure takes it from the origin lut flag. It gates the two-slot overlay step.
     */
    public boolean overlayEnabled;

    /**
     * Output size. setSize resizes the pool and filters to it, and ensureBuffers sizes new buffers
     * with it. setWidth and setHeight change only these numbers.
     */
    public int width, height;
    /**
     * Enables the debug log lines in render's cartoon and mask-bitmap branches.
     */
    public boolean debugLogs;
    /**
     * When set, render draws texID into slot 0 through passThroughFilter and returns, skipping
     * every stage even with pipelineEnabled off.
     */
    public boolean directOutput;
    /**
     * configure sets it from the origin output flag. When true it wins over every other path in
     * render and draws straight into the caller's target.
     */
    public boolean bypassFilters;

    /**
     * One filter instance per stage. The main chain and the mask chain each own their own
     * instances, so the two chains keep separate parameters.
     */
    public BitmapTexture sourceFilter = new BitmapTexture();
    public BitmapTexture cartoonFilter = new BitmapTexture();
    public GaussianBlurFilter gaussianFilter = new GaussianBlurFilter();
    public MotionBlurFilter motionFilter = new MotionBlurFilter();
    public RadialBlurFilter radialFilter = new RadialBlurFilter();
    public RadialZoomBlurFilter zoomFilter = new RadialZoomBlurFilter();
    public BlurSizeFilter bokehFilter = new BlurSizeFilter();
    public PixelationFilter pixelationFilter = new PixelationFilter();
    public ShapeFilter cropFilter = new ShapeFilter();
    public BitmapTexture overlayFilter = new BitmapTexture();
    public IntensityFilter overlayIntensityFilter = new IntensityFilter();
    public LutFilter lutFilter = new LutFilter();
    public BrightnessFilter opacityFilter = new BrightnessFilter();
    public ContrastFilter contrastFilter = new ContrastFilter();
    public SaturationFilter saturationFilter = new SaturationFilter();
    public TemperatureFilter temperatureFilter = new TemperatureFilter();
    public SharpnessFilter sharpnessFilter = new SharpnessFilter();
    public HueFilter hueFilter = new HueFilter();
    /**
     * grainFilter and strengthFilter receive the adjust highlights and shadows values in
     * configure, and are gated by grainEnabled and strengthEnabled.
     */
    public HighlightsFilter grainFilter = new HighlightsFilter();
    public ShadowsFilter strengthFilter = new ShadowsFilter();
    public BitmapTexture eraseSourceFilter = new BitmapTexture();
    public EraseFilter eraseFilter = new EraseFilter();
    /**
     * blendLayer combines the caller's original texID[0] with the chain result. finalBlendLayer
     * combines the main result with the masked mask result.
     */
    public AllInOneBlendNode blendLayer = new AllInOneBlendNode();
    public BitmapTexture paperFilter = new BitmapTexture();
    public BitmapTexture maskBitmapFilter = new BitmapTexture();
    public MaskFilter maskFilter = new MaskFilter();
    public GaussianBlurFilter maskGaussianFilter = new GaussianBlurFilter();
    public MotionBlurFilter maskMotionFilter = new MotionBlurFilter();
    public RadialBlurFilter maskRadialFilter = new RadialBlurFilter();
    public RadialZoomBlurFilter maskZoomFilter = new RadialZoomBlurFilter();
    public BlurSizeFilter maskBokehFilter = new BlurSizeFilter();
    public PixelationFilter maskPixelationFilter = new PixelationFilter();
    public ShapeFilter maskShapeFilter = new ShapeFilter();
    public BitmapTexture invertFilter = new BitmapTexture();
    public IntensityFilter invertIntensityFilter = new IntensityFilter();
    public BrightnessFilter maskOpacityFilter = new BrightnessFilter();
    public ContrastFilter maskContrastFilter = new ContrastFilter();
    public SaturationFilter maskSaturationFilter = new SaturationFilter();
    public TemperatureFilter maskTemperatureFilter = new TemperatureFilter();
    public SharpnessFilter maskSharpnessFilter = new SharpnessFilter();
    public HueFilter maskHueFilter = new HueFilter();
    public HighlightsFilter maskGrainFilter = new HighlightsFilter();
    public ShadowsFilter maskStrengthFilter = new ShadowsFilter();
    public AllInOneBlendNode finalBlendLayer = new AllInOneBlendNode();
    /**
     * passThroughFilter is used only on the directOutput path. outputFilter draws the last step on
     * the bypass path and on the full chain.
     */
    public OneInputFilter passThroughFilter = new OneInputFilter();
    public ToggleFilter outputFilter = new ToggleFilter();

    // Entry point for calls to render that leave out trailing arguments.
    public static void renderDefault(RenderPipeline pipeline, int[] texID, int framebufferId, int textureId, int mask, Object handler) {
        // A non-null handler throws before anything is drawn.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: render");
        }
        // Each set bit of mask replaces one argument with its default. Bit 1 makes texID {-1}, bit
        // 2 makes framebufferId -1 and bit 4 makes textureId -1. For example, mask 6 keeps texID
        // and passes -1 for both ids.
        pipeline.render((mask & 1) != 0 ? new int[]{-1} : texID, (mask & 2) != 0 ? -1 : framebufferId, (mask & 4) != 0 ? -1 : textureId);
    }

    /**
     * Adds each stage field to filters once. Calling it on a filled list would add every filter a
     * second time, so configure runs it only while the list is empty.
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
    public void configure(MaskPair combo, FilterManager shaderManagers) {
        Intrinsics.checkNotNullParameter(combo, "comboData");
        Intrinsics.checkNotNullParameter(shaderManagers, "shaderManager");
        if (this.filters.isEmpty()) {
            registerFilters();
        }

        // Runs on every configure, not only the first, so a new FilterManager reaches every
        // registered stage.
        Iterator<BaseFilter> iterator = this.filters.iterator();
        while (iterator.hasNext()) {
            iterator.next().initShaderManager(shaderManagers);
        }

        // Stores a copy, so later changes to the caller's combo object do not alter currentCombo.
        this.currentCombo = combo.copy();
        // Origin flags below feed the main chain and are read again by render on each frame.
        this.pipelineEnabled = combo.getOrigin().getPicture().getFlag();
        this.cartoonEnabled = combo.getOrigin().getCartoon().isEnabled();
        this.effectEnabled = combo.getOrigin().getBlur().isEnabled();
        this.overlayEnabled = combo.getOrigin().getLut().getFlag();
        this.lutEnabled = combo.getOrigin().getLut3d().isEnabled();
        this.opacityEnabled = combo.getOrigin().getAdjust().getBrightness().isEnabled();
        this.contrastEnabled = combo.getOrigin().getAdjust().getContrast().isEnabled();
        this.saturationEnabled = combo.getOrigin().getAdjust().getSaturation().isEnabled();
        this.temperatureEnabled = combo.getOrigin().getAdjust().getTemperature().isEnabled();
        this.sharpnessEnabled = combo.getOrigin().getAdjust().getSharpness().isEnabled();
        this.hueEnabled = combo.getOrigin().getAdjust().getHue().isEnabled();
        this.grainEnabled = combo.getOrigin().getAdjust().getHighlights().isEnabled();
        this.strengthEnabled = combo.getOrigin().getAdjust().getShadows().isEnabled();
        this.eraseEnabled = combo.getOrigin().getErase().isEnabled();
        this.blendEnabled = combo.getOrigin().getBlend().isEnabled();

        // setLeftRightFlip also flips cartoonFilter and maskBitmapFilter, so the mask picture
        // follows the origin picture's flip setting.
        setLeftRightFlip(combo.getOrigin().getPicture().isLrFlip());
        // setIntensity dispatches on the current effectType, which configure does not change, so
        // the scaled blur size reaches whichever filter that type selects.
        setIntensity(combo.getOrigin().getBlur().getBlurSize());
        setMotionDegree(combo.getOrigin().getBlur().getBlurDegree());
        setCropGuide(combo.getOrigin().getBlur().getShapeType());
        // The blur center, degree, radius and test flag all go to cropFilter. The center x reaches
        // setCenterX through setCropShapeType.
        setCropShapeType(combo.getOrigin().getBlur().getCenterX());
        setCropCenterY(combo.getOrigin().getBlur().getCenterY());
        setCropSize(combo.getOrigin().getBlur().getDegree());
        setCropRadius(combo.getOrigin().getBlur().getRadius());
        setCropEnabled(combo.getOrigin().getBlur().isTest());
        setOverlayIntensity(combo.getOrigin().getLut().getFeather());
        setLutIntensity(combo.getOrigin().getLut3d().getIntensity());
        setOpacity(combo.getOrigin().getAdjust().getBrightness().getValue());
        setContrast(combo.getOrigin().getAdjust().getContrast().getValue());
        setSaturation(combo.getOrigin().getAdjust().getSaturation().getValue());
        setTemperature(combo.getOrigin().getAdjust().getTemperature().getWarmth());
        setTintStrength(combo.getOrigin().getAdjust().getTemperature().getTint());
        setSharpness(combo.getOrigin().getAdjust().getSharpness().getValue());
        setHueStrength(combo.getOrigin().getAdjust().getHue().getValue());
        setGrain(combo.getOrigin().getAdjust().getHighlights().getValue());
        setStrength(combo.getOrigin().getAdjust().getShadows().getValue());
        setBlendOpacity(combo.getOrigin().getBlend().getOpacity());
        // This mode goes to blendLayer, the main blend stage, not to finalBlendLayer.
        setBlendMode(combo.getOrigin().getBlend().getMode());

        // Once set, render ignores every other flag and takes the bypass path.
        this.bypassFilters = combo.getOrigin().isOutput();

        // setFitMode also sets maskFilter's type, so the fit mode is in place before the mask
        // flags are read.
        setFitMode(combo.getMask().getMaskType());
        this.maskEnabled = combo.getMask().getPicture().getFlag();
        this.maskBitmapEnabled = combo.getMask().getCartoon().isEnabled();
        this.maskEffectEnabled = combo.getMask().getBlur().isEnabled();
        this.invertEnabled = combo.getMask().getLut().getFlag();
        this.maskOpacityEnabled = combo.getMask().getAdjust().getBrightness().isEnabled();
        this.maskContrastEnabled = combo.getMask().getAdjust().getContrast().isEnabled();
        this.maskSaturationEnabled = combo.getMask().getAdjust().getSaturation().isEnabled();
        this.maskTemperatureEnabled = combo.getMask().getAdjust().getTemperature().isEnabled();
        this.maskSharpnessEnabled = combo.getMask().getAdjust().getSharpness().isEnabled();
        this.maskHueEnabled = combo.getMask().getAdjust().getHue().isEnabled();
        this.maskGrainEnabled = combo.getMask().getAdjust().getHighlights().isEnabled();
        this.maskStrengthEnabled = combo.getMask().getAdjust().getShadows().isEnabled();
        combo.getMask().getBlend().isEnabled();

        // maskEffectType is stored before setMaskStrength runs, because setMaskStrength uses it to
        // pick which mask filter receives the scaled size.
        this.maskEffectType = combo.getMask().getBlur().getBlurType();
        setMaskStrength(combo.getMask().getBlur().getBlurSize());
        setMaskDegree(combo.getMask().getBlur().getBlurDegree());
        setMaskCropGuide(combo.getMask().getBlur().getShapeType());
        setMaskShapeType(combo.getMask().getBlur().getCenterX());
        setMaskShapeCenterY(combo.getMask().getBlur().getCenterY());
        setMaskShapeSize(combo.getMask().getBlur().getDegree());
        setMaskRadius(combo.getMask().getBlur().getRadius());
        setMaskShapeEnabled(combo.getMask().getBlur().isTest());
        setInvertIntensity(combo.getMask().getLut().getFeather());
        setMaskOpacity(combo.getMask().getAdjust().getBrightness().getValue());
        setMaskContrast(combo.getMask().getAdjust().getContrast().getValue());
        setMaskSaturation(combo.getMask().getAdjust().getSaturation().getValue());
        setMaskTemperature(combo.getMask().getAdjust().getTemperature().getWarmth());
        setMaskTint(combo.getMask().getAdjust().getTemperature().getTint());
        setMaskSharpness(combo.getMask().getAdjust().getSharpness().getValue());
        setMaskHue(combo.getMask().getAdjust().getHue().getValue());
        setMaskGrain(combo.getMask().getAdjust().getHighlights().getValue());
        setMaskFilterStrength(combo.getMask().getAdjust().getShadows().getValue());
        // The mask blend opacity and mode feed finalBlendLayer, which lays the masked result over
        // the main result.
        setFinalOpacity(combo.getMask().getBlend().getOpacity());
        setFinalBlendMode(combo.getMask().getBlend().getMode());

        // Stages that draw their own bitmap take their placement from the picture rect here. A
        // later setQuad2 or setQuad replaces those quads, and the next configure resets them.
        this.sourceFilter.setBitmap(combo.getOrigin().getPicture().getBitmap());
        this.sourceFilter.setQuad(combo.getOrigin().getPicture().getRect());
        this.sourceFilter.setLeftRightFlip(combo.getOrigin().getPicture().isLrFlip());

        // cartoonFilter gets a vertical flip and the origin rect but no bitmap here; its bitmap
        // comes from setCartoonBitmap.
        this.cartoonFilter.setUpDownFlip(true);
        this.cartoonFilter.setQuad(combo.getOrigin().getPicture().getRect());

        this.overlayFilter.setBitmap(combo.getOrigin().getLut().getBitmap());
        // The overlay gets a freshly built Quad rather than the picture rect, and no vertical
        // flip.
        this.overlayFilter.setQuad(new Quad(null, null, null, null, 15, null));
        this.overlayFilter.setUpDownFlip(false);
        // Gives overlayIntensityFilter the same feather value already passed by
        // setOverlayIntensity.
        this.overlayIntensityFilter.setIntensity(combo.getOrigin().getLut().getFeather());

        // The erase bitmap shares the origin picture rect and gets a vertical flip like the
        // cartoon stage.
        this.eraseSourceFilter.setBitmap(combo.getOrigin().getErase().getBitmap());
        this.eraseSourceFilter.setQuad(combo.getOrigin().getPicture().getRect());
        this.eraseSourceFilter.setUpDownFlip(true);

        // paperFilter draws the mask picture's own bitmap. maskBitmapFilter gets only the mask
        // rect and a vertical flip; its bitmap comes from setMaskBitmap.
        this.paperFilter.setBitmap(combo.getMask().getPicture().getBitmap());
        this.paperFilter.setQuad(combo.getMask().getPicture().getRect());
        this.maskBitmapFilter.setUpDownFlip(true);
        this.maskBitmapFilter.setQuad(combo.getMask().getPicture().getRect());

        // The invert stage is set up like the overlay: the mask lut bitmap, a fresh Quad, no
        // vertical flip and the lut feather as intensity.
        this.invertFilter.setBitmap(combo.getMask().getLut().getBitmap());
        this.invertFilter.setQuad(new Quad(null, null, null, null, 15, null));
        this.invertFilter.setUpDownFlip(false);
        this.invertIntensityFilter.setIntensity(combo.getMask().getLut().getFeather());

        // Only a configure that finds the pool empty creates the ten starting buffers, and it does
        // not size them. Buffers made by ensureBuffers are sized when created, whereas these take
        // a size only when setSize resizes the whole pool.
        if (this.frameBuffers.isEmpty()) {
            int i = 0;
            // The counter runs from 1 to 10, so exactly ten buffers are added.
            do {
                i++;
                FrameBuffer frameBuffer = new FrameBuffer();
                this.frameBuffers.add(frameBuffer);
            } while (i < 10);
        }
    }

    public final void setMaskEffectType(BlurType effectType) {
        Intrinsics.checkNotNullParameter(effectType, "<set-?>");
        maskEffectType = effectType;
    }

    public final void setFitMode(FitMode fitMode) {
        Intrinsics.checkNotNullParameter(fitMode, "value");
        maskFitMode = fitMode;
        // Cover gives maskFilter type 0; Shear and every other mode give type 1.
        maskFilter.setType(FitMode.Cover == fitMode ? 0 : 1);
    }

    public final void setCartoonEnabled(boolean enabled) {
        this.cartoonEnabled = enabled;
    }

    /**
     * Stores the type only. The stored intensity is not pushed to the newly chosen filter, so call
     * setIntensity after this to apply it.
     */
    public final void setEffectType(BlurType effectType) {
        Intrinsics.checkNotNullParameter(effectType, "<set-?>");
        this.effectType = effectType;
    }

    public final void setIntensity(float intensity) {
        this.intensity = intensity;
        // Scales per filter. With intensity 0.3, Motion gets 30, RadialSpin and RadialZoom get
        // 0.6, and Pixelation gets 6. Gaussian, Boken and None fall to the default branch and only
        // store the value, which render reads for its multi-pass loops.
        switch(effectType) {
            case Motion:
                motionFilter.setBlurSize(intensity * 100.0f);
                break;
            case RadialSpin:
                this.radialFilter.setBlurSize(intensity * 2.0f);
                break;
            case RadialZoom:
                this.zoomFilter.setBlurSize(intensity * 2.0f);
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
     * pass runs.
     */
    public final void setCropGuide(CropGuide cropGuide2) {
        Intrinsics.checkNotNullParameter(cropGuide2, "value");
        this.cropGuide = cropGuide2;
        ShapeFilter effectFilter = this.cropFilter;
        // n starts at 2, so TwoLines keeps it by breaking without assignment.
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

    /**
     * Affects only blendLayer, the stage that mixes texID[0] with the chain result.
     */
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

    /**
     * Checked in render before any stage flag, so it overrides the pipeline and stage switches,
     * though not bypassFilters.
     */
    public final void setDirectOutput(boolean enabled) {
        this.directOutput = enabled;
    }

    /**
     * The only path that gives cartoonFilter a bitmap; configure sets its quad and flip but never
     * its bitmap.
     */
    public final void setCartoonBitmap(Bitmap bitmap) {
        this.cartoonBitmap = bitmap;
        this.cartoonFilter.setBitmap(bitmap);
    }

    /**
     * configure later replaces sourceFilter's bitmap with the origin picture bitmap but leaves
     * this field as set here. getSourceBitmap can therefore differ from what render draws into
     * slot 0.
     */
    public final void setSourceBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        this.sourceFilter.setBitmap(bitmap);
    }

    public final Bitmap getSourceBitmap() {
        return this.sourceBitmap;
    }

    /**
     * Returns the live stage object, so parameters changed on it apply on the next render.
     */
    public final BitmapTexture getSourceFilter() {
        return this.sourceFilter;
    }

    /**
     * Returns the copy stored by the last configure, or the placeholder if configure has not run.
     */
    public final MaskPair getComboData() {
        return this.currentCombo;
    }

    /**
     * Applies to the source, cartoon and mask bitmap stages only; the erase, overlay, invert and
     * paper stages keep their own orientation.
     */
    public final void setLeftRightFlip(boolean newValue) {
        this.sourceFilter.setLeftRightFlip(newValue);
        this.cartoonFilter.setLeftRightFlip(newValue);
        this.maskBitmapFilter.setLeftRightFlip(newValue);
    }

    /**
     * Changes only the main motion blur. The mask chain uses setMaskDegree.
     */
    public final void setMotionDegree(float degree) {
        this.motionFilter.setDegree(degree);
    }

    /**
     * Each crop setter writes one field of cropFilter. The stage reads them only when cropGuide is
     * not None and effectEnabled is set.
     */
    public final void setCropSize(float size) {
        this.cropFilter.setDegree(size);
    }

    public final void setCropCenterY(int centerY) {
        this.cropFilter.setCenterY(centerY);
    }

    /**
     * Despite its name, this passes the value to cropFilter.setCenterX; configure feeds it the
     * blur center x.
     */
    public final void setCropShapeType(int type) {
        this.cropFilter.setCenterX(type);
    }

    public final void setCropRadius(float radius) {
        this.cropFilter.setRadius(radius);
    }

    public final void setCropEnabled(boolean enabled) {
        this.cropFilter.setTest(enabled);
    }

    public final void setOverlayEnabled(boolean enabled) {
        this.overlayEnabled = enabled;
    }

    /**
     * configure later replaces overlayFilter's bitmap with the origin lut bitmap, so call this
     * after configure to keep a custom overlay.
     */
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

    /**
     * Passes the bytes to lutFilter as given. The LUT stage runs only while lutEnabled is set.
     */
    public final void setLutData(byte[] bytes) {
        this.lutFilter.setLutData(bytes);
    }

    public final void setOpacityEnabled(boolean enabled) {
        this.opacityEnabled = enabled;
    }

    /**
     * Feeds the BrightnessFilter stage through setStrength; it runs only while opacityEnabled is
     * set.
     */
    public final void setOpacity(float opacity) {
        this.opacityFilter.setStrength(opacity);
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

    /**
     * Shares temperatureFilter with setTemperature, so warmth and tint apply in the same pass.
     */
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
        this.hueFilter.setStrength(hue);
    }

    /**
     * Sets the strength of the HighlightsFilter stage, which render runs only while grainEnabled
     * is set.
     */
    public final void setGrain(float grain) {
        this.grainFilter.setStrength(grain);
    }

    public final void setStrengthEnabled(boolean enabled) {
        this.strengthEnabled = enabled;
    }

    /**
     * Sets the strength of the ShadowsFilter stage, which render runs only while strengthEnabled
     * is set.
     */
    public final void setStrength(float strength) {
        this.strengthFilter.setStrength(strength);
    }

    public final void setEraseEnabled(boolean enabled) {
        this.eraseEnabled = enabled;
    }

    /**
     * configure later replaces the erase stage's bitmap with the origin erase bitmap, so call this
     * after configure to keep a custom one.
     */
    public final void setEraseBitmap(Bitmap bitmap) {
        this.eraseBitmap = bitmap;
        this.eraseSourceFilter.setBitmap(bitmap);
    }

    public final void setBlendEnabled(boolean enabled) {
        this.blendEnabled = enabled;
    }

    /**
     * Opacity of blendLayer only; the mask chain's final blend uses setFinalOpacity.
     */
    public final void setBlendOpacity(float opacity) {
        this.blendLayer.setOpacity(opacity);
    }

    public final void setMaskEnabled(boolean enabled) {
        this.maskEnabled = enabled;
    }

    /**
     * A null quad is ignored. The quad goes to the paper stage and the mask pixelation, spin and
     * zoom blurs. configure resets the paper quad to the mask rect, so call this after configure.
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
     * A null quad is ignored. The quad goes to the main bitmap stages, maskBitmapFilter and the
     * main pixelation, spin and zoom blurs. configure resets the bitmap stages' quads to the
     * picture rects, so call this after configure.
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

    /**
     * The mask image in the Shear chain comes from this bitmap only when maskBitmapEnabled is set;
     * otherwise slot 0's source picture is used.
     */
    public final void setMaskBitmap(Bitmap bitmap) {
        this.maskBitmap = bitmap;
        this.maskBitmapFilter.setBitmap(bitmap);
    }

    /**
     * configure later replaces paperFilter's bitmap with the mask picture bitmap, so call this
     * after configure for a custom paper.
     */
    public final void setPaperBitmap(Bitmap bitmap) {
        this.paperBitmap = bitmap;
        this.paperFilter.setBitmap(bitmap);
    }

    public final void setInvertEnabled(boolean enabled) {
        this.invertEnabled = enabled;
    }

    /**
     * Feeds invertFilter, whose output invertIntensityFilter combines with the mask texture.
     * configure replaces this bitmap with the mask lut bitmap.
     */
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
     * With maskStrength 0.5, Motion gets 50, RadialSpin and RadialZoom get 1.0, and Pixelation
     * gets 10. Gaussian and Boken only store the value, which render reads for its loops.
     */
    public final void setMaskStrength(float strength) {
        maskStrength = strength;

        switch(maskEffectType) {
            case Motion:
                this.maskMotionFilter.setBlurSize(maskStrength * 100.0f);
                break;
            case RadialSpin:
                this.maskRadialFilter.setBlurSize(maskStrength * 2.0f);
                break;
            case RadialZoom:
                this.maskZoomFilter.setBlurSize(maskStrength * 2.0f);
                break;
            case Pixelation:
                this.maskPixelationFilter.setPixelSize(maskStrength * 20.0f);
                break;
            default:
        }

    }

    /**
     * Changes only the mask motion blur's degree; the main chain uses setMotionDegree.
     */
    public final void setMaskDegree(float degree) {
        this.maskMotionFilter.setDegree(degree);
    }

    /**
     * As with setCropShapeType, the value goes to the shape filter's setCenterX; configure feeds
     * it the mask blur center x.
     */
    public final void setMaskShapeType(int type) {
        this.maskShapeFilter.setCenterX(type);
    }

    /**
     * Like setCropGuide, this stores the guide, which decides in render whether the mask shape
     * pass runs.
     */
    public final void setMaskCropGuide(CropGuide cropGuide2) {
        Intrinsics.checkNotNullParameter(cropGuide2, "value");
        this.maskCropGuide = cropGuide2;
        ShapeFilter effectFilter = this.maskShapeFilter;
        // n starts at 2, so TwoLines keeps it by breaking without assignment.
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
        this.maskShapeFilter.setDegree(size);
    }

    public final void setMaskShapeCenterY(int centerY) {
        this.maskShapeFilter.setCenterY(centerY);
    }

    public final void setMaskRadius(float radius) {
        this.maskShapeFilter.setRadius(radius);
    }

    /**
     * The mask shape stage reads this only when maskCropGuide is not None and maskEffectEnabled is
     * set.
     */
    public final void setMaskShapeEnabled(boolean enabled) {
        this.maskShapeFilter.setTest(enabled);
    }

    public final void setMaskOpacityEnabled(boolean enabled) {
        this.maskOpacityEnabled = enabled;
    }

    /**
     * Feeds the mask chain's BrightnessFilter stage, gated by maskOpacityEnabled.
     */
    public final void setMaskOpacity(float opacity) {
        this.maskOpacityFilter.setStrength(opacity);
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

    /**
     * Shares maskTemperatureFilter with setMaskTemperature, so warmth and tint apply in the same
     * mask pass.
     */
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
        this.maskHueFilter.setStrength(hue);
    }

    public final void setMaskGrainEnabled(boolean enabled) {
        this.maskGrainEnabled = enabled;
    }

    public final void setMaskGrain(float grain) {
        this.maskGrainFilter.setStrength(grain);
    }

    public final void setMaskStrengthEnabled(boolean enabled) {
        this.maskStrengthEnabled = enabled;
    }

    public final void setMaskFilterStrength(float strength) {
        this.maskStrengthFilter.setStrength(strength);
    }

    /**
     * Opacity of finalBlendLayer, which lays the masked result over the main result whenever
     * maskEnabled is set.
     */
    public final void setFinalOpacity(float opacity) {
        this.finalBlendLayer.setOpacity(opacity);
    }

    public final void setFinalBlendMode(BlendMode blendMode2) {
        Intrinsics.checkNotNullParameter(blendMode2, "value");
        this.finalBlendLayer.setBlendMode(blendMode2);
    }

    /**
     * Meaningful only after render; before that it returns -1.
     */
    public final int getOutputTexture() {
        return this.outputTexture;
    }

    /**
     * index is the next free pool slot. Each stage draws into that slot, takes the slot's texture
     * as its result, then increments index and calls ensureBuffers so the following slot exists.
     * texture holds the running main result and maskTexture the running mask result.
     */
    public final void render(int[] texID, int framebufferId, int textureId) {
        Intrinsics.checkNotNullParameter(texID, "texID");
        // The bypass path draws texID straight into the caller's framebufferId, reports the
        // caller's textureId and touches no pool buffer.
        if (this.bypassFilters) {
            BaseFilter.render(this.outputFilter, texID, framebufferId, 0, 4, null);
            this.outputTexture = textureId;
            return;
        }
        // Nothing is drawn here; the caller's input texture is reported as the result.
        if (!this.pipelineEnabled && !this.directOutput) {
            this.outputTexture = texID[0];
            return;
        }

        // Slots are reused every frame, so each existing buffer is cleared first.
        int n = 0;
        for (int last = this.frameBuffers.size() - 1; n <= last; ++n) {
            this.frameBuffers.get(n).clearFrameBuffer();
        }

        // An empty pool, as before configure or after release, gets one buffer of the current size
        // so slot 0 exists.
        if (this.frameBuffers.isEmpty()) {
            FrameBuffer frameBuffer = new FrameBuffer();
            frameBuffer.resize(this.width, this.height);
            this.frameBuffers.add(frameBuffer);
        }

        // Stages that draw their own bitmap receive {-1} instead of an upstream texture.
        int[] input = new int[]{-1};
        int firstFramebuffer = this.frameBuffers.get(0).getFramebuffer();
        int sourceTexture = this.frameBuffers.get(0).getTexture();
        // Direct output ignores every enable flag. passThroughFilter draws texID into buffer
        // 0, and buffer 0 is the result.
        if (this.directOutput) {
            BaseFilter.render(this.passThroughFilter, texID, firstFramebuffer, 0, 4, null);
            this.outputTexture = sourceTexture;
            return;
        }

        // sourceFilter draws its bitmap into slot 0. sourceTexture keeps that texture for the mask
        // chain even when the cartoon stage replaces it as the main input. ensureBuffers(1) then
        // makes the pool at least five deep.
        BaseFilter.render(this.sourceFilter, input, firstFramebuffer, 0, 4, null);
        this.ensureBuffers(1);
        int texture;
        int index;
        // The cartoon bitmap, drawn into slot 1, becomes the chain input, and the next stage
        // starts at slot 2. Without it the chain starts from slot 0's texture and the next stage
        // uses slot 1.
        if (this.cartoonEnabled) {
            if (this.debugLogs) {
                Log.d("jdoe", "jdoe cartoon enable");
            }

            BaseFilter.render(this.cartoonFilter, new int[]{-1}, this.frameBuffers.get(1).getFramebuffer(), 0, 4, null);
            texture = this.frameBuffers.get(1).getTexture();
            this.ensureBuffers(2);
            index = 2;
        } else {
            texture = sourceTexture;
            index = 1;
        }

        // Erase uses two slots: one for the erase bitmap, and one for eraseFilter's combination of
        // the running texture with that bitmap.
        if (this.eraseEnabled) {
            BaseFilter.render(this.eraseSourceFilter, new int[]{-1}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
            int eraseTexture = this.frameBuffers.get(index).getTexture();
            ++index;
            this.ensureBuffers(index);
            BaseFilter.render(this.eraseFilter, new int[]{texture, eraseTexture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTexture();
            ++index;
            this.ensureBuffers(index);
        }

        // Overlay uses two slots in the same way: the overlay bitmap, then overlayIntensityFilter
        // combining the running texture with it.
        if (this.overlayEnabled) {
            BaseFilter.render(this.overlayFilter, new int[]{-1}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
            int overlayTexture = this.frameBuffers.get(index).getTexture();
            ++index;
            this.ensureBuffers(index);
            BaseFilter.render(this.overlayIntensityFilter, new int[]{texture, overlayTexture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTexture();
            ++index;
            this.ensureBuffers(index);
        }

        if (this.lutEnabled) {
            BaseFilter.render(this.lutFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTexture();
            ++index;
            this.ensureBuffers(index);
        }

        // Inside the blur block, texture stays unblurred and effectTexture holds the blurred
        // version, so the crop pass can combine the two.
        if (this.effectEnabled) {
            int effectTexture;
            switch (this.effectType) {
                case Gaussian: {
                    // The blur runs as horizontal and vertical passes of at most 3 units each.
                    float remaining = this.intensity * 25.0F;
                    float radius = remaining;
                    effectTexture = texture;
                    // With intensity 0.5, remaining starts at 12.5 and the loop runs with radii 3,
                    // 3, 3, 3 and 0.5. That is five horizontal and vertical pairs, using ten
                    // slots. Intensity 0 runs no pass and leaves effectTexture equal to texture.
                    for (; remaining > 0.01F; remaining -= 3.0F) {
                        double value = remaining;
                        if (value > 3.0) {
                            radius = 3.0F;
                        } else if (value > 0.0) {
                            radius = remaining;
                        }

                        // The horizontal pass runs first; the vertical pass then reads its output,
                        // and the pair's result feeds the next iteration.
                        this.runGaussianPass(this.gaussianFilter, radius, false, new int[]{effectTexture}, this.frameBuffers.get(index).getFramebuffer());
                        int horizontalTexture = this.frameBuffers.get(index).getTexture();
                        ++index;
                        this.ensureBuffers(index);
                        this.runGaussianPass(this.gaussianFilter, radius, true, new int[]{horizontalTexture}, this.frameBuffers.get(index).getFramebuffer());
                        effectTexture = this.frameBuffers.get(index).getTexture();
                        ++index;
                        this.ensureBuffers(index);
                    }
                    break;
                }
                case Motion:
                    BaseFilter.render(this.motionFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
                    effectTexture = this.frameBuffers.get(index).getTexture();
                    ++index;
                    this.ensureBuffers(index);
                    break;
                case RadialSpin:
                    BaseFilter.render(this.radialFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
                    effectTexture = this.frameBuffers.get(index).getTexture();
                    ++index;
                    this.ensureBuffers(index);
                    break;
                case RadialZoom:
                    BaseFilter.render(this.zoomFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
                    effectTexture = this.frameBuffers.get(index).getTexture();
                    ++index;
                    this.ensureBuffers(index);
                    break;
                case Boken: {
                    // With intensity 0.6, remaining 2.4 gives passes at 2.4, 1.4 and 0.4. That is
                    // three chained bokeh passes, each reading the previous one's output, with the
                    // filter's parameters unchanged between them.
                    float remaining = this.intensity * 4.0F;
                    effectTexture = texture;
                    for (; remaining > 0.01F; remaining -= 1.0F) {
                        BaseFilter.render(this.bokehFilter, new int[]{effectTexture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
                        effectTexture = this.frameBuffers.get(index).getTexture();
                        ++index;
                        this.ensureBuffers(index);
                    }
                    break;
                }
                case Pixelation:
                    BaseFilter.render(this.pixelationFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
                    effectTexture = this.frameBuffers.get(index).getTexture();
                    ++index;
                    this.ensureBuffers(index);
                    break;
                // None and any other type leave the texture unblurred, and no slot is used.
                default:
                    effectTexture = texture;
                    break;
            }

            // The crop stage takes the unblurred and the blurred textures and uses one slot. With
            // guide None, the blurred texture simply replaces the running one.
            if (CropGuide.None != this.cropGuide) {
                BaseFilter.render(this.cropFilter, new int[]{texture, effectTexture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
                texture = this.frameBuffers.get(index).getTexture();
                ++index;
                this.ensureBuffers(index);
            } else {
                texture = effectTexture;
            }
        }

        // Tone stages run in a fixed order, opacity, contrast, saturation, temperature, sharpness,
        // hue, grain and strength, each one slot on the previous result.
        if (this.opacityEnabled) {
            BaseFilter.render(this.opacityFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTexture();
            ++index;
            this.ensureBuffers(index);
        }

        if (this.contrastEnabled) {
            BaseFilter.render(this.contrastFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTexture();
            ++index;
            this.ensureBuffers(index);
        }

        if (this.saturationEnabled) {
            BaseFilter.render(this.saturationFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTexture();
            ++index;
            this.ensureBuffers(index);
        }

        if (this.temperatureEnabled) {
            BaseFilter.render(this.temperatureFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTexture();
            ++index;
            this.ensureBuffers(index);
        }

        if (this.sharpnessEnabled) {
            BaseFilter.render(this.sharpnessFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTexture();
            ++index;
            this.ensureBuffers(index);
        }

        if (this.hueEnabled) {
            BaseFilter.render(this.hueFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTexture();
            ++index;
            this.ensureBuffers(index);
        }

        if (this.grainEnabled) {
            BaseFilter.render(this.grainFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTexture();
            ++index;
            this.ensureBuffers(index);
        }

        if (this.strengthEnabled) {
            BaseFilter.render(this.strengthFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTexture();
            ++index;
            this.ensureBuffers(index);
        }

        // The mask block builds maskTexture, cuts it against the paper bitmap in maskFilter, then
        // has finalBlendLayer lay that result over texture.
        if (this.maskEnabled) {
            int maskTexture;
            // Only Shear builds a separate mask image through the mask chain; other modes go
            // straight to the paper step with the processed main texture.
            if (FitMode.Shear == this.maskFitMode) {
                if (this.maskBitmapEnabled) {
                    if (this.debugLogs) {
                        Log.e("jdoe", "jdoe cartoon mask enable");
                    }

                    BaseFilter.render(this.maskBitmapFilter, new int[]{-1}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
                    maskTexture = this.frameBuffers.get(index).getTexture();
                    ++index;
                    this.ensureBuffers(index);
                } else {
                    // Without the mask bitmap, the mask chain starts from slot 0's source picture,
                    // not from the cartoon or the processed main result.
                    maskTexture = sourceTexture;
                }

                if (this.invertEnabled) {
                    BaseFilter.render(this.invertFilter, new int[]{-1}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
                    int invertTexture = this.frameBuffers.get(index).getTexture();
                    ++index;
                    this.ensureBuffers(index);
                    // The inputs are the current maskTexture and the invert bitmap. The result
                    // replaces maskTexture.
                    BaseFilter.render(this.invertIntensityFilter, new int[]{maskTexture, invertTexture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
                    maskTexture = this.frameBuffers.get(index).getTexture();
                    ++index;
                    this.ensureBuffers(index);
                }

                // Mirrors the main blur block, using maskEffectType, maskStrength and the mask
                // filter instances.
                if (this.maskEffectEnabled) {
                    int maskEffectTexture;
                    switch (this.maskEffectType) {
                        case Gaussian: {
                            // With maskStrength 0.2, remaining starts at 5, so the loop runs
                            // radius 3 and then radius 2: two pairs using four slots.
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

                                this.runGaussianPass(this.maskGaussianFilter, radius, false, new int[]{maskEffectTexture}, this.frameBuffers.get(index).getFramebuffer());
                                int horizontalTexture = this.frameBuffers.get(index).getTexture();
                                ++index;
                                this.ensureBuffers(index);
                                this.runGaussianPass(this.maskGaussianFilter, radius, true, new int[]{horizontalTexture}, this.frameBuffers.get(index).getFramebuffer());
                                maskEffectTexture = this.frameBuffers.get(index).getTexture();
                                ++index;
                                this.ensureBuffers(index);
                            }
                            break;
                        }
                        case Motion:
                            BaseFilter.render(this.maskMotionFilter, new int[]{maskTexture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
                            maskEffectTexture = this.frameBuffers.get(index).getTexture();
                            ++index;
                            this.ensureBuffers(index);
                            break;
                        case RadialSpin:
                            BaseFilter.render(this.maskRadialFilter, new int[]{maskTexture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
                            maskEffectTexture = this.frameBuffers.get(index).getTexture();
                            ++index;
                            this.ensureBuffers(index);
                            break;
                        case RadialZoom:
                            BaseFilter.render(this.maskZoomFilter, new int[]{maskTexture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
                            maskEffectTexture = this.frameBuffers.get(index).getTexture();
                            ++index;
                            this.ensureBuffers(index);
                            break;
                        case Boken: {
                            // With maskStrength 0.3, remaining 1.2 gives passes at 1.2 and 0.2,
                            // which is two chained mask bokeh passes.
                            float remaining = this.maskStrength * 4.0F;
                            maskEffectTexture = maskTexture;
                            for (; remaining > 0.01F; remaining -= 1.0F) {
                                BaseFilter.render(this.maskBokehFilter, new int[]{maskEffectTexture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
                                maskEffectTexture = this.frameBuffers.get(index).getTexture();
                                ++index;
                                this.ensureBuffers(index);
                            }
                            break;
                        }
                        case Pixelation:
                            BaseFilter.render(this.maskPixelationFilter, new int[]{maskTexture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
                            maskEffectTexture = this.frameBuffers.get(index).getTexture();
                            ++index;
                            this.ensureBuffers(index);
                            break;
                        default:
                            maskEffectTexture = maskTexture;
                            break;
                    }

                    // This test uses maskCropGuide, which setMaskCropGuide sets. The inputs are
                    // maskTexture and the mask effect result.
                    if (CropGuide.None != this.maskCropGuide) {
                        BaseFilter.render(this.maskShapeFilter, new int[]{maskTexture, maskEffectTexture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
                        maskTexture = this.frameBuffers.get(index).getTexture();
                        ++index;
                        this.ensureBuffers(index);
                    } else {
                        maskTexture = maskEffectTexture;
                    }
                }

                // Mask tone stages follow the same order as the main ones, each gated by its own
                // mask flag.
                if (this.maskOpacityEnabled) {
                    BaseFilter.render(this.maskOpacityFilter, new int[]{maskTexture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
                    maskTexture = this.frameBuffers.get(index).getTexture();
                    ++index;
                    this.ensureBuffers(index);
                }

                if (this.maskContrastEnabled) {
                    BaseFilter.render(this.maskContrastFilter, new int[]{maskTexture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
                    maskTexture = this.frameBuffers.get(index).getTexture();
                    ++index;
                    this.ensureBuffers(index);
                }

                if (this.maskSaturationEnabled) {
                    BaseFilter.render(this.maskSaturationFilter, new int[]{maskTexture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
                    maskTexture = this.frameBuffers.get(index).getTexture();
                    ++index;
                    this.ensureBuffers(index);
                }

                if (this.maskTemperatureEnabled) {
                    BaseFilter.render(this.maskTemperatureFilter, new int[]{maskTexture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
                    maskTexture = this.frameBuffers.get(index).getTexture();
                    ++index;
                    this.ensureBuffers(index);
                }

                if (this.maskSharpnessEnabled) {
                    BaseFilter.render(this.maskSharpnessFilter, new int[]{maskTexture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
                    maskTexture = this.frameBuffers.get(index).getTexture();
                    ++index;
                    this.ensureBuffers(index);
                }

                if (this.maskHueEnabled) {
                    BaseFilter.render(this.maskHueFilter, new int[]{maskTexture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
                    maskTexture = this.frameBuffers.get(index).getTexture();
                    ++index;
                    this.ensureBuffers(index);
                }

                if (this.maskGrainEnabled) {
                    BaseFilter.render(this.maskGrainFilter, new int[]{maskTexture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
                    maskTexture = this.frameBuffers.get(index).getTexture();
                    ++index;
                    this.ensureBuffers(index);
                }

                if (this.maskStrengthEnabled) {
                    BaseFilter.render(this.maskStrengthFilter, new int[]{maskTexture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
                    maskTexture = this.frameBuffers.get(index).getTexture();
                    ++index;
                    this.ensureBuffers(index);
                }
            } else {
                // Non-Shear modes use the fully processed main texture as the mask image.
                maskTexture = texture;
            }

            // Paper is drawn from its own bitmap into a fresh slot on every masked frame; no flag
            // skips it.
            BaseFilter.render(this.paperFilter, new int[]{-1}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
            int paperTexture = this.frameBuffers.get(index).getTexture();
            ++index;
            this.ensureBuffers(index);
            // maskFilter combines the mask image with the paper. Its type was chosen by
            // setFitMode.
            BaseFilter.render(this.maskFilter, new int[]{maskTexture, paperTexture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
            int maskedTexture = this.frameBuffers.get(index).getTexture();
            ++index;
            this.ensureBuffers(index);
            // finalBlendLayer takes the main result as its first input and the masked image as its
            // second, using the opacity and mode from the mask part's blend.
            BaseFilter.render(this.finalBlendLayer, new int[]{texture, maskedTexture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTexture();
            ++index;
            this.ensureBuffers(index);
        }

        // Blend pairs the caller's untouched input texID[0] with the chain result, not with the
        // source bitmap in slot 0.
        if (this.blendEnabled) {
            BaseFilter.render(this.blendLayer, new int[]{texID[0], texture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
            texture = this.frameBuffers.get(index).getTexture();
            ++index;
            this.ensureBuffers(index);
        }

        // The last draw goes through outputFilter into a pool slot. That slot is cleared and
        // reused on the next render, so the result must be consumed before then.
        BaseFilter.render(this.outputFilter, new int[]{texture}, this.frameBuffers.get(index).getFramebuffer(), 0, 4, null);
        this.outputTexture = this.frameBuffers.get(index).getTexture();
    }

    /**
     * Stores the size, resizes every pool buffer and notifies every registered filter. Before the
     * first configure the filter list is empty, so filters only hear about sizes set after they
     * are registered.
     */
    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        int i = 0;
        for (int n = this.frameBuffers.size() - 1; i <= n; ++i) {
            this.frameBuffers.get(i).resize(width, height);
        }

        Iterator<BaseFilter> iterator = this.filters.iterator();
        while (iterator.hasNext()) {
            iterator.next().onOutputSizeChanged(width, height);
        }
    }

    /**
     * Stores the width only. Existing buffers keep their size until setSize, though buffers
     * created later by ensureBuffers use it.
     */
    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    /**
     * Forwards the elapsed time to every registered filter. Nothing happens before configure has
     * filled the list.
     */
    public final void update(float deltaTime) {
        Iterator<BaseFilter> iterator = this.filters.iterator();
        while (iterator.hasNext()) {
            iterator.next().update(deltaTime);
        }
    }

    // Keeps at least four framebuffers available beyond the given index.
    public final void ensureBuffers(int count) {
        // Adds five buffers whenever fewer than count + 4 exist. For example, with 10 buffers and
        // count 7, 10 < 11 adds five to reach 15; count 8 then needs 12 and adds none. Because
        // render raises count by one per call, the pool stays at least four deep beyond each slot
        // it asks for.
        if (this.frameBuffers.size() < count + 4) {
            int i = 0;
            do {
                i++;
                FrameBuffer frameBuffer = new FrameBuffer();
                frameBuffer.resize(this.width, this.height);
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
     * Sets radius and direction on the given filter just before drawing, because one instance
     * serves every pass of a Gaussian loop and holds the values from the pass before.
     */
    public final void runGaussianPass(GaussianBlurFilter gaussianBlurFilter, float radius, boolean vertical, int[] input, int framebufferId) {
        gaussianBlurFilter.setRadius(radius);
        gaussianBlurFilter.setVertical(vertical);

        BaseFilter.render(gaussianBlurFilter, input, framebufferId, 0, 4, null);
    }

    /**
     * Destroys every filter and releases every buffer, then empties both lists. A later configure
     * therefore registers the filters again and rebuilds the ten starting buffers.
     */
    @Override
    public void release() {
        Iterator<BaseFilter> iterator = filters.iterator();
        while (iterator.hasNext()) {
            iterator.next().onDestroy();
        }

        filters.clear();
        int i = 0;
        int childCount = frameBuffers.size() - 1;
        // The check skips the loop for an empty pool. Otherwise the loop releases slots 0 through
        // the last one and exits after the final index.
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
