package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryTabServiceTest {
    @Test
    public void downloadServiceGoesForegroundAndEndsWithNothingQueued() {
        // The manifest registers the download service the engine starts by class name.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication().getPackageName(),
                "renriria.CategoryTab");
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        assertNotNull(info);

        CategoryTab service = Robolectric.buildService(CategoryTab.class, intent).create().startCommand(0, 1).get();
        // No notification of the engine's own: the service ran in the foreground under the minimal one ...
        assertEquals(1000000, shadowOf(service).getLastForegroundNotificationId());
        // ... and, with no download queued, left the foreground and stopped itself.
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
