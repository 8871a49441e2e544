// Stands in for the photo-edit GL render engine (a layer's values: how it is
// placed, and the effects of its content and of its mask).
package photoedit.render.engine.job.layer;

import android.graphics.Bitmap;

import imaging.core.render.filters.blend.BlendMode;
import photoedit.render.base.geometry.rect.LayerRect;
import photoedit.render.engine.effect.params.DownloadConfig;

public class LayerData {
    private int transformMode;
    private final Effects effects = new Effects();

    public int getTransformMode() { return transformMode; }
    public void setTransformMode(int transformMode) { this.transformMode = transformMode; }
    public Effects getEffects() { return effects; }

    public static class Effects {
        private final LayerEffects contentEffects = new LayerEffects();
        private final LayerEffects maskEffects = new LayerEffects();

        public LayerEffects getContentEffects() { return contentEffects; }
        public LayerEffects getMaskEffects() { return maskEffects; }
    }

    public static class LayerEffects {
        private final Adjust adjust = new Adjust();
        private final Effect lut = new Effect();
        private final Effect image = new Effect();
        private final Effect segment = new Effect();
        private final Effect frame = new Effect();
        private final Effect blend = new Effect();
        private DownloadConfig maskType;

        public Adjust getAdjust() { return adjust; }
        public Effect getLut() { return lut; }
        public Effect getImage() { return image; }
        public Effect getSegment() { return segment; }
        public Effect getFrame() { return frame; }
        public Effect getBlend() { return blend; }
        public DownloadConfig getMaskType() { return maskType; }
        public void setMaskType(DownloadConfig maskType) { this.maskType = maskType; }
    }

    public static class Adjust {
        private final Effect brightness = new Effect();
        private final Effect contrast = new Effect();
        private final Effect saturation = new Effect();
        private final Effect whiteBalance = new Effect();
        private final Effect exposure = new Effect();
        private final Effect hue = new Effect();
        private final Effect highlights = new Effect();
        private final Effect shadows = new Effect();

        public Effect getBrightness() { return brightness; }
        public Effect getContrast() { return contrast; }
        public Effect getSaturation() { return saturation; }
        public Effect getWhiteBalance() { return whiteBalance; }
        public Effect getExposure() { return exposure; }
        public Effect getHue() { return hue; }
        public Effect getHighlights() { return highlights; }
        public Effect getShadows() { return shadows; }
    }

    /** One effect's values; each effect uses the ones it has. */
    public static class Effect {
        public boolean enabled;
        public boolean visible = true;
        public float value, temperature, tint, intensity, alpha = 1f;
        public byte[] cube;
        public Bitmap bitmap;
        public Bitmap mask;
        public LayerRect rect;
        public BlendMode mode;

        public void setEnabled(boolean enabled) { this.enabled = enabled; }
        public void setVisible(boolean visible) { this.visible = visible; }
        public void setValue(float value) { this.value = value; }
        public void setTemperature(float temperature) { this.temperature = temperature; }
        public void setTint(float tint) { this.tint = tint; }
        public void setIntensity(float intensity) { this.intensity = intensity; }
        public void setAlpha(float alpha) { this.alpha = alpha; }
        public void setCube(byte[] cube) { this.cube = cube; }
        public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
        public void setMask(Bitmap mask) { this.mask = mask; }
        public void setRect(LayerRect rect) { this.rect = rect; }
        public void setMode(BlendMode mode) { this.mode = mode; }
    }
}
