/*
 * Two-input filter that adds a float uIntensity uniform to the inherited flip uniforms;
 * setIntensity only stores the value, which reaches the shader the next time applyFlipUniforms
 * runs.
 */
package soldenor.wslo.idesdo.filters;

public class IntensityFilter extends TwoInputFilter {

    /**
     * Starts at 0.0f, the Java default, until setIntensity is called.
     */
    public float intensity;

    public String className;

    public String shaderName;

    public int intensityLocation;

    public IntensityFilter() {
        String simpleName = IntensityFilter.class.getSimpleName();
        className = simpleName;
        shaderName = "";
        intensityLocation = -1;
    }

    @Override
    public void applyFlipUniforms() {
        super.applyFlipUniforms();
        ShaderFilter.setUniform1f$default(this, intensityLocation, intensity, null, 4, null);
    }

    @Override
    public String getInputName() {
        return shaderName;
    }

    public final void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    public String getSimpleName() {
        return className;
    }

    @Override
    public void resolveUniformLocations() {
        super.resolveUniformLocations();
        // A -1 here means the program has no active uIntensity, and setUniform1f then returns
        // before both the GL call and its error check.
        intensityLocation = getUniformLocation("uIntensity");
    }
}
