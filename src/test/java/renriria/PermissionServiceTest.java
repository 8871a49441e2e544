package renriria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import org.hercules.prm.IResultCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import permission.request.core.EventLogger;

@RunWith(RobolectricTestRunner.class)
public class PermissionServiceTest {
    @Test
    public void requestOpensPermissionScreenAndGrantReachesClient() throws Exception {
        PermissionService service = Robolectric.setupService(PermissionService.class);
        final String[][] granted = new String[1][];
        service.binder.registerCallback(7L, new IResultCallback.Stub() {
            @Override
            public void accept(String[] permissions) {
                granted[0] = permissions;
            }

            @Override
            public void deny(String[] permissions) {
            }
        });
        String[] asked = {Manifest.permission.CAMERA};
        service.binder.requestpermission(7L, asked);

        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(PermissionActivity3.class.getName(), started.getComponent().getClassName());
        assertArrayEquals(asked, started.getStringArrayExtra(EventLogger.permissionsKey));

        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA);
        PermissionActivity3 activity = Robolectric.buildActivity(PermissionActivity3.class, started).create().get();
        activity.onRequestPermissionsResult(0, asked, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});

        assertArrayEquals(asked, granted[0]);
        assertEquals(null, EventLogger.getInstance().getValue(7L));
    }
}
