/*
 * Holds the settings of one processing request: source and output URIs, sizes, scale, crop type,
 * mirror flag, an optional chain type and the callback that receives progress. getType resolves
 * the chain type, and getDecoder returns that callback rather than a Decoder.
 */
package app.camera.capture.process.chain.processors;

import android.net.Uri;

import app.camera.capture.ProcessCallback;
import app.camera.sdk.core.capture.crop.CropType;

public class ProcessParams {

    public Uri sourceUri = null;
    public Uri outputUri = null;
    public ProcessCallback source;
    public boolean mirror;
    public int width,height;
    public int outWidth;

    /**
     * -1 marks scale and type as unset. getType treats any type of zero or below as unset.
     */
    public int scale=-1;
    public int type=-1;

    public CropType cropType;

    public ProcessParams(int type, int width, int height, int outWidth, Uri sourceUri, Uri outputUri, ProcessCallback source, boolean mirror, int scale,CropType cropType) {
        // The type-less constructor fills every other field, then the explicit type replaces the
        // default of -1.
        this(width, height, outWidth, sourceUri, outputUri, source, mirror, scale,cropType);
        this.type=type;
    }


    public ProcessParams(int width, int height, int outWidth, Uri sourceUri, Uri outputUri, ProcessCallback source, boolean mirror, int scale,CropType cropType) {
        this.width = width;
        this.height = height;
        this.outWidth = outWidth;
        this.sourceUri = sourceUri;
        this.outputUri = outputUri;
        this.source = source;
        this.mirror = mirror;
        this.scale = scale;
        this.cropType=cropType;
    }

    public CropType getCropType() {
        return cropType;
    }

    public int getOutWidth() {
        return outWidth;
    }

    public int getType() {
        // An explicit positive type wins. Otherwise mirrored requests map to 2 and others to 1,
        // e.g. type -1 with mirror true gives 2.
        return type>0?type:isMirror()?2:1;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public boolean isMirror() {
        return mirror;
    }

    public ProcessCallback getDecoder() {
        return source;
    }

    public Uri getOutputUri() {
        return outputUri;
    }

    public int getScale() {
        return scale;
    }

}
