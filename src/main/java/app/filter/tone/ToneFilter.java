/*
 * A single-input filter whose only behavior beyond its base is the shared tone fragment shader.
 */
package app.filter.tone;

import app.filter.common.util.ShaderSources;

import gpu.image.core.filter.BasicFilter;

public class ToneFilter extends BasicFilter {

    @Override
    public String getFragmentShader() {
        return ShaderSources.toneShader();
    }
}
