package app.common.base.ui;

import android.view.ViewGroup;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A BaseRecyclerAdapter with a footer row (LoadingViewHolder) that shows the load state. Data rows
 * have view type 1. Binding the footer while more may come asks the load-more listener for the
 * next page; tapping the footer after a network error runs the retry action.
 */
public abstract class LoadMoreAdapter<T> extends BaseRecyclerAdapter<T> {

    public static final int TYPE_FOOTER = -1;

    public LoadState loadState = LoadState.NONE;

    public Function0<Unit> retryAction;

    public Function0<Unit> loadMoreListener;

    public final Function0<Unit> getRetryAction() {
        return retryAction;
    }

    public final void setOnRetryListener(Function0<Unit> listener) {
        this.retryAction = listener;
    }

    public final void setOnLoadMoreListener(Function0<Unit> listener) {
        this.loadMoreListener = listener;
    }

    /** The data rows (the footer is not one of them). */
    public final java.util.ArrayList<T> getAllData() {
        return items;
    }

    public final LoadState getLoadState() {
        return loadState;
    }

    public final void setLoadState(LoadState state) {
        this.loadState = state;
        notifyItemChanged(items.size());
    }

    /**
     * Shows list; with append the rows past the old end are announced as inserted.
     */
    public void setData(List<? extends T> list, boolean append) {
        int oldSize = items.size();
        setDataSilently(list);
        if (append && items.size() >= oldSize) {
            notifyItemRangeInserted(oldSize, items.size() - oldSize);
            notifyItemChanged(items.size());
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * The feed's whole list again (its presenter keeps the list and hands all of it): with
     * isLoadMore the rows past the shown ones are new and inserted, otherwise the list is replaced.
     * The footer's state is the presenter's to set (onLoadComplete).
     */
    public void appendData(List<? extends T> list, boolean isLoadMore) {
        java.util.ArrayList<T> rows = new java.util.ArrayList<>();
        if (list != null) {
            rows.addAll(list);
        }
        setData(rows, isLoadMore);
    }

    /** The rows set without a notification (the caller notifies the changed range). */
    public void setItems(List<? extends T> list) {
        setDataSilently(new java.util.ArrayList<T>(list));
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? TYPE_FOOTER : 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new LoadingViewHolder(getLayoutInflater(parent.getContext()).inflate(com.solvidor.xprojects.R.layout.load_more_footer, parent, false), this);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).setState(loadState);
            if ((loadState == LoadState.NONE || loadState == LoadState.COMPLETE) && !items.isEmpty() && loadMoreListener != null) {
                loadState = LoadState.LOADING;
                ((LoadingViewHolder) holder).setState(loadState);
                loadMoreListener.invoke();
            }
            return;
        }
        super.onBindViewHolder(holder, position);
    }
}
