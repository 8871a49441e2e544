package app.editor.main.ui.filter.model;

import androidx.annotation.NonNull;

/**
 * <h2>Adjustment Parameter Model</h2>
 * <p>
 * A mutable data carrier for a set of image adjustment parameters.
 * The field initializers are the neutral values checked by {@link #isAdjusted()}.
 * </p>
 */
public class Adjustment {
    /**
     * Brightness; 0 is neutral.
     */
    public float brightness = 0f;
    /**
     * Contrast; 1 is neutral.
     */
    public float contrast = 1f;
    /**
     * Saturation; 0 is neutral.
     */
    public float saturation = 0f;
    /**
     * Sharpness; 1 is neutral.
     */
    public float sharpness = 1f;
    /**
     * Highlights; 0 is neutral.
     */
    public float highlights = 0f;
    /**
     * Color temperature; 5000 is neutral.
     */
    public float temperature = 5000f;
    /**
     * Vignette; 0 is neutral.
     */
    public float vignette = 0f;

    /**
     * @return true if any parameter deviates from neutral values.
     */
    public boolean isAdjusted() {
        // Floats are compared exactly, so a value that only drifted near neutral, e.g. contrast
        // 1.0000001f, still counts as adjusted.
        return brightness != 0
                || contrast != 1
                || saturation != 0
                || sharpness != 1
                || highlights != 0
                || temperature != 5000
                || vignette != 0;
    }

    /**
     * Keeps Object's class@hash form, so logs show no parameter values.
     */
    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }



}
