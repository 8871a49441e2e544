package studio.beldarex.app.feature.ui.tab.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.download.service.deassof;
import app.module.main.ui.store.data.remote.material.MaterialEntry;
import app.photo.editor.main.common.listener.StoreItemListener;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.ui.editor.panel.sticker.callback.ProcessCallback;
import app.ui.editor.panel.sticker.callback.ShapeCallback;
import studio.beldarex.app.feature.ui.base.DrawerStateManager;

/**
 * The stickers of one category tab, page by page. The drawer that holds the tabs loads the pages
 * (PageRequester) and hands each result back (onPageLoaded / onPageFailed); the tab shows the load
 * states it hears through StateListener. A tapped sticker goes to the item click listener.
 */
public class TabResourceRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface StateListener {
        void onLoadStart();

        void onLoadSuccess();

        void onLoadFailed();

        void onNoNetwork();

        void onError();

        void onRefreshFailed();

        void onLoadMoreFailed();

        void onLoadMoreEmpty();
    }

    /** Loads page `page` (0 = first) of a category; the answer comes back to the adapter. */
    public interface PageRequester {
        void requestPage(TabResourceRecyclerViewAdapter adapter, int categoryId, int page);
    }

    public final int categoryId;
    public final String categoryName;
    public final List<Object> items = new ArrayList<>();
    public StateListener stateListener;
    public ProcessCallback itemClickListener;
    public ShapeCallback processCallback;
    public PageRequester pageRequester;
    public int backgroundColor = Color.TRANSPARENT;
    public int nextPage;
    public boolean loading;

    public TabResourceRecyclerViewAdapter(int categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    // The page of renriria.EditStoreView (its StickerTabPage): the host's StoreItemListener loads
    // the pages and hears taps; the host hands results, downloads and the selection back.

    /** Whether the page is the main scene's (EditStoreView: source types 0, 1, 7, 8). */
    public boolean mainScene;
    public StoreItemListener loadStateListener;
    public String fromSource;
    public DrawerStateManager.OnDrawerStateChangeListener pageListener;
    /** The selected resource's id (null = none) and the download progress of stickers, by id. */
    public String selectedId;
    public final Map<String, Integer> progress = new HashMap<>();

    public TabResourceRecyclerViewAdapter(int categoryId, String categoryName, boolean mainScene) {
        this(categoryId, categoryName);
        this.mainScene = mainScene;
    }

    public void setLoadStateListener(StoreItemListener listener) {
        loadStateListener = listener;
    }

    public void setFromSource(String source) {
        fromSource = source;
    }

    public void setPageListener(DrawerStateManager.OnDrawerStateChangeListener listener) {
        pageListener = listener;
    }

    /** The host's load failed (not for want of network or data): the page shows what it has. */
    public void notifyContentShown() {
        loading = false;
        if (stateListener != null) {
            stateListener.onLoadFailed();
        }
    }

    /** The host's load came back without data. */
    public void onLoadResult() {
        onPageLoaded(null);
    }

    /** The host's load failed for want of network. */
    public void notifyLoadMoreDone() {
        onPageFailed(true);
    }

    /** A page of stickers from the host; needClearList drops the ones shown so far first. */
    public void setStickerList(List<Sticker> stickers, boolean needClearList) {
        if (needClearList) {
            clear();
        }
        onPageLoaded(stickers);
    }

    /** A page of topics from the host: their stickers, in order. */
    public void setTopicData(List<MaterialEntry> topics, boolean needClearList) {
        List<Sticker> stickers = new ArrayList<>();
        if (topics != null) {
            for (MaterialEntry topic : topics) {
                if (topic.getStickers() != null) {
                    stickers.addAll(topic.getStickers());
                }
            }
        }
        setStickerList(stickers, needClearList);
    }

    private void clear() {
        items.clear();
        nextPage = 0;
        notifyDataSetChanged();
    }

    private int indexOf(String stickerId) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof Sticker && stickerId != null && stickerId.equals(((Sticker) item).getId())) {
                return i;
            }
        }
        return -1;
    }

    /** A sticker's file is ready: it is marked downloaded at filePath. */
    public void onStickerDownloaded(String stickerId, String filePath) {
        progress.remove(stickerId);
        int at = indexOf(stickerId);
        if (at >= 0) {
            Sticker sticker = (Sticker) items.get(at);
            sticker.setDownloaded(true);
            sticker.setLocalPath(filePath);
            notifyItemChanged(at);
        }
    }

    public void updateDownloadProgress(String stickerId, int value) {
        progress.put(stickerId, value);
        int at = indexOf(stickerId);
        if (at >= 0) {
            notifyItemChanged(at);
        }
    }

    /** A sticker's download failed: it shows as not downloaded again. */
    public void setDownloadError(String stickerId, deassof task) {
        progress.remove(stickerId);
        int at = indexOf(stickerId);
        if (at >= 0) {
            notifyItemChanged(at);
        }
    }

    public void selectResource(String resourceId) {
        String old = selectedId;
        selectedId = resourceId;
        int before = indexOf(old);
        if (before >= 0) {
            notifyItemChanged(before);
        }
        int at = indexOf(resourceId);
        if (at >= 0) {
            notifyItemChanged(at);
        }
    }

    public void deselectResource(String resourceId) {
        if (resourceId != null && resourceId.equals(selectedId)) {
            selectedId = null;
            int at = indexOf(resourceId);
            if (at >= 0) {
                notifyItemChanged(at);
            }
        }
    }

    /** handleItemAction with the host's nullable values (EditStoreView.dispatchItemAction); null ids count as -1. */
    public void handleItemAction(Integer position, Integer categoryId, String categoryName, Sticker sticker) {
        handleItemAction(position == null ? -1 : position.intValue(), categoryId == null ? -1 : categoryId.intValue(),
                categoryName, sticker);
    }

    /** A tapped sticker, told to the host: the tap, then its download, or (downloaded) its use. */
    private void notifyHost(Sticker sticker) {
        StoreItemListener listener = loadStateListener;
        if (listener == null) {
            return;
        }
        String catId = String.valueOf(categoryId);
        listener.onItemClick(sticker.getId(), catId);
        if (sticker.isDownloaded() && !TextUtils.isEmpty(sticker.getLocalPath())) {
            listener.onStickerList(categoryId, catId, sticker);
        } else {
            listener.onDownload(categoryId, catId, sticker);
        }
    }

    public void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    public void setItemClickListener(ProcessCallback listener) {
        itemClickListener = listener;
    }

    public void setProcessCallback(ShapeCallback callback) {
        processCallback = callback;
    }

    public void setPageRequester(PageRequester requester) {
        pageRequester = requester;
    }

    public void setBackgroundColor(String color) {
        backgroundColor = Color.parseColor(color);
        notifyDataSetChanged();
    }

    /** Asks for the next page, once at a time. */
    public void requestLoadMore() {
        if (loading || (pageRequester == null && loadStateListener == null)) {
            return;
        }
        loading = true;
        if (stateListener != null) {
            stateListener.onLoadStart();
        }
        if (pageRequester != null) {
            pageRequester.requestPage(this, categoryId, nextPage);
        } else {
            loadStateListener.onLoadPage(categoryId, nextPage);
        }
    }

    public void onPageLoaded(List<Sticker> stickers) {
        loading = false;
        if (stickers == null || stickers.isEmpty()) {
            if (stateListener != null) {
                if (nextPage == 0) {
                    stateListener.onRefreshFailed();
                } else {
                    stateListener.onLoadMoreEmpty();
                }
            }
            return;
        }
        nextPage++;
        int start = items.size();
        items.addAll(stickers);
        notifyItemRangeInserted(start, stickers.size());
        if (stateListener != null) {
            stateListener.onLoadSuccess();
        }
    }

    public void onPageFailed(boolean noNetwork) {
        loading = false;
        if (stateListener == null) {
            return;
        }
        if (nextPage == 0) {
            stateListener.onError();
        } else if (noNetwork) {
            stateListener.onNoNetwork();
        } else {
            stateListener.onLoadMoreFailed();
        }
    }

    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** A sticker picked (or picked again): its position, the category, the category name and itself. */
    public void handleItemAction(int position, int categoryId, String categoryName, Sticker sticker) {
        if (itemClickListener != null) {
            itemClickListener.onProcessed(position, categoryId, categoryName, sticker);
        } else if (processCallback != null) {
            processCallback.onShape(sticker);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView icon = new ImageView(parent.getContext());
        int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
        icon.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return new RecyclerView.ViewHolder(icon) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView icon = (ImageView) holder.itemView;
        icon.setBackgroundColor(backgroundColor);
        Object bound = getItem(position);
        icon.setSelected(bound instanceof Sticker && selectedId != null && selectedId.equals(((Sticker) bound).getId()));
        Object item = getItem(position);
        if (!(item instanceof Sticker)) {
            return;
        }
        final Sticker sticker = (Sticker) item;
        String url = sticker.getThumbnailUrl();
        if (!TextUtils.isEmpty(url)) {
            Glide.with(icon).load(url).into(icon);
        }
        icon.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (at != RecyclerView.NO_POSITION) {
                handleItemAction(at, categoryId, categoryName, sticker);
                notifyHost(sticker);
            }
        });
    }
}
