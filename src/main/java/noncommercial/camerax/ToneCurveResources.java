/*
 * Holds one integer resource ID, assigned once in a static initializer.
 */
package noncommercial.camerax;

public final class ToneCurveResources {
    public static final int nc_camerax_tone_cuver_sample;

    static {
        nc_camerax_tone_cuver_sample = 2131755020;
    }
}
