package photoeditor.render.gl.filter;

import editor.render.gl.shader.TextureVertexBase;

/**
 * A two-input blend program of FilterManager: the bottom picture is uTexture0, the top uTexture1.
 * A blend names itself by getName and gives its fragment stage by getShaderSource.
 */
public class ShaderFilter extends TextureVertexBase {

    public String getName() {
        return super.getClassName();
    }

    public String getShaderSource() {
        return super.getFragmentSource();
    }

    @Override
    public String getClassName() {
        return getName();
    }

    @Override
    public String getFragmentSource() {
        return getShaderSource();
    }
}
