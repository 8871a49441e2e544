package app.module.main.ui.store.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvidor.xprojects.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.download.service.deassof;
import app.home.main.ui.unlock.store.UnlockedStickers;
import app.module.main.ui.store.data.remote.material.MaterialEntry;
import app.module.main.ui.store.listener.MaterialActionListener;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.studio.main.feature.premium.state.PremiumState;

/**
 * The sticker grid of one store category (tab). It asks its action listener for pages (loadMore),
 * takes them back through the store's PageDispatcher, and reports its load state to the page. A tap
 * on a sticker on disk applies it; on another it downloads it first (progress shown on the item);
 * a paid sticker stays locked unless the user is premium or has unlocked it.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {

    /** The load states a page shows. */
    public interface LoadStateListener {
        void onLoadEmpty();

        void onLoaded();

        void onLoading();

        void onLoadMoreTip();

        void onLoadMoreError();

        void onLoadError();

        void onLoadMoreEmpty();

        void onLoadMoreFailed();
    }

    /** Told of a tap on a locked sticker, which the grid cannot apply. */
    public interface ItemClickListener {
        void onLockedClick(Sticker sticker);
    }

    public final int id;
    public final String name;
    public final boolean selectable;
    public final List<Sticker> items = new ArrayList<>();
    /** Download progress (0..100) of the stickers being downloaded, by sticker id. */
    public final Map<String, Integer> downloading = new HashMap<>();
    public int itemWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    public int itemHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    public MaterialActionListener actionListener;
    public LoadStateListener loadStateListener;
    public ItemClickListener itemClickListener;
    public String pageSource;
    public boolean headerEnabled;
    public boolean loadMoreEnabled;
    public String selectedId = "";
    /** The next page to ask for; 0 until the first page came. */
    public int pageIndex;
    public boolean hasMore = true;
    public boolean loading;

    public StickerAdapter(int id, String name, boolean selectable) {
        this.id = id;
        this.name = name;
        this.selectable = selectable;
    }

    public void setItemSize(int width, int height) {
        this.itemWidth = width;
        this.itemHeight = height;
    }

    public void setActionListener(MaterialActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public void setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setLoadStateListener(LoadStateListener loadStateListener) {
        this.loadStateListener = loadStateListener;
    }

    /** Asks for the next page, unless one is on its way or the last one came. */
    public void loadMore() {
        if (loading || (pageIndex > 0 && !hasMore)) {
            return;
        }
        loading = true;
        if (pageIndex == 0 && loadStateListener != null) {
            loadStateListener.onLoading();
        }
        if (actionListener != null) {
            actionListener.onLoadPage(id, pageIndex);
        }
    }

    /** A page of topics: their stickers are added (after clearing the grid when clean). */
    public void setPageData(List<MaterialEntry> entries, boolean more, boolean clean) {
        loading = false;
        if (clean) {
            items.clear();
        }
        int added = 0;
        for (MaterialEntry entry : entries) {
            if (entry.getStickers() != null) {
                items.addAll(entry.getStickers());
                added += entry.getStickers().size();
            }
        }
        boolean firstPage = pageIndex == 0;
        pageIndex++;
        hasMore = more;
        notifyDataSetChanged();
        if (loadStateListener == null) {
            return;
        }
        if (added > 0) {
            loadStateListener.onLoaded();
        } else if (firstPage) {
            loadStateListener.onLoadEmpty();
        } else {
            loadStateListener.onLoadMoreTip();
        }
    }

    /** A page of stickers (not grouped in topics): added to the grid, or replacing it unless append. */
    public void updateWordics(List<? extends Sticker> stickers, boolean append) {
        List<MaterialEntry> entries = new ArrayList<>();
        entries.add(new MaterialEntry(id, name, new ArrayList<>(stickers)));
        setPageData(entries, hasMore, !append);
    }

    /** A page of topics: added to the grid, or replacing it unless append. */
    public void updateTopics(List<MaterialEntry> topics, boolean append) {
        setPageData(topics, hasMore, !append);
    }

    /** The category's load ended with no data. */
    public void onLoadResult() {
        showEmpty();
    }

    /** The page on its way is over (a further page may be asked for again). */
    public void finishLoadMore() {
        loading = false;
    }

    public void markError(String stickerId, deassof task) {
        onDownloadFailed(stickerId);
    }

    /** The page could not be asked for: no network. */
    public void showNoNetwork() {
        loading = false;
        if (loadStateListener == null) {
            return;
        }
        if (items.isEmpty()) {
            loadStateListener.onLoadMoreEmpty();
        } else {
            loadStateListener.onLoadMoreError();
        }
    }

    /** The page failed: an empty grid shows the error, a filled one keeps its stickers. */
    public void showError() {
        loading = false;
        if (loadStateListener == null) {
            return;
        }
        if (items.isEmpty()) {
            loadStateListener.onLoadError();
        } else {
            loadStateListener.onLoadMoreFailed();
        }
    }

    /** The category has no (more) stickers. */
    public void showEmpty() {
        loading = false;
        hasMore = false;
        if (loadStateListener == null) {
            return;
        }
        if (items.isEmpty()) {
            loadStateListener.onLoadEmpty();
        } else {
            loadStateListener.onLoadMoreTip();
        }
    }

    public void updateProgress(String stickerId, int progress) {
        downloading.put(stickerId, progress);
        notifyItemChanged(indexOf(stickerId));
    }

    public void onDownloaded(String stickerId, String filePath) {
        downloading.remove(stickerId);
        int index = indexOf(stickerId);
        if (index >= 0) {
            Sticker sticker = items.get(index);
            sticker.setDownloaded(true);
            sticker.setFilePath(filePath);
            if (selectable) {
                selectedId = stickerId;
            }
            notifyDataSetChanged();
        }
    }

    public void onDownloadFailed(String stickerId) {
        downloading.remove(stickerId);
        notifyItemChanged(indexOf(stickerId));
    }

    public int indexOf(String stickerId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(stickerId)) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isLocked(Sticker sticker) {
        return sticker.getPrice() > 0 && !PremiumState.isUnlocked() && !UnlockedStickers.isUnlocked(sticker.getId());
    }

    public static boolean isOnDisk(Sticker sticker) {
        String path = sticker.getFilePath();
        return sticker.isDownloaded() && path != null && !path.isEmpty() && new File(path).exists();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public StickerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_sticker_item, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        view.setLayoutParams(params);
        return new StickerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StickerHolder holder, int position) {
        Sticker sticker = items.get(position);
        Glide.with(holder.icon.getContext()).load(sticker.getThumbnailUrl()).centerInside().into(holder.icon);
        Integer progress = downloading.get(sticker.getId());
        holder.progress.setVisibility(progress == null ? View.GONE : View.VISIBLE);
        holder.progress.setProgress(progress == null ? 0 : progress);
        holder.lock.setVisibility(isLocked(sticker) ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(selectable && sticker.getId().equals(selectedId));
        holder.itemView.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
        // The last item asks for the next page while there is one.
        if (loadMoreEnabled && hasMore && position == items.size() - 1) {
            loadMore();
        }
    }

    public void onItemClick(int position) {
        if (position < 0 || position >= items.size() || actionListener == null) {
            return;
        }
        Sticker sticker = items.get(position);
        actionListener.onAssetClick(sticker.getId(), name);
        if (isLocked(sticker)) {
            if (itemClickListener != null) {
                itemClickListener.onLockedClick(sticker);
            }
            return;
        }
        if (downloading.containsKey(sticker.getId())) {
            return;
        }
        if (isOnDisk(sticker)) {
            if (selectable) {
                selectedId = sticker.getId();
                notifyDataSetChanged();
            }
            actionListener.onStickerList(id, name, sticker);
        } else {
            downloading.put(sticker.getId(), 0);
            notifyItemChanged(position);
            actionListener.onDownloadAndApply(id, name, sticker);
        }
    }

    public static class StickerHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final ProgressBar progress;
        public final View lock;

        public StickerHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.store_sticker_icon);
            progress = itemView.findViewById(R.id.store_sticker_progress);
            lock = itemView.findViewById(R.id.store_sticker_lock);
        }
    }
}
