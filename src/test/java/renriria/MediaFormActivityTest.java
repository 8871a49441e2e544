package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.camera.common.feature.capture.fragment.CameraFragment;
import com.bramerel.edit.free.view.CameraXView;
import com.filter.camera.lite.camera.fragment.PhotoCompleteFragment;

/**
 * Another app asks for a photo (MediaStore.ACTION_IMAGE_CAPTURE): Android starts the capture
 * screen, which shows the camera page as an outside request; the shot shows on the photo preview,
 * and saving it returns it to the app that asked.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaFormActivityTest {

    @Test
    public void anImageCaptureRequestShowsTheCameraAndReturnsTheShot() throws Exception {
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
        assertTrue(shown instanceof CameraFragment);
        assertTrue(activity.showingMedia);
        // The capture action wins over the album source: an outside request of type 1.
        assertEquals("outside", shown.getArguments().getString("form_source"));
        assertEquals(1, activity.fromType);
        assertTrue(shown.getArguments().getBoolean("extra_arg1"));
        CameraXView camera = shown.getView().findViewById(com.filter.camera.lite.R.id.cameraXView);
        assertTrue(camera.isShown());
        shown.getView().findViewById(com.filter.camera.lite.R.id.v_shutter_none).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // No camera device here: the shot the engine would hand on is a small JPEG.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        camera.getCapturePictureListener().onPictureTaken(jpeg.toByteArray());
        Fragment[] preview = new Fragment[1];
        waitFor(() -> (preview[0] = activity.getSupportFragmentManager()
                .findFragmentById(org.lorvaria.mediation.ssp.R.id.container)) instanceof PhotoCompleteFragment);
        assertFalse(activity.showingMedia);
        // An outside request only saves: no edit or share.
        View page = preview[0].getView();
        assertEquals(View.GONE, page.findViewById(com.filter.camera.lite.R.id.tvEdit).getVisibility());

        // The preview's click throttle lets a click through once the clock has moved on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(com.filter.camera.lite.R.id.ivDownload).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Uri returned = shadowOf(activity).getResultIntent().getData();
        assertNotNull("the answer carries the shot's uri", returned);
        // The returned entry is the saved copy of the shot, turned upright by the back sensor's quarter turn.
        try (java.io.InputStream in = app.getContentResolver().openInputStream(returned)) {
            Bitmap saved = BitmapFactory.decodeStream(in);
            assertTrue(saved.getHeight() > saved.getWidth());
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
