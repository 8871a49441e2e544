package com.camera.core.image.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;

import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;

/**
 * Keeps the captured picture as taken (before a watermark goes on) in the image cache.
 */
public class ImageUtils {
    public static final String ORIGINAL_NAME = "capture_original.jpg";

    /** Returns the written path, or null when it could not be written. */
    public static String saveImage(Bitmap bitmap, int width, int height, int exifOrientation, Context context) {
        File file = new File(StorageUtils.getImageCacheDir(context), ORIGINAL_NAME);
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } catch (Exception e) {
            return null;
        }
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exifOrientation));
            exif.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, String.valueOf(width));
            exif.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, String.valueOf(height));
            exif.saveAttributes();
        } catch (Exception ignored) {
        }
        return file.getAbsolutePath();
    }
}
