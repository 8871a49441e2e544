package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.editor.feature.fusion.PhotoCameraFragment;

/**
 * Another app asks for a photo (MediaStore.ACTION_IMAGE_CAPTURE): Android starts the capture
 * screen, which shows the camera page as an outside request.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaFormActivityTest {

    @Test
    public void anImageCaptureRequestOpensTheCameraPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The camera page needs a GLES 2.0 device.
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra("form_source", "album_media");
        ResolveInfo handler = app.getPackageManager().resolveActivity(capture, 0);
        assertNotNull("the manifest takes the capture request", handler);
        assertEquals(MediaFormActivity.class.getName(), handler.activityInfo.name);

        capture.setClassName(app, handler.activityInfo.name);
        MediaFormActivity activity = Robolectric.buildActivity(MediaFormActivity.class, capture).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(org.lorvaria.mediation.ssp.R.id.container);
        assertTrue(shown instanceof PhotoCameraFragment);
        assertTrue(activity.showingMedia);
        // The capture action wins over the album source: an outside request of type 1.
        assertEquals("outside", shown.getArguments().getString("form_source"));
        assertEquals(1, activity.fromType);
        assertTrue(shown.getArguments().getBoolean("extra_arg1"));
    }
}
