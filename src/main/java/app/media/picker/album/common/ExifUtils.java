/*
 * Opens EXIF metadata for a file path and rejects a null name with a NullPointerException.
 */
package app.media.picker.album.common;

import android.media.ExifInterface;

import java.io.IOException;

public final class ExifUtils {
    public static ExifInterface openExif(String fileName) throws IOException {
        if (fileName != null) {
            return new ExifInterface(fileName);
        }
        throw new NullPointerException("filename should not be null");
    }

}
