package app.main.core.feature.as;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soldenor.oflfjased.deassof.mimerel.guide.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestHelperTest {

    static class Recorder implements PermissionCallback {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onGranted(String[] permissions) {
            calls.add("granted " + String.join(",", permissions));
        }

        @Override
        public void onDenied(String[] permissions) {
            calls.add("denied " + String.join(",", permissions));
        }
    }

    private static PermissionItem camera(boolean required) {
        PermissionItem item = new PermissionItem();
        item.permissions = new String[]{Manifest.permission.CAMERA};
        item.required = required;
        return item;
    }

    @Test
    public void userGrantReachesTheCallback() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Recorder recorder = new Recorder();
        PermissionRequestHelper.requestPermission("camera_page", activity, camera(true), recorder);
        shadowOf(Looper.getMainLooper()).idle();

        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(List.of("granted " + Manifest.permission.CAMERA), recorder.calls);
    }

    @Test
    public void optionalItemRefusedForGoodIsReportedDenied() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Recorder recorder = new Recorder();
        PermissionRequestHelper.requestPermission("camera_page", activity, camera(false), recorder);
        shadowOf(Looper.getMainLooper()).idle();

        // No rationale to show: the user ticked "don't ask again".
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(List.of("denied " + Manifest.permission.CAMERA), recorder.calls);
    }

    @Test
    public void heldPermissionIsGrantedWithoutAsking() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Recorder recorder = new Recorder();
        PermissionRequestHelper.requestPermission("camera_page", activity, camera(true), recorder);

        assertEquals(List.of("granted " + Manifest.permission.CAMERA), recorder.calls);
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());
    }

    /** The confirm dialog these requests show closes on its confirm button even when it was given no callback. */
    @Test
    public void confirmDialogWithoutACallbackClosesOnConfirm() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConfirmDialog dialog = new ConfirmDialog(activity, "Storage", "Needed to save photos", null);
        dialog.show();
        dialog.confirmButton.performClick();
        assertFalse(dialog.isShowing());
    }
}
