package app.camera.capture;

import android.graphics.Bitmap;

import app.camera.capture.process.chain.processors.ImageHolder;
import app.camera.capture.process.chain.processors.ProcessParams;

/**
 * One captured shot on its way through the process chain: its bytes, its params, the holder the
 * result screen reads, the filter switch and the adjust intensity, and the chain's result.
 */
public class ProcessRequest {
    private final ProcessParams params;
    private final ImageHolder imageHolder = new ImageHolder();
    private final boolean filterEnabled;
    private final float intensity;
    private byte[] data;
    private Bitmap result;

    public ProcessRequest(ProcessParams params, byte[] data, boolean filterEnabled, float intensity) {
        this.params = params;
        this.filterEnabled = filterEnabled;
        this.intensity = intensity;
        setData(data);
    }

    public ProcessParams getParams() {
        return params;
    }

    public ImageHolder getImageHolder() {
        return imageHolder;
    }

    public String getId() {
        return imageHolder.getId();
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
        imageHolder.setData(data);
    }

    public boolean isFilterEnabled() {
        return filterEnabled;
    }

    public float getIntensity() {
        return intensity;
    }

    public Bitmap getResult() {
        return result;
    }

    public void setResult(Bitmap result) {
        this.result = result;
    }
}
