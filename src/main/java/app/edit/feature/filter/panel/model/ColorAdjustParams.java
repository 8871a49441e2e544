/*
 * Holds one set of photo adjustment values, eight tone values plus eight reshape amounts, which an
 * editor can snapshot, restore and partly load from JSON. copy and copyFrom transfer all sixteen
 * fields. reset restores the same defaults as the field initialisers, and readFromJson overwrites
 * only the keys it finds.
 */
package app.edit.feature.filter.panel.model;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * 用户调调的一些参数。保存各种参数的值，包括：亮度、对比度、饱和度、锐度、 色温 等等
 */
public class ColorAdjustParams {

    public float brightness = 1.0f; //亮度
    public float contrast = 1.0f; //对比度
    public float temperature = 1.0f; //色温
    public float saturation = 1.0f; //饱和度
    public float sharpen = 1f; //锐度
    public float hue = 1.0f; // 色相
    public float highlights = 0f; //高光
    public float shadows = 0f; //阴影
    /** The reshape amounts of the adjust panel (0..2; swirl and move rest at 0, the others at 1). */
    public float distort = 1f, bend = 1f, contract = 1f, shear = 1f, scale = 1f, contour = 1f, swirl = 0f, move = 0f;

    /**
     * 返回当前的拷贝对象
     *
     * @return 当前的拷贝对象
     */
    public ColorAdjustParams copy() {
        // Builds a fresh instance field by field, so later edits to either object do not affect
        // the other.
        final ColorAdjustParams copy = new ColorAdjustParams();
        copy.brightness = brightness;
        copy.contrast = contrast;
        copy.temperature = temperature;
        copy.saturation = saturation;
        copy.sharpen = sharpen;
        copy.hue = hue;
        copy.highlights = highlights;
        copy.shadows = shadows;
        copy.distort = distort; copy.bend = bend; copy.contract = contract; copy.shear = shear;
        copy.scale = scale; copy.contour = contour; copy.swirl = swirl; copy.move = move;
        return copy;
    }

    /**
     * 设置所有参数为默认值
     */
    public void reset() {
        // Defaults match the field initialisers: 1 for most values and 0 for highlights, shadows,
        // swirl and move; both lists must stay in step when a field is added.
        brightness = 1.0f; //亮度
        contrast = 1.0f; //对比度
        temperature = 1.0f; //色温
        saturation = 1.0f; //饱和度
        sharpen = 1f; //锐度
        hue = 1.0f; // 色相
        highlights = 0f; //高光
        shadows = 0f; //阴影
        distort = 1f; bend = 1f; contract = 1f; shear = 1f; scale = 1f; contour = 1f; swirl = 0f; move = 0f;
    }

    /**
     * 批量设置参数
     *
     * @param params 参数
     */
    public void copyFrom(final ColorAdjustParams params) {
        // A null source means a request for defaults rather than an error, so callers can pass an
        // absent saved state directly.
        if (params == null) {
            reset();
            return;
        }
        brightness = params.brightness;
        contrast = params.contrast;
        temperature = params.temperature;
        saturation = params.saturation;
        sharpen = params.sharpen;
        hue = params.hue;
        highlights = params.highlights;
        shadows = params.shadows;
        distort = params.distort; bend = params.bend; contract = params.contract; shear = params.shear;
        scale = params.scale; contour = params.contour; swirl = params.swirl; move = params.move;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default class-and-hash form, not the field values.
        return super.toString();
    }

    public void readFromJson(final JSONObject json) {
        if (json == null) {
            return;
        }
        // optDouble yields NaN when a key is missing or not numeric, so each NaN check leaves the
        // current value in place; for example {"contrast":1.2} changes contrast only.
        double tmp;

        tmp = json.optDouble("brightness");
        if (!Double.isNaN(tmp)) {
            brightness = (float) tmp;
        }

        tmp = json.optDouble("contrast");
        if (!Double.isNaN(tmp)) {
            contrast = (float) tmp;
        }

        tmp = json.optDouble("saturation");
        if (!Double.isNaN(tmp)) {
            saturation = (float) tmp;
        }

        tmp = json.optDouble("temperature");
        if (!Double.isNaN(tmp)) {
            temperature = (float) tmp;
        }

        tmp = json.optDouble("sharpen");
        if (!Double.isNaN(tmp)) {
            sharpen = (float) tmp;
        }

        tmp = json.optDouble("shadows");
        if (!Double.isNaN(tmp)) {
            shadows = (float) tmp;
        }

        tmp = json.optDouble("hue");
        if (!Double.isNaN(tmp)) {
            hue = (float) tmp;
        }

        // Only these eight tone keys are read; the reshape fields keep whatever values they
        // already had.
        tmp = json.optDouble("highlights");
        if (!Double.isNaN(tmp)) {
            highlights = (float) tmp;
        }
    }
}
