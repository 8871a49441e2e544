/*
 * Holds the settings of one blur layer: a BlurType, a size and degree, a CropGuide shape, an
 * integer center point, a degree, a radius and a test flag, with the enabled flag handed to the
 * Layer superclass. Both constructors end in the ten-argument one, which rejects a null blurType
 * or shapeType. The mask constructor first swaps each masked argument for its default. All fields
 * are public and mutable, and EditLayer.describe reads every one through its getter.
 */
package com.syneno.editor.state.layers;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 模糊效果
 */

public final class Blur extends Layer {
    /**
     * Never null when set through a constructor or setBlurType, but a direct write to this public
     * field skips that check.
     */
    public BlurType blurType;

    public float blurSize;

    public float blurDegree;

    public CropGuide shapeType;

    /**
     * The center is stored as whole ints, while size, degree and radius are floats, and no range
     * is checked on any of them.
     */
    public int centerX;

    public int centerY;

    public float degree;

    public float radius;

    public boolean test;

    // 每个置位的 mask 位都用默认值代替对应的参数
    public Blur(boolean enabled, BlurType blurType, float blurSize, float blurDegree, CropGuide shapeType,
                int centerX, int centerY, float degree, float radius, boolean test,
                int mask, DefaultConstructorMarker marker) {
        // Mask bits follow parameter order, from 0x1 for enabled to 0x200 for test, so mask 0x104
        // turns blurSize and radius into 0.0f and passes the rest through. The last two tests use
        // == 0 with the branches swapped, which gives the same rule. A masked null blurType or
        // shapeType becomes None before the null checks run, so it does not throw.
        this((mask & 1) != 0 ? false : enabled, (mask & 2) != 0 ? BlurType.None : blurType,
                (mask & 4) != 0 ? 0.0f : blurSize, (mask & 8) != 0 ? 0.0f : blurDegree,
                (mask & 0x10) != 0 ? CropGuide.None : shapeType, (mask & 0x20) != 0 ? 0 : centerX,
                (mask & 0x40) != 0 ? 0 : centerY, (mask & 0x80) != 0 ? 0.0f : degree,
                (mask & 0x100) == 0 ? radius : 0.0f, (mask & 0x200) == 0 ? test : false);
    }

    /**
     * super(enabled) runs first, and then the null checks throw before any field of this class is
     * assigned.
     */
    public Blur(boolean enabled, BlurType blurType, float blurSize, float blurDegree, CropGuide shapeType, int centerX, int centerY, float degree, float radius, boolean test) {
        super(enabled);
        Intrinsics.checkNotNullParameter(blurType, "blurType");
        Intrinsics.checkNotNullParameter(shapeType, "shapeType");
        this.blurType = blurType;
        this.blurSize = blurSize;
        this.blurDegree = blurDegree;
        this.shapeType = shapeType;
        this.centerX = centerX;
        this.centerY = centerY;
        this.degree = degree;
        this.radius = radius;
        this.test = test;
    }


    public final BlurType getBlurType() {
        return this.blurType;
    }

    /**
     * Keeps the non-null rule that the constructor enforces, so later reads such as
     * EditLayer.describe can print the value without a null check.
     */
    public final void setBlurType(BlurType blurType) {
        Intrinsics.checkNotNullParameter(blurType, "<set-?>");
        this.blurType = blurType;
    }

    public final float getBlurSize() {
        return this.blurSize;
    }

    public final void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }

    public final float getBlurDegree() {
        return this.blurDegree;
    }

    public final void setBlurDegree(float blurDegree) {
        this.blurDegree = blurDegree;
    }

    public final CropGuide getShapeType() {
        return this.shapeType;
    }

    public final void setShapeType(CropGuide shapeType) {
        Intrinsics.checkNotNullParameter(shapeType, "<set-?>");
        this.shapeType = shapeType;
    }

    public final int getCenterX() {
        return this.centerX;
    }

    public final void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public final int getCenterY() {
        return this.centerY;
    }

    public final void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public final float getDegree() {
        return this.degree;
    }

    public final void setDegree(float degree) {
        this.degree = degree;
    }

    public final float getRadius() {
        return this.radius;
    }

    public final void setRadius(float radius) {
        this.radius = radius;
    }

    public final boolean isTest() {
        return this.test;
    }

    public final void setTest(boolean test) {
        this.test = test;
    }
}
