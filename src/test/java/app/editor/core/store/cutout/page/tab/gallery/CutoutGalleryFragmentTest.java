package app.editor.core.store.cutout.page.tab.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static media.picker.library.gallery.albumlist.MediaSelectFragmentTest.insert;
import static testing.LocalHost.waitFor;

import android.Manifest;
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
import java.util.ArrayList;
import java.util.List;

import app.editor.base.module.store.tab.page.TabPagerAdapter;
import app.editor.core.ui.gallery.loader.MediaLoader;
import app.editor.ui.panel.tools.layer.tabs.TabItemListener;
import app.gallery.core.media.model.MediaType;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import renriria.ExceptionLayout;
import studio.beldarex.app.feature.ui.tab.category.CategoryTabFragment;

/**
 * The cutout gallery tab, as the layer tab panel makes its sticker page (setPageType(14), the
 * panel's TabItemListener): the device's albums become EditStoreView's tabs, the album of the newest
 * camera photo first; its photos fill the tab's grid, and a tapped photo goes to the listener.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CutoutGalleryFragmentTest {

    @Test
    public void theDevicesAlbumsBecomeTabsAndATappedPhotoGoesToTheListener() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        insert("trip.jpg", "Pictures/Trips/", 22);
        insert("a.jpg", "DCIM/Camera/", 11);
        insert("b.jpg", "DCIM/Camera/", 11);
        // The editors load the album cache as they open (PhotoEditActivity, CameraEditActivity).
        MediaLoader.getInstance().loadData(MediaType.ALBUMSET, 0L);
        waitFor(() -> MediaLoader.getInstance().getAlbumsCopy().size() == 2);

        List<Sticker> picked = new ArrayList<>();
        CutoutGalleryFragment gallery = new CutoutGalleryFragment();
        gallery.setPageType(14);
        gallery.setListener(new TabItemListener() {
            @Override
            public void onItemSelected(Sticker item, int position) {
                picked.add(item);
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onItemChanged(Sticker item) {
            }
        });
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, gallery).commitNow();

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

        grid.getChildAt(0).performClick();
        waitFor(() -> picked.size() == 1);
        // The newest camera photo, its file as the sticker's.
        assertEquals(gallery.assets.get(0).path, picked.get(0).getFilePath());
        assertTrue(new File(picked.get(0).getFilePath()).exists());
        assertEquals(picked.get(0).getId(), camera.tabAdapter.selectedId);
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
