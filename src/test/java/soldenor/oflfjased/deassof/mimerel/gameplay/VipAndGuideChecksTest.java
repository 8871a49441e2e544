package soldenor.oflfjased.deassof.mimerel.gameplay;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adsdk.mediation.core.dl.AdManager;
import app.camera.base.feature.cutout.gate.CutoutGuideGate;
import com.filter.camera.common.pref.CommonSharedPrefs;
import jalrito.wslo.deassof.Api;

@RunWith(RobolectricTestRunner.class)
public class VipAndGuideChecksTest {

    @Test
    public void aSignedOutUserCountsAsFreeAndTheAnswerIsKept() {
        boolean testMode = AdManager.testMode;
        try {
            AdManager.testMode = false;
            long before = System.currentTimeMillis();
            VipStatusChecker.fetchVipStatus(true);
            // No VIP status (nobody signed in): the user is free, which puts the ad SDK in test mode.
            assertTrue(AdManager.testMode);
            // The time is kept, so a refresh within 8 hours asks the server no more.
            assertTrue(CommonSharedPrefs.readLong("vip_status_sp", Api.getContext(), "key_last_cache_time", 0L) >= before);
        } finally {
            AdManager.testMode = testMode;
        }
    }

    @Test
    public void theCutoutGuideIsSkippedWhileTheTotalControlIsOff() {
        // No remote config here: the aggregated-ads total control switch reads off.
        assertTrue(CutoutGuideGate.INSTANCE.shouldSkip());
    }
}
