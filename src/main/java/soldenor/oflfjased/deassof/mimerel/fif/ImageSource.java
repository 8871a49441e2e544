package soldenor.oflfjased.deassof.mimerel.fif;

import android.graphics.Bitmap;

import soldenor.oflfjased.deassof.mimerel.ed.lfwoliwl.BaseModel2;

/**
 * Source string, current image and processing are separate calls on one source.
 */
public interface ImageSource {
    /**
     * Sets the source of the images.
     * @param source The source string.
     */
    void setSource(String source);

    Bitmap getCurrentImage();

    /**
     * Processes an input bitmap using the given model.
     * @param originalBitmap The input image to process.
     * @param model The data model used for the process.
     */
    void processImage(Bitmap originalBitmap, BaseModel2 model);
}
