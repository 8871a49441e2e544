package com.common.lib.ui;

import androidx.annotation.NonNull;

import java.util.List;

import app.common.base.ui.BaseRecyclerAdapter;
import app.core.common.ui.LoadMoreState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A paged list: pages are appended with addData; when the last row shows and the last page
 * loaded with more to come (COMPLETE), the load-more listener asks for the next page once.
 */
public abstract class BaseListAdapter<T> extends BaseRecyclerAdapter<T> {
    private LoadMoreState loadMoreState = LoadMoreState.NONE;
    private Function0<Unit> onLoadMoreListener;
    private Function0<Unit> onRetryListener;

    public void addData(List<? extends T> data) {
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void setLoadMoreState(LoadMoreState state) {
        this.loadMoreState = state;
    }

    public void setOnLoadMoreListener(Function0<Unit> listener) {
        this.onLoadMoreListener = listener;
    }

    public void setOnRetryListener(Function0<Unit> listener) {
        this.onRetryListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (position == items.size() - 1 && loadMoreState == LoadMoreState.COMPLETE && onLoadMoreListener != null) {
            loadMoreState = LoadMoreState.NONE;
            onLoadMoreListener.invoke();
        }
    }
}
