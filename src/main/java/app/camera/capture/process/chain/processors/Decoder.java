package app.camera.capture.process.chain.processors;

import android.graphics.Bitmap;

import soldenor.wdfwio.deassof.deassof.deassof.lfwoliwl.oflfjased.sssiswod_2;

/**
 * Source set on an ImageHolder; decode may return null.
 */
public interface Decoder {

    /**
     * Null when no filter applies.
     */
    sssiswod_2 createParams();

    sssiswod_2 createFallbackParams();

    boolean shouldProcess();

    /**
     * decode image
     *
     * @param data raw image data
     */
    Bitmap decode(byte[] data);
}
