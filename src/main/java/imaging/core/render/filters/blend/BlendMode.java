/*
 * Lists the blend modes a node can be set to, and allValues returns them as a new array. Checked
 * case by case, allValues keeps the same order as the declarations. A constant added or moved in
 * one list must be added or moved in the other, so that array positions stay aligned with
 * ordinal().
 */
package imaging.core.render.filters.blend;

public enum BlendMode {
    Normal,
    Screen,
    Darken,
    Lighten,
    LinearBurn,
    Dissolve,
    Multiply,
    ColorBurn,
    DarkerColor,
    ColorDodge,
    LinearDodge,
    LighterColor,
    Overlay,
    SoftLight,
    HardLight,
    VividLight,
    LinearLight,
    PinLight,
    HardMix,
    Difference,
    Exclusion,
    Subtract,
    Divide,
    Hue,
    Saturation,
    Color,
    Luminosity,
    None;

    /**
     * Builds a fresh array on each call, so a caller can change its copy without affecting others.
     */
    public static final BlendMode[] allValues() {
        return new BlendMode[]{
                Normal,
                Screen,
                Darken,
                Lighten,
                LinearBurn,
                Dissolve,
                Multiply,
                ColorBurn,
                DarkerColor,
                ColorDodge,
                LinearDodge,
                LighterColor,
                Overlay,
                SoftLight,
                HardLight,
                VividLight,
                LinearLight,
                PinLight,
                HardMix,
                Difference,
                Exclusion,
                Subtract,
                Divide,
                Hue,
                Saturation,
                Color,
                Luminosity,
                None
        };
    }
}
