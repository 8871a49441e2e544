package soldenor.oflfjased.deassof.mimerel.lesfeijdf.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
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

import ads.sdk.core.api.AdSlot2;
import ads.sdk.core.api.DeepLinkAdapter;
import app.common.base.util.gameplay.VipStatus;
import app.core.base.feature.ads.config.AdManager;
import jalrito.dosf.deassof.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class ExitAppAdHelperTest {

    @Before
    public void config() throws Exception {
        VipStatus.Companion.setVip(false);
        ExitAppAdHelper.lastPosition = null;
        ExitAppAdHelper.unitAdId = null;
        ExitAppAdHelper.positionId = null;
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), RemoteConfig.DIR_NAME);
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, RemoteConfig.DEFAULT_FILE))) {
            writer.write("inter_107_unit_id=unit-107\n");
        }
        RemoteConfig.onFileUpdated(RemoteConfig.DEFAULT_FILE, null);
    }

    @Test
    public void preloadGoesThroughAdManagerAndTheRequestHandsOutOnlyItsCachedSlot() {
        Application app = RuntimeEnvironment.getApplication();
        assertNull(ExitAppAdHelper.INSTANCE.requestInterstitialAd(app));
        ExitAppAdHelper.INSTANCE.preloadAd(app, 107);
        assertTrue(AdManager.loadingKeys.contains("unit-107"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ExitAppAdHelper.INSTANCE.requestInterstitialAd(app));

        AdSlot2 slot = new AdSlot2(app, "unit-107",
                new DeepLinkAdapter.Builder(adsdk.core.api.util.AdFormats.INTERSTITIAL).build());
        AdManager.adCache.put("unit-107", slot);
        assertSame(slot, ExitAppAdHelper.INSTANCE.requestInterstitialAd(app));
        assertTrue(ExitAppAdHelper.INSTANCE.isAdValid(slot));
        AdManager.removeFromCache("unit-107");
    }

    @Test
    public void vipUsersAndPositionsOutsideTheListGetNoExitAd() {
        assertFalse(ExitAppAdHelper.INSTANCE.canShowExitAd(52));
        assertTrue(ExitAppAdHelper.INSTANCE.canShowExitAd(107));
        VipStatus.Companion.setVip(true);
        assertFalse(ExitAppAdHelper.INSTANCE.canShowExitAd(107));
        VipStatus.Companion.setVip(false);
        assertFalse(ExitAppAdHelper.INSTANCE.isAdValid(null));
    }
}
