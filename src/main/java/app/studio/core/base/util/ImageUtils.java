/*
 * Image helpers for bitmaps. They decode bytes or files sampled down toward a target size and
 * rotated by their EXIF angle, stamp a corner logo, test for transparency, tint, and convert
 * drawables. They also write bitmaps to storage and report write failures to the tracker. The
 * decoders share one flow: a bounds-only decode, an EXIF read, a sample size chosen by doubling,
 * the full decode, and rotateBitmap. When no sampling was needed, two of them rescale to fit the
 * target.
 */
package app.studio.core.base.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.sdk.core.config2.AppContextHolder;
import app.studio.core.base.AppServices;
import app.studio.core.base.R;
import soldenor.oflfjased.deassof.mimerel.exif.ExifUtils;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import app.base.common.util.support.AspectRatio;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {

    /**
     * Draws the logo onto the given bitmap in place and returns that same object. A failure, such
     * as an immutable bitmap rejected by Canvas, is swallowed and the bitmap comes back unchanged.
     * For EXIF 90 and 270 the width and height are swapped before the corner is placed.
     */
    public static Bitmap addWatermark(Bitmap bitmap, int width, int height, int exifOrientation, Context context) {
        int op_width;
        int op_height;
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90 || exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            op_width = height;
            op_height = width;
        } else {
            op_width = width;
            op_height = height;
        }
        try {
            float minD = Math.min(op_width, op_height);
            // The margin is 2.08% of the shorter side. For 1080x1920 that is (int)22.46 = 22
            // pixels from the right and bottom edges.
            int op_width3 = (int) (0.0208f * minD);
            int op_height3 = (int) (0.0208f * minD);
            Canvas canvas = new Canvas(bitmap);
            //新LOGO实际比例：300:138
            float mRatio = AspectRatio.slope(0f, 0f, 300f, 138f);
            // The logo width is 18.75% of the shorter side, rounded to nearest; 1080 gives
            // (int)(202.5+0.5) = 203. The height comes from this width and the 300:138 ratio
            // through AspectRatio.
            int mWidth = (int) ((op_height > op_width ? op_width : op_height) * 0.1875f + 0.5f);
            int mHeight = (int) (AspectRatio.divide(mWidth,mRatio)+ 0.5f);

            Drawable image = null;

            image = context.getResources().getDrawable(R.drawable.a_logo_watermark);
            // The bounds anchor the logo's bottom-right corner at the margin. For 1080 wide, right
            // = 1080-22 = 1058 and left = 1058-203 = 855.
            image.setBounds(new Rect(op_width - op_width3 - mWidth, op_height - op_height3 - mHeight, op_width - op_width3, op_height - op_height3));


            image.draw(canvas);
        } catch (Throwable throwable) {
        }
        return bitmap;
    }

    /**
     * buffer must be non-null, because its length is read before any check. Undecodable bytes give
     * null, since the decode returns null and rotateBitmap passes null through.
     */
    public static Bitmap decodeBytesScaled(byte[] buffer, float imgWidth, float imgHeight, boolean fit) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);
        int exifOrientation = getExifOrientation(buffer);
        float width = imgWidth;
        float height = imgHeight;
        // The target is swapped for 90 and 270 so it is compared with the stored, unrotated image
        // size.
        if (exifOrientation == 90 || exifOrientation == 270) {
            width = imgHeight;
            height = imgWidth;
        }

        // The start value is the truncated ratio of source to target. fit takes the larger ratio
        // and otherwise the smaller one. Example: source 4000x3000, target 1080x1920 and fit false
        // give min(3.70, 1.56) truncated to 1.
        int scale = (int) (fit ? Math.max(options.outWidth / width, options.outHeight / height) : Math.min(options.outWidth / width, options.outHeight / height));
        if (scale < 1) {
            scale = 1;
        }
        while (true) {
            // Both decoded sides are checked against 1.5 x imgHeight. In the example 4000 exceeds
            // 2880, so scale doubles to 2 and 2000x1500 passes. BitmapFactory may round a
            // non-power-of-two sample size down to a power of two.
            if ((float) options.outHeight / scale <= (imgHeight * 1.5) && (float) options.outWidth / scale <= (imgHeight * 1.5)) {
                break;
            }
            scale *= 2;
        }
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        options.inMutable = true;

        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap retBitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);
        try {
            // rotateBitmap recycles the unrotated bitmap when it makes a new one, so only
            // retBitmap is valid from here on.
            retBitmap = rotateBitmap(retBitmap, exifOrientation);
            //二次找准机会释放掉已经没用了的bitmap
            if (retBitmap != null && scale == 1) {
                float rate = AspectRatio.slope(0f, 0f, retBitmap.getWidth(), retBitmap.getHeight());
                float rateScreen = AspectRatio.slope(0f, 0f, width, height);
                int op_width = (int) AspectRatio.multiply(height, rate);
                int op_height = (int) AspectRatio.divide(width, rate);
                // When the bitmap's ratio exceeds the target's, the output takes the full target
                // width and a height of width divided by the ratio. Otherwise it takes the full
                // target height and a width of height times the ratio.
                if (rate > rateScreen) {
                    Bitmap op_bitmap = Bitmap.createScaledBitmap(retBitmap, (int) width, op_height, true);
                    retBitmap.recycle();
                    retBitmap = op_bitmap;
                } else {
                    Bitmap op_bitmap = Bitmap.createScaledBitmap(retBitmap, op_width, (int) height, true);
                    retBitmap.recycle();
                    retBitmap = op_bitmap;
                }
            }
        } catch (OutOfMemoryError error) {

        }
        return retBitmap;
    }

    /**
     * These option objects are static and shared. Changing a field on one changes it for every
     * later user. Both are mutable and undithered, alphaOptions storing 8-bit alpha only and
     * argbOptions full ARGB_8888.
     */
    public static final BitmapFactory.Options argbOptions = new BitmapFactory.Options();
    public static final BitmapFactory.Options alphaOptions = new BitmapFactory.Options();

    static {
        alphaOptions.inPreferredConfig = Bitmap.Config.ALPHA_8;
        alphaOptions.inDither = false;
        alphaOptions.inMutable = true;

        argbOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        argbOptions.inDither = false;
        argbOptions.inMutable = true;
    }

    /**
     * Returns ExifUtils' rotation for the bytes, or 0 when parsing throws or runs out of memory.
     * The decoders read the value as degrees.
     */
    public static int getExifOrientation(byte[] buffer) {
        int exif = 0;
        try {
            exif = ExifUtils.readRotation(buffer);
        } catch (OutOfMemoryError | Exception err) {
            //ignore parse exif error
        }
        return exif;
    }

    /**
     * Reads the whole file into memory before parsing. A missing or unreadable file also yields 0.
     */
    public static int getExifOrientationFromPath(String path) {
        int exif = 0;
        try {
            byte[] exifBuffer = StorageUtils.readFileBytes(path);
            exif = ExifUtils.readRotation(exifBuffer);
        } catch (OutOfMemoryError | Exception err) {
            //ignore parse exif error
        }
        return exif;
    }

    /**
     * Returns true when no pixel reaches alpha 245, and also when the bitmap is null.
     */
    public static boolean hasNoOpaquePixels(Bitmap bmp) {
        if (bmp == null) {
            return true;
        }
        int threshold = 245;
        int reSizeSize = 50;
        // The bitmap is shrunk first so its longer side is 50, which bounds the scan. For example,
        // 200x100 scales by 0.25 to 50x25, which is 1250 pixels.
        if (bmp.getWidth() > reSizeSize || bmp.getHeight() > reSizeSize) {
            Matrix matrix = new Matrix();
            if (bmp.getWidth() > bmp.getHeight()) {
                float scale = 1.0f * reSizeSize / bmp.getWidth();
                matrix.postScale(scale, scale);
            } else {
                float scale = 1.0f * reSizeSize / bmp.getHeight();
                matrix.postScale(scale, scale);
            }
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
        }

        int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        int next = 0;
        for (int index = 0; index < pixels.length; index++) {
            int op_temp = Color.alpha(pixels[index]);
            // The scan stops at the first pixel with alpha of 245 or more. Storing it in next
            // makes the final test return false.
            if (op_temp >= threshold) {
                next = op_temp;
                break;
            } else if (op_temp > next) {
                next = op_temp;
            }
        }
        return next < threshold;
    }

    public static boolean saveAsPng(Bitmap bmp, String filePath) {
        // PNG compression is lossless, so the quality of 100 has no effect on the output.
        return compressToPng(bmp, filePath, 100);
    }

    public static boolean writeBitmap(Context context, Bitmap bitmap, String filePath, int quality) {
        try {
            // A failure is logged as save_file_error with the current runtime state and is not
            // rethrown; false tells the caller.
            FileOutputStream out = StorageUtils.openOutputStream(context, filePath);
            // Writes the whole bitmap, from origin 0 at full width and height, through ExifUtils
            // at the given quality. True is returned only after flush and close both succeed.
            ExifUtils.writeBitmap(bitmap, out, 0, bitmap.getWidth(), bitmap.getHeight(), quality);
            out.flush();
            out.close();
            return true;
        } catch (Exception e) {
            AppServices.tracker().logEvent("save_file_error", null, String.valueOf(AppServices.runtime().getState()));
            return false;
        }
    }

    public static Bitmap decodeFileScaled(String filePath, float imgWidth, float imgHeight, boolean fit) {
        return decodeFileScaledWithConfig(filePath, imgWidth, imgHeight, fit, Bitmap.Config.ARGB_8888);
    }

    /**
     * Null or recycled input gives null, and an angle of 0 returns the same object. Otherwise a
     * filtered rotated copy is returned, so 90 turns 4000x3000 into 3000x4000. The input is then
     * recycled when it differs from the result, so callers must not use it again.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotationAngle) {
        if (bitmap == null) {
            return null;
        }
        if (bitmap.isRecycled()) {
            return null;
        }
        if (rotationAngle == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationAngle);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotatedBitmap != bitmap) {
            bitmap.recycle();
        }
        return rotatedBitmap;
    }

    /**
     * This follows decodeBytesScaled, with two differences: the decoded sides are bounded by
     * imgHeight itself, and the pixel config is the caller's. A missing or undecodable file leaves
     * outWidth at -1, so scale becomes 1, the loop exits at once, and null is returned.
     */
    public static Bitmap decodeFileScaledWithConfig(String filePath, float imgWidth, float imgHeight, boolean fit, Bitmap.Config desiredConfig) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int exifOrientation = getExifOrientationFromPath(filePath);
        float width = imgWidth;
        float height = imgHeight;
        if (exifOrientation == 90 || exifOrientation == 270) {
            width = imgHeight;
            height = imgWidth;
        }
        int scale = (int) (fit ? Math.max(options.outWidth / width, options.outHeight / height) : Math.min(options.outWidth / width, options.outHeight / height));
        if (scale < 1) {
            scale = 1;
        }
        while (true) {
            // Example: a 4000x3000 source with a 1080x1920 target starts at 1. It doubles to 2
            // because 4000 > 1920, then to 4 because 2000 > 1920, and 1000x750 passes.
            if ((float) options.outHeight / scale <= imgHeight && (float) options.outWidth / scale <= imgHeight) {
                break;
            }
            scale *= 2;
        }
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        options.inMutable = true;
        options.inPreferredConfig = desiredConfig;
        Bitmap retBitmap = BitmapFactory.decodeFile(filePath, options);
        try {
            retBitmap = rotateBitmap(retBitmap, exifOrientation);
            //二次找准机会释放掉已经没用了的bitmap
            if (retBitmap != null && scale == 1) {
                float rate = AspectRatio.slope(0f, 0f, retBitmap.getWidth(), retBitmap.getHeight());
                float rateScreen = AspectRatio.slope(0f, 0f, width, height);
                int op_width = (int) AspectRatio.multiply(height, rate);
                int op_height = (int) AspectRatio.divide(width, rate);
                if (rate > rateScreen) {
                    Bitmap op_bitmap = Bitmap.createScaledBitmap(retBitmap, (int) width, op_height, true);
                    retBitmap.recycle();
                    retBitmap = op_bitmap;
                } else {
                    Bitmap op_bitmap = Bitmap.createScaledBitmap(retBitmap, op_width, (int) height, true);
                    retBitmap.recycle();
                    retBitmap = op_bitmap;
                }
            }
        } catch (OutOfMemoryError error) {

        }
        return retBitmap;
    }

    public static boolean compressToPng(Bitmap bmp, String filePath, int quality) {
        File file = new File(filePath);
        // Any existing file is deleted before the stream is opened, so the old contents do not
        // remain under the new image.
        if (file.exists()) {
            file.delete();
        }
        try {
            // The stream is opened with the application context from AppContextHolder, so this
            // needs no caller context. A null bmp throws inside the try and is logged as
            // save_file_error with false returned.
            FileOutputStream out = StorageUtils.openOutputStream(AppContextHolder.getContext(), filePath);
            if (bmp.compress(Bitmap.CompressFormat.PNG, quality, out)) {
                out.flush();
                out.close();
            }
            return true;
        } catch (Exception e) {
            AppServices.tracker().logEvent("save_file_error", null, String.valueOf(AppServices.runtime().getState()));
        }
        return false;
    }

    /**
     * 根据设备总内存返回解码尺寸的放大系数
     */
    public static float getMemoryScaleFactor(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        // totalMem is divided by 2^30 in long arithmetic, so the gigabyte count is a truncated
        // whole number. A 5.7 GB device counts as 5 and gets 1.3. A 4.5 GB device counts as 4 and
        // gets 1.2, 3.9 GB counts as 3 and gets 1.1, and anything under 3 GB stays at 1.0.
        double totalMemoryGB = (memoryInfo.totalMem / (1024 * 1024 * 1024));

        float reScale = 1.0f;
        if (totalMemoryGB > 4.8f) {
            reScale = 1.3f;
        } else if (totalMemoryGB > 3.2f) {
            reScale = 1.2f;
        } else if (totalMemoryGB > 2.4f) {
            reScale = 1.1f;
        }
        return reScale;
    }

    @Nullable
    public static Bitmap drawableToBitmap(@Nullable Drawable drawable) {
        if (drawable == null) return null;

        // A BitmapDrawable gives back its own bitmap rather than a copy.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return null;
        }

        // A fresh mutated drawable is drawn, so changing its bounds does not disturb the caller's
        // drawable. One with no intrinsic size, reported as 0 or less, makes createBitmap throw.
        Drawable drawable1 = constantState.newDrawable().mutate();

        Bitmap bitmap = Bitmap.createBitmap(drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas op_canvas = new Canvas(bitmap);
        drawable1.setBounds(0, 0, op_canvas.getWidth(), op_canvas.getHeight());
        drawable1.draw(op_canvas);

        return bitmap;
    }

    /**
     * The int array starts zeroed, so every pixel is fully transparent. A bitmap built from a
     * pixel array is immutable, and a width or height of 0 makes createBitmap throw.
     */
    public static Bitmap createBlankBitmap(int width, int height) {
        int[] pixel = new int[width * height];
        return Bitmap.createBitmap(pixel, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * 按内存系数采样解码，系统解码失败时回退到 Glide 解码
     */
    public static Bitmap decodeScaledWithGlideFallback(String filePath, float imgWidth, float imgHeight, Context context) {
        // Sampling always starts from the smaller ratio. The bound is imgHeight scaled by the
        // memory factor, so a factor of 1.2 with imgHeight 1920 allows sides up to 2304. This path
        // applies no post-decode resize.
        float memoryScale = getMemoryScaleFactor(context);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        int exifOrientationFromPath = getExifOrientationFromPath(filePath);
        float width = imgWidth;
        float height = imgHeight;

        if (exifOrientationFromPath == 90 || exifOrientationFromPath == 270) {
            width = imgHeight;
            height = imgWidth;
        }
        int i = (int) Math.min(options.outWidth / width, options.outHeight / height);
        if (i < 1) {
            i = 1;
        }
        while (true) {
            if ((float) options.outHeight / i <= (imgHeight * memoryScale) && (float) options.outWidth / i <= (imgHeight * memoryScale)) {
                break;
            }
            i *= 2;
        }
        options.inSampleSize = i;
        options.inJustDecodeBounds = false;
        options.inMutable = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap retBitmap = BitmapFactory.decodeFile(filePath, options);
        if (retBitmap == null) {
            try {
                // When the system decoder returns null, Glide loads the file at the possibly
                // swapped target size with both caches bypassed. Glide's blocking get() must run
                // off the main thread. Any failure leaves null, and this code does not rotate the
                // Glide result by EXIF.
                retBitmap = Glide.with(context).asBitmap().load(filePath).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).submit((int) width, (int) height).get();
            } catch (Exception e) {
            }
        } else {
            retBitmap = rotateBitmap(retBitmap, exifOrientationFromPath);
        }
        return retBitmap;
    }

    /**
     * Returns a new ARGB copy and leaves the input untouched; null or recycled input gives null.
     * The copy is cleared and the original redrawn. SRC_IN then paints tintColor only where pixels
     * have alpha, which keeps the shape and its transparency while replacing every color.
     */
    public static Bitmap tintBitmap(Bitmap inBitmap, int tintColor) {
        if (inBitmap == null || inBitmap.isRecycled()) {
            return null;
        }
        Bitmap outBitmap = inBitmap.copy(Bitmap.Config.ARGB_8888, true);
        outBitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(outBitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.save();
        canvas.drawBitmap(inBitmap, 0, 0, new Paint());
        canvas.drawColor(tintColor, PorterDuff.Mode.SRC_IN);
        canvas.restore();
        return outBitmap;
    }
}
