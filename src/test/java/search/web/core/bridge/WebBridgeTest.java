package search.web.core.bridge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LocalHost;

/** The search page's script bridge: which apps are installed, and the page's cache cleaning (once a minute). */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    @Test
    public void answersInstalledAppsAndCleansTheCacheOnceAMinute() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebBridge bridge = new WebBridge(app);
        assertTrue(bridge.isPackageInstalled(app.getPackageName()));
        assertFalse(bridge.isPackageInstalled("com.example.absent"));
        assertFalse(bridge.isPackageInstalled(""));

        File first = new File(app.getCacheDir(), "page.bin");
        assertTrue(first.createNewFile());
        bridge.cacheClean();
        LocalHost.waitFor(() -> !first.exists());
        File second = new File(app.getCacheDir(), "page2.bin");
        assertTrue(second.createNewFile());
        bridge.cacheClean();
        Thread.sleep(200);
        assertTrue(second.exists());
    }
}
