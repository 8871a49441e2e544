/*
 * Erase variant of the two-input filter: its program is looked up under the name "Erase", and
 * applyFlipUniforms uploads an int uType uniform, 1 unless changed, after the inherited flip
 * uniforms.
 */
package soldenor.wslo.idesdo.filters;

public final class EraseFilter extends TwoInputFilter {

    public String className;

    public String shaderName;

    public int type;

    public int typeLocation;

    public EraseFilter() {
        String simpleName = EraseFilter.class.getSimpleName();
        className = simpleName;
        shaderName = "Erase";
        type = 1;
        typeLocation = -1;
    }

    @Override
    public void applyFlipUniforms() {
        super.applyFlipUniforms();
        ShaderFilter.setUniform1i$default(this, typeLocation, type, null, 4, null);
    }

    @Override
    public String getInputName() {
        return shaderName;
    }

    public final int getType() {
        return type;
    }

    @Override
    public String getSimpleName() {
        return className;
    }

    @Override
    public void resolveUniformLocations() {
        super.resolveUniformLocations();
        // Resolved after super so the flip locations are set too; it is -1 when the program has no
        // active uType, and the int upload then skips the GL call.
        typeLocation = getUniformLocation("uType");
    }
}
