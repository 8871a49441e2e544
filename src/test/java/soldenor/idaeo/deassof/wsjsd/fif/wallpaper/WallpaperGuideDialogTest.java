package soldenor.idaeo.deassof.wsjsd.fif.wallpaper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.filter.camera.common.pref.CommonSharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.main.module.live.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class WallpaperGuideDialogTest {
    @Test
    public void showsOnceMarkedAndClosesOnTap() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WallpaperGuideDialog guide = new WallpaperGuideDialog();

        guide.showGuide(activity);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(guide.getDialog().isShowing());
        // The guide records that it was seen (the preference names are hidden strings).
        assertTrue(CommonSharedPrefs.readBoolean("", activity, "", false));

        guide.requireView().findViewById(ViewIds.cl_root_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(guide.isAdded());
    }
}
