package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import app.gallery.core.media.model.Picture;
import app.gallery.core.media.store.MediaStoreHelper;
import app.camera.sdk.core.capture.crop.CropType;
import core.ui.base.ImageSaveContext;
import core.ui.base.ImageSaveRequest;
import app.text.widget.state.FontPreloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * The camera's edit step after a shot: the picture CameraView takes is saved by the same save
 * request it builds (onPictureTaken), run through the capture process chain, and shown in the
 * camera screen's edit page from the chain's holder; the page's save puts it into the media store.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraShotEditTest {

    @Test
    public void aSavedShotOpensTheEditPageOverTheCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File out = new File(app.getCacheDir(), "shot.jpg");
        Fragment edit = shootAndEdit(out);
        assertEquals(PhotoEditFragment.class, edit.getClass());
        assertEquals(out.getPath(), edit.getArguments().getString("image_path"));
        // The default preset: no filter pass, which would need EGL (Robolectric has none).
        assertEquals(0, edit.getArguments().getInt("filter_id"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("its edit button is laid out", edit.getView().findViewById(com.solvidor.xprojects.R.id.a6p));
        assertEquals(30, android.graphics.BitmapFactory.decodeFile(out.getPath()).getWidth());

        // Its save puts the shot into the media store, where the app's picker lists it.
        PhotoEditFragment page = (PhotoEditFragment) edit;
        testing.LocalHost.waitFor(() -> page.sourceBitmap != null);
        // The page took the shot the process chain left under its key: turned upright, 30 by 40.
        String key = edit.getArguments().getString("key_str");
        assertNotNull(key);
        assertNull(FontPreloader.getInstance().removeFuture(key));
        assertEquals(0.75f, page.sourceBitmap.getWidth() / (float) page.sourceBitmap.getHeight(), 0.02f);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        edit.getView().findViewById(com.solvidor.xprojects.R.id.yf).performClick();
        testing.LocalHost.waitFor(() -> page.outputPath != null && listsCopyOf(app, page.outputPath));
    }

    /** With the editor switched off remotely, the page's save leaves with a note instead of opening the editor. */
    @Test
    public void editorSwitchedOffLeavesWithANote() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Fragment edit = shootAndEdit(new File(app.getCacheDir(), "shot.jpg"));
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

    private static Fragment shootAndEdit(File out) throws Exception {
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
        new ImageSaveRequest(0, 90, 30, 40, null, out.getPath(), new ImageSaveContext(activity), false, 0,
                CropType.CROP_TYPE_FREE).save(jpeg.toByteArray());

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
