package app.editor.feature.fusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import renriria.CameraActivity;
import renriria.UnlockGuideActivity;

/** The fusion camera in grow-old mode (the grow-old play tried from its guide): the shutter shows the help dialog, which a tap closes. */
@RunWith(RobolectricTestRunner.class)
public class GrowOldCameraHelpTest {

    @Test
    public void shutterShowsTheHelpDialogAndATapClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);

        UnlockGuideActivity.setLastClickTime(0L);
        Intent intent = new Intent(app, UnlockGuideActivity.class);
        intent.putExtra("function", "grow_old");
        UnlockGuideActivity guide = Robolectric.buildActivity(UnlockGuideActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(guide).getNextStartedActivity();
        if (camera == null) { // the guide is shown: its "try" opens the play's camera
            guide.findViewById(com.filter.camera.lite.R.id.tvContent).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            camera = shadowOf(guide).getNextStartedActivity();
        }
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("grow_old_page", camera.getStringExtra("form_source"));

        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PhotoCameraFragment capture = (PhotoCameraFragment) activity.getSupportFragmentManager().findFragmentByTag("camera");
        assertTrue(capture.growOld);

        capture.shutterView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help instanceof ConfirmDialog);
        assertTrue(help.isShowing());
        help.findViewById(R.id.axt).performClick();
        assertFalse(help.isShowing());
    }
}
