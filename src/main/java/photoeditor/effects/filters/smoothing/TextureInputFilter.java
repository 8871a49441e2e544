/*
 * Renders a float-texture pass with the texture input shader; it is the entry point of the fancy
 * smoothing graph.
 */
package photoeditor.effects.filters.smoothing;

import photoeditor.effects.support.resources.ShaderSource;

public class TextureInputFilter extends FloatTextureFilter{

    @Override
    public String getFragmentShader() {
        return ShaderSource.textureInputShader();
    }
}
