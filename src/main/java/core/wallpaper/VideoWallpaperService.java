package core.wallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.service.wallpaper.WallpaperService;

import com.bramerel.edit.free.CameraApp;

/**
 * The app's video live wallpaper. start() brings the service up again when it is the live wallpaper set.
 */
public class VideoWallpaperService extends WallpaperService {

    public static void start() {
        Context context = CameraApp.getGlobalContext();
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        if (info != null && VideoWallpaperService.class.getName().equals(info.getServiceName())) {
            context.startService(new Intent(context, VideoWallpaperService.class));
        }
    }

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
}
