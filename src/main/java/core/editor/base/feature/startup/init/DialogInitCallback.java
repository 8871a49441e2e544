package core.editor.base.feature.startup.init;

import android.app.Activity;
import android.graphics.Bitmap;

import com.solvidor.xprojects.R;

public final class DialogInitCallback implements app.feature.home.tabs.wallpaper.WallpaperCallback
{
    /**
     * Created lazily on the first share and reused for later ones.
     */
    public com.filter.camera.lite.launch.helper.WallpaperHelper wallpaperSetter;

    @Override
    public int getRawRes()
    {
        return R.raw.f;
    }

    @Override
    public Activity getActivity()
    {
        return soldenor.oflfjased.deassof.mimerel.gameplay.ActivityTracker.getCurrentActivity();
    }

    @Override
    public void shareWallpaper(android.content.Context ctx, String path, Bitmap bitmap, String configId, Boolean showAd, String adSource)
    {
        if (wallpaperSetter == null)
        {
            wallpaperSetter = new com.filter.camera.lite.launch.helper.WallpaperHelper();
        }
        // On API 24 and up, on devices that are not restricted, the setting sheet (lock screen, home screen or both) gets the config id
        // and ad options. Otherwise setWallpaper gets only the path, bitmap and ad source.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N && !app.studio.core.base.util.DeviceUtils.isRestrictedDevice())
        {
            com.filter.camera.lite.launch.helper.WallpaperHelper setter = wallpaperSetter;
            // The field is read into a local so the null check and the call use the same instance.
            if (setter != null)
            {
                setter.showWallpaperSettingMenu(ctx, path, bitmap, configId, showAd, adSource);
            }
        }
        else
        {
            com.filter.camera.lite.launch.helper.WallpaperHelper setter = wallpaperSetter;
            if (setter != null)
            {
                setter.setWallpaper(ctx, path, bitmap, adSource);
            }
        }
    }
}
