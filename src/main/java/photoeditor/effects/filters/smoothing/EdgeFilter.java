/*
 * Renders a float-texture pass with the edge fragment shader and adds nothing else.
 */
package photoeditor.effects.filters.smoothing;

import photoeditor.effects.support.resources.ShaderSource;

public class EdgeFilter extends FloatTextureFilter {
    @Override
    public String getFragmentShader() {
        return ShaderSource.edgeShader();
    }
}
