package core.editor.base.feature.startup.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.solvidor.xprojects.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import core.ui.kit.widget.wallpaper.WallpaperPrompt;
import testing.WallpaperManagerShadow;

@RunWith(RobolectricTestRunner.class)
public class DialogInitCallbackTest {

    /** Shares the picture through the callback the app's start registers, then picks a screen on the sheet. */
    private void shareAndPick(FragmentActivity activity, String path, int choice) throws Exception {
        WallpaperManagerShadow.lastBitmap = null;
        WallpaperPrompt.INSTANCE.getCallback().shareWallpaper(activity, path, null, "cfg", false, "feed");
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("wallpaperSetting");
        sheet.requireView().findViewById(choice).performClick();
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void sharedPictureBecomesTheHomeThenTheLockScreenWallpaper() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "share.png");
        Bitmap source = Bitmap.createBitmap(540, 1000, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        shareAndPick(activity, picture.getPath(), R.id.tv_set_as_wallpaper);
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        assertEquals(WallpaperManager.FLAG_SYSTEM, WallpaperManagerShadow.lastWhich);
        // The picture is scaled to cover the whole screen (the real size, read from the display).
        android.graphics.Point screen = new android.graphics.Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(screen);
        assertEquals(screen.x, WallpaperManagerShadow.lastBitmap.getWidth());
        assertEquals(1000 * screen.x / 540, WallpaperManagerShadow.lastBitmap.getHeight(), 1);

        ShadowToast.reset();
        shareAndPick(activity, picture.getPath(), R.id.tv_set_lock_screen);
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(WallpaperManager.FLAG_LOCK, WallpaperManagerShadow.lastWhich);
        assertEquals(screen.x, WallpaperManagerShadow.lastBitmap.getWidth());
    }
}
