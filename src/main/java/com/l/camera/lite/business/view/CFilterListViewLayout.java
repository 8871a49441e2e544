/*
 * Shows a horizontal list of filter items and turns taps into selections that are reported to a
 * registered SelectionListener. A tap on the first item is reported at once. Any other item is
 * first downloaded through the shared DownloadManager, whose callback updates the item's flags and
 * progress, refreshes the adapter and reports the item when the download ends. selectedPosition is
 * the shared state: onResult sets it, a failed download on that position clears it, and
 * setFilterSelected and resetAdapter overwrite it. An optional PayAdvanceListener can intercept a
 * tap, and the selection is then held back until applyPendingSelection replays it.
 */
package com.l.camera.lite.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.edit.free.widget.CustomLayoutManager;

import lib.download.task.DownloadTask;
import lib.common.base.ui.util.DisplayUtil;
import lib.common.base.util.ToastHelper;
import lib.common.base.ui.R;
import lib.filter.core.base.main.model.FilterItem;
import app.editor.feature.filter.panel.adapter.FilterItemFactory;
import app.editor.feature.filter.panel.adapter.FilterListAdapter2;
import lib.filter.core.base.main.adapter.ItemSpacingDecoration;
import lib.filter.core.base.main.util.ScreenUtil;
import lib.filter.core.base.main.download.DownloadManager;
import lib.filter.core.base.main.listener.PayAdvanceListener;
import lib.filter.core.base.main.listener.SelectionListener;

import java.util.List;

/**
 * The view passes itself to the adapter as both the selection listener and the pay-advance
 * listener, so item taps come back through onResult or onPayAdvance.
 */
public class CFilterListViewLayout extends LinearLayout
        implements SelectionListener<FilterItem>, SeekBar.OnSeekBarChangeListener,PayAdvanceListener<FilterItem> {

    public RecyclerView recyclerView;
    public List<FilterItem> filters;
    public SelectionListener filterClickListener;
    public FilterListAdapter2 adapter;
    /**
     * Index of the current selection in filters, or -1 when nothing is selected.
     */
    public int selectedPosition;
    public PayAdvanceListener payAdvanceListener;




    public CFilterListViewLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        adapter = null;
        // Starting at -1 means no item counts as selected when the list first appears.
        selectedPosition = -1;
        initView(context);

        DownloadManager.INSTANCE.restart();
    }

    public final void initView(@NonNull Context context) {
        inflate(context, R.layout.filter_list_view, this);
        recyclerView = findViewById(R.id.filterList);
        // The same list is handed to the adapter, so flags changed on its items (selected,
        // downloading, downloadProgress) show up once the adapter refreshes.
        filters = FilterItemFactory.loadFilters(context);

        CustomLayoutManager layoutManager = new CustomLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FilterListAdapter2(filters, this, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ItemSpacingDecoration((int) ScreenUtil.dpToPx(getContext(), 12.0F)));
    }

    @Override
    public void onResult(int position, FilterItem filterItem) {
        // A tap on the item that is already selected does nothing, so neither the listener nor a
        // download fires twice.
        if (position == selectedPosition)
            return;

        // The bounds check skips clearing when nothing was selected (-1) or the old index no
        // longer fits the list.
        if (filters != null && selectedPosition >= 0 && selectedPosition < filters.size())
            filters.get(selectedPosition).selected = false;
        // The new position is stored before any download finishes, because the completion callback
        // reports the item under selectedPosition.
        selectedPosition = position;

        // Item 0 needs no download and is reported straight away; notifyDataSetChanged redraws the
        // whole list so the old item's cleared flag is shown.
        if (position == 0)
        {
            if (filterClickListener != null)
                filterClickListener.onResult(position, filterItem);
            adapter.notifyDataSetChanged();
        }else{
            // Other filters have to be downloaded before they are reported as selected
            DownloadManager.INSTANCE.prepareItem(filterItem);
            // Each download gets its own callback, and the item is handed to it before the download
            // starts, so it is set before any callback event can arrive.
            callback = createCallback();
            callback.setItem(filterItem);
            DownloadManager.INSTANCE.startDownload(getContext(), filterItem.id, callback);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Callback of the most recent download started from this view; each download gets its own.
     */
    public DownloadManager.Callback callback = createCallback();

    private DownloadManager.Callback createCallback() {
        // Start and progress events update the downloadProgress of the item the manager returns
        // for currentIndex() and then redraw; an event for which no item is found is ignored.
        return new DownloadManager.Callback() {
        @Override
        public void onStart(DownloadTask downloadTask) {
            int position = currentIndex();
            FilterItem item = DownloadManager.INSTANCE.getItem(position);
            if (item != null) {
                item.downloadProgress = 0;
                if (adapter != null) {
                    adapter.refreshItems();
                }
            }
        }

        @Override
        public void onResult(@Nullable DownloadTask downloadTask, boolean b) {
            // On completion the item leaves the downloading state, gets its filter built from its
            // id, and is removed from the manager before the listener is told, with
            // selectedPosition as the reported index.
            FilterItem item = currentItem();
            if (item == null) return;

            item.downloading = false;
            item.filter = DownloadManager.INSTANCE.createItem(getContext(), item.id);
            DownloadManager.INSTANCE.removeItem(item.id);
            if (adapter != null) {
                adapter.refreshItems();
            }

            if (filterClickListener != null)
                filterClickListener.onResult(selectedPosition, item);
        }

        @Override
        public void onFailure(DownloadTask downloadTask) {
            int position = currentIndex();
            handleDownloadFailure(position);
        }

        @Override
        public void onProgress(int progress) {
            int position = currentIndex();
            FilterItem item = DownloadManager.INSTANCE.getItem(position);
            if (item != null) {
                item.downloadProgress = progress;
                if (adapter != null) {
                    adapter.refreshItems();
                }
            }

        }
    };
    }

    /**
     * Resets the failed item's progress and downloading flag, removes it from the manager and
     * redraws. If the failed item was selected, the selection is dropped so that a retry tap on it
     * is not swallowed by onResult's early return. The failure toast is shown even when no item
     * was found.
     */
    public final void handleDownloadFailure(int position) {
        FilterItem item = DownloadManager.INSTANCE.getItem(position);
        if (item != null) {
            item.downloadProgress = 0;
            item.downloading = false;
            DownloadManager.INSTANCE.removeItem(position);
            if (adapter != null) {
                adapter.refreshItems();
            }
        }
        if (position == selectedPosition)
            selectedPosition = -1;

        ToastHelper.show(getContext(), getContext().getString(R.string.store_download_fail));
    }
    // Selection held back until the pay-advance listener has handled it
    public int pendingIndex = -1;
    public FilterItem pendingItem = null;
    @Override
    public void onPayAdvance(int index, FilterItem item) {
        // Without a pay-advance listener the tap is handled as a plain selection.
        if (payAdvanceListener == null) {
            this.onResult(index, item);
        } else {
            pendingIndex = index;
            pendingItem = item;
            payAdvanceListener.onPayAdvance(index, item);
        }
    }

    /**
     * Replays the held-back tap through onResult; if that position is already selected, onResult's
     * early return makes this call do nothing.
     */
    public void applyPendingSelection() {
        if (pendingIndex != -1 && pendingItem != null) {
            this.onResult(pendingIndex, pendingItem);
        }
    }

    @Override
    public void onPayAdvanceCancelled(int index) {

    }

    public void setFilterSelected(final int index){

        // Selection and scrolling run 200 ms later, and the index the adapter returns replaces
        // selectedPosition.
        recyclerView.postDelayed(() -> {
            if (recyclerView != null && filters != null && adapter != null) {
                selectedPosition = adapter.selectFilter(index);
                int scrollOffset = calculateScrollOffset(selectedPosition);
                recyclerView.smoothScrollBy(scrollOffset, 0);
            }
        }, 200);
    }
    // Each item takes 72dp of horizontal space
    public final int calculateScrollOffset(int itemIndex) {
        // Returns the distance from the current scroll offset to the start of the item. For
        // example, at 144px per item index 3 starts at 432px, so with 100px already scrolled the
        // list moves 332px; a negative result scrolls back.
        return (int) (itemIndex * DisplayUtil.dpToPx(getContext(), 72.0f)) - recyclerView.computeHorizontalScrollOffset();
    }

    public void resetAdapter() {
        // selectedPosition is cleared as well, so the next tap on the previously selected index is
        // handled again instead of being ignored.
        adapter.clearSelection();
        selectedPosition = -1;
    }
    public void setFilterClickListener(SelectionListener filterClickListener) {
        this.filterClickListener = filterClickListener;
    }

    public void setPayAdvanceClickListener(PayAdvanceListener payAdvanceClickListener) {
        this.payAdvanceListener = payAdvanceClickListener;
    }
}
