// Stands in for the GPU image library's filter factory. Only its default preset (no extra pass) is known here: the
// camera's original filter (id 200070), which CameraView hands a shot with no filter chosen.
package app.filter.core.gpu.base.effect;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public final class FilterFactory {

    public static final class Presets {
        private static final Presets DEFAULT = new Presets(200070);

        public final int id;

        private Presets(int id) {
            this.id = id;
        }

        public static Presets getDefault() {
            return DEFAULT;
        }

        public static GPUImageFilter createFilter(Context context, int id) {
            return new GPUImageFilter();
        }
    }
}
