package membership.client.core.service.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.common.base.util.gameplay.VipStatus;
import cn.renriria.MainActivity;

import com.filter.camera.common.pref.CommonSharedPrefs;
import com.filter.camera.lite.utils.VipGoodsGroup;

import jalrito.wslo.deassof.Api;
import sdk.core.common.network.api.LoadException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import testing.LocalHost;

@RunWith(RobolectricTestRunner.class)
public class VipApiTest {
    private LocalHost server;
    private List<String> requests;
    private String reply;

    /** A local membership service; the app finds it through its host setting (camera_common_host.prop). */
    @Before
    public void startServer() throws Exception {
        server = new LocalHost("vip.host").answer("/", () -> reply.getBytes(StandardCharsets.UTF_8));
        requests = server.requests;
        VipApi.INSTANCE.setGoodsGroups(new ArrayList<>());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void goodsListIsFetchedFromTheConfiguredHost() {
        reply = "{\"code\":1,\"data\":[{\"equityId\":\"e1\",\"equityName\":\"相机VIP\",\"equityVersion\":3,"
                + "\"goods\":[{\"goodsId\":\"g1\",\"goodsName\":\"Month\",\"price\":\"9\",\"days\":30,\"extra\":{}}]},"
                + "{\"equityId\":\"e2\",\"equityName\":\"other\",\"goods\":[]}]}";
        List<VipGoodsGroup> groups = VipApi.INSTANCE.fetchGoodsList();

        assertEquals(1, requests.size());
        assertTrue(requests.get(0), requests.get(0).startsWith("/stream/v2/goods {\"appId\""));
        assertEquals(1, groups.size());
        assertEquals("e1", groups.get(0).getEquityId());
        assertEquals(3, groups.get(0).getEquityVersion());
        assertEquals("g1", groups.get(0).getGoods().get(0).getGoodsId());
    }

    @Test
    public void homePreloadsGoodsFromTheMembershipService() throws Exception {
        reply = "{\"code\":1,\"data\":[{\"equityId\":\"e1\",\"equityName\":\"相机VIP\",\"goods\":[]}]}";
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 100 && VipApi.INSTANCE.getGoodsGroups().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(requests.get(0).startsWith("/stream/v2/goods "));
        assertEquals("e1", VipApi.INSTANCE.getGoodsGroups().get(0).getEquityId());
    }

    @Test
    public void serviceErrorsAndUnsignedRepliesEndInLoadException() {
        reply = "{\"code\":500,\"message\":\"busy\"}";
        try {
            VipApi.INSTANCE.fetchOrderList(1, 10);
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof LoadException);
            assertEquals(500, ((LoadException) e).getCode());
        }
        // An order page whose signature does not verify is not taken.
        reply = "{\"code\":1,\"data\":{\"timestamp\":1,\"isEnd\":true,\"signature\":\"x\",\"items\":[]}}";
        try {
            VipApi.INSTANCE.fetchOrderList(1, 10);
            fail();
        } catch (Exception e) {
            assertEquals(-994, ((LoadException) e).getCode());
        }
        assertTrue(requests.get(1).startsWith("/stream/v1/orderList "));
    }

    @Test
    public void autoPayGoesToTheCycleBuyUnlessChannel43HasNoCycleGoods() {
        reply = "{\"code\":1,\"data\":{\"timestamp\":1,\"prepayid\":\"p\",\"signature\":\"x\"}}";
        String[][] cases = {{"43", "true", "", "/stream/v2/buy "}, {"43", "true", "c1", "/stream/cycle/buy "},
                {"12", "true", "", "/stream/cycle/buy "}, {"12", "false", "", "/stream/v2/buy "}};
        for (int i = 0; i < cases.length; i++) {
            try {
                VipApi.INSTANCE.buyGoods("g1", cases[i][0], Boolean.parseBoolean(cases[i][1]), cases[i][2], 2);
                fail("an unverified prepay id must not be taken");
            } catch (Exception e) {
                assertEquals(-994, ((LoadException) e).getCode());
            }
            assertTrue(requests.get(i), requests.get(i).startsWith(cases[i][3]));
        }
        assertTrue(requests.get(2), requests.get(2).contains("\"cycleGoodsId\":\"g1\""));
    }

    @Test
    public void cyclePayDateIsReadFromTheService() throws Exception {
        reply = "{\"code\":1,\"data\":{\"deductTime\":5,\"signStatus\":1,\"signature\":\"s\"}}";
        assertEquals(5L, VipApi.INSTANCE.fetchCyclePayDate().getDeductTime());
        JSONObject sent = new JSONObject(requests.get(0).substring(requests.get(0).indexOf(' ') + 1));
        assertTrue(requests.get(0).startsWith("/stream/cycle/paydate "));
        assertEquals("34441", sent.getJSONObject("base_info").getString("pid"));
        assertEquals(Api.getContext().getPackageName(), sent.getJSONObject("base_info").getString("packageName"));
    }

    @Test
    public void forgedVipStatusGrantsNothing() throws Exception {
        JSONObject forged = new JSONObject("{\"timestamp\":1,\"has\":1,\"endTime\":99999999999999,\"signature\":\"AAAA\"}");
        assertNull(VipApi.INSTANCE.parseVipStatusResult(forged));
        assertEquals(-1, CommonSharedPrefs.readInt("vip_status_sp", Api.getContext(), "key_vip_status", -1));
    }

    /** The VIP state the app reads (VipStatus) is the membership store's: status 1 counts until its end time. */
    @Test
    public void vipStatusReadsTheMembershipStore() {
        assertFalse(VipStatus.Companion.isVip());
        CommonSharedPrefs.writeInt("vip_status_sp", Api.getContext(), "key_vip_status", 1);
        CommonSharedPrefs.writeLong("vip_status_sp", Api.getContext(), "key_vip_end_time", System.currentTimeMillis() + 60000);
        assertTrue(VipStatus.Companion.isVip());
        CommonSharedPrefs.writeLong("vip_status_sp", Api.getContext(), "key_vip_end_time", System.currentTimeMillis() - 1);
        assertFalse(VipStatus.Companion.isVip());
    }

    @Test
    public void noServerMeansLoadException() {
        server.stop();
        try {
            VipApi.INSTANCE.fetchGoodsList();
            fail();
        } catch (Exception e) {
            assertEquals(-998, ((LoadException) e).getCode());
        }
    }
}
