package com.bramerel.edit.free;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.state.monitor.ConnectionMonitor;

@RunWith(RobolectricTestRunner.class)
public class CameraAppTest {

    @Test
    public void startupChecksTheConnection() throws InterruptedException {
        // CameraApp.onCreate runs the start-up code: the network monitor checks the connection.
        ConnectionMonitor.cache.cachedState = null;
        RuntimeEnvironment.getApplication().onCreate();
        for (int i = 0; i < 40 && ConnectionMonitor.cache.cachedState == null; i++) {
            Thread.sleep(50);
        }
        assertEquals(Boolean.TRUE, ConnectionMonitor.cache.cachedState);
    }
}
