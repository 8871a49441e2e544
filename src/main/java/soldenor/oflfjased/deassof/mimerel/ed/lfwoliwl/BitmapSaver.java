/*
 * Writes bitmaps to files and can register each result with ImageSaver and a media-scanner
 * broadcast. Most paths go through saveBitmap, which fixes the quality at 100 and calls
 * writeBitmap; writeBitmap streams through StorageUtils and ExifUtils. PNG saves and watermarked
 * gallery saves use ImageUtils instead. The static helpers choose a cache or gallery path and, for
 * watermarks, draw on a mutable ARGB_8888 copy so the caller's bitmap is not drawn on. An instance
 * keeps a context, bitmap and flag that are used only by save().
 */
package soldenor.oflfjased.deassof.mimerel.ed.lfwoliwl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;

import soldenor.oflfjased.deassof.mimerel.exif.ExifUtils;
import soldenor.oflfjased.deassof.mimerel.gameplay.CameraSettings;
import soldenor.oflfjased.deassof.mimerel.gameplay.ImageSaver;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import app.studio.core.base.AppServices;
import app.studio.core.base.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * writeBitmap catches and logs its exceptions and returns false; the save methods then return null
 * in place of the path.
 */
public class BitmapSaver {
    public Bitmap bitmap;
    public Context context = null;
    public boolean usePng;

    public BitmapSaver(Context context, String uri,
                       Bitmap bitmap, boolean isPng) {
        this.context = context;
        this.bitmap = bitmap;
        this.usePng = isPng;
    }

    /**
     * Decodes the source file fully into memory and re-encodes it to the target with no scan. If
     * notify is set, it then registers the target with ImageSaver and broadcasts a media scan. The
     * result of saveBitmap is not checked before these notify steps. Any exception is logged to
     * the tracker with the sd-card setting and swallowed, so the caller gets no result.
     */
    public static void copyImage(Context context,
                                 String originFilePath,
                                 String targetFilePath,
                                 boolean notify) {
        try {
            Bitmap bmp = BitmapFactory.decodeFile(originFilePath);
            saveBitmap(context, bmp, targetFilePath, false, true);

            if (notify) {
                int imageWidth = bmp.getWidth();
                int imageHeight = bmp.getHeight();
                try {
                    // If the EXIF data can't be read, the decoded width and height are reported
                    // unswapped.
                    int orientation = new ExifInterface(originFilePath).getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
                    // Rotated sources report their upright size: a 4000 x 3000 decode tagged
                    // ROTATE_90 is registered as 3000 x 4000.
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        int tmp = imageWidth;
                        imageWidth = imageHeight;
                        imageHeight = tmp;
                    }
                } catch (Exception ignored) {
                }

                File file = new File(targetFilePath);
                ImageSaver.saveAsJpeg(file, context, imageWidth, imageHeight, 0, false);

                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(file);
                mediaScanIntent.setData(contentUri);
                context.sendBroadcast(mediaScanIntent);
            }
        } catch (Exception ex) {
            AppServices.tracker().logEvent("save_file_error", null, String.valueOf(CameraSettings.getInstance().isSaveInSdcard()));
        }
    }

    /**
     * Writes to a new cache path with no scan, returning that path, or null when the write fails.
     */
    public static String saveAsJpeg(Context context, Bitmap bm) {
        String path = StorageUtils.createCacheImagePath(context.getApplicationContext(), ".jpg");
        return saveBitmap(context, bm, path, false, false) ? path : null;
    }

    /**
     * PNG goes through ImageUtils.saveAsPng; JPEG goes through saveBitmap at quality 100 without
     * a media scan.
     */
    public static String saveImage(Context context, Bitmap bm, boolean isPng) {
        String path = StorageUtils.createCacheImagePath(context.getApplicationContext(), isPng ? ".png" : ".jpg");
        boolean saved;
        if (isPng) {
            saved = ImageUtils.saveAsPng(bm, path);
        } else {
            saved = saveBitmap(context, bm, path, false, false);
        }
        return saved ? path : null;
    }

    /**
     * The watermark is drawn on a copy at the copy's full width and height, and only that copy is
     * written to a new cache JPEG.
     */
    public static String saveCopy(Context context, Bitmap bitmap) {
        Bitmap watermarkBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        ImageUtils.addWatermark(watermarkBitmap, watermarkBitmap.getWidth(), watermarkBitmap.getHeight(), 0, context.getApplicationContext());

        String path = StorageUtils.createCacheImagePath(context.getApplicationContext(), ".jpg");

        return saveBitmap(context, watermarkBitmap, path, false, false) ? path : null;
    }


    /**
     * Writes to a new gallery path. With the watermark setting on, the watermarked copy is written
     * through ImageUtils.writeBitmap at quality 100, then registered by hand using the unmarked
     * bitmap's size. Otherwise saveBitmap writes and notifies in one call. In both branches a
     * failed write returns null.
     */
    public static String saveToGallery(Context context, Bitmap bmp) {
        String fileName = StorageUtils.createImagePath(context.getApplicationContext(), ".jpg");
        File filePath = new File(fileName);
        if (CameraSettings.getInstance().isWaterMarkEnabled()) {
            Bitmap result = bmp.copy(Bitmap.Config.ARGB_8888, true);
            ImageUtils.addWatermark(result, result.getWidth(), result.getHeight(), 0, context.getApplicationContext());
            if (!ImageUtils.writeBitmap(context, result, fileName, 100)) {
                return null;
            }

            ImageSaver.saveAsJpeg(filePath, context, bmp.getWidth(), bmp.getHeight(), 0, false);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(filePath)));
        } else if (!saveBitmap(context, bmp, fileName, false, true)) {
            return null;
        }

        return fileName;
    }


    /**
     * Writes the stored bitmap to a new gallery .jpg path with notify on, returning that path or
     * null.
     */
    public String save() {
        String output = StorageUtils.createImagePath(context.getApplicationContext(), ".jpg");
        boolean saved;
        try {
            saved = saveBitmap(context, this.bitmap, output, usePng, true);
        } catch (OutOfMemoryError | Exception ex) {
            saved = saveBitmap(context, this.bitmap, output, usePng, true);
        }
        return saved ? output : null;
    }


    /**
     * Fixes the JPEG quality at 100 for every caller that goes through this method.
     */
    public static boolean saveBitmap(Context context,
                                  Bitmap bmp,
                                  String fileName,
                                  boolean _for_overwrite,
                                  boolean notify) {
        return writeBitmap(context, bmp, fileName, _for_overwrite, notify, 100);
    }

    public static boolean writeBitmap(Context context,
                                   Bitmap bmp,
                                   String fileName,
                                   boolean _for_overwrite,
                                   boolean notify,
                                   int jpegQuality) {
        try {
            File file = new File(fileName);
            FileOutputStream stream = StorageUtils.openOutputStream(context, fileName);
            ExifUtils.writeBitmap(bmp, stream, 0,
                    bmp.getWidth(), bmp.getHeight(),
                    jpegQuality);

            // The stream is flushed and closed before the notify steps, so ImageSaver and the
            // scanner see the finished file.
            stream.flush();
            stream.close();
            if (notify) {
                ImageSaver.saveAsJpeg(file, context, bmp.getWidth(), bmp.getHeight(), 0, _for_overwrite);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
            return true;
        } catch (Exception ex) {
            AppServices.tracker().logEvent("save_file_error", null, String.valueOf(CameraSettings.getInstance().isSaveInSdcard()));
            return false;
        }
    }
}
