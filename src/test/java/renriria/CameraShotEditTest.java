package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.camera.core.ui.capture.result.PhotoEditFragment;
import app.camera.sdk.core.capture.crop.CropType;
import core.ui.base.ImageSaveContext;
import core.ui.base.ImageSaveRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * The camera's edit step after a shot: the picture CameraView takes is saved by the same save
 * request it builds (onPictureTaken) and shown in the camera screen's edit page.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraShotEditTest {

    @Test
    public void aSavedShotOpensTheEditPageOverTheCamera() throws Exception {
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The camera gives no frames here: a small JPEG stands in for the sensor's picture.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        File out = new File(app.getCacheDir(), "shot.jpg");
        new ImageSaveRequest(0, 90, 30, 40, null, out.getPath(), new ImageSaveContext(activity), false, 7,
                CropType.CROP_TYPE_FREE).save(jpeg.toByteArray());

        Fragment edit = null;
        // The request writes on its own thread, then posts to the main thread (up to 5 s).
        for (int i = 0; i < 250 && edit == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            edit = activity.getSupportFragmentManager().findFragmentByTag("edit");
        }
        assertNotNull("the edit page shows the shot", edit);
        assertEquals(PhotoEditFragment.class, edit.getClass());
        assertEquals(out.getPath(), edit.getArguments().getString("image_path"));
        assertEquals(7, edit.getArguments().getInt("filter_id"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("its edit button is laid out", edit.getView().findViewById(com.solvidor.xprojects.R.id.a6p));
        assertEquals(30, android.graphics.BitmapFactory.decodeFile(out.getPath()).getWidth());
    }
}
