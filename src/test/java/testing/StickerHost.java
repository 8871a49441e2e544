package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import jalrito.dosf.deassof.RemoteConfig;

/**
 * The sticker store's host for the store tests, on this machine: it answers the sticker list request
 * with the given categories (each sticker's picture at BASE/ID.png) and serves the first sticker's
 * picture as a square of one colour; the app's sticker host setting points at it.
 */
public final class StickerHost {
    private final HttpServer server;

    /** A category of the list: its id, name, then pairs of sticker id and name. */
    public static String category(int id, String name, String... stickers) {
        StringBuilder json = new StringBuilder("{\"classifyId\":" + id + ",\"classifyName\":\"" + name + "\",\"stickers\":[");
        for (int i = 0; i < stickers.length; i += 2) {
            json.append(i == 0 ? "" : ",").append("{\"id\":\"").append(stickers[i]).append("\",\"name\":\"")
                    .append(stickers[i + 1]).append("\",\"templateUrl\":\"BASE").append(stickers[i]).append(".png\"}");
        }
        return json.append("]}").toString();
    }

    public StickerHost(String pictureId, int color, int side, String... categories) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String body = ("{\"code\":1,\"data\":{\"classifyList\":[" + String.join(",", categories) + "]}}").replace("BASE", base);
        server.createContext("/cut/v3/sticker/list", exchange -> reply(exchange, body.getBytes(StandardCharsets.UTF_8)));
        Bitmap picture = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.createContext("/" + pictureId + ".png", exchange -> reply(exchange, png.toByteArray()));
        server.start();
        File prop = RemoteConfig.getFile("camera_common_host.prop");
        prop.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(prop)) {
            out.write(("sticker.host=" + base.replace(":", "\\:") + "\n").getBytes(StandardCharsets.UTF_8));
        }
        RemoteConfig.onFileUpdated("camera_common_host.prop", "");
    }

    private static void reply(HttpExchange exchange, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the main looper until the condition holds (5 s at most), then asserts it. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
