package soldenor.wslo.idesdo.filters;

public final class MaskFilter extends TwoInputFilter {

    @Override
    public String getSimpleName2(){
        return simpleName;
    }
    @Override
    public String getDisplayName(){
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

    public int type = 1;
    @Override
    public void resolveUniformLocations(){
        super.resolveUniformLocations();
        uniformLocation = getUniformLocation("uType");
    }
    @Override
    public void applyFlipUniforms(){
        super.applyFlipUniforms();
        GlFilter.setIntUniform(this, uniformLocation, type, null, 4, null);
    }
    public int uniformLocation = -1;



}
