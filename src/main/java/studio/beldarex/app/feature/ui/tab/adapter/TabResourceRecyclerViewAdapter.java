package studio.beldarex.app.feature.ui.tab.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.ui.editor.panel.sticker.callback.ProcessCallback;
import app.ui.editor.panel.sticker.callback.ShapeCallback;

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
        if (loading || pageRequester == null) {
            return;
        }
        loading = true;
        if (stateListener != null) {
            stateListener.onLoadStart();
        }
        pageRequester.requestPage(this, categoryId, nextPage);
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
            }
        });
    }
}
