package app.photo.editor.main.ui.edit.panel.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solvidor.xprojects.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.base.common.util.support.DeviceInfo;
import app.editor.base.module.store.tab.page.TabPagerAdapter;
import app.editor.main.ui.page.cutout.CutoutEditPage;
import jalrito.dosf.deassof.RemoteConfig;
import renriria.CutoutEditActivity;
import studio.beldarex.app.feature.ui.tab.category.CategoryTabFragment;

/**
 * The photo editor's cutout entry (edit mode 2, action 10) opens the cutout editor with its store
 * page in background mode: the store's categories show as category tabs (CategoryTabFragment) in
 * EditStoreView, each tab's grid fills from the store (a local server plays the sticker host), and
 * a tapped background is downloaded and put under the photo on the canvas.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CutoutStorePageTest {
    private HttpServer server;

    @Before
    public void startStore() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String body = "{\"code\":1,\"data\":{\"classifyList\":["
                + "{\"classifyId\":31,\"classifyName\":\"Sky\",\"stickers\":["
                + "{\"id\":\"b1\",\"name\":\"blue sky\",\"templateUrl\":\"" + base + "b1.png\"},"
                + "{\"id\":\"b2\",\"name\":\"sunset\",\"templateUrl\":\"" + base + "b2.png\"}]},"
                + "{\"classifyId\":32,\"classifyName\":\"Room\",\"stickers\":["
                + "{\"id\":\"b3\",\"name\":\"sofa\",\"templateUrl\":\"" + base + "b3.png\"}]}]}}";
        server.createContext("/cut/v3/sticker/list", exchange -> reply(exchange, body.getBytes(StandardCharsets.UTF_8)));
        Bitmap green = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        green.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.createContext("/b1.png", exchange -> reply(exchange, png.toByteArray()));
        server.start();
        File prop = RemoteConfig.getFile("camera_common_host.prop");
        prop.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(prop)) {
            out.write(("sticker.host=" + base.replace(":", "\\:") + "\n").getBytes(StandardCharsets.UTF_8));
        }
        RemoteConfig.onFileUpdated("camera_common_host.prop", "");
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, byte[] bytes) throws java.io.IOException {
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @After
    public void stopStore() {
        server.stop(0);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void thePhotoEditorsCutoutEntryShowsTheStoreCategoriesAsTabsAndAppliesATappedBackground() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        Bitmap blue = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES);
        // As PhotoEditActivity.startEdit starts it (toWhere 0): CutoutEditActivity.startEditMode(context, info, path, 2).
        CutoutEditActivity editor = Robolectric.buildActivity(CutoutEditActivity.class,
                CutoutEditActivity.createEditIntent(RuntimeEnvironment.getApplication(), new DeviceInfo(), photo.getAbsolutePath())
                        .putExtra("edit_mode", 2))
                .setup().get();
        CutoutEditPage page = editor.page;
        waitFor(() -> page.sourceBitmap != null);

        // The store page is open at the bottom of the page, in background mode.
        AdViewWrapper store = page.storePage;
        assertNotNull(store);
        assertEquals(0, store.editType);
        waitFor(() -> store.getView() != null);
        assertSame(page.storeContainer, store.getView().getParent());

        // The store's categories become EditStoreView's tabs.
        TabLayout tabs = store.pageView.findViewById(R.id.tablayout);
        waitFor(() -> tabs.getTabCount() == 2 && tabs.getTabAt(0).getCustomView() != null);
        assertEquals("Sky", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_item_title)).getText().toString());
        assertEquals("Room", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_tab_item_title)).getText().toString());

        // Each tab is a CategoryTabFragment; the first one's grid fills from the store.
        ViewPager pager = (ViewPager) ((LinearLayout) store.pageView.findViewById(R.id.ll_container)).getChildAt(0);
        CategoryTabFragment first = ((TabPagerAdapter) pager.getAdapter()).getItem(0);
        waitFor(() -> first.getView() != null && first.tabAdapter.getItemCount() == 2);
        RecyclerView grid = first.getView().findViewById(R.id.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1000);

        // A tapped background downloads and goes under the photo on the canvas.
        grid.getChildAt(0).performClick();
        waitFor(() -> page.background != null);
        assertEquals("b1", page.background.getId());
        assertEquals("b1", first.tabAdapter.selectedId);
        Bitmap shown = ((BitmapDrawable) page.canvasView.getDrawable()).getBitmap();
        assertSame(page.cutoutBitmap, shown);
        assertEquals(Color.GREEN, shown.getPixel(1, 1));
        assertEquals(Color.BLUE, shown.getPixel(20, 20));
    }
}
