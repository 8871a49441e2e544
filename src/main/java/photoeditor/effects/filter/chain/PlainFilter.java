/*
 * A filter node that only replaces its fragment shader, using the plain shader source from
 * ShaderSources.
 */
package photoeditor.effects.filter.chain;

import imaging.gl.pipeline.filter.FilterNode;
import photoeditor.effects.support.graphics.ShaderSources;

public class PlainFilter extends FilterNode {
    @Override
    public String getFragmentShader() {
        return ShaderSources.getPlainShader();
    }
}
