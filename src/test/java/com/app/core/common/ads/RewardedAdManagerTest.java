package com.app.core.common.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ads.sdk.core.api.DeepLinkAdapter;
import adsdk.core.ads.adloader.lookup.SourceLookup;
import adsdk.core.ads.adloader.source.FileResponse;
import adsdk.core.ads.request.PreloadRequest;
import jalrito.solsaro.deassof.adloader.AdLoadController;
import jalrito.solsaro.deassof.adloader.DeepLinkAdLoader;
import jalrito.solsaro.deassof.adloader.InterstitialAdLoader;
import mediation.sdk.core.adloader.data.CacheItem;
import mediation.sdk.core.model.info.AdInfo;
import mediation.sdk.core.type.AdType;
import mediation.sdk.core.model.common.ErrorCode;
import mediation.sdk.core.model.common.config.AdConfigManager;
import com.google.flatbuffers.FlatBufferBuilder;
import org.lorvaria.mediation.am.flatbuffer.InletResponse;
import org.lorvaria.mediation.am.flatbuffer.parser.ProtocolResponse;
import testing.LocalHost;
import testing.RemoteConfigFile;

/**
 * The rewarded video as the lottery and the plays ask for it: a key whose unit the remote config names is
 * loaded through the reward loader and the ad client's interstitial slot down to the mediation, which the
 * app's start initialised and which holds no ad config, so it ends in no fill; while the total control is off
 * the controller the start handed the mediation holds the load back; a key with no unit fails at once. With a config
 * given (as the ad server would), the load asks the ad server (ads.host, here this machine) for the placement's sources.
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

    /** The ad server's answer as it frames it: the flag byte 81, then a Response whose InletResponse holds the result. */
    public static byte[] serverAnswer(String result) {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int inlet = InletResponse.createInletResponse(builder, builder.createString(result));
        builder.startTable(1);
        builder.addOffset(0, inlet, 0);
        builder.finish(builder.endTable());
        return new ProtocolResponse(builder.sizedByteArray()).serialize((byte) 81);
    }

    /** Loads with a config given to the mediation (as the ad server would) and the remote config's lines; answers the failures
     * and how many requests the ad server (ads.host, here this machine) got. */
    private static List<Integer> loadWithConfig(String remoteConfig, List<String> serverRequests) throws Exception {
        LocalHost server = new LocalHost("ads.host").answer("/", () -> serverAnswer("{\"\":0}"));
        RemoteConfigFile.write("LOTTERY_Reward_unit_id=unit-lottery\n" + remoteConfig);
        AdConfigManager.putConfig("unit-lottery",
                new DeepLinkAdapter.Builder(adsdk.core.api.util.AdFormats.INTERSTITIAL).build());
        try {
            List<Integer> failures = request("LOTTERY_Reward");
            LocalHost.waitFor(() -> !failures.isEmpty());
            serverRequests.addAll(server.requests);
            return failures;
        } finally {
            AdConfigManager.removeConfig("unit-lottery");
            server.stop();
        }
    }

    @Test
    public void aGivenConfigTakesTheLoadToTheAdServerWhichFindsNone() throws Exception {
        List<String> requests = new ArrayList<>();
        assertEquals(List.of(ErrorCode.DEFAULT.code), loadWithConfig("", requests));
        // One request, posted as the protocol's frame (its flag byte 81, 'Q').
        assertEquals(1, requests.size());
        assertEquals("/ Q", requests.get(0).substring(0, 3));
    }

    @Test
    public void theSourceCacheSwitchesDecideWhetherTheServerIsAsked() throws Exception {
        // The source files first (none here), not the server; with the memory cache on, the server for what isn't kept.
        List<String> requests = new ArrayList<>();
        assertEquals(List.of(ErrorCode.DEFAULT.code), loadWithConfig("ad_source_cache=1\n", requests));
        assertEquals(0, requests.size());
        assertEquals(List.of(ErrorCode.DEFAULT.code), loadWithConfig("ad_source_cache=1\nad_source_memory_cache=1\n", requests));
        assertEquals(1, requests.size());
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

    @Test
    public void aLoadThatEndsBeforeAnyListenerIsSetKeepsItsAd() throws Exception {
        RemoteConfigFile.write("ad_source_cache=1\nad_source_memory_cache=1\n");
        FileResponse kept = new FileResponse();
        SourceLookup.keep(Map.of("unheard-placement", kept));
        AdLoadController controller = new AdLoadController(RuntimeEnvironment.getApplication());
        controller.load(new PreloadRequest("unheard-placement", true), AdType.INTERSTITIAL);
        assertTrue(controller.isAdReady());
        assertSame(kept, controller.loadedResponse);
    }

    @Test
    public void anAdBuiltFromACacheItemCarriesTheItemsLoadCount() {
        CacheItem item = new CacheItem();
        item.version = 7;
        item.loadCount = 3;
        AdInfo interstitial = new InterstitialAdLoader.InterstitialRequest(RuntimeEnvironment.getApplication(), null, new AdInfo())
                .createFromItem(item);
        AdInfo deepLink = new DeepLinkAdLoader.DeepLinkRequest(RuntimeEnvironment.getApplication(), null, new AdInfo())
                .createFromItem(item);
        assertEquals(List.of(3, 7, 3, 7), List.of(interstitial.loadCount, interstitial.version, deepLink.loadCount, deepLink.version));
    }
}
