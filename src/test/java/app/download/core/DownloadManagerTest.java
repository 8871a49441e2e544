package app.download.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import renriria.CategoryTab;

/** The download manager as the engine's service and receiver reach it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @After
    public void reset() {
        DownloadManager.instance = null;
    }

    @Test
    public void downloadServiceRunsUnderTheManagersNoticeAndStaysWhileItIsSet() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager manager = DownloadManager.getInstance(app);
        DownloadManager.ForegroundInfo info = new DownloadManager.ForegroundInfo();
        info.notificationId = 7;
        info.notification = new Notification();
        manager.foregroundInfo = info;

        Intent start = new Intent().setClassName(app, CategoryTab.class.getName());
        CategoryTab service = Robolectric.buildService(CategoryTab.class, start).create().startCommand(0, 1).get();
        assertEquals(7, shadowOf(service).getLastForegroundNotificationId());
        // A caller's notice counts as a pending download (hasPendingDownloads): the service goes on.
        assertFalse(shadowOf(service).isStoppedBySelf());

        // Without one, and with no records, the manager starts nothing when asked only for pending work.
        manager.foregroundInfo = null;
        shadowOf(app).clearStartedServices();
        manager.startService(true, true);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aRequestTakesOnlyItsTwoHiddenSchemes() {
        // Both schemes a request accepts are hidden (blank): a web address is refused before anything is recorded.
        try {
            new DownloadManager.Request(Uri.parse("http://127.0.0.1/file.bin"));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void cursorMapsStoredStatusesToPublicOnes() {
        DownloadManager.DownloadCursor cursor =
                new DownloadManager.DownloadCursor(new MatrixCursor(new String[]{"status"}), Uri.EMPTY);
        assertEquals(1, cursor.toStatusFlag(190));
        assertEquals(2, cursor.toStatusFlag(192));
        assertEquals(64, cursor.toStatusFlag(196));
        assertEquals(8, cursor.toStatusFlag(200));
        assertEquals(16, cursor.toStatusFlag(404));
        // Reasons: http errors as they are, the engine's own codes mapped.
        assertEquals(404L, cursor.mapStatus(404));
        assertEquals(1001L, cursor.mapStatus(492));
        assertEquals(2L, cursor.mapStatus(195));
        assertEquals(4L, cursor.mapStatus(193));
        assertEquals(1006L, cursor.mapStatus(198));
        assertEquals(0L, cursor.mapStatus(200));
        assertEquals(1012L, cursor.mapHttpErrorCode(499));
    }
}
