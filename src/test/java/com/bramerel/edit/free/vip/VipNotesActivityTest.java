package com.bramerel.edit.free.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.filter.camera.lite.R;
import com.sun.net.httpserver.HttpServer;

import jalrito.dosf.deassof.RemoteConfig;
import jalrito.wslo.deassof.Api;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.base.support.vip.VipNotesLauncher;

@RunWith(RobolectricTestRunner.class)
public class VipNotesActivityTest {
    private HttpServer server;
    private final List<String> requests = new ArrayList<>();

    /** A local membership service that answers every order-list request with a service error. */
    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            byte[] body = "{\"code\":500,\"message\":\"busy\"}".getBytes(StandardCharsets.UTF_8);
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
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void offlineShowsRefreshAndRefreshAsksTheServerAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        androidx.appcompat.app.AppCompatActivity host =
                Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        VipNotesLauncher.launch(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        VipNotesActivity activity = Robolectric.buildActivity(VipNotesActivity.class, intent).setup().get();

        View refresh = activity.findViewById(R.id.llRefresh);
        waitFor(() -> refresh.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.llNoData).getVisibility());
        assertEquals(0, requests.size());

        // Back online, the refresh button loads the first page again: the request reaches the service.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        activity.findViewById(R.id.tvRefresh).performClick();
        waitFor(() -> requests.size() == 1);
        assertTrue(requests.get(0), requests.get(0).endsWith("/stream/v1/orderList"));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
