package downloader.engine.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The download engine's scheduled job: Android runs it from the manifest, and it wakes the engine's receiver. */
@RunWith(RobolectricTestRunner.class)
public class DownloadWakeJobTest {

    @Test
    public void jobWakesTheRegisteredReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        Intent job = new Intent().setClassName(app, ReceiverJobService.class.getName());
        ResolveInfo service = app.getPackageManager().resolveService(job, 0);
        assertNotNull(service);
        assertEquals("android.permission.BIND_JOB_SERVICE", service.serviceInfo.permission);

        shadowOf(app).clearBroadcastIntents(); // the start's update check
        ReceiverJobService jobService = Robolectric.buildService(ReceiverJobService.class, job).create().get();
        assertFalse(jobService.onStartJob(null));

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        Intent wake = sent.get(0);
        assertEquals(app.getPackageName() + ".downloader.WAKE", wake.getAction());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(wake, 0);
        assertEquals(1, receivers.size());
        assertEquals(NetworkReceiver.class.getName(), receivers.get(0).activityInfo.name);
        // The receiver takes the wake-up (no download rides on it) and leaves the engine as it was.
        new NetworkReceiver().onReceive(app, wake);
        assertEquals(0, TaskScheduler.getInstance().pendingCount());
    }
}
