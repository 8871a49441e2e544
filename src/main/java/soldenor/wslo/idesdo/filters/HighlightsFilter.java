/*
 * Feeds one float setting to a shader: resolveUniformLocations finds uHighlights after the
 * superclass lookups, and applyFlipUniforms then uploads strength after the superclass uniforms.
 * Lookup must come before upload.
 */
package soldenor.wslo.idesdo.filters;

public class HighlightsFilter extends ShaderFilter {

    @Override
    public String getSimpleName(){
        return simpleName;
    }
    @Override
    public String getInputName(){
        return displayName;
    }
    public String simpleName = HighlightsFilter.class.getSimpleName();
    public String displayName = "Highlights";
    public boolean enabled;
    /**
     * Starts at 1.0, so 1.0 is uploaded until setStrength changes it.
     */
    public float strength = 1.0F;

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
        uniformLocation = getUniformLocation("uHighlights");
    }
    @Override
    public void applyFlipUniforms(){
        super.applyFlipUniforms();
        ShaderFilter.setUniform1f$default(this, uniformLocation, strength, null, 4, null);
    }
    /**
     * Stays -1 until resolveUniformLocations has run.
     */
    public int uniformLocation = -1;


}
