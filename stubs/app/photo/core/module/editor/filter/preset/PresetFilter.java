// Stands in for the renamed GPU image-filter library's preset filter; its preset table knows only the
// default preset, a plain pass (GPUImage's own GPUImageFilter shaders).
package app.photo.core.module.editor.filter.preset;

import android.content.Context;

import soldenor.wdfwio.deassof.deassof.deassof.lfwoliwl.oflfjased.sssiswod_2;

public class PresetFilter extends sssiswod_2 {
    public PresetFilter(Context context) {
    }
}
