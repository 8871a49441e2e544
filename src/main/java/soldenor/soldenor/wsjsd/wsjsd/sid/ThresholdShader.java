/*
 * A filter that only supplies the threshold-output fragment shader; ThresholdGroup runs it just
 * before its blend.
 */
package soldenor.soldenor.wsjsd.wsjsd.sid;

import app.imaging.support.common.ShaderSources;

import glimage.engine.core.filter.BasicFilter;

public class ThresholdShader extends BasicFilter {
    @Override
    public String getFragmentShader() {
        return ShaderSources.thresholdOutputShader();
    }
}
