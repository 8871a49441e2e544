// Stands in for the photo-edit GL render engine (one edit queued on the renderer:
// the action, the layer it is for, the layer's new values and the flags naming the changed ones).
package photoedit.render.engine.job;

import android.graphics.Matrix;

import photoedit.render.engine.job.layer.LayerData;

public class RenderJob {
    private JobAction action = JobAction.Modify;
    private LayerType layerType = LayerType.Common;
    private int layerIndex;
    private int targetIndex;
    private Matrix matrix;
    private LayerData layerData;
    private final ChangeFlags changeFlags = new ChangeFlags();

    public JobAction getAction() { return action; }
    public void setAction(JobAction action) { this.action = action; }
    public LayerType getLayerType() { return layerType; }
    public void setLayerType(LayerType layerType) { this.layerType = layerType; }
    public int getLayerIndex() { return layerIndex; }
    public void setLayerIndex(int layerIndex) { this.layerIndex = layerIndex; }
    public int getTargetIndex() { return targetIndex; }
    public void setTargetIndex(int targetIndex) { this.targetIndex = targetIndex; }
    public Matrix getMatrix() { return matrix; }
    public void setMatrix(Matrix matrix) { this.matrix = matrix; }
    public LayerData getLayerData() { return layerData; }
    public void setLayerData(LayerData layerData) { this.layerData = layerData; }
    public ChangeFlags getChangeFlags() { return changeFlags; }

    /** Which values of the content and of the mask a job changes. */
    public static class ChangeFlags {
        private final EffectFlags contentFlags = new EffectFlags();
        private final EffectFlags maskFlags = new EffectFlags();

        public EffectFlags getContentFlags() { return contentFlags; }
        public EffectFlags getMaskFlags() { return maskFlags; }
    }

    public static class EffectFlags {
        private final AdjustFlags adjustFlags = new AdjustFlags();
        private final Flags lutFlags = new Flags();
        private final Flags imageFlags = new Flags();
        private final Flags segmentFlags = new Flags();
        private final Flags frameFlags = new Flags();
        private final Flags blendFlags = new Flags();
        public boolean maskTypeChanged;

        public AdjustFlags getAdjustFlags() { return adjustFlags; }
        public Flags getLutFlags() { return lutFlags; }
        public Flags getImageFlags() { return imageFlags; }
        public Flags getSegmentFlags() { return segmentFlags; }
        public Flags getFrameFlags() { return frameFlags; }
        public Flags getBlendFlags() { return blendFlags; }
        public void setMaskTypeChanged(boolean changed) { maskTypeChanged = changed; }
    }

    public static class AdjustFlags {
        private final Flags brightness = new Flags();
        private final Flags contrast = new Flags();
        private final Flags saturation = new Flags();
        private final Flags whiteBalance = new Flags();
        private final Flags exposure = new Flags();
        private final Flags hue = new Flags();
        private final Flags highlights = new Flags();
        private final Flags shadows = new Flags();

        public Flags getBrightness() { return brightness; }
        public Flags getContrast() { return contrast; }
        public Flags getSaturation() { return saturation; }
        public Flags getWhiteBalance() { return whiteBalance; }
        public Flags getExposure() { return exposure; }
        public Flags getHue() { return hue; }
        public Flags getHighlights() { return highlights; }
        public Flags getShadows() { return shadows; }
    }

    /** The changed fields of one effect. */
    public static class Flags {
        public boolean enabledChanged, valueChanged, temperatureChanged, tintChanged, cubeChanged,
                intensityChanged, bitmapChanged, alphaChanged, maskChanged, rectChanged, visibleChanged, modeChanged;

        public void setEnabledChanged(boolean b) { enabledChanged = b; }
        public void setValueChanged(boolean b) { valueChanged = b; }
        public void setTemperatureChanged(boolean b) { temperatureChanged = b; }
        public void setTintChanged(boolean b) { tintChanged = b; }
        public void setCubeChanged(boolean b) { cubeChanged = b; }
        public void setIntensityChanged(boolean b) { intensityChanged = b; }
        public void setBitmapChanged(boolean b) { bitmapChanged = b; }
        public void setAlphaChanged(boolean b) { alphaChanged = b; }
        public void setMaskChanged(boolean b) { maskChanged = b; }
        public void setRectChanged(boolean b) { rectChanged = b; }
        public void setVisibleChanged(boolean b) { visibleChanged = b; }
        public void setModeChanged(boolean b) { modeChanged = b; }
    }
}
