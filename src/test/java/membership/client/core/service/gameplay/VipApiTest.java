package membership.client.core.service.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.filter.camera.common.pref.CommonSharedPrefs;
import com.filter.camera.lite.utils.VipGoodsGroup;
import com.sun.net.httpserver.HttpServer;

import jalrito.dosf.deassof.RemoteConfig;
import jalrito.wslo.deassof.Api;
import sdk.core.common.network.api.LoadException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VipApiTest {
    private HttpServer server;
    private final List<String> requests = new ArrayList<>();
    private String reply;

    /** A local membership service; the app finds it through its host setting (camera_common_host.prop). */
    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        File dir = new File(Api.getContext().getFilesDir(), RemoteConfig.DIR_NAME);
        dir.mkdirs();
        try (FileWriter w = new FileWriter(new File(dir, "camera_common_host.prop"))) {
            w.write("vip.host=http://127.0.0.1:" + server.getAddress().getPort() + "/\n");
        }
        RemoteConfig.onFileUpdated("camera_common_host.prop", "test");
        VipApi.INSTANCE.setGoodsGroups(new ArrayList<>());
    }

    @After
    public void stopServer() {
        server.stop(0);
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
    public void forgedVipStatusGrantsNothing() throws Exception {
        JSONObject forged = new JSONObject("{\"timestamp\":1,\"has\":1,\"endTime\":99999999999999,\"signature\":\"AAAA\"}");
        assertNull(VipApi.INSTANCE.parseVipStatusResult(forged));
        assertEquals(-1, CommonSharedPrefs.readInt("vip_status_sp", Api.getContext(), "key_vip_status", -1));
    }

    @Test
    public void noServerMeansLoadException() {
        server.stop(0);
        try {
            VipApi.INSTANCE.fetchGoodsList();
            fail();
        } catch (Exception e) {
            assertEquals(-998, ((LoadException) e).getCode());
        }
    }
}
