package com.app.core.common.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.sdk.core.api.DeepLinkAdapter;
import mediation.sdk.core.model.common.ErrorCode;
import mediation.sdk.core.model.common.config.AdConfigManager;
import testing.RemoteConfigFile;

/**
 * The rewarded video as the lottery and the plays ask for it: a key whose unit the remote config names is
 * loaded through the reward loader and the ad client's interstitial slot down to the mediation, which the
 * app's start initialised and which holds no ad config, so it ends in no fill; while the total control is off
 * the controller the start handed the mediation holds the load back; a key with no unit fails at once.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdManagerTest {

    @After
    public void clearConfig() {
        RemoteConfigFile.clear();
    }

    private static List<Integer> request(String adKey) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> failures = new ArrayList<>();
        RewardedAdManager manager = new RewardedAdManager();
        manager.load(activity, new RewardedAdManager.Callback() {
            @Override
            public void onSuccess() {
                throw new AssertionError("no ad fills here");
            }

            @Override
            public void onFailure(ads.mediation.core.base.error.AdError error) {
                failures.add(error.code);
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onClosed() {
            }
        });
        manager.show("VIP_lottery", adKey);
        shadowOf(Looper.getMainLooper()).idle();
        return failures;
    }

    @Test
    public void configuredUnitIsAskedOfTheMediationSdk() throws Exception {
        RemoteConfigFile.write("LOTTERY_Reward_unit_id=unit-lottery\n");
        assertEquals(List.of(ErrorCode.NO_CONFIG.code), request("LOTTERY_Reward"));
    }

    @Test
    public void aGivenConfigTakesTheLoadToTheSourcesWhichHaveNone() throws Exception {
        RemoteConfigFile.write("LOTTERY_Reward_unit_id=unit-lottery\n");
        AdConfigManager.putConfig("unit-lottery",
                new DeepLinkAdapter.Builder(adsdk.core.api.util.AdFormats.INTERSTITIAL).build());
        try {
            assertEquals(List.of(ErrorCode.DEFAULT.code), request("LOTTERY_Reward"));
        } finally {
            AdConfigManager.removeConfig("unit-lottery");
        }
    }

    @Test
    public void totalControlOffRestrictsTheLoad() throws Exception {
        RemoteConfigFile.write("LOTTERY_Reward_unit_id=unit-lottery\ntotal_control=0\n");
        assertEquals(List.of(ErrorCode.RESTRICTED.code), request("LOTTERY_Reward"));
    }

    @Test
    public void keyWithoutUnitFailsAtOnce() {
        assertEquals(List.of(ErrorCode.EMPTY_POSITION_ID.code), request("LOTTERY_Reward"));
    }
}
