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
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.camera.common.feature.capture.fragment.CameraFragment;
import app.ui.common.camera.view.topsheet.TopSheetElement;
import com.bramerel.edit.free.view.CameraXView;
import com.filter.camera.lite.camera.fragment.PhotoCompleteFragment;

/**
 * Another app asks for a photo (MediaStore.ACTION_IMAGE_CAPTURE): Android starts the capture
 * screen, which shows the camera page as an outside request; the shot shows on the photo preview,
 * and saving it returns it to the app that asked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaFormActivityTest.JpegCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaFormActivityTest {

    /** The device's still capture: the camera hands on a small blue JPEG. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.BLUE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    private MediaFormActivity activity;

    /** Another app's capture request opens the camera page on a device with a back camera 0 and a front camera 1. */
    private CameraFragment openCapturePage() {
        Application app = RuntimeEnvironment.getApplication();
        // The camera page needs a GLES 2.0 device.
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        int[][] cameras = {{CameraCharacteristics.LENS_FACING_BACK, 90}, {CameraCharacteristics.LENS_FACING_FRONT, 270}};
        for (int id = 0; id < 2; id++) {
            CameraCharacteristics info = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics shadow = Shadow.extract(info);
            shadow.set(CameraCharacteristics.LENS_FACING, cameras[id][0]);
            shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, cameras[id][1]);
            shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
            shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera(String.valueOf(id), info);
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra("form_source", "album_media");
        ResolveInfo handler = app.getPackageManager().resolveActivity(capture, 0);
        assertNotNull("the manifest takes the capture request", handler);
        assertEquals(MediaFormActivity.class.getName(), handler.activityInfo.name);

        capture.setClassName(app, handler.activityInfo.name);
        activity = Robolectric.buildActivity(MediaFormActivity.class, capture).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CameraFragment shown = (CameraFragment) activity.getSupportFragmentManager().findFragmentById(org.lorvaria.mediation.ssp.R.id.container);
        // The GL renderer (a stand-in, no GL here) hands the view its preview texture: the back camera opens.
        CameraXView camera = shown.getView().findViewById(com.filter.camera.lite.R.id.cameraXView);
        camera.frameSource.onSurfaceUpdated(new SurfaceTexture(0));
        shadowOf(CameraXView.getCameraFacade(camera).cameraThread.getLooper()).idle();
        return shown;
    }

    @Test
    public void anImageCaptureRequestShowsTheCameraAndReturnsTheShot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraFragment shown = openCapturePage();
        assertTrue(activity.showingMedia);
        // The capture action wins over the album source: an outside request of type 1.
        assertEquals("outside", shown.getArguments().getString("form_source"));
        assertEquals(1, activity.fromType);
        assertTrue(shown.getArguments().getBoolean("extra_arg1"));
        CameraXView camera = shown.getView().findViewById(com.filter.camera.lite.R.id.cameraXView);
        assertTrue(camera.isShown());
        shown.getView().findViewById(com.filter.camera.lite.R.id.v_shutter_none).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The shutter asks the device camera to focus; its answer takes the still picture.
        ShadowCamera device = shadowOf(CameraXView.getCameraFacade(camera).controller.camera);
        assertTrue(device.hasRequestedAutoFocus());
        device.invokeAutoFocusCallback(true, null);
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
        // The returned entry is the saved copy of the camera's blue shot.
        try (java.io.InputStream in = app.getContentResolver().openInputStream(returned)) {
            assertTrue(Color.blue(BitmapFactory.decodeStream(in).getPixel(5, 5)) > 200);
        }
    }

    /** The sheet's switch button turns the page from the back camera to the front one. */
    @Test
    public void theSwitchButtonOpensTheFrontCamera() {
        CameraFragment shown = openCapturePage();
        CameraXView camera = shown.getView().findViewById(com.filter.camera.lite.R.id.cameraXView);
        PhotoSheetLayout sheet = shown.getView().findViewById(com.filter.camera.lite.R.id.camera_element_view_group);
        assertFalse(camera.isFrontCamera());
        for (TopSheetElement element : sheet.elementHelper.getElements()) {
            if (element.getId() == 20003) sheet.onItemMore(element);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(camera.isFrontCamera());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
