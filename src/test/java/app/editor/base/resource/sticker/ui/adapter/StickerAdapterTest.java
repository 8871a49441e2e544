package app.editor.base.resource.sticker.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.module.main.ui.store.data.remote.material.MaterialEntry;
import app.module.main.ui.store.listener.MaterialActionListener;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType;

/**
 * The sticker store list's paging, download and state rules that the sticker pages rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerAdapterTest {
    private final List<String> calls = new ArrayList<>();

    private StickerAdapter adapter() {
        StickerAdapter adapter = new StickerAdapter(7, "Cute", true);
        adapter.setSelectListener(new MaterialActionListener() {
            @Override public void onDownloadAndApply(int pageType, String pageName, Sticker sticker) { calls.add("download " + sticker.getId()); }
            @Override public void onAssetClick(String id, String category) { calls.add("click " + id); }
            @Override public void onLoadPage(int pageType, int pageIndex) { calls.add("page " + pageType + "/" + pageIndex); }
            @Override public void onStickerList(int index, String category, Sticker sticker) { calls.add("apply " + sticker.getId()); }
        });
        adapter.setStateListener((StickerAdapter.LoadListener) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{StickerAdapter.LoadListener.class},
                (proxy, method, args) -> calls.add(method.getName())));
        return adapter;
    }

    private static Sticker sticker(String id) {
        return new Sticker(id, "", StickerType.NORMAL);
    }

    @Test
    public void pagesAreAskedOnceAtATimeAndRepeatedTopicsAddNothing() {
        StickerAdapter adapter = adapter();
        adapter.loadNextPage();
        adapter.loadNextPage();
        MaterialEntry topic = new MaterialEntry(1, "a", Arrays.asList(sticker("s1"), sticker("s2")));
        adapter.setTopicData(Arrays.asList(topic), false);
        adapter.loadNextPage();
        adapter.setTopicData(Arrays.asList(topic, new MaterialEntry(2, "b", Arrays.asList(sticker("s3")))), false);
        assertEquals(3, adapter.getItemCount());
        assertEquals(Arrays.asList("onLoadStart", "page 7/0", "onRefreshStart", "page 7/1"), calls);

        // No further data: the list keeps its stickers and says there are no more; an empty one says it is empty.
        calls.clear();
        adapter.notifyLoadMoreDone();
        adapter().notifyLoadMoreDone();
        adapter().notifyDataFinish();
        assertEquals(Arrays.asList("onLoadMoreDone", "onLoadMoreEmpty", "onRefreshFailed"), calls);
    }

    @Test
    public void aStickerNotOnDiskDownloadsOnceThenATapAppliesIt() {
        StickerAdapter adapter = adapter();
        adapter.setStickerData(Arrays.asList(sticker("s1"), sticker("s1"), sticker("s2")), false);
        assertEquals(2, adapter.getItemCount());
        calls.clear();
        StickerAdapter.onItemClick(adapter, adapter.getItem(0), 0, null);
        StickerAdapter.onItemClick(adapter, adapter.getItem(0), 0, null);
        assertEquals(Arrays.asList("click s1", "download s1", "click s1"), calls);
        assertTrue(adapter.stickerStates.containsKey("s1"));

        adapter.updateProgress("s1", 40);
        assertEquals(40, adapter.stickerStates.get("s1").getProgress());
        adapter.onStickerDownloaded("s1", "/x/s1.png");
        Sticker saved = (Sticker) adapter.getItem(0);
        assertTrue(saved.isDownloaded());
        assertFalse(adapter.stickerStates.containsKey("s1"));
        assertEquals("/x/s1.png", saved.getLocalPath());

        // Once on disk a tap applies it.
        calls.clear();
        StickerAdapter.onItemClick(adapter, saved, 0, null);
        assertEquals(Arrays.asList("click s1", "apply s1"), calls);
    }
}
