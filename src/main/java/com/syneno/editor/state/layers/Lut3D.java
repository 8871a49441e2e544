/*
 * Holds a 3D LUT layer: the raw cube bytes, which may be null and are kept as the same array
 * reference the caller passed, and an intensity float with no range check. The enabled flag goes
 * to Layer, and EditLayer.describe prints only the array's length.
 */
package com.syneno.editor.state.layers;

/**
 * 3D lut 调色
 */

public final class Lut3D extends Layer {
    public byte[] cubeData;
    public float intensity;

    public Lut3D(boolean enabled, byte[] cubeData, float intensity) {
        super(enabled);
        this.cubeData = cubeData;
        this.intensity = intensity;
    }

    public final byte[] getCubeData() {
        return this.cubeData;
    }

    public final void setCubeData(byte[] cubeData) {
        this.cubeData = cubeData;
    }

    public final float getIntensity() {
        return this.intensity;
    }

    public final void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
