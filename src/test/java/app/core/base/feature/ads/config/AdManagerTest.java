package app.core.base.feature.ads.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.io.File;
import java.io.FileWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.base.util.gameplay.VipStatus;
import jalrito.dosf.deassof.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Before
    public void config() throws Exception {
        VipStatus.Companion.setVip(false);
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), RemoteConfig.DIR_NAME);
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, RemoteConfig.DEFAULT_FILE))) {
            writer.write("inter_52_unit_id=unit-52\ninter_52_loading_ms=100\n");
        }
        RemoteConfig.onFileUpdated(RemoteConfig.DEFAULT_FILE, null);
    }

    @Test
    public void interstitialPreloadGoesThroughTheMediationAndEndsInNoFill() {
        Application app = RuntimeEnvironment.getApplication();
        AdManager.preloadAd(app, 52);
        assertTrue(AdManager.loadingKeys.contains("unit-52"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdManager.loadingKeys.contains("unit-52"));
        assertNull(AdManager.getCachedAd("unit-52"));
    }
}
