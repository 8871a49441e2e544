/*
 * Feeds an integer mode to a two-input shader: resolveUniformLocations finds uType after the
 * superclass lookups, and applyFlipUniforms uploads type after the superclass uniforms.
 */
package soldenor.wslo.idesdo.filters;

public final class MaskFilter extends TwoInputFilter {

    @Override
    public String getSimpleName(){
        return simpleName;
    }
    @Override
    public String getInputName(){
        return displayName;
    }
    public String simpleName = MaskFilter.class.getSimpleName();
    public String displayName = "Mask";

    public final int getType() {
        return this.type;
    }

    public final void setType(int value) {
        this.type = value;
    }

    /**
     * Defaults to 1 and is sent as an integer. setType applies no range check, so any int reaches
     * the shader.
     */
    public int type = 1;
    @Override
    public void resolveUniformLocations(){
        super.resolveUniformLocations();
        uniformLocation = getUniformLocation("uType");
    }
    @Override
    public void applyFlipUniforms(){
        super.applyFlipUniforms();
        ShaderFilter.setUniform1i$default(this, uniformLocation, type, null, 4, null);
    }
    /**
     * Stays -1 until resolveUniformLocations has run.
     */
    public int uniformLocation = -1;



}
