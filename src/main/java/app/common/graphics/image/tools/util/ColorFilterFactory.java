package app.common.graphics.image.tools.util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import app.edit.feature.filter.panel.model.ColorAdjustParams;

/**
 * Turns a layer's colour adjustment into a colour filter. Brightness, contrast, saturation and
 * temperature are factors (1 = unchanged); hue is a factor too, 1 = no turn, 0/2 = half a turn.
 */
public class ColorFilterFactory {

    public static ColorMatrixColorFilter create(ColorAdjustParams params) {
        ColorMatrix result = new ColorMatrix();

        ColorMatrix saturation = new ColorMatrix();
        saturation.setSaturation(params.saturation);
        result.postConcat(saturation);

        if (params.hue != 1F) {
            float degrees = (params.hue - 1F) * 180F;
            ColorMatrix hue = new ColorMatrix();
            hue.setRotate(0, degrees);
            hue.postConcat(rotate(1, degrees));
            hue.postConcat(rotate(2, degrees));
            result.postConcat(hue);
        }

        // contrast around mid grey, then brightness as a gain
        float c = params.contrast;
        float offset = 128F * (1F - c);
        result.postConcat(new ColorMatrix(new float[]{
                c, 0, 0, 0, offset,
                0, c, 0, 0, offset,
                0, 0, c, 0, offset,
                0, 0, 0, 1, 0}));
        float b = params.brightness;
        ColorMatrix brightness = new ColorMatrix();
        brightness.setScale(b, b, b, 1F);
        result.postConcat(brightness);

        // warmer above 1 (more red, less blue), cooler below
        float t = params.temperature - 1F;
        if (t != 0F) {
            ColorMatrix temperature = new ColorMatrix();
            temperature.setScale(1F + t * 0.2F, 1F, 1F - t * 0.2F, 1F);
            result.postConcat(temperature);
        }
        return new ColorMatrixColorFilter(result);
    }

    private static ColorMatrix rotate(int axis, float degrees) {
        ColorMatrix m = new ColorMatrix();
        m.setRotate(axis, degrees);
        return m;
    }
}
