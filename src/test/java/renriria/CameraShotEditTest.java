package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.camera.core.ui.capture.result.PhotoEditFragment;
import app.gallery.core.media.model.Picture;
import app.gallery.core.media.store.MediaStoreHelper;
import app.editor.core.media.effect.filter.FilterManager;
import app.editor.feature.fusion.PhotoCameraFragment;
import app.text.widget.state.FontPreloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * The camera's edit step after a shot: the shutter's picture is saved by CameraView's save request
 * (onPictureTaken), run through the capture process chain, and shown in the camera screen's edit
 * page from the chain's holder; the page's save puts it into the media store.
 * A play's shot (the unlock guide's younger play, on the front camera) goes to its page, which asks the face service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraShotEditTest.SceneCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraShotEditTest {
    static final int SCENE = Color.RED;

    /** The device camera before a plain red scene: Robolectric's gives an empty picture, this one a 64x48 JPEG of it. */
    @Implements(Camera.class)
    public static class SceneCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            picture.eraseColor(SCENE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    @Test
    public void aSavedShotOpensTheEditPageOverTheCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Fragment edit = shootAndEdit();
        assertEquals(PhotoEditFragment.class, edit.getClass());
        // The original filter, the default preset: no filter pass, which would need EGL (Robolectric has none).
        assertEquals(FilterManager.INSTANCE.originalFilter().id, edit.getArguments().getInt("filter_id"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("its edit button is laid out", edit.getView().findViewById(com.solvidor.xprojects.R.id.a6p));

        // Its save puts the shot into the media store, where the app's picker lists it.
        PhotoEditFragment page = (PhotoEditFragment) edit;
        testing.LocalHost.waitFor(() -> page.sourceBitmap != null);
        // The page took the shot the process chain left under its key: turned upright, 48 by 64.
        String key = edit.getArguments().getString("key_str");
        assertFalse(key.isEmpty());
        assertNull(FontPreloader.getInstance().removeFuture(key));
        assertEquals(0.75f, page.sourceBitmap.getWidth() / (float) page.sourceBitmap.getHeight(), 0.02f);
        assertScene(page.sourceBitmap);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        edit.getView().findViewById(com.solvidor.xprojects.R.id.yf).performClick();
        testing.LocalHost.waitFor(() -> page.outputPath != null && listsCopyOf(app, page.outputPath));
        assertScene(android.graphics.BitmapFactory.decodeFile(page.outputPath));
    }

    /** The guide's "try" of the younger play opens the front camera; its shot goes, by its key, to the face service. */
    @Test
    public void youngerPlaysShotGoesToTheFaceService() throws Exception {
        testing.LocalHost service = new testing.LocalHost("tricks.host").answer("/v2/camera/changeface/age", "{\"code\":1,\"data\":{\"id\":\"r7\"}}");
        UnlockGuideActivity.setLastClickTime(0L);
        UnlockGuideActivity guide = Robolectric.buildActivity(UnlockGuideActivity.class, new Intent().putExtra("function", "younger")).setup().get();
        guide.findViewById(com.filter.camera.lite.R.id.tvContent).performClick();
        shoot(shadowOf(guide).getNextStartedActivity());
        testing.LocalHost.waitFor(() -> !service.requests.isEmpty());
        service.stop();
    }

    private static void assertScene(Bitmap bitmap) {
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) < 50 && Color.blue(pixel) < 50);
    }

    /** With the editor switched off remotely, the page's save leaves with a note instead of opening the editor. */
    @Test
    public void editorSwitchedOffLeavesWithANote() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Fragment edit = shootAndEdit();
        PhotoEditFragment page = (PhotoEditFragment) edit;
        testing.LocalHost.waitFor(() -> page.sourceBitmap != null);
        testing.RemoteConfigFile.write("editor_disabled=1\n");
        try {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            edit.getView().findViewById(com.solvidor.xprojects.R.id.yf).performClick();
            String note = app.getString(com.solvidor.xprojects.R.string.aic);
            testing.LocalHost.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idle();
                return note.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            });
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            testing.RemoteConfigFile.clear();
        }
    }

    /** With the storage full, the page's save only notes it: its spinner goes and its confirm works again. */
    @Test
    public void saveOnAFullStorageLeavesThePageUsable() throws Exception {
        Fragment edit = shootAndEdit();
        PhotoEditFragment page = (PhotoEditFragment) edit;
        testing.LocalHost.waitFor(() -> page.sourceBitmap != null);
        org.robolectric.shadows.ShadowStatFs.registerStats(new File(android.os.Environment
                .getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), "Camera"), 100_000, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        edit.getView().findViewById(com.solvidor.xprojects.R.id.yf).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.progressBar.isShowing());
        assertTrue(page.confirmButton.isClickable());
    }

    private static Fragment shootAndEdit() throws Exception {
        return shoot(new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("form_source", "home"));
    }

    /** Once the preview runs, the focus ripples' layer has the preview's shape (4:3, upright), as the zoom layer has. */
    @Test
    public void theFocusRippleLayerTakesThePreviewsShape() throws Exception {
        PhotoCameraFragment capture = preview(new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("form_source", "home"));
        shadowOf(Looper.getMainLooper()).idle();
        View ripples = (View) capture.cameraView.overlayView;
        assertEquals(ripples.getWidth() * 4 / 3, ripples.getHeight());
        assertEquals(capture.cameraView.zoomView.getHeight(), ripples.getHeight());
    }

    /** The camera screen opened by intent on a phone with a back and a front camera: the page its shot opens. */
    private static Fragment shoot(Intent intent) throws Exception {
        PhotoCameraFragment capture = preview(intent);
        CameraActivity activity = (CameraActivity) capture.requireActivity();
        // The page picks a random filter 900 ms on; the user goes back to the original, whose shot
        // needs no filter pass (that needs EGL, which Robolectric has not).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        capture.onFilterSelected(FilterManager.INSTANCE.originalFilter());
        capture.getView().findViewById(com.solvidor.xprojects.R.id.as_).performClick();

        Fragment edit = null;
        // The request writes on its own thread, then posts to the main thread (up to 5 s).
        for (int i = 0; i < 250 && edit == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            edit = activity.getSupportFragmentManager().findFragmentByTag("edit");
        }
        assertNotNull("the edit page shows the shot", edit);
        // The device's storage is mounted, with room where the camera saves.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(new File(android.os.Environment
                .getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), "Camera"), 100_000, 100_000, 100_000);
        return edit;
    }

    /** The camera screen opened by intent on a phone with a back and a front camera, once its preview runs. */
    private static PhotoCameraFragment preview(Intent intent) throws Exception {
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;   // 0 back, 1 front
            info.orientation = 90 + 180 * id;   // the sensor lies sideways, as on phones
            ShadowCamera.addCameraInfo(id, info);
        }
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PhotoCameraFragment capture = (PhotoCameraFragment) activity.getSupportFragmentManager().findFragmentByTag("camera");
        // The preview's surface comes (the GL renderer is a stand-in that makes none): the camera opens.
        capture.cameraView.onSurfaceUpdated(new SurfaceTexture(0));
        testing.LocalHost.waitFor(() -> capture.cameraView.cameraDevice != null
                && shadowOf(capture.cameraView.cameraDevice.camera).isPreviewing());
        // Its first preview frame starts the preview.
        shadowOf(capture.cameraView.cameraDevice.camera).invokePreviewCallback(new byte[0]);
        testing.LocalHost.waitFor(() -> capture.cameraView.previewing);
        return capture;
    }

    private static boolean listsCopyOf(Context context, String path) {
        try {
            byte[] saved = Files.readAllBytes(Paths.get(path));
            for (Picture listed : MediaStoreHelper.getAllImages(context)) {
                if (Arrays.equals(saved, Files.readAllBytes(Paths.get(listed.getPath())))) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            return false; // not written yet: the wait asks again
        }
    }
}
