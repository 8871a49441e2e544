package app.feature.home.tabs.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * The host's side of the wallpaper feature: its animation, the top activity, and applying a
 * wallpaper.
 */
public interface WallpaperCallback {
    int getRawRes();

    Activity getActivity();

    void shareWallpaper(Context ctx, String path, Bitmap bitmap, String configId, Boolean showAd, String adSource);
}
