package cn.renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import screens.main.setting.SettingFragment;
import soldenor.oflfjased.deassof.mimerel.guide.ClearCacheDialog;

@RunWith(RobolectricTestRunner.class)
public class RenririaSettingActivityTest {

    private static RenririaSettingActivity open() {
        RenririaSettingActivity activity = Robolectric.buildActivity(RenririaSettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ClearCacheDialog openClearCache(RenririaSettingActivity activity) {
        Fragment settings = activity.getSupportFragmentManager().findFragmentByTag(SettingFragment.class.getSimpleName());
        assertNotNull(settings);
        settings.requireView().findViewById(R.id.p01_setting_clear_cache).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClearCacheDialog dialog = (ClearCacheDialog) settings.getChildFragmentManager()
                .findFragmentByTag(ClearCacheDialog.class.getSimpleName());
        assertNotNull(dialog);
        return dialog;
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        RenririaSettingActivity activity = open();
        // The page names the build's version.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag(SettingFragment.class.getSimpleName());
        assertEquals("Version 1.0.9.101.1001",
                ((TextView) page.requireView().findViewById(R.id.p01_setting_version)).getText().toString());
        File cached = new File(activity.getCacheDir(), "old.bin");
        new FileOutputStream(cached).close();

        ClearCacheDialog dialog = openClearCache(activity);
        dialog.requireView().findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(cached.exists());
    }

    @Test
    public void externalCacheGoesOnlyWhenTheBoxIsChecked() throws Exception {
        RenririaSettingActivity activity = open();
        File external = new File(activity.getExternalCacheDir(), "download.bin");
        new FileOutputStream(external).close();

        ClearCacheDialog dialog = openClearCache(activity);
        dialog.requireView().findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(external.exists());

        dialog = openClearCache(activity);
        View check = dialog.requireView().findViewById(R.id.llContainsDownload);
        check.performClick();
        dialog.requireView().findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(external.exists());
    }

    @Test
    public void cancelKeepsTheCache() throws Exception {
        RenririaSettingActivity activity = open();
        File cached = new File(activity.getCacheDir(), "keep.bin");
        new FileOutputStream(cached).close();

        ClearCacheDialog dialog = openClearCache(activity);
        dialog.requireView().findViewById(R.id.tvCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(cached.exists());
    }
}
