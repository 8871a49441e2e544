package editor.render.gl.shader;

/**
 * A filter program as FilterManager holds it: linked, checked for use, destroyed.
 */
public class BaseFilter extends ShaderProgram {

    /**
     * Usable once link() gave a program id above zero.
     */
    public boolean canUse() {
        return isReady();
    }

    public void destroy() {
        release();
    }
}
