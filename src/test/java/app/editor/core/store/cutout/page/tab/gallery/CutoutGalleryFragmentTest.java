package app.editor.core.store.cutout.page.tab.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static media.picker.library.gallery.albumlist.MediaSelectFragmentTest.insert;
import static testing.LocalHost.waitFor;

import android.Manifest;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.editor.base.module.store.tab.page.TabPagerAdapter;
import app.base.common.util.support.DeviceInfo;
import app.editor.main.ui.page.cutout.CutoutEditPage;
import app.editor.ui.panel.tools.layer.tabs.LayerTabPanel;
import renriria.CutoutEditActivity;
import renriria.ExceptionLayout;
import studio.beldarex.app.feature.ui.tab.category.CategoryTabFragment;
import testing.LocalHost;

/**
 * The cutout gallery tab, the second page of the layer tab panel that the cutout editor's
 * background tool opens (setPageType(14)): the device's albums become EditStoreView's tabs, the
 * album of the newest camera photo first; its photos fill the tab's grid, and a tapped photo
 * becomes the page's background.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CutoutGalleryFragmentTest {

    @Test
    public void theDevicesAlbumsBecomeTabsAndATappedPhotoBecomesTheBackground() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        insert("trip.jpg", "Pictures/Trips/", 22);
        insert("a.jpg", "DCIM/Camera/", 11);
        insert("b.jpg", "DCIM/Camera/", 11);

        // The cutout editor's background tool opens the layer tab panel; its second tab is this page.
        File photo = LocalHost.bluePhoto();
        CutoutEditActivity editor = Robolectric.buildActivity(CutoutEditActivity.class,
                CutoutEditActivity.createEditIntent(RuntimeEnvironment.getApplication(), new DeviceInfo(), photo.getAbsolutePath())
                        .putExtra("edit_mode", 1)).setup().get();
        CutoutEditPage page = editor.page;
        waitFor(() -> page.sourceBitmap != null);
        page.rootView.findViewById(R.id.cutout_background).performClick();
        LayerTabPanel panel = page.layerPanel;
        waitFor(() -> panel.pagerAdapter != null);
        assertEquals(2, panel.tabLayout.tabsContainer.getChildCount());
        panel.tabLayout.tabsContainer.getChildAt(1).performClick();
        assertEquals(1, panel.viewPager.getCurrentItem());
        CutoutGalleryFragment gallery = (CutoutGalleryFragment) panel.pagerAdapter.getItem(1);
        waitFor(() -> gallery.contentView != null);

        TabLayout tabs = gallery.contentView.findViewById(R.id.tablayout);
        waitFor(() -> tabs.getTabCount() == 2 && tabs.getTabAt(1).getCustomView() != null);
        // The media store names each bucket after its top folder.
        assertEquals("DCIM", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_item_title)).getText().toString());
        assertEquals("Pictures", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_tab_item_title)).getText().toString());

        ViewPager pager = (ViewPager) ((LinearLayout) gallery.contentView.findViewById(R.id.ll_container)).getChildAt(0);
        CategoryTabFragment camera = ((TabPagerAdapter) pager.getAdapter()).getItem(0);
        waitFor(() -> camera.getView() != null && camera.tabAdapter.getItemCount() == 2);
        RecyclerView grid = camera.getView().findViewById(R.id.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1000);

        // The newest camera photo becomes the background under the photo; close puts the photo back alone.
        try (FileOutputStream out = new FileOutputStream(gallery.assets.get(0).path)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        grid.getChildAt(0).performClick();
        waitFor(() -> page.background != null);
        assertEquals(gallery.assets.get(0).path, page.background.getFilePath());
        assertNotNull(page.cutoutBitmap);
        panel.rootView.findViewById(R.id.ja).performClick();
        assertNull(page.layerPanel);
        assertNull(page.cutoutBitmap);
    }

    @Test
    public void theStickerPageWithNoSavedStickersShowsTheEmptyState() throws Exception {
        // A photo outside DCIM/Sticker/ is no saved sticker.
        insert("a.jpg", "DCIM/Camera/", 11);
        CutoutGalleryFragment stickers = new CutoutGalleryFragment();
        stickers.setPageType(16);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, stickers).commitNow();

        ExceptionLayout state = stickers.contentView.findViewById(R.id.exception_layout);
        waitFor(() -> state.state == ExceptionLayout.LayoutState.EMPTY);
    }
}
