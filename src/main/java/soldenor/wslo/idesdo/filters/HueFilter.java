/*
 * Feeds a hue setting to a shader: resolveUniformLocations finds uHue after the superclass
 * lookups, and applyFlipUniforms uploads the scaled strength after the superclass uniforms. Lookup
 * must come before upload.
 */
package soldenor.wslo.idesdo.filters;

public class HueFilter extends ShaderFilter {

    @Override
    public String getSimpleName(){
        return simpleName;
    }
    @Override
    public String getInputName(){
        return displayName;
    }
    public String simpleName = HueFilter.class.getSimpleName();
    public String displayName = "Hue";
    public boolean enabled;
    public float strength;

    @Override
    public void setUpDownFlip(boolean flag){
        enabled = flag;
    }
    @Override
    public boolean getUpDownFlip(){
        return enabled;
    }
    public final void setStrength(float strength){
        this.strength = strength;
    }

    @Override
    public void resolveUniformLocations(){
        super.resolveUniformLocations();
        uniformLocation = getUniformLocation("uHue");
    }
    /**
     * The multiplication is done in double. For example, strength 0.5 sends about 1.5708, and
     * strength -1 sends about -3.1416.
     */
    @Override
    public void applyFlipUniforms(){
        super.applyFlipUniforms();
        // The strength is passed scaled by PI.
        ShaderFilter.setUniform1fDouble$default(this, uniformLocation, (double)strength * 3.141592653589793, null, 4, null);
    }
    /**
     * Stays -1 until resolveUniformLocations has run.
     */
    public int uniformLocation = -1;


}
