package renriria;

import static org.junit.Assert.assertEquals;
import static testing.LocalHost.waitFor;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.client.common.core.ie.sa.error.ErrorCode;
import app.editor.base.module.store.tab.page.TabPagerAdapter;
import app.media.common.material.remote.api.model.Category;
import app.photo.editor.main.common.listener.StoreItemListener;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType;
import studio.beldarex.app.feature.ui.tab.category.CategoryTabFragment;

/** The store page's answers to a tab's load, as its host hands them on, and the state the tab shows. */
@RunWith(RobolectricTestRunner.class)
public class EditStoreViewTest {

    @Test
    public void aTabShowsNoNetworkEmptyOrErrorByTheLoadsCodeAndItsStickersOnceTheyCome() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        EditStoreView store = new EditStoreView(host);
        host.setContentView(store);
        List<String> asked = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        categories.add(new Category(31, "Sky", null));
        store.setCategoriesData(categories, false, new StoreItemListener() {
            public void onLoadPage(int categoryId, int pageIndex) { asked.add(categoryId + " " + pageIndex); }
            public void onItemClick(String id, String catId) { }
            public void onDownload(int categoryId, String catId, Sticker sticker) { }
            public void onStickerList(int categoryId, String catId, Sticker sticker) { }
        }, null, "store", 0, host.getSupportFragmentManager());

        ViewPager pager = (ViewPager) ((LinearLayout) store.findViewById(R.id.ll_container)).getChildAt(0);
        CategoryTabFragment tab = ((TabPagerAdapter) pager.getAdapter()).getItem(0);
        waitFor(() -> tab.getView() != null && asked.size() == 1);
        assertEquals("31 0", asked.get(0));
        assertEquals(ExceptionLayout.LayoutState.LOADING, tab.layoutState);

        store.showErrorState(ErrorCode.CODE_NO_NETWORK, 31);
        assertEquals(ExceptionLayout.LayoutState.NO_NET, tab.layoutState);
        store.showErrorState(ErrorCode.CODE_DATA_NULL, 31);
        assertEquals(ExceptionLayout.LayoutState.EMPTY, tab.layoutState);
        store.showErrorState(ErrorCode.CODE_RESPONSE_NOT_OK, 31);
        assertEquals(ExceptionLayout.LayoutState.ERROR, tab.layoutState);

        // The error's reload asks again; the page that comes shows.
        tab.getView().findViewById(R.id.tv_reload).performClick();
        assertEquals("31 0", asked.get(1));
        List<Sticker> stickers = new ArrayList<>();
        stickers.add(new Sticker("s1", "", StickerType.NORMAL));
        store.setWordsList(31, stickers, false);
        assertEquals(ExceptionLayout.LayoutState.DATA, tab.layoutState);
        assertEquals(1, tab.tabAdapter.getItemCount());
    }
}
