package app.editor.core.ui.main.tools.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.editor.core.ui.shared.widget.style.StyleItem;
import app.module.main.ui.edit.sticker.StickerPageFragment;
import app.module.main.ui.edit.sticker.StickerPagerAdapter;
import app.ui.operation.DismissListener;
import jalrito.dosf.deassof.RemoteConfig;
import renriria.ExceptionLayout;
import soldenor.solsaro.wsjsd.ProviderResult;

/**
 * The editor's sticker panel (menu entry 10004) and style panel (10006) show the sticker store:
 * the categories of the sticker list request as tabs, each a grid of its stickers; a tapped sticker
 * is downloaded and applied, and cancel/apply reach the panel's listener.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerLibraryPanelTest {
    private HttpServer server;

    @Before
    public void startStore() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String body = "{\"code\":1,\"data\":{\"classifyList\":["
                + "{\"classifyId\":11,\"classifyName\":\"Cute\",\"stickers\":["
                + "{\"id\":\"s1\",\"name\":\"cat\",\"templateUrl\":\"" + base + "s1.png\"},"
                + "{\"id\":\"s2\",\"name\":\"dog\",\"templateUrl\":\"" + base + "s2.png\"}]},"
                + "{\"classifyId\":12,\"classifyName\":\"Fun\",\"stickers\":["
                + "{\"id\":\"s3\",\"name\":\"hat\",\"templateUrl\":\"" + base + "s3.png\"}]},"
                + "{\"classifyId\":13,\"classifyName\":\"直发\",\"stickers\":["
                + "{\"id\":\"s4\",\"name\":\"bob\",\"templateUrl\":\"" + base + "s4.png\"}]}]}}";
        server.createContext("/cut/v3/sticker/list", exchange -> reply(exchange, body.getBytes(StandardCharsets.UTF_8)));
        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.createContext("/s1.png", exchange -> reply(exchange, png.toByteArray()));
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

    private static FrameLayout host(FragmentActivity activity) {
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent, new ViewGroup.LayoutParams(1080, 1920));
        return parent;
    }

    @Test
    public void stickerPanelShowsCategoryTabsOfStickerGridsAndAppliesATappedSticker() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = host(activity);
        List<String> calls = new ArrayList<>();
        StickerLibraryPanel panel = new StickerLibraryPanel();
        ProviderResult result = new ProviderResult(10004);
        result.titleRes = R.string.v6;
        panel.setResult(result);
        panel.setListener(new DismissListener() {
            @Override public void close() { calls.add("close"); }
            @Override public void onHidden() { }
            @Override public void apply() { calls.add("apply"); }
        });
        View root = panel.show(parent);

        // The categories become tabs, titled by their names.
        TabLayout tabs = root.findViewById(R.id.ato);
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("Stickers", ((TextView) root.findViewById(R.id.b0p)).getText().toString());
        assertEquals("Cute", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("Fun", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        assertEquals(4, panel.shownCategory);

        // The first page loads its category's stickers into its grid.
        ViewPager pager = root.findViewById(R.id.b7q);
        StickerPageFragment page = (StickerPageFragment) ((StickerPagerAdapter) pager.getAdapter()).getItem(0);
        waitFor(() -> page.stickerPage.getItemCount() == 2);
        assertEquals(ExceptionLayout.LayoutState.DATA, page.layoutState);
        RecyclerView grid = page.getView().findViewById(R.id.amu);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1000);
        assertEquals(2, grid.getChildCount());

        // A tapped sticker is downloaded, then applied to the editor.
        grid.getChildAt(0).performClick();
        waitFor(() -> panel.getAppliedSticker() != null);
        assertEquals("s1", panel.getAppliedSticker().getId());
        assertTrue(new File(panel.getAppliedSticker().getFilePath()).isFile());
        // Apply draws it on the picture: its middle turns red.
        Bitmap photo = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Bitmap stamped = panel.stamp(photo);
        assertEquals(Color.RED, stamped.getPixel(15, 15));
        assertEquals(Color.WHITE, stamped.getPixel(1, 1));

        root.findViewById(R.id.ja).performClick();
        root.findViewById(R.id.an6).performClick();
        assertEquals(List.of("close", "apply"), calls);
        panel.hide();
    }

    @Test
    public void styleEntriesSplitTheNamedCategoriesAndOpenOnTheInitialStyle() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = host(activity);
        StyleItem style = new StyleItem(4);
        style.setInitialStyleId(12);
        ProviderResult result = new ProviderResult(10006);
        result.titleRes = R.string.amb;
        style.setResult(result);
        View root = style.show(parent);

        // Entry 10006 (keepNamed false): the categories not named in styleNames, opened on style 12.
        TabLayout tabs = root.findViewById(R.id.ato);
        waitFor(() -> tabs.getTabCount() == 2);
        ViewPager pager = root.findViewById(R.id.b7q);
        assertNotNull(pager.getAdapter());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Fun", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        style.hide();

        // Entry 10016 (keepNamed true): only the named ones.
        StyleItem named = new StyleItem(4);
        named.keepNamed = true;
        ProviderResult namedResult = new ProviderResult(10016);
        namedResult.titleRes = R.string.yy;
        named.setResult(namedResult);
        View namedRoot = named.show(parent);
        TabLayout namedTabs = namedRoot.findViewById(R.id.ato);
        waitFor(() -> namedTabs.getTabCount() == 1);
        ViewPager namedPager = namedRoot.findViewById(R.id.b7q);
        StickerPageFragment page = (StickerPageFragment) ((StickerPagerAdapter) namedPager.getAdapter()).getItem(0);
        assertEquals("直发", page.stickerPage.name);
        named.hide();
    }

    @Test
    public void withoutNetworkTheStickerPanelShowsItsNoNetworkState() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StickerLibraryPanel panel = new StickerLibraryPanel();
        panel.setResult(new ProviderResult(10004));
        View root = panel.show(host(activity));

        ExceptionLayout state = root.findViewById(R.id.of);
        waitFor(() -> state.getCurrentState() == ExceptionLayout.LayoutState.NO_NET);
        assertEquals(0, ((TabLayout) root.findViewById(R.id.ato)).getTabCount());
    }
}
