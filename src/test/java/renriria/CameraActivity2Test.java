package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.solvidor.xprojects.R;

/** The camerax camera screen, opened as Android does from its manifest entry (nothing in the tree opens it). */
@RunWith(RobolectricTestRunner.class)
public class CameraActivity2Test {
    private final Application app = RuntimeEnvironment.getApplication();

    private CameraActivity2 open() {
        CameraActivity2 camera = Robolectric.buildActivity(CameraActivity2.class, new Intent(app, CameraActivity2.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return camera;
    }

    /** With the camera allowed it binds (no device: no exposure slider), records in video mode, and opens its gallery. */
    @Test
    public void recordsAndOpensTheGallery() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        CameraActivity2 camera = open();
        assertEquals(View.GONE, camera.findViewById(R.id.slider).getVisibility());
        // The spinners' labels (BACK, OFF, PICTURE, OFF) read white on the page's black.
        TextView label = (TextView) ((Spinner) camera.findViewById(R.id.facing_spinner)).getSelectedView();
        assertEquals("BACK", label.getText().toString());
        assertEquals(Color.WHITE, label.getCurrentTextColor());

        ((Spinner) camera.findViewById(R.id.mode_spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        Button record = camera.findViewById(R.id.video_capture_button);
        record.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(camera.getString(R.string.nc_camerax_stop_capture), record.getText().toString());
        record.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(camera.getString(R.string.nc_camerax_start_capture), record.getText().toString());
        assertTrue(record.isEnabled());

        camera.findViewById(R.id.gallery_button).performClick();
        assertEquals(GalleryActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
    }

    /** Without the camera it asks; refused, it says so and closes. */
    @Test
    public void refusedPermissionsCloseTheScreen() {
        CameraActivity2 camera = open();
        String[] asked = shadowOf(camera).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        camera.onRequestPermissionsResult(10, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permissions not granted by the user.", ShadowToast.getTextOfLatestToast());
        assertTrue(camera.isFinishing());
    }
}
