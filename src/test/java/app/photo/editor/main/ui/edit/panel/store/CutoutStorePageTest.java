package app.photo.editor.main.ui.edit.panel.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static testing.LocalHost.waitFor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.base.common.util.support.DeviceInfo;
import app.editor.base.module.store.tab.page.TabPagerAdapter;
import app.editor.main.ui.page.cutout.CutoutEditPage;
import app.editor.ui.panel.tools.layer.tabs.LayerTabPanel;
import renriria.CutoutEditActivity;
import studio.beldarex.app.feature.ui.tab.category.CategoryTabFragment;
import testing.LocalHost;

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
    private LocalHost store;

    @Before
    public void startStore() throws Exception {
        store = LocalHost.stickerStore("b1", Color.GREEN, 40,
                LocalHost.category(31, "Sky", "b1", "blue sky", "b2", "sunset"),
                LocalHost.category(32, "Room", "b3", "sofa"));
    }

    @After
    public void stopStore() {
        store.stop();
    }

    @Test
    public void thePhotoEditorsCutoutEntryShowsTheStoreCategoriesAsTabsAndAppliesATappedBackground() throws Exception {
        File photo = LocalHost.bluePhoto();
        // As PhotoEditActivity.startEdit starts it (toWhere 0): CutoutEditActivity.startEditMode(context, info, path, 2).
        CutoutEditActivity editor = Robolectric.buildActivity(CutoutEditActivity.class,
                CutoutEditActivity.createEditIntent(RuntimeEnvironment.getApplication(), new DeviceInfo(), photo.getAbsolutePath())
                        .putExtra("edit_mode", 2))
                .setup().get();
        CutoutEditPage page = editor.page;
        waitFor(() -> page.sourceBitmap != null);

        // The layer tab panel is open at the bottom of the page, its first page the store in background mode.
        LayerTabPanel panel = page.layerPanel;
        waitFor(() -> panel.pagerAdapter != null);
        AdViewWrapper store = (AdViewWrapper) panel.pagerAdapter.getItem(0);
        assertEquals(0, store.editType);
        waitFor(() -> store.getView() != null);
        assertSame(panel.viewPager, store.getView().getParent());

        // The store's categories become EditStoreView's tabs.
        TabLayout tabs = store.pageView.findViewById(R.id.tablayout);
        waitFor(() -> tabs.getTabCount() == 2 && tabs.getTabAt(0).getCustomView() != null);
        assertEquals("Sky", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_item_title)).getText().toString());
        assertEquals("Room", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_tab_item_title)).getText().toString());

        // Each tab is a CategoryTabFragment; the first one's grid fills from the store: the topic's
        // title row, then its stickers.
        ViewPager pager = (ViewPager) ((LinearLayout) store.pageView.findViewById(R.id.ll_container)).getChildAt(0);
        CategoryTabFragment first = ((TabPagerAdapter) pager.getAdapter()).getItem(0);
        waitFor(() -> first.getView() != null && first.tabAdapter.getItemCount() == 3);
        assertEquals("Sky", first.tabAdapter.getItemAt(0));
        RecyclerView grid = first.getView().findViewById(R.id.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1000);

        // A tapped background downloads and goes under the photo on the canvas.
        grid.getChildAt(1).performClick();
        waitFor(() -> page.background != null);
        assertEquals("b1", page.background.getId());
        Bitmap shown = ((BitmapDrawable) page.canvasView.getDrawable()).getBitmap();
        assertSame(page.cutoutBitmap, shown);
        assertEquals(Color.GREEN, shown.getPixel(1, 1));
        assertEquals(Color.BLUE, shown.getPixel(20, 20));
    }
}
