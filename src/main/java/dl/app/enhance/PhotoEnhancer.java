/*
 * Applies saturation, brightness and contrast adjustments to a source bitmap by combining three
 * color matrices into one filter. The setters map integer slider-style values to matrix
 * parameters. Then render rebuilds only the matrix for the given mode and redraws the unchanged
 * source into a new ARGB_8888 bitmap. The three matrices persist between calls, so earlier
 * adjustments stay in effect for later renders.
 */
package dl.app.enhance;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Class for managing color filters and enhancements.
 */
public class PhotoEnhancer {
    public final int MODE_SATURATION = 0;
    public final int MODE_BRIGHTNESS = 1;
    public final int MODE_CONTRAST = 2;

    public float saturation = 1;
    public float brightness = 0;
    public float contrast = 1;

    /**
     * Each matrix is created on the first render and reused afterwards, and each is reset before
     * it is refilled.
     */
    public ColorMatrix colorMatrix = null;
    public ColorMatrix saturationMatrix = null;
    public ColorMatrix contrastMatrix = null;
    public ColorMatrix brightnessMatrix = null;

    public Bitmap sourceBitmap;

    public PhotoEnhancer(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    public Bitmap render(int mode) {
        Bitmap workingBitmap = Bitmap.createBitmap(
                sourceBitmap.getWidth(),
                sourceBitmap.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(workingBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // Create more instances if needed
        if (colorMatrix == null) {
            colorMatrix = new ColorMatrix();
        }
        if (saturationMatrix == null) {
            saturationMatrix = new ColorMatrix();
        }
        if (contrastMatrix == null) {
            contrastMatrix = new ColorMatrix();
        }
        if (brightnessMatrix == null) {
            brightnessMatrix = new ColorMatrix();
        }

        switch (mode) {
            case MODE_SATURATION:
                saturationMatrix.reset();
                saturationMatrix.setSaturation(saturation);

                break;
            case MODE_BRIGHTNESS:
                brightnessMatrix.reset();

                brightnessMatrix.set(new float[]{
                        1, 0, 0, 0, brightness,
                        0, 1, 0, 0, brightness,
                        0, 0, 1, 0, brightness,
                        0, 0, 0, 1, 0});
                break;
            case MODE_CONTRAST:
                // Scaling around 128 keeps mid-gray fixed: with contrast 1.5, translate is -64, so
                // 128 maps to 1.5*128-64 = 128.
                float translate = (1.f - contrast) * 128.f;

                contrastMatrix.reset();

                contrastMatrix.set(new float[]{
                        contrast, 0, 0, 0, translate,
                        0, contrast, 0, 0, translate,
                        0, 0, contrast, 0, translate,
                        0, 0, 0, 1, 0});
                break;
        }

        // postConcat applies each matrix after the previous one, so colors pass through
        // saturation, then brightness, then contrast.
        colorMatrix.reset();
        colorMatrix.postConcat(saturationMatrix);
        colorMatrix.postConcat(brightnessMatrix);
        colorMatrix.postConcat(contrastMatrix);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);

        return workingBitmap;
    }

    public void setContrast(int contrast) {
        // This uses integer division: progress 0 gives 64 and then 0.5, and progress 128 gives 128
        // and then 1.0.
        contrast = contrast / 2 + 64;
        this.contrast = (float) (contrast / 128.0);
    }

    public void setSaturation(int saturation) {
        // Progress 128 maps to 1.0, which leaves colors unchanged, and 0 maps to 0, which gives
        // gray.
        this.saturation = 1.0f * saturation / 128;
    }

    public void setBrightness(int brightness) {
        // Progress 128 gives no shift. The result is added to each channel in the 0 to 255 range.
        this.brightness = brightness - 128;
    }
}
