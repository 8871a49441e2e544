/*
 * An effect filter whose only behaviour is its fragment shader; AdjustGroup feeds it into mix
 * location 1.
 */
package app.imaging.filters.presets.stage;

import app.imaging.support.common.ShaderSources;

import glimage.engine.core.filter.effect.EffectFilter;

public class TextLeaf extends EffectFilter {

    @Override
    public String getFragmentShader() {
        return ShaderSources.stageShader();
    }
}
