package app.imaging.filters.components;

import app.imaging.support.common.ShaderSources;
import glimage.engine.core.filter.BasicFilter;

/**
 * The picture's grey tone.
 */
public class ToneFilter extends BasicFilter {
    @Override
    public String getFragmentShader() {
        return ShaderSources.toneShader();
    }
}
