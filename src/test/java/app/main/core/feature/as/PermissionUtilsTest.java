package app.main.core.feature.as;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import renriria.PermissionActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    @Test
    public void missingCameraOpensThePermissionScreenWhichAsksAndCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        assertTrue(new PermissionUtils().requestCameraStorage(host, "home"));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("mode", -1));
        assertEquals("home", started.getStringExtra("source"));

        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, started).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(screen.isFinishing());
    }

    @Test
    public void heldPermissionsOpenNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        assertFalse(new PermissionUtils().requestCameraStorage(host, "home"));
        assertFalse(new PermissionUtils().requestStorageFile(host, "preview", true));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void storageAloneIsJudgedWithoutCamera() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(new PermissionUtils().isCameraDenied(host));
        assertTrue(new PermissionUtils().requestStorageDirectory(host, "save", false));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(3, started.getIntExtra("mode", -1));
        assertFalse(started.getBooleanExtra("isAction", true));
    }
}
