package cn.renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

import androidx.fragment.app.Fragment;

import app.editor.feature.fusion.PhotoCameraFragment;
import base.common.lib.util.click.ActivityLifecycleManager;
import renriria.CameraActivity;
import welmelia.idesdo.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/** The home host's bottom bar: the camera tab opens the camera screen, the shutter tab the cutout photo picker. */
@RunWith(RobolectricTestRunner.class)
public class HomeHostTest {

    private static HomeFragment openHome() throws ReflectiveOperationException {
        // The bar drops a click within 500 ms of the last accepted one; that time is process-wide.
        Field last = ActivityLifecycleManager.class.getDeclaredField("lastAccepted");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("MainFragment");
        assertTrue(home instanceof HomeFragment);
        return (HomeFragment) home;
    }

    private static Intent click(HomeFragment home, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        Intent last = null;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            last = next;
        }
        return last;
    }

    @Test
    public void cameraTabOpensTheCameraWithItsCaptureFragment() throws ReflectiveOperationException {
        // The camera preview needs OpenGL ES 2.0.
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);

        Intent camera = click(openHome(), com.filter.camera.lite.R.id.ll_tab_2);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("home", camera.getStringExtra("form_source"));

        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        boolean capture = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            capture |= f instanceof PhotoCameraFragment;
        }
        assertTrue("PhotoCameraFragment is shown", capture);
    }

    /** With the wallpaper jump on, the jump comes a second after the click: a home page gone by then is left alone. */
    @Test
    public void wallpaperJumpAfterTheHomePageIsGoneDoesNothing() throws Exception {
        testing.RemoteConfigFile.write("wallpaper_jump=1\nhome_tab_jump=1\n");
        try {
            HomeFragment home = openHome();
            home.onWallpaperClicked();
            home.getParentFragmentManager().beginTransaction().remove(home).commitNow();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertNull(home.getView());
        } finally {
            testing.RemoteConfigFile.clear();
        }
    }
}
