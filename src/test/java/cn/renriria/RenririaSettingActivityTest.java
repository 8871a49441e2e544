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

import com.bumptech.glide.Glide;
import com.solvidor.xprojects.R;

import app.photo.editor.feature.ie.download.StorePaths;
import crash.store.ReportFiles;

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

    /** The clearing runs in the background (CacheManager.clearCache): waits until the file is gone. */
    private static void waitGone(File file) throws InterruptedException {
        for (int i = 0; i < 100 && file.exists(); i++) {
            Thread.sleep(50);
        }
        assertFalse(file.getPath(), file.exists());
    }

    private static File touch(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        new FileOutputStream(file).close();
        return file;
    }

    @Test
    public void clearCacheEmptiesTheAppsCaches() throws Exception {
        RenririaSettingActivity activity = open();
        // The page names the build's version.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag(SettingFragment.class.getSimpleName());
        assertEquals("Version 1.0.9.101.1001",
                ((TextView) page.requireView().findViewById(R.id.p01_setting_version)).getText().toString());
        File photo = touch(Glide.getPhotoCacheDir(activity), "old.bin");
        File crash = touch(ReportFiles.dir(activity), "report.txt");

        ClearCacheDialog dialog = openClearCache(activity);
        dialog.requireView().findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        waitGone(photo);
        waitGone(crash);
    }

    @Test
    public void downloadedMaterialsGoOnlyWhenTheBoxIsChecked() throws Exception {
        RenririaSettingActivity activity = open();
        File material = touch(new File(StorePaths.getRootDir(activity)), "picku_filter.7z");
        File photo = touch(Glide.getPhotoCacheDir(activity), "old.bin");

        ClearCacheDialog dialog = openClearCache(activity);
        dialog.requireView().findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitGone(photo);
        assertTrue(material.exists());

        dialog = openClearCache(activity);
        View check = dialog.requireView().findViewById(R.id.llContainsDownload);
        check.performClick();
        dialog.requireView().findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitGone(material);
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
