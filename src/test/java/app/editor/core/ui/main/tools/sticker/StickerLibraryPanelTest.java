package app.editor.core.ui.main.tools.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.LocalHost.waitFor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solvidor.xprojects.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.editor.core.ui.shared.widget.style.StyleItem;
import app.module.main.ui.edit.sticker.StickerPageFragment;
import app.module.main.ui.edit.sticker.StickerPagerAdapter;
import app.ui.operation.DismissListener;
import renriria.ExceptionLayout;
import soldenor.solsaro.wsjsd.ProviderResult;
import testing.LocalHost;

/**
 * The editor's sticker panel (menu entry 10004) and style panel (10006) show the sticker store:
 * the categories of the sticker list request as tabs, each a grid of its stickers; a tapped sticker
 * is downloaded and applied, and cancel/apply reach the panel's listener.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerLibraryPanelTest {
    private LocalHost store;

    @Before
    public void startStore() throws Exception {
        store = LocalHost.stickerStore("s1", Color.RED, 4,
                LocalHost.category(11, "Cute", "s1", "cat", "s2", "dog"),
                LocalHost.category(12, "Fun", "s3", "hat"),
                LocalHost.category(13, "直发", "s4", "bob"));
    }

    @After
    public void stopStore() {
        store.stop();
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
        assertEquals("直发", page.stickerPage.classifyName);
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
