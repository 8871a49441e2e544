package app.camera.core.data.changeface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import jalrito.dosf.deassof.RemoteConfig;
import jalrito.wslo.deassof.Api;

import org.json.JSONArray;
import org.junit.After;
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
public class ChangeFaceApiTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** The baby prediction request goes to the tricks host of the app's host setting and its reply becomes the pictures. */
    @Test
    public void changeBabyPostsToTheConfiguredHostAndParsesThePictures() throws Exception {
        List<String> requests = new ArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = ("{\"code\":1,\"data\":{\"id\":\"r1\",\"changeImages\":"
                    + "[{\"url\":\"http://img/a.jpg\",\"coeff\":-1},{\"url\":\"http://img/b.jpg\",\"coeff\":1}]}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        File dir = new File(Api.getContext().getFilesDir(), RemoteConfig.DIR_NAME);
        dir.mkdirs();
        try (FileWriter w = new FileWriter(new File(dir, "camera_common_host.prop"))) {
            w.write("tricks.host=http://127.0.0.1:" + server.getAddress().getPort() + "/\n");
        }
        RemoteConfig.onFileUpdated("camera_common_host.prop", "test");

        List<CoeffItem> items = ChangeFaceApi.INSTANCE.changeBaby("-1,1", "3", "sum1", new JSONArray("[10,20]"), 7).getItems();

        assertEquals(1, requests.size());
        String request = requests.get(0);
        assertTrue(request, request.startsWith("/v1/camera/changeface/baby "));
        assertTrue(request, request.contains("name=\"checksum\"") && request.contains("sum1"));
        assertTrue(request, request.contains("name=\"signature\""));
        assertEquals(2, items.size());
        assertEquals("http://img/a.jpg", items.get(0).getImageUrl());
        assertEquals(-1, items.get(0).getIndex());
        assertEquals(1, items.get(1).getIndex());
        assertEquals("r1", items.get(1).getResultId());
    }
}
