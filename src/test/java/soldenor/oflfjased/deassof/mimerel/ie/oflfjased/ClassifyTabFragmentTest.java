package soldenor.oflfjased.deassof.mimerel.ie.oflfjased;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.photo.editor.core.resource.adapter.TabResourceRecyclerViewAdapter;
import app.photo.editor.main.common.listener.StoreItemListener;
import app.sticker.sdk.store.ie.ListenerRegistry;
import app.sticker.sdk.store.ie.listener.StickerLoadListener;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType;
import renriria.ExceptionLayout;

@RunWith(RobolectricTestRunner.class)
public class ClassifyTabFragmentTest {

    /**
     * Shows the tab with an adapter whose host answers each page request with the next answer through
     * the registry of its tabs, as StylePanel does: a page of stickers, an empty page (no data), or
     * (null) a failed request.
     */
    private static ClassifyTabFragment show(ClassifyTabFragment fragment, List<List<Sticker>> pages, List<Integer> asked) {
        TabResourceRecyclerViewAdapter adapter = new TabResourceRecyclerViewAdapter(7, "Animals", false);
        HashMap<Integer, StickerLoadListener> tabs = new HashMap<>();
        tabs.put(7, adapter);
        ListenerRegistry registry = new ListenerRegistry(tabs);
        adapter.setTabResourceRequest(new StoreItemListener() {
            @Override
            public void onLoadPage(int categoryId, int pageIndex) {
                asked.add(pageIndex);
                List<Sticker> answer = pages.remove(0);
                if (answer == null) {
                    registry.remove(categoryId);
                } else if (answer.isEmpty()) {
                    registry.showLoadResult(categoryId);
                } else {
                    registry.addStickers(categoryId, answer, false);
                }
            }

            @Override
            public void onItemClick(String id, String catId) {
            }

            @Override
            public void onDownload(int categoryId, String catId, Sticker sticker) {
            }

            @Override
            public void onStickerList(int categoryId, String catId, Sticker sticker) {
            }
        });
        fragment.bindAdapter(adapter);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static Sticker sticker(String id) {
        return new Sticker(id, "/stickers/" + id + ".png", StickerType.NORMAL);
    }

    @Test
    public void stickerTabLoadsItsFirstPageIntoAFourColumnGrid() {
        List<Integer> asked = new ArrayList<>();
        List<List<Sticker>> pages = new ArrayList<>();
        pages.add(Arrays.asList(sticker("cat"), sticker("dog")));
        ClassifyTabFragment tab = show(ClassifyFragmentFactory.newInstance(7, "Animals", 4), pages, asked);

        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList(0), asked);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(ExceptionLayout.LayoutState.DATA, tab.layoutState);
    }

    @Test
    public void cutoutTabShowsTheErrorThenReloadsFromItsButtonAndAnEmptyNextPageStopsPaging() {
        List<Integer> asked = new ArrayList<>();
        List<List<Sticker>> pages = new ArrayList<>();
        pages.add(null);
        pages.add(Arrays.asList(sticker("hair")));
        pages.add(new ArrayList<>());
        ClassifyTabFragment tab = show(new ClassifyTabFragment(), pages, asked);

        assertEquals(0, tab.classifyType);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(ExceptionLayout.LayoutState.ERROR, tab.layoutState);

        tab.getView().findViewById(R.id.tv_reload).performClick();
        assertEquals(ExceptionLayout.LayoutState.DATA, tab.layoutState);
        assertEquals(1, list.getAdapter().getItemCount());

        tab.loadMoreIfAutoLoad();
        assertEquals(Arrays.asList(0, 0, 1), asked);
        assertEquals(ExceptionLayout.LayoutState.DATA, tab.layoutState);
        assertFalse(tab.autoLoadMore);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
