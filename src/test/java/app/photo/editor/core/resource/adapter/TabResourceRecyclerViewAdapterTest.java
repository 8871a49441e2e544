package app.photo.editor.core.resource.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;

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
import java.util.List;

import app.photo.editor.main.common.listener.StoreItemListener;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType;

@RunWith(RobolectricTestRunner.class)
public class TabResourceRecyclerViewAdapterTest {
    private final List<String> calls = new ArrayList<>();
    private final List<String> states = new ArrayList<>();
    private RecyclerView list;

    private TabResourceRecyclerViewAdapter adapter() {
        TabResourceRecyclerViewAdapter adapter = new TabResourceRecyclerViewAdapter(5, "Bows", true);
        adapter.setTabResourceRequest(new StoreItemListener() {
            public void onLoadPage(int categoryId, int pageIndex) { calls.add("page " + categoryId + " " + pageIndex); }
            public void onItemClick(String id, String catId) { calls.add("click " + id + " " + catId); }
            public void onDownload(int categoryId, String catId, Sticker sticker) { calls.add("download " + sticker.getId()); }
            public void onStickerList(int categoryId, String catId, Sticker sticker) { calls.add("use " + sticker.getId()); }
        });
        adapter.setFragmentStateListener(new TabResourceRecyclerViewAdapter.FragmentStateListener() {
            public void onRefreshStart() { states.add("refreshStart"); }
            public void onLoadStart() { states.add("loadStart"); }
            public void onLoadMoreSuccess() { states.add("loadMoreSuccess"); }
            public void onLoadMoreEmpty() { states.add("loadMoreEmpty"); }
            public void onLoadMoreFailed() { states.add("loadMoreFailed"); }
            public void onRefreshSuccess() { states.add("refreshSuccess"); }
            public void onRefreshEmpty() { states.add("refreshEmpty"); }
            public void onLoadEmpty() { states.add("loadEmpty"); }
        });
        return adapter;
    }

    private static Sticker sticker(String id) {
        return new Sticker(id, "", StickerType.NORMAL);
    }

    /** The row of a position as the list makes and binds it. */
    private View row(TabResourceRecyclerViewAdapter adapter, int position) {
        if (list == null) {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            activity.setTheme(R.style.AppTheme);
            list = new RecyclerView(activity);
            list.setLayoutManager(new GridLayoutManager(activity, 4));
        }
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void pagesComeOneRequestAtATimeAndRepeatedStickersShowOnce() {
        TabResourceRecyclerViewAdapter adapter = adapter();
        adapter.loadMore();
        adapter.loadMore();
        assertEquals(List.of("page 5 0"), calls);
        adapter.addStickers(Arrays.asList(sticker("a"), sticker("b"), sticker("a")), false);
        assertEquals(2, adapter.getItemCount());

        adapter.loadMore();
        adapter.addStickers(Arrays.asList(sticker("b"), sticker("c")), false);
        assertEquals(List.of("page 5 0", "page 5 1"), calls);
        assertEquals(3, adapter.getItemCount());
        assertEquals("c", ((Sticker) adapter.getItemAt(2)).getId());
        assertEquals("", adapter.getItemAt(3));

        // A later page that fails keeps the list; one that ends empty after a refresh tells so.
        adapter.showLoadResult();
        assertEquals(List.of("loadStart", "refreshStart", "loadMoreFailed"), states);
        TabResourceRecyclerViewAdapter empty = adapter();
        empty.finishRefresh();
        empty.finishLoadMore();
        empty.showLoadResult();
        assertEquals(List.of("loadStart", "refreshStart", "loadMoreFailed", "refreshEmpty", "loadMoreEmpty", "loadEmpty"), states);
    }

    @Test
    public void aTappedStickerDownloadsOnceShowsItsProgressAndAPlaceholderOpensItsList() {
        TabResourceRecyclerViewAdapter adapter = adapter();
        Sticker more = new Sticker("more", true);
        adapter.addStickers(Arrays.asList(sticker("s1"), more), false);
        row(adapter, 0).performClick();
        row(adapter, 0).performClick();
        assertEquals(List.of("click s1 Bows", "download s1", "click s1 Bows"), calls);
        adapter.updateDownloadProgress("s1", 40);
        SeekBar progress = row(adapter, 0).findViewById(R.id.support_skbar_progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());

        adapter.onDownloadComplete("s1", "/stickers/s1.png");
        assertTrue(((Sticker) adapter.getItemAt(0)).isDownloaded());
        assertEquals("/stickers/s1.png", ((Sticker) adapter.getItemAt(0)).getFilePath());
        assertEquals(View.GONE, row(adapter, 0).findViewById(R.id.support_skbar_progress).getVisibility());

        // The placeholder is the tab's special item: it opens its list and shows the mark once selected.
        calls.clear();
        row(adapter, 1).performClick();
        assertEquals(List.of("click more Bows", "use more"), calls);
        assertEquals(View.GONE, row(adapter, 1).findViewById(R.id.img_select).getVisibility());
        adapter.selectResource("more");
        assertEquals(View.VISIBLE, row(adapter, 1).findViewById(R.id.img_select).getVisibility());
        adapter.deselectResource("more");
        assertEquals(View.GONE, row(adapter, 1).findViewById(R.id.img_select).getVisibility());
    }

    @Test
    public void aDownloadedStickerHidesItsDownloadFlagAndShowsTheMarkOnceSelected() {
        TabResourceRecyclerViewAdapter adapter = adapter();
        adapter.addStickers(Arrays.asList(sticker("s1")), false);
        row(adapter, 0).performClick();
        adapter.onDownloadComplete("s1", "/stickers/s1.png");
        assertEquals(View.GONE, row(adapter, 0).findViewById(R.id.img_download_flag).getVisibility());
        adapter.selectResource("s1");
        assertEquals(View.VISIBLE, row(adapter, 0).findViewById(R.id.img_select).getVisibility());
    }
}
