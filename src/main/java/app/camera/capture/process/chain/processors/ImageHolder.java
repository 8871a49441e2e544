/*
 * Carries one capture's bytes, its decoder and an id taken from the current time in milliseconds.
 * The constructor also publishes that id as CaptureState.lastImageId.
 */
package app.camera.capture.process.chain.processors;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

import app.camera.capture.state.CaptureState;

public class ImageHolder {

    /**
     * The bytes are held weakly, so getData returns null once they are garbage-collected or if
     * setData was never called.
     */
    public WeakReference<byte[]> data;
    public String id;

    public Decoder source;

    public ImageHolder() {
        CaptureState.lastImageId = id = System.currentTimeMillis()+"";
    }

    public Decoder getSource() {
        return source;
    }

    public String getId() {
        return id;
    }

    public void setData(byte[] data) {
        this.data = new WeakReference<>(data);
    }

    public void setBitmap(Bitmap bitmap) {
        new WeakReference<>(bitmap);
    }

    public void setSource(Decoder source) {
        this.source = source;
    }

    public byte[] getData() {
        return data != null ? data.get() : null;
    }
}
