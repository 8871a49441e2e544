/*
 * Configures the WallpaperPrompt singleton: restoreCount and setMessage each get a string
 * resource, and a DialogInitCallback handles sharing and setting the wallpaper.
 */
package core.editor.base.feature.startup.init;

import com.solvidor.xprojects.R;

public final class DialogInit
{
    public static final DialogInit INSTANCE = new DialogInit();

    public final void init()
    {
        core.ui.kit.widget.wallpaper.WallpaperPrompt.INSTANCE.restoreCount(R.string.ati);
        core.ui.kit.widget.wallpaper.WallpaperPrompt.INSTANCE.setMessage(R.string.atl);
        core.ui.kit.widget.wallpaper.WallpaperPrompt.INSTANCE.setCallback(new core.editor.base.feature.startup.init.DialogInitCallback());
    }
}
