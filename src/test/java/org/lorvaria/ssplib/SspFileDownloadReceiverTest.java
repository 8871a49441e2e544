package org.lorvaria.ssplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SspFileDownloadReceiverTest {

    @Test
    public void finishedDownloadIsMarkedCompleteByItsBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        OnDownloadCompleteListener listener = new OnDownloadCompleteListener() {
            @Override
            public void progress(long downloadId, int progress, int max) {
            }

            @Override
            public void onDownloadComplete(long downloadId) {
            }

            @Override
            public void onError(long downloadId, Throwable error) {
            }

            @Override
            public void onRestart() {
            }
        };
        SspFileDownloadReceiver.INSTANCE.addDownloadCallback(app, 7L, listener, done -> kotlin.Unit.INSTANCE);
        assertEquals(Integer.valueOf(-1), SspFileDownloadReceiver.downloadState.get(7L));
        assertTrue(SspFileDownloadReceiver.mRegistered);

        shadowOf(app).clearBroadcastIntents(); // the start's update check
        SspFileDownloadReceiver.INSTANCE.sendCompleteBroadcast(app, 7L);
        // Delivered to the manifest receiver as Android would (the hidden action name is blank, and other
        // receivers registered under blank names would take it too).
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        new SspFileDownloadReceiver().onReceive(app, sent);
        assertEquals(Integer.valueOf(1), SspFileDownloadReceiver.downloadState.get(7L));
        // A download the receiver was not told of stays unknown.
        new SspFileDownloadReceiver().onReceive(app, new Intent(SspFileDownloadReceiver.NOTIFY_CLICK_OPERATION));
        assertEquals(null, SspFileDownloadReceiver.downloadState.get(-1L));
    }
}
