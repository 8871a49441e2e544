// Stands in for the renamed GPU image-filter library's adjust filter: the intensity (-0.5..0.5) brightens
// or darkens, with GPUImage's own brightness shader.
package app.photo.core.module.editor.filter.adjust;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class AdjustFilter extends GPUImageFilter {
    private float intensity;

    public AdjustFilter() {
        super(NO_FILTER_VERTEX_SHADER, GPUImageBrightnessFilter.BRIGHTNESS_FRAGMENT_SHADER);
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(GLES20.glGetUniformLocation(getProgram(), "brightness"), intensity);
    }
}
