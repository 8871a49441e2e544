// Stands in for the renamed GPU image-filter library's base filter (one GL shader pass over an image),
// handing on to GPUImage's own GPUImageFilter (its destroy frees the GL program).
package soldenor.wdfwio.deassof.deassof.deassof.lfwoliwl.oflfjased;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class sssiswod_2 extends GPUImageFilter {
    public sssiswod_2() {
    }

    public sssiswod_2(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}
