package com.camera.core.capture.geometry;

import android.util.SparseIntArray;

/**
 * A full-screen quad for drawing a texture, and the EXIF orientation tag of each rotation.
 */
public class GlGeometry {
    /** Triangle strip: bottom left, bottom right, top left, top right. */
    public static final float[] vertexCoords = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    public static final float[] textureCoords = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    /** Degrees (0, 90, 180, 270) to ExifInterface orientation; other values give 0 (undefined). */
    public static final SparseIntArray ExifTagTable = new SparseIntArray();

    static {
        ExifTagTable.put(0, 1);
        ExifTagTable.put(90, 6);
        ExifTagTable.put(180, 3);
        ExifTagTable.put(270, 8);
    }
}
