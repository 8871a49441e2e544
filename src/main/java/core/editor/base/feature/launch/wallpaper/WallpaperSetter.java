package core.editor.base.feature.launch.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.IOException;

/**
 * Sets a picture as the device wallpaper. The bitmap is used when given, else the file at the path
 * is decoded. No ad is shown around it (the ad side has no fill).
 */
public class WallpaperSetter {

    /** API 24 and up: sets the home-screen wallpaper only. */
    public void applyWallpaper(Context ctx, String path, Bitmap bitmap, String configId, Boolean showAd, String adSource) {
        Bitmap image = bitmap != null ? bitmap : BitmapFactory.decodeFile(path);
        if (image == null) {
            return;
        }
        try {
            WallpaperManager manager = WallpaperManager.getInstance(ctx);
            if (Build.VERSION.SDK_INT >= 24) {
                manager.setBitmap(image, null, true, WallpaperManager.FLAG_SYSTEM);
            } else {
                manager.setBitmap(image);
            }
        } catch (IOException ignore) {
        }
    }

    public void setWallpaper(Context ctx, String path, Bitmap bitmap, String adSource) {
        Bitmap image = bitmap != null ? bitmap : BitmapFactory.decodeFile(path);
        if (image == null) {
            return;
        }
        try {
            WallpaperManager.getInstance(ctx).setBitmap(image);
        } catch (IOException ignore) {
        }
    }
}
