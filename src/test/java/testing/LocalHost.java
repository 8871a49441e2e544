package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import jalrito.dosf.deassof.RemoteConfig;

/**
 * One of the app's servers, played on this machine: the host setting it is made for (a key of
 * camera_common_host.prop, such as vip.host) points at it. Each answer is given by path; every
 * request is recorded as its path, a space and its body.
 */
public final class LocalHost {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Each request's body as its bytes. */
    public final List<byte[]> bodies = new CopyOnWriteArrayList<>();
    public final String base;
    private final HttpServer server;

    public LocalHost(String setting) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.start();
        File prop = RemoteConfig.getFile("camera_common_host.prop");
        prop.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(prop)) {
            out.write((setting + "=" + base.replace(":", "\\:") + "\n").getBytes(StandardCharsets.UTF_8));
        }
        RemoteConfig.onFileUpdated("camera_common_host.prop", "");
    }

    /** Requests to path (and below it) get body's bytes as they are when asked. */
    public LocalHost answer(String path, Supplier<byte[]> body) {
        server.createContext(path, exchange -> {
            byte[] sent = exchange.getRequestBody().readAllBytes();
            bodies.add(sent);
            requests.add(exchange.getRequestURI().getPath() + " " + new String(sent, StandardCharsets.UTF_8));
            reply(exchange, body.get());
        });
        return this;
    }

    public LocalHost answer(String path, String json) {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        return answer(path, () -> bytes);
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
            runStartedDownloadService();
            // The looper's clock goes on with the wait, as the downloader posts its progress at intervals.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Android's part, which Robolectric leaves out: a started FileDownloader service is created and started. */
    private static void runStartedDownloadService() {
        android.content.Intent started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        if (started != null && started.getComponent() != null && FileDownloadService.SharedMainProcessService.class.getName().equals(started.getComponent().getClassName())) {
            org.robolectric.Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, started).create().startCommand(0, 1);
        }
    }

    /** A 40x30 blue photo in the app's files, with the storage and picture permissions granted: the editors' input. */
    public static File bluePhoto() throws IOException {
        File photo = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        Bitmap blue = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        blue.eraseColor(android.graphics.Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES);
        return photo;
    }
}
