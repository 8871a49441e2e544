package testing;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow names SDK 36 classes that the SDK 35 jar lacks, so
 * the class can't load there; this one replaces it: no live wallpaper is set, and the last picture set
 * is kept with the screens it was set for.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
    public static Bitmap lastBitmap;
    public static int lastWhich;

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        lastBitmap = bitmap;
        lastWhich = which;
        return 1;
    }

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return null;
    }
}
