package soldenor.idaeo.deassof.wsjsd.fif.preview;

import kotlin.Unit;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import jalrito.wslo.deassof.Api;

import java.io.File;

import ojoldffol.deassof.soldenor_2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class WallpaperCache {

    public static final kotlin.Lazy cacheDirLazy = kotlin.LazyKt.lazy(CacheDirInitializer.instance);
    public static final WallpaperCache instance = new WallpaperCache();

    public final Bitmap loadWallpaperSafely(int w, int h) {
        Bitmap badBitmap = null;
        try {
            badBitmap = loadWallpaper(w, h);
        } catch (Throwable th) {
        }
        return badBitmap;
    }

    @SuppressLint("MissingPermission")
    public final Bitmap loadWallpaper(int w, int h) {
        Bitmap bitmap;
        Bitmap fileBitmap = null;
        File file = getExistingCacheFile();
        if (file != null) {
            try {
                Bitmap cached = BitmapFactory.decodeFile(file.getPath());
                if (cached != null) {
                    return cached;
                }
            } catch (Exception unused) {
            }
        }
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(Api.getContext());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ParcelFileDescriptor parcelFileDescriptor = wallpaperManager.getWallpaperFile(1);
            if (parcelFileDescriptor != null) {
                BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
                fileBitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, calculateInSampleSize(options, w, h));
            }
            bitmap = fileBitmap;
        } else {
            bitmap = null;
        }
        if (bitmap == null) {
            Drawable drawable = wallpaperManager.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                bitmap = null;
            }
        }
        if (bitmap == null) {
            return null;
        }
        Bitmap adjustedBitmap = instance.centerCropScale(bitmap, w, h);
        instance.saveBitmap(adjustedBitmap);
        return adjustedBitmap;
    }


    public final Bitmap centerCropScale(Bitmap bitmap, int dw, int dh) {
        int resultHeight;
        int resultWidth;
        int x;
        int y;
        float dwDh = ((float) dw) / ((float) dh);
        float wsHs = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
        int resultX = 0;
        int resultY = 0;
        if (bitmap.getWidth() == dw && bitmap.getHeight() == dh) {
            return bitmap;
        }
        if (dwDh < wsHs) {
            // Source is wider than the target: crop equally from left and right
            x = (int) ((bitmap.getWidth() - (bitmap.getHeight() * dwDh)) / ((float) 2));
            resultWidth = (int) (bitmap.getHeight() * dwDh);
            resultHeight = bitmap.getHeight();
            resultX = x;
        } else {
            // Source is taller than the target: crop equally from top and bottom
            y = (int) ((bitmap.getHeight() - (bitmap.getWidth() / dwDh)) / ((float) 2));
            resultWidth = bitmap.getWidth();
            resultHeight = (int) (bitmap.getWidth() / dwDh);
            resultY = y;
        }
        Matrix matrix2 = new Matrix();
        float scale = ((float) dw) / ((float) resultWidth);
        matrix2.preScale(scale, scale);
        kotlin.Unit unit = Unit.INSTANCE;
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, resultX, resultY, resultWidth, resultHeight, matrix2, false);

        return resizeBitmap;
    }

    public final void saveBitmap(Bitmap bitmap) {
        if (getCacheDir() == null) {
            return;
        }
        soldenor_2.sssiswod(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null, new SaveBitmapJob(bitmap, null), 3, null);
    }


    public final BitmapFactory.Options calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (true) {
                if (halfHeight / inSampleSize < reqHeight || halfWidth / inSampleSize < reqWidth) {
                    break;
                }
                int nextSampleSize = inSampleSize * 2;
                if (reqHeight > height / nextSampleSize || reqWidth > width / nextSampleSize) {
                    break;
                }
                inSampleSize = nextSampleSize;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return options;
    }

    public final File getExistingCacheFile() {
        File it = getCacheDir();
        if (it == null || !it.exists()) {
            return null;
        }
        return it;
    }

    public static final File getCacheDir(WallpaperCache $this) {
        return $this.getCacheDir();
    }

    public final File getCacheDir() {
        return (File) cacheDirLazy.getValue();
    }

}
