package cn.renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import app.home.MineFragment;
import jalrito.dosf.deassof.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class AppMainActivityTest {

    @After
    public void dropRemoteConfig() {
        RemoteConfig.getFile(RemoteConfig.DEFAULT_FILE).delete();
        RemoteConfig.onFileUpdated(RemoteConfig.DEFAULT_FILE, "");
    }

    @Test
    public void remoteSwitchOpensTabbedHomeWhoseMineTabShowsTheMinePage() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File config = RemoteConfig.getFile(RemoteConfig.DEFAULT_FILE);
        config.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(config)) {
            writer.write("open_app_main=1\n");
        }
        RemoteConfig.onFileUpdated(RemoteConfig.DEFAULT_FILE, "");

        Robolectric.buildActivity(MainActivity.class).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AppMainActivity.class.getName(), next.getComponent().getClassName());

        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(com.filter.camera.lite.R.id.ll_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager2 pager = main.findViewById(com.filter.camera.lite.R.id.main_view_pager2);
        assertEquals(2, pager.getCurrentItem());
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("f2");
        assertTrue(page instanceof MineFragment);
        assertTrue(page.isResumed());
    }
}
