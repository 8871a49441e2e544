/*
 * Lets a processor give the image holder a deferred decode: the filters to apply, whether to
 * decode at all, and the decode itself.
 */
package app.camera.capture.process.chain.processors;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public interface Decoder {

    GPUImageFilter createParams();

    GPUImageFilter createFallbackParams();

    boolean shouldProcess();

    /**
     * decode image
     *
     * @param data raw image data
     */
    Bitmap decode(byte[] data);
}
