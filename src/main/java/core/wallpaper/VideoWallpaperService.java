package core.wallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;

import com.bramerel.edit.free.CameraApp;
import com.bramerel.edit.free.wallpaper.dynamicw.DynamicWallpaper;

/**
 * The app's live wallpaper (the service is DynamicWallpaper). start() brings the service up again when it is the
 * live wallpaper set.
 */
public class VideoWallpaperService {

    public static void start() {
        Context context = CameraApp.getGlobalContext();
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        if (info != null && DynamicWallpaper.class.getName().equals(info.getServiceName())) {
            context.startService(new Intent(context, DynamicWallpaper.class));
        }
    }
}
