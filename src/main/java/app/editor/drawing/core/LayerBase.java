package app.editor.drawing.core;

import android.graphics.Bitmap;

import com.syneno.editor.state.layers.BlurType;
import com.syneno.editor.state.layers.CropGuide;
import com.syneno.editor.state.layers.EditLayer;
import com.syneno.editor.state.layers.FitMode;
import com.syneno.editor.state.layers.MaskPair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.editor.gl.utils.gles.Quad;
import app.editor.gl.utils.gles.Vec2;
import app.render.combo.chain.ComboFilterChain;
import app.render.combo.chain.data.ComboData;
import editor.render.gl.shader.FilterManager;
import imaging.core.render.filters.blend.AllInOneBlendNode;
import imaging.core.render.filters.blend.BlendMode;
import soldenor.wslo.idesdo.filters.BaseFilter;
import soldenor.wslo.idesdo.filters.BitmapTexture;
import soldenor.wslo.idesdo.filters.BlurSizeFilter;
import soldenor.wslo.idesdo.filters.BrightnessFilter;
import soldenor.wslo.idesdo.filters.ContrastFilter;
import soldenor.wslo.idesdo.filters.EraseFilter;
import soldenor.wslo.idesdo.filters.GaussianBlurFilter;
import soldenor.wslo.idesdo.filters.HighlightsFilter;
import soldenor.wslo.idesdo.filters.HueFilter;
import soldenor.wslo.idesdo.filters.IntensityFilter;
import soldenor.wslo.idesdo.filters.LutFilter;
import soldenor.wslo.idesdo.filters.MaskFilter;
import soldenor.wslo.idesdo.filters.MotionBlurFilter;
import soldenor.wslo.idesdo.filters.PixelationFilter;
import soldenor.wslo.idesdo.filters.RadialBlurFilter;
import soldenor.wslo.idesdo.filters.RadialZoomBlurFilter;
import soldenor.wslo.idesdo.filters.SaturationFilter;
import soldenor.wslo.idesdo.filters.ShadowsFilter;
import soldenor.wslo.idesdo.filters.ShapeFilter;
import soldenor.wslo.idesdo.filters.SharpnessFilter;
import soldenor.wslo.idesdo.filters.TemperatureFilter;
import wallpaper.engine.renderer.framebuffer.FrameBuffer;

/**
 * A layer of the photo editor's GL renderer: ComboFilterChain's buffers and output stage, drawing
 * the layer's picture through the filters that its values (props: the content's and the mask's
 * EditLayer) switch on. Each apply call hands one value to the filter that draws it; render runs
 * the content's filters, with a mask type also the mask's (blended over the content), joins the
 * two by the mask filter and blends the result over the texture below.
 */
public class LayerBase extends ComboFilterChain {
    public MaskPair props = new MaskPair(null, null, 3, null);
    public final Stage content = new Stage(getInputStage());
    public final Stage mask = new Stage(new AllInOneBlendNode());
    public final MaskFilter maskFilter = new MaskFilter();
    public FitMode maskType = FitMode.None;
    public Quad bounds = new Quad();

    /** One EditLayer's filters, and which of them its values switch on. */
    public static final class Stage {
        public final BitmapTexture picture = new BitmapTexture();
        public final BitmapTexture segment = new BitmapTexture();
        public final BitmapTexture lutImage = new BitmapTexture();
        public final IntensityFilter lutMix = new IntensityFilter();
        public final LutFilter lut3d = new LutFilter();
        public final BrightnessFilter brightness = new BrightnessFilter();
        public final ContrastFilter contrast = new ContrastFilter();
        public final SaturationFilter saturation = new SaturationFilter();
        public final TemperatureFilter temperature = new TemperatureFilter();
        public final SharpnessFilter sharpness = new SharpnessFilter();
        public final HueFilter hue = new HueFilter();
        public final HighlightsFilter highlights = new HighlightsFilter();
        public final ShadowsFilter shadows = new ShadowsFilter();
        public final GaussianBlurFilter gaussian = new GaussianBlurFilter();
        public final MotionBlurFilter motion = new MotionBlurFilter();
        public final RadialBlurFilter spin = new RadialBlurFilter();
        public final RadialZoomBlurFilter zoom = new RadialZoomBlurFilter();
        public final BlurSizeFilter bokeh = new BlurSizeFilter();
        public final PixelationFilter pixelation = new PixelationFilter();
        public final ShapeFilter shape = new ShapeFilter();
        public final BitmapTexture eraseMask = new BitmapTexture();
        public final EraseFilter erase = new EraseFilter();
        public final AllInOneBlendNode blend;
        // index 0..7: brightness, contrast, saturation, temperature, sharpness, hue, highlights, shadows
        public final boolean[] adjustOn = new boolean[8];
        public boolean pictureOn, segmentOn, lutImageOn, lut3dOn, blurOn, eraseOn, blendOn;
        public BlurType blurType = BlurType.None;
        // Handed to the blend node when it draws: the node looks its program up by the mode.
        public BlendMode blendMode = BlendMode.Normal;
        public CropGuide shapeType = CropGuide.None;

        Stage(AllInOneBlendNode blend) {
            this.blend = blend;
        }

        public List<BaseFilter> all() {
            return new ArrayList<>(Arrays.asList(picture, segment, lutImage, lutMix, lut3d, brightness, contrast, saturation, temperature, sharpness,
                    hue, highlights, shadows, gaussian, motion, spin, zoom, bokeh, pixelation, shape, eraseMask, erase));
        }

        /**
         * The filters this stage draws, in drawing order: look-up table (the filter image mixed
         * in by its intensity, or the cube), adjustments, blur, erase.
         */
        public List<BaseFilter> chain() {
            List<BaseFilter> chain = new ArrayList<>();
            if (lutImageOn) {
                chain.add(lutMix);
            }
            if (lut3dOn) {
                chain.add(lut3d);
            }
            BaseFilter[] adjust = {brightness, contrast, saturation, temperature, sharpness, hue, highlights, shadows};
            for (int i = 0; i < adjust.length; i++) {
                if (adjustOn[i]) {
                    chain.add(adjust[i]);
                }
            }
            BaseFilter blur = blurFilter();
            if (blurOn && blur != null) {
                chain.add(blur);
                if (shapeType != CropGuide.None) {
                    chain.add(shape);
                }
            }
            if (eraseOn) {
                chain.add(erase);
            }
            return chain;
        }

        public BaseFilter blurFilter() {
            switch (blurType) {
                case Gaussian:
                    return gaussian;
                case Motion:
                    return motion;
                case RadialSpin:
                    return spin;
                case RadialZoom:
                    return zoom;
                case Boken:
                    return bokeh;
                case Pixelation:
                    return pixelation;
                default:
                    return null;
            }
        }

        void setBlurSize(float size) {
            gaussian.setRadius(size);
            motion.setBlurSize(size);
            spin.setBlurSize(size);
            zoom.setBlurSize(size);
            pixelation.setPixelSize(size);
        }
    }

    public MaskPair getProps() {
        return props;
    }

    @Override
    public void initNodes() {
        super.initNodes();
        getNodes().addAll(content.all());
        getNodes().addAll(mask.all());
        getNodes().add(mask.blend);
        getNodes().add(maskFilter);
    }

    /** Takes these values as the layer's and hands each of them to its filter. */
    public void setup(MaskPair props, FilterManager shaderManager) {
        setup(new ComboData(null, null, 3, null), shaderManager);
        this.props = props;
        setEnabled(true);
        applyAll(props.getOrigin(), false);
        applyAll(props.getMask(), true);
    }

    private void applyAll(EditLayer l, boolean m) {
        Stage s = m ? mask : content;
        if (!m) {
            applyWidth(l.getSize().getWidth());
            applyHeight(l.getSize().getHeight());
            applyLrFlip(l.getPicture().isLrFlip());
        } else {
            applyMaskType(l.getMaskType());
        }
        s.pictureOn = l.getPicture().getFlag();
        s.picture.setBitmap(l.getPicture().getBitmap());
        s.segmentOn = l.getCartoon().isEnabled();
        s.segment.setBitmap(l.getCartoon().getBitmap());
        s.lutImageOn = l.getLut().getFlag();
        s.lutImage.setBitmap(l.getLut().getBitmap());
        s.lutMix.setIntensity(l.getLut().getFeather());
        s.lut3dOn = l.getLut3d().isEnabled();
        s.lut3d.setLutData(l.getLut3d().getCubeData());
        s.lut3d.setIntensity(l.getLut3d().getIntensity());
        s.blurOn = l.getBlur().isEnabled();
        s.blurType = l.getBlur().getBlurType();
        s.setBlurSize(l.getBlur().getBlurSize());
        s.motion.setDegree(l.getBlur().getBlurDegree());
        s.shapeType = l.getBlur().getShapeType();
        s.shape.setCenterX(l.getBlur().getCenterX());
        s.shape.setCenterY(l.getBlur().getCenterY());
        s.shape.setDegree(l.getBlur().getDegree());
        s.shape.setRadius(l.getBlur().getRadius());
        s.shape.setTest(l.getBlur().isTest());
        s.adjustOn[0] = l.getAdjust().getBrightness().isEnabled();
        s.brightness.setStrength(l.getAdjust().getBrightness().getValue());
        s.adjustOn[1] = l.getAdjust().getContrast().isEnabled();
        s.contrast.setContrast(l.getAdjust().getContrast().getValue());
        s.adjustOn[2] = l.getAdjust().getSaturation().isEnabled();
        s.saturation.setSaturation(l.getAdjust().getSaturation().getValue());
        s.adjustOn[3] = l.getAdjust().getTemperature().isEnabled();
        s.temperature.setTemperature(l.getAdjust().getTemperature().getWarmth());
        s.temperature.setTint(l.getAdjust().getTemperature().getTint());
        s.adjustOn[4] = l.getAdjust().getSharpness().isEnabled();
        s.sharpness.setSharpness(l.getAdjust().getSharpness().getValue());
        s.adjustOn[5] = l.getAdjust().getHue().isEnabled();
        s.hue.setStrength(l.getAdjust().getHue().getValue());
        s.adjustOn[6] = l.getAdjust().getHighlights().isEnabled();
        s.highlights.setStrength(l.getAdjust().getHighlights().getValue());
        s.adjustOn[7] = l.getAdjust().getShadows().isEnabled();
        s.shadows.setStrength(l.getAdjust().getShadows().getValue());
        s.eraseOn = l.getErase().isEnabled();
        s.eraseMask.setBitmap(l.getErase().getBitmap());
        s.blendOn = l.getBlend().isEnabled();
        s.blendMode = l.getBlend().getMode();
        s.blend.setOpacity(l.getBlend().getOpacity());
    }

    public final void applyWidth(int width) { setWidth(width); }
    public final void applyHeight(int height) { setHeight(height); }
    public final void applyPictureEnabled(boolean on) { content.pictureOn = on; }
    public final void applyPictureBitmap(Bitmap bitmap) { content.picture.setBitmap(bitmap); }
    public final void applyLrFlip(boolean flip) { content.picture.setLeftRightFlip(flip); }
    public final void applyCartoonEnabled(boolean on) { content.segmentOn = on; }
    public final void applyCartoonBitmap(Bitmap bitmap) { content.segment.setBitmap(bitmap); }
    public final void applyLutEnabled(boolean on) { content.lutImageOn = on; }
    public final void applyLutBitmap(Bitmap bitmap) { content.lutImage.setBitmap(bitmap); }
    public final void applyLutIntensity(float intensity) { content.lutMix.setIntensity(intensity); }
    public final void applyLut3dEnabled(boolean on) { content.lut3dOn = on; }
    public final void applyLut3dCube(byte[] cube) { content.lut3d.setLutData(cube); }
    public final void applyLut3dIntensity(float intensity) { content.lut3d.setIntensity(intensity); }
    public final void applyBlurEnabled(boolean on) { content.blurOn = on; }
    public final void applyBlurType(BlurType type) { content.blurType = type; }
    public final void applyBlurSize(float size) { content.setBlurSize(size); }
    public final void applyBlurDegree(float degree) { content.motion.setDegree(degree); }
    public final void applyBlurShape(CropGuide shape) { content.shapeType = shape; }
    public final void applyBlurCenterX(int x) { content.shape.setCenterX(x); }
    public final void applyBlurCenterY(int y) { content.shape.setCenterY(y); }
    public final void applyBlurAngle(float degree) { content.shape.setDegree(degree); }
    public final void applyBlurRadius(float radius) { content.shape.setRadius(radius); }
    public final void applyBlurTest(boolean test) { content.shape.setTest(test); }
    public final void applyBrightnessEnabled(boolean on) { content.adjustOn[0] = on; }
    public final void applyBrightness(float value) { content.brightness.setStrength(value); }
    public final void applyContrastEnabled(boolean on) { content.adjustOn[1] = on; }
    public final void applyContrast(float value) { content.contrast.setContrast(value); }
    public final void applySaturationEnabled(boolean on) { content.adjustOn[2] = on; }
    public final void applySaturation(float value) { content.saturation.setSaturation(value); }
    public final void applyTemperatureEnabled(boolean on) { content.adjustOn[3] = on; }
    public final void applyWarmth(float warmth) { content.temperature.setTemperature(warmth); }
    public final void applyTint(float tint) { content.temperature.setTint(tint); }
    public final void applySharpnessEnabled(boolean on) { content.adjustOn[4] = on; }
    public final void applySharpness(float value) { content.sharpness.setSharpness(value); }
    public final void applyHueEnabled(boolean on) { content.adjustOn[5] = on; }
    public final void applyHue(float value) { content.hue.setStrength(value); }
    public final void applyHighlightsEnabled(boolean on) { content.adjustOn[6] = on; }
    public final void applyHighlights(float value) { content.highlights.setStrength(value); }
    public final void applyShadowsEnabled(boolean on) { content.adjustOn[7] = on; }
    public final void applyShadows(float value) { content.shadows.setStrength(value); }
    public final void applyEraseEnabled(boolean on) { content.eraseOn = on; }
    public final void applyEraseBitmap(Bitmap bitmap) { content.eraseMask.setBitmap(bitmap); }
    public final void applyBlendEnabled(boolean on) { content.blendOn = on; }
    public final void applyBlendMode(BlendMode mode) { content.blendMode = mode; }
    public final void applyBlendOpacity(float opacity) { content.blend.setOpacity(opacity); }

    public final void applyMaskType(FitMode type) { maskType = type; maskFilter.setType(type.ordinal()); }
    public final void applyMaskPictureEnabled(boolean on) { mask.pictureOn = on; }
    public final void applyMaskPictureBitmap(Bitmap bitmap) { mask.picture.setBitmap(bitmap); }
    public final void applyMaskPictureRect(Quad rect) { mask.picture.setQuad(rect); }
    public final void applyMaskCartoonEnabled(boolean on) { mask.segmentOn = on; }
    public final void applyMaskCartoonBitmap(Bitmap bitmap) { mask.segment.setBitmap(bitmap); }
    public final void applyMaskLutEnabled(boolean on) { mask.lutImageOn = on; }
    public final void applyMaskLutBitmap(Bitmap bitmap) { mask.lutImage.setBitmap(bitmap); }
    public final void applyMaskLutIntensity(float intensity) { mask.lutMix.setIntensity(intensity); }
    public final void applyMaskLut3dEnabled(boolean on) { mask.lut3dOn = on; }
    public final void applyMaskLut3dCube(byte[] cube) { mask.lut3d.setLutData(cube); }
    public final void applyMaskLut3dIntensity(float intensity) { mask.lut3d.setIntensity(intensity); }
    public final void applyMaskBlurEnabled(boolean on) { mask.blurOn = on; }
    public final void applyMaskBlurType(BlurType type) { mask.blurType = type; }
    public final void applyMaskBlurSize(float size) { mask.setBlurSize(size); }
    public final void applyMaskBlurDegree(float degree) { mask.motion.setDegree(degree); }
    public final void applyMaskBlurShape(CropGuide shape) { mask.shapeType = shape; }
    public final void applyMaskBlurCenterX(int x) { mask.shape.setCenterX(x); }
    public final void applyMaskBlurCenterY(int y) { mask.shape.setCenterY(y); }
    public final void applyMaskBlurAngle(float degree) { mask.shape.setDegree(degree); }
    public final void applyMaskBlurRadius(float radius) { mask.shape.setRadius(radius); }
    public final void applyMaskBlurTest(boolean test) { mask.shape.setTest(test); }
    public final void applyMaskBrightnessEnabled(boolean on) { mask.adjustOn[0] = on; }
    public final void applyMaskBrightness(float value) { mask.brightness.setStrength(value); }
    public final void applyMaskContrastEnabled(boolean on) { mask.adjustOn[1] = on; }
    public final void applyMaskContrast(float value) { mask.contrast.setContrast(value); }
    public final void applyMaskSaturationEnabled(boolean on) { mask.adjustOn[2] = on; }
    public final void applyMaskSaturation(float value) { mask.saturation.setSaturation(value); }
    public final void applyMaskTemperatureEnabled(boolean on) { mask.adjustOn[3] = on; }
    public final void applyMaskWarmth(float warmth) { mask.temperature.setTemperature(warmth); }
    public final void applyMaskTint(float tint) { mask.temperature.setTint(tint); }
    public final void applyMaskSharpnessEnabled(boolean on) { mask.adjustOn[4] = on; }
    public final void applyMaskSharpness(float value) { mask.sharpness.setSharpness(value); }
    public final void applyMaskHueEnabled(boolean on) { mask.adjustOn[5] = on; }
    public final void applyMaskHue(float value) { mask.hue.setStrength(value); }
    public final void applyMaskHighlightsEnabled(boolean on) { mask.adjustOn[6] = on; }
    public final void applyMaskHighlights(float value) { mask.highlights.setStrength(value); }
    public final void applyMaskShadowsEnabled(boolean on) { mask.adjustOn[7] = on; }
    public final void applyMaskShadows(float value) { mask.shadows.setStrength(value); }
    public final void applyMaskBlendEnabled(boolean on) { mask.blendOn = on; }
    public final void applyMaskBlendMode(BlendMode mode) { mask.blendMode = mode; }
    public final void applyMaskBlendOpacity(float opacity) { mask.blend.setOpacity(opacity); }

    /** The picture's rectangle: where the output stage draws it. */
    public final void setBounds(Quad bounds) {
        this.bounds = bounds;
        getOutputStage().setQuad(bounds);
    }

    /** The picture's rectangle in view pixels (the rectangle is in GL's -1..1 units). */
    public final Quad getFrame(int width, int height) {
        return new Quad(bounds.getLeftTop().toScreen(width, height), bounds.getRightTop().toScreen(width, height),
                bounds.getLeftBottom().toScreen(width, height), bounds.getRightBottom().toScreen(width, height));
    }

    public final void setVisible(boolean visible) {
        setEnabled(visible);
    }

    public final void release() {
        releaseAll();
    }

    /**
     * Draws one stage: its picture (or, with the picture off, the texture below), then its filters.
     */
    private int drawStage(Stage s, int below, ProcessResult result) {
        int texture = below;
        if (s.pictureOn) {
            processDefault(this, s.picture, new int[]{below}, result, false, 8, null);
            texture = result.getOutputTexture();
        }
        for (BaseFilter filter : s.chain()) {
            int[] input = {texture};
            if (filter == s.erase) {
                input = new int[]{texture, drawInput(s.eraseMask, texture, result)};
            } else if (filter == s.lutMix) {
                input = new int[]{texture, drawInput(s.lutImage, texture, result)};
            }
            processDefault(this, filter, input, result, false, 8, null);
            texture = result.getOutputTexture();
        }
        return texture;
    }

    private int drawInput(BitmapTexture input, int below, ProcessResult result) {
        processDefault(this, input, new int[]{below}, result, false, 8, null);
        return result.getOutputTexture();
    }

    private int drawBlend(Stage s, int below, int texture, ProcessResult result) {
        s.blend.setBlendMode(s.blendMode);
        processDefault(this, s.blend, new int[]{below, texture}, result, false, 8, null);
        return result.getOutputTexture();
    }

    @Override
    public void render(int[] texID, int outputWidth, int outputHeight) {
        if (!isEnabled()) {
            setOutputTexture(texID[0]);
            return;
        }
        for (FrameBuffer processor : getProcessors()) {
            processor.clearFrameBuffer();
        }
        if (getProcessors().isEmpty()) {
            FrameBuffer processor = new FrameBuffer();
            processor.resize(getWidth(), getHeight());
            getProcessors().add(processor);
        }
        ProcessResult result = new ProcessResult(0, -1);
        int texture = drawStage(content, texID[0], result);
        if (maskType != FitMode.None) {
            int masked = drawStage(mask, texID[0], result);
            if (mask.blendOn) {
                masked = drawBlend(mask, texture, masked, result);
            }
            int segment = content.segmentOn ? drawInput(content.segment, texture, result) : texture;
            processDefault(this, maskFilter, new int[]{texture, masked, segment}, result, false, 8, null);
            texture = result.getOutputTexture();
        }
        if (content.blendOn) {
            texture = drawBlend(content, texID[0], texture, result);
        }
        process(getOutputStage(), new int[]{texture}, result, true);
        setOutputTexture(result.getOutputTexture());
    }

    /** Renders as render does, then draws the result into the given framebuffer. */
    public final void renderTo(int[] texID, int framebuffer, int texture) {
        render(texID, getWidth(), getHeight());
        BaseFilter.render(getOutputStage(), new int[]{getOutputTexture()}, framebuffer, 0, 4, null);
        setOutputTexture(texture);
    }
}
