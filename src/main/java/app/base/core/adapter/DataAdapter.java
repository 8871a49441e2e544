package app.base.core.adapter;

import android.view.ViewGroup;

import java.util.ArrayList;

import app.common.base.ui.BaseRecyclerAdapter;
import app.common.base.ui.LoadMoreAdapter;
import app.common.base.ui.LoadState;
import app.core.common.ui.LoadMoreState;

/**
 * A LoadMoreAdapter (data rows + paging footer) under the names its subclasses use: createItemViewHolder /
 * bindItem for the rows, getDataList for the rows' list, registerObserver for the paging state.
 */
public abstract class DataAdapter<T> extends LoadMoreAdapter<T> {

    public abstract BaseRecyclerAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItem(BaseRecyclerAdapter.ViewHolder holder, int position);

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindItemViewHolder(BaseRecyclerAdapter.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public final ArrayList<T> getDataList() {
        return items;
    }

    /** Removes the row at index (subclasses decide which rows may go). */
    public void removeItem(int index) {
        if (index >= 0 && index < items.size()) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    /** The paging result shown by the footer: NONE idle, COMPLETE (a page came, more may follow), NO_DATA. */
    public void registerObserver(LoadMoreState state) {
        if (state == LoadMoreState.COMPLETE) {
            setLoadState(LoadState.COMPLETE);
        } else if (state == LoadMoreState.NO_DATA) {
            setLoadState(LoadState.NO_DATA);
        } else {
            setLoadState(LoadState.NONE);
        }
    }

    /** The action the footer runs when tapped after a failed page. */
    public final void setRetryAction(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        setOnRetryListener(action);
    }

    /** The search text the list shows results for (null: none). */
    public String query;

    public void setQuery(String query) {
        this.query = query;
    }

    /** The paging state the footer shows. */
    public final void setStatus(LoadState state) {
        setLoadState(state);
    }

    /** The action that loads the list again after a failed page. */
    public final void setOnRefreshListener(kotlin.jvm.functions.Function0<kotlin.Unit> listener) {
        setOnRetryListener(listener);
    }

    /** More pages may come: the last answer was not "no more data" and someone loads them. */
    public final boolean canLoadMore() {
        return getLoadState() != LoadState.NO_DATA && loadMoreListener != null;
    }
}
