/*
 * Drives a two-input blend filter that switches between blend shaders by name and passes a single
 * opacity value to the shader as uIntensity. setBlendMode turns a BlendMode into a program name,
 * looks that name up in the shader manager's program ids, and records the program and whether it
 * is usable. resolveUniformLocations must run before applyFlipUniforms, because the uIntensity
 * location keeps its constructor value of -1 until it is looked up. setOpacity writes opacity, and
 * each applyFlipUniforms call sends its current value.
 */
package imaging.core.render.filters.blend;

import android.util.Log;

import soldenor.wslo.idesdo.filters.ShaderFilter;

public final class AllInOneBlendNode extends BlendNode {
    /**
     * Location of the uIntensity uniform; it stays -1 until resolveUniformLocations looks it up.
     */
    public int uIntensityLocation;
    /**
     * Value sent as uIntensity. It starts at 1 and changes through setOpacity or direct
     * assignment.
     */
    public float opacity;

    /**
     * Starts in normal blend at full opacity. No program is chosen here, so setBlendMode is what
     * assigns one.
     */
    public AllInOneBlendNode() {
        name2 = getClass().getSimpleName();
        blendModeName = "NormalBlend";
        BlendMode defaultMode = BlendMode.Normal;
        opacity = 1f;
        uIntensityLocation = -1;
    }

    @Override
    public void applyFlipUniforms() {
        // The superclass uniforms are set first, then the opacity at the location found by
        // resolveUniformLocations.
        super.applyFlipUniforms();
        ShaderFilter.setUniform1f$default(this, uIntensityLocation, opacity, null, 4, null);
    }

    @Override
    public void resetState() {
        // -2 is the value setBlendMode stores when no program exists for a mode. Readiness is
        // cleared with it, so program and ready flag match that same state.
        setProgram(-2);
        setProgramReady(false);
    }

    @Override
    public String getInputName() {
        // Reports the public blendModeName field, which the constructor sets to NormalBlend.
        return blendModeName;
    }

    @Override
    public String getSimpleName() {
        // Returns name2 rather than the name field BlendNode keeps; both start as the simple class
        // name.
        return name2;
    }

    @Override
    public void resolveUniformLocations() {
        // Lets the superclass resolve its uniforms before uIntensity is added.
        super.resolveUniformLocations();
        uIntensityLocation = getUniformLocation("uIntensity");
    }


    public String blendModeName;
    public String name2;


    /**
     * The returned names are the keys setBlendMode looks up in the shader manager's program ids.
     * Each must match a registered program name for that mode to get a shader. Hue, None and
     * Dissolve have no case of their own and fall back to NormalBlend. A null value throws
     * NullPointerException at the switch.
     */
    public final String blendModeNameFor(BlendMode value) {
        switch (value) {
            case Normal:
                return "NormalBlend";
            case Darken:
                return "DarkenBlend";
            case Multiply:
                return "MultiplyBlend";
            case ColorBurn:
                return "ColorBurnBlend";
            case LinearBurn:
                return "LinearBurnBlend";
            case DarkerColor:
                return "DarkerColorBlend";
            case Lighten:
                return "LightenBlend";
            case Screen:
                return "ScreenBlend";
            case ColorDodge:
                return "ColorDodgeBlend";
            case LinearDodge:
                return "LinearDodgeBlend";
            case LighterColor:
                return "LighterColorBlend";
            case Overlay:
                return "OverlayBlend";
            case SoftLight:
                return "SoftLightBlend";
            case HardLight:
                return "HardLightBlend";
            case VividLight:
                return "VividLightBlend";
            case LinearLight:
                return "LinearLightBlend";
            case PinLight:
                return "PinLightBlend";
            case HardMix:
                return "HardMixBlend";
            case Difference:
                return "DifferenceBlend";
            case Exclusion:
                return "ExclusionBlend";
            case Subtract:
                return "SubtractBlend";
            case Divide:
                return "DivideBlend";
            case Saturation:
                return "SaturationBlend";
            case Color:
                return "ColorBlend";
            case Luminosity:
                return "LuminosityBlend";
            case Hue:
            case None:
            default:
                return "NormalBlend";
        }
    }

    public final void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public final void setBlendMode(BlendMode value) {
        String modeName = blendModeNameFor(value);
        // A name missing from the map yields null, which leaves program at -2.
        Integer i = getShaderManager().getProgramIds().get(modeName);
        int program = -2;
        if (i != null) {
            program = i;
        }
        setProgram(program);
        // Only a positive id counts as ready, so both 0 and -2 leave the node not ready.
        setProgramReady(getProgram() > 0);
        // The mode, name and program are logged only in debug mode.
        if (isDebugMode()) {
            Log.w("jdoe", "jdoe PUGLAllInOneBlendNode mode=" + value + ", name=" + modeName + ", shader=" + getProgram() + ", " + (getProgram() > 0 ? "ok" : "not ok"));
        }
    }
}
