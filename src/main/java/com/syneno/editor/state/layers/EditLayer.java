/*
 * Bundles the state of one editing layer: size, picture, cartoon source, fit mode, LUT, 3D LUT,
 * blur, adjustments, erase, blend and an output flag. The main constructor null-checks every
 * component and stores the references as given. The mask constructor builds a fresh default object
 * for each masked slot. copy rebuilds a layer from the getters, and describe walks every component
 * to produce a multi-line text dump for inspection.
 */
package com.syneno.editor.state.layers;

import imaging.core.render.filters.blend.BlendMode;
import app.editor.gl.utils.gles.Quad;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 图层
 */

public class EditLayer {
    /**
     * Every reference field is non-null after construction, and copy and describe rely on that.
     * The fields are public, though, so a direct write can still store null.
     */
    public BitmapLayer picture;            // 图片
    public BitmapSource cartoon;          // 漫画图层
    public FitMode maskType;               // 蒙版类型
    public Size2 size;                     // 图层的尺寸

    public FeatheredRegionLayer lut;       // lut 调色
    public Lut3D lut3d;                   // 3D lut 调色

    public Blur blur;                      // 模糊效果
    public Adjustments adjust;             // 调色：亮度、对比度、饱和度等
    public Erase erase;                  //  橡皮擦

    public BlendLayer blend;                    // 混合模式
    public boolean output;                 // 是否输出

    /**
     * Every reference argument is passed to Intrinsics.checkNotNullParameter under its own parameter name
     * before any field is set. The primitive output flag is stored as given.
     */
    public EditLayer(Size2 size, BitmapLayer picture, FitMode maskType, BitmapSource cartoon,
                     FeatheredRegionLayer lut, Lut3D lut3d, Blur blur,
                     Adjustments adjust, Erase erase, BlendLayer blend, boolean output) {
        // Each failing check throws IllegalArgumentException through
        // Intrinsics.checkNotNullParameter, naming the parameter, so the layer is never built
        // half-filled.
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(picture, "picture");
        Intrinsics.checkNotNullParameter(maskType, "maskType");
        Intrinsics.checkNotNullParameter(cartoon, "cartoon");
        Intrinsics.checkNotNullParameter(lut, "lut");
        Intrinsics.checkNotNullParameter(lut3d, "lut3d");
        Intrinsics.checkNotNullParameter(blur, "blur");
        Intrinsics.checkNotNullParameter(adjust, "adjust");
        Intrinsics.checkNotNullParameter(erase, "erase");
        Intrinsics.checkNotNullParameter(blend, "blend");
        this.size = size;
        this.picture = picture;
        this.maskType = maskType;
        this.cartoon = cartoon;
        this.lut = lut;
        this.lut3d = lut3d;
        this.blur = blur;
        this.adjust = adjust;
        this.erase = erase;
        this.blend = blend;
        this.output = output;
    }

    // 每个置位的 mask 位都用默认值代替对应的参数
    public EditLayer(Size2 size, BitmapLayer picture, FitMode maskType, BitmapSource cartoon,
                     FeatheredRegionLayer lut, Lut3D lut3d, Blur blur,
                     Adjustments adjust, Erase erase, BlendLayer blend, boolean output,
                     int mask, DefaultConstructorMarker marker) {
        // The default for each slot is chosen before the null checks in the main constructor run,
        // so a null argument is accepted only when its mask bit is set. For example, mask 0x440
        // replaces blur with a new disabled Blur of type None with every number zero, and forces
        // output to false, while the other nine arguments must be non-null. Each call builds new
        // default objects, so two layers made this way share none of them. Most numeric defaults
        // are 0.0f, but Contrast and Saturation start at 1.0f, and BlendLayer starts enabled with
        // BlendMode.Normal and 1.0f.
        this((mask & 1) != 0 ? new Size2(0, 0) : size,
                (mask & 2) != 0 ? new BitmapLayer(true, null, new Quad(null, null,
                        null, null, 15, null), false) : picture,
                (mask & 4) != 0 ? FitMode.None : maskType,
                (mask & 8) != 0 ? new BitmapSource(false, null) : cartoon,
                (mask & 0x10) != 0 ? new FeatheredRegionLayer(false, null,
                        new Quad(null, null, null, null, 15, null), 0.0f) : lut,
                (mask & 0x20) != 0 ? new Lut3D(false, null, 0.0f) : lut3d,
                (mask & 0x40) != 0 ? new Blur(false, BlurType.None, 0.0f, 0.0f, CropGuide.None, 0, 0, 0.0f,
                        0.0f, false) : blur,
                (mask & 0x80) != 0 ? new Adjustments(new Brightness(false, 0.0f),
                        new Contrast(false, 1.0f), new Saturation(false, 1.0f),
                        new Temperature(false, 0.0f, 0.0f), new Sharpness(false, 0.0f),
                        new Hue(false, 0.0f), new Highlights(false, 0.0f),
                        new Shadows(false, 0.0f)) : adjust,
                (mask & 0x100) != 0 ? new Erase(false, null, new RectArea(false, 0, 0, 0,
                        0, 0, 0, 127, null), new RectArea(false, 0, 0,
                        0, 0, 0, 0, 127, null)) : erase,
                (mask & 0x200) != 0 ? new BlendLayer(true, BlendMode.Normal, 1.0f) : blend,
                (mask & 0x400) == 0 ? output : false);
    }

    /**
     * The result is a new EditLayer, but the constructor stores references, so its Size2,
     * BitmapLayer, Blur, Adjustments and other components are the same objects as this one's. A
     * call such as copy().getBlur().setRadius(5f) also changes the original. Replacing a component
     * through a setter on the copy, or changing output, leaves the original alone. If a public
     * field was set to null directly, copy throws from the constructor's null checks.
     */
    public EditLayer copy() {
        return new EditLayer(getSize(), getPicture(), getMaskType(), getCartoon(),
                getLut(), getLut3d(), getBlur(), getAdjust(), getErase(), getBlend(),
                isOutput());
    }


    public Size2 getSize() {
        return this.size;
    }

    /**
     * The setters replace the whole reference, and each passes its value to Intrinsics.checkNotNullParameter
     * first. Cartoon and erase have no setter, so they change only through the objects the getters
     * return.
     */
    public void setSize(Size2 size) {
        Intrinsics.checkNotNullParameter(size, "<set-?>");
        this.size = size;
    }


    public BitmapLayer getPicture() {
        return this.picture;
    }


    public BitmapSource getCartoon() {
        return this.cartoon;
    }


    public FitMode getMaskType() {
        return this.maskType;
    }

    public void setPicture(BitmapLayer picture) {
        Intrinsics.checkNotNullParameter(picture, "<set-?>");
        this.picture = picture;
    }

    public void setMaskType(FitMode maskType) {
        Intrinsics.checkNotNullParameter(maskType, "<set-?>");
        this.maskType = maskType;
    }

    public FeatheredRegionLayer getLut() {
        return this.lut;
    }

    public void setLut(FeatheredRegionLayer lut) {
        Intrinsics.checkNotNullParameter(lut, "<set-?>");
        this.lut = lut;
    }


    public Lut3D getLut3d() {
        return this.lut3d;
    }

    public void setLut3d(Lut3D lut3d) {
        Intrinsics.checkNotNullParameter(lut3d, "<set-?>");
        this.lut3d = lut3d;
    }

    public Blur getBlur() {
        return this.blur;
    }

    public void setBlur(Blur blur) {
        Intrinsics.checkNotNullParameter(blur, "<set-?>");
        this.blur = blur;
    }

    public Adjustments getAdjust() {
        return this.adjust;
    }

    public void setAdjust(Adjustments adjust) {
        Intrinsics.checkNotNullParameter(adjust, "<set-?>");
        this.adjust = adjust;
    }

    public Erase getErase() {
        return this.erase;
    }

    public BlendLayer getBlend() {
        return this.blend;
    }

    public void setBlend(BlendLayer blend) {
        Intrinsics.checkNotNullParameter(blend, "<set-?>");
        this.blend = blend;
    }

    public boolean isOutput() {
        return this.output;
    }

    public void setOutput(boolean output) {
        this.output = output;
    }

    /**
     * Produces text that opens with "begin" and closes with "end", one component per line, each
     * line after the first starting with a comma; a 1080 by 1920 layer gives "size=(1080,1920)".
     * Every component is read through its getter with no null guard, so a null field written
     * directly throws NullPointerException. Bitmaps are appended through
     * StringBuilder.append(Object), which prints their toString or "null".
     */
    public String describe() {
        StringBuilder sb = new StringBuilder("");
        sb.append("begin\n");
        sb.append("size=(");
        sb.append(getSize().getWidth());
        sb.append(',');
        sb.append(getSize().getHeight());
        sb.append(")\n");
        sb.append(",picture=[enable=");
        sb.append(getPicture().getFlag());
        sb.append(",bitmap=").append(getPicture().getBitmap());
        sb.append(",rect=");
        sb.append(getPicture().getRect());
        sb.append(",LRflip=");
        sb.append(getPicture().isLrFlip()).append("]\n");
        sb.append(",cartoon=[enable=");
        sb.append(getCartoon().isEnabled());
        sb.append(",bitmap=").append(getCartoon().getBitmap()).append("]\n");
        sb.append(",maskType=(").append(getMaskType()).append(")\n");
        sb.append(",lut=[enable=");
        // The printed labels do not always match the getters: lut's enable comes from getFlag and
        // its intensity from getFeather, temperature's value0 and value1 are warmth and tint, and
        // blend's intensity is getOpacity.
        sb.append(getLut().getFlag());
        sb.append(",bitmap=").append(getLut().getBitmap());
        sb.append(",intensity=").append(getLut().getFeather()).append("]\n");
        sb.append(",lut3d=[enable=");
        sb.append(getLut3d().isEnabled());
        sb.append(",cube.size=");
        byte[] cubeData = getLut3d().getCubeData();
        // The length is boxed only when the array exists; append(Object) turns a null into the
        // text "null", so a missing cube prints cube.size=null instead of throwing, and a
        // 4096-byte cube prints cube.size=4096.
        sb.append(cubeData == null ? null : Integer.valueOf(cubeData.length));
        sb.append(",intensity=");
        sb.append(getLut3d().getIntensity()).append("]\n");
        sb.append(",blur=[enable=").append(getBlur().isEnabled());
        sb.append(",blurType=").append(getBlur().getBlurType());
        sb.append(",blurSize=").append(getBlur().getBlurSize());
        sb.append(",blurDegree=").append(getBlur().getBlurDegree());
        sb.append(",shape=").append(getBlur().getShapeType());
        sb.append(",center=").append('(').append(getBlur().getCenterX());
        sb.append(',').append(getBlur().getCenterY()).append(')');
        sb.append(",degree=").append(getBlur().getDegree());
        sb.append(",radius=").append(getBlur().getRadius());
        sb.append(",test=").append(getBlur().isTest()).append("]\n");
        // The leading spaces on the adjustment labels pad each name to the same width, so the
        // "=[enable=" parts line up in a column.
        sb.append(",adjust: brightness=[enable=");
        sb.append(getAdjust().getBrightness().isEnabled());
        sb.append(",value=");
        sb.append(getAdjust().getBrightness().getValue()).append("]\n");
        sb.append(",          contrast=[enable=");
        sb.append(getAdjust().getContrast().isEnabled());
        sb.append(",value=");
        sb.append(getAdjust().getContrast().getValue()).append("]\n");
        sb.append(",        saturation=[enable=");
        sb.append(getAdjust().getSaturation().isEnabled());
        sb.append(",value=");
        sb.append(getAdjust().getSaturation().getValue()).append("]\n");
        sb.append(",       temperature=[enable=");
        sb.append(getAdjust().getTemperature().isEnabled());
        sb.append(",value0=");
        sb.append(getAdjust().getTemperature().getWarmth());
        sb.append(",value1=");
        sb.append(getAdjust().getTemperature().getTint()).append("]\n");
        sb.append(",         sharpness=[enable=");
        sb.append(getAdjust().getSharpness().isEnabled());
        sb.append(",value=");
        sb.append(getAdjust().getSharpness().getValue()).append("]\n");
        sb.append(",               hue=[enable=");
        sb.append(getAdjust().getHue().isEnabled());
        sb.append(",value=");
        sb.append(getAdjust().getHue().getValue()).append("]\n");
        sb.append(",        highlights=[enable=");
        sb.append(getAdjust().getHighlights().isEnabled());
        sb.append(",value=");
        sb.append(getAdjust().getHighlights().getValue()).append("]\n");
        sb.append(",           shadows=[enable=");
        sb.append(getAdjust().getShadows().isEnabled());
        sb.append(",value=");
        sb.append(getAdjust().getShadows().getValue()).append("]\n");
        sb.append(",erase=[enable=").append(getErase().isEnabled());
        sb.append(",bitmap=").append(getErase().getBitmap());
        sb.append(",touchRect=");
        // Only the four edges of each RectArea are printed; their enabled flags and center points
        // are left out of the dump.
        sb.append(getErase().getTouchRect().getLeft());
        sb.append(',').append(getErase().getTouchRect().getTop());
        sb.append(',').append(getErase().getTouchRect().getRight());
        sb.append(',').append(getErase().getTouchRect().getBottom());
        sb.append(",showRect=");
        sb.append(getErase().getShowRect().getLeft());
        sb.append(',').append(getErase().getShowRect().getTop());
        sb.append(',').append(getErase().getShowRect().getRight());
        sb.append(',').append(getErase().getShowRect().getBottom());
        sb.append("]\n");
        sb.append(",blend=[enable=");
        sb.append(getBlend().isEnabled()).append(",mode=");
        sb.append(getBlend().getMode());
        sb.append(",intensity=").append(getBlend().getOpacity());
        sb.append("]\n");
        sb.append(",isOutput=").append('(').append(isOutput()).append(")\n");
        sb.append("end\n");
        return sb.toString();
    }

}
