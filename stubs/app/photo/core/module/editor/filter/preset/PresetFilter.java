// Stands in for the renamed GPU image-filter library's preset filter; its preset table knows only the
// default preset, a plain pass (GPUImage's own GPUImageFilter shaders).
package app.photo.core.module.editor.filter.preset;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class PresetFilter extends GPUImageFilter {
    public PresetFilter(Context context) {
    }
}
