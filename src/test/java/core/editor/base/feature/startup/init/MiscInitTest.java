package core.editor.base.feature.startup.init;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.solvidor.xprojects.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.main.core.feature.as.AnalyticsHolder;
import app.main.core.feature.as.PermissionDialog;
import app.main.core.feature.as.PermissionItem;
import core.editor.base.feature.adapter.HostAdapter;

@RunWith(RobolectricTestRunner.class)
public class MiscInitTest {

    @Test
    public void startSetsAnalyticsSoPermissionDialogAttaches() {
        // CameraApp.onCreate has run StorageInit and MiscInit.
        assertTrue(core.editor.base.feature.FeatureHost.getCallback() instanceof StorageInitCallback);
        assertTrue(AnalyticsHolder.getAnalytics() instanceof HostAdapter);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionItem item = new PermissionItem();
        item.permissions = new String[]{Manifest.permission.CAMERA};
        item.titleRes = R.string.permission_camera_title;
        item.subtitleRes = R.string.permission_camera_title_sub;
        item.selectedIconRes = R.drawable.ic_permission_selected;
        item.unselectedIconRes = R.drawable.ic_permission_un_selected;
        item.selectedTitleColor = Color.BLACK;
        item.unselectedTitleColor = Color.GRAY;
        PermissionDialog dialog = new PermissionDialog();
        dialog.initialize(host, List.of(item), "home");
        dialog.show(host.getSupportFragmentManager(), "permissions");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(dialog.getContentView().findViewById(R.id.layout_permission_list));
    }
}
