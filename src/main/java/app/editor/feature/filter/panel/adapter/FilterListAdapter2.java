/*
 * Shows a list of FilterItem rows, each through a FilterViewHolder that gets the two listeners
 * given at construction. selectFilter and clearSelection change the selected flags on the items
 * themselves and then redraw every row. refreshItems rebinds all rows without changing any flag.
 */
package app.editor.feature.filter.panel.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.core.common.res.Layouts;
import app.edit.feature.filter.panel.model.FilterItem;
import app.editor.feature.filter.panel.listener.OnFilterSelectListener;
import app.editor.feature.filter.panel.listener.OnFilterUnlockListener;

import java.util.List;

/**
 * Adapter over FilterItem rows. The selection flag lives on each entry, not in the adapter.
 */
public class FilterListAdapter2 extends RecyclerView.Adapter<FilterViewHolder> {
    /**
     * The list is kept as passed in. Changing its items or size outside the adapter needs a notify
     * call to be shown.
     */
    public List<FilterItem> filters;
    public OnFilterSelectListener itemListener;
    public OnFilterUnlockListener editListener;

    public FilterListAdapter2(List<FilterItem> filters, OnFilterSelectListener itemListener
            , OnFilterUnlockListener editListener) {
        this.filters = filters;
        this.itemListener = itemListener;
        this.editListener = editListener;
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false, because RecyclerView attaches row views itself.
        return new FilterViewHolder(layoutInflater.inflate(Layouts.item_operation_ui_filter_view, parent, false)
                , itemListener, editListener);
    }

    @Override
    public void onViewRecycled(@NonNull FilterViewHolder holder) {
        super.onViewRecycled(holder);
        holder.recycle();
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        // Passes the adapter position along with the item for the holder to use.
        holder.bind(position, filters.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return filters == null ? 0 : filters.size();
    }


    /**
     * Marks the item with the given id as selected and clears every other flag. Null entries are
     * skipped. Example: for ids [1000, 1013, 1006], selecting 1006 returns 2. If no id matches, it
     * returns 0, the same as a match at the first row. With duplicate ids, the last match's
     * position is returned.
     */
    public int selectFilter(int id) {
        int selectPosition = 0;
        if (filters == null || filters.size() <= 0)
            return selectPosition;
        for (int i = 0; i < filters.size(); i++) {
            FilterItem info = filters.get(i);
            if (info != null) {
                if (info.id == id) {
                    selectPosition = i;
                    info.selected = true;
                } else {
                    info.selected = false;
                }
            }
        }
        // The old and new selected rows can be anywhere in the list, so every row is redrawn.
        notifyDataSetChanged();
        return selectPosition;
    }

    public void refreshItems() {
        if (filters != null) {
            // The payload does not skip a full bind, because only the two-argument
            // onBindViewHolder is overridden.
            notifyItemRangeChanged(0, filters.size(), false);
        }
    }

    /**
     * Unlike selectFilter, this redraws nothing when the list is null or empty.
     */
    public void clearSelection() {
        if (filters == null || filters.size() <= 0)
            return;
        for (FilterItem info : filters) {
            if (info != null && info.selected) {
                info.selected = false;
            }
        }
        notifyDataSetChanged();
    }
}
