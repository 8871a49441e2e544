package app.main.core.feature.as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solvidor.xprojects.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.module.core.ui.analytics.EventTracker;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogTest {

    static class Tracker implements EventTracker {
        final List<String> events = new ArrayList<>();

        @Override
        public void logShow(String page, String source) {
            events.add("show " + page + " " + source);
        }

        @Override
        public void logEvent(String event, String source) {
            events.add(event + " " + source);
        }
    }

    private static PermissionItem camera() {
        PermissionItem item = new PermissionItem();
        item.permissions = new String[]{Manifest.permission.CAMERA};
        item.required = true;
        item.titleRes = R.string.permission_camera_title;
        item.subtitleRes = R.string.permission_camera_title_sub;
        item.selectedIconRes = R.drawable.ic_permission_selected;
        item.unselectedIconRes = R.drawable.ic_permission_un_selected;
        item.selectedTitleColor = Color.BLACK;
        item.unselectedTitleColor = Color.GRAY;
        return item;
    }

    @Test
    public void rowAsksThePermissionAndDoneClosesOnceGranted() {
        Tracker tracker = new Tracker();
        AnalyticsHolder.getInstance().setAnalytics(tracker);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<DialogInterface> closed = new ArrayList<>();
        PermissionDialog dialog = new PermissionDialog();
        dialog.initialize(host, List.of(camera()), "home");
        dialog.setDismissListener(closed::add);
        dialog.show(host.getSupportFragmentManager(), "permissions");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        LinearLayout rows = dialog.getContentView().findViewById(R.id.layout_permission_list);
        assertEquals(1, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertEquals("Camera", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.doneButton.getVisibility());
        assertTrue(tracker.events.contains("show access_permission home"));

        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.CAMERA, shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        host.onRequestPermissionsResult(shadowOf(host).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(dialog.allPermissionsGranted);
        assertTrue(tracker.events.contains("permission_camera_btn home"));

        // Clicks are throttled to one per two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        dialog.doneButton.performClick();
        assertEquals(1, closed.size());
        assertTrue(tracker.events.contains("access_permission_done home"));
    }
}
