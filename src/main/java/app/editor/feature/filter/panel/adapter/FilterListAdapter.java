/*
 * Backs a RecyclerView of filters with a list of TypedFilter rows and a single styleConfig that
 * marks the current filter across all rows. setItems and resetStyleConfig replace styleConfig with
 * an empty FilterInfo and redraw everything. setStyleConfig and refresh send a Boolean.FALSE
 * payload, so rows take the lighter bindPayload path. The mode and both listeners are handed to
 * each holder when it is created.
 */
package app.editor.feature.filter.panel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.l.camera.lite.business.view.FilterListViewLayout;

import app.common.lib.ui.res.R;
import app.edit.feature.filter.panel.listener.ItemClickListener;
import app.edit.feature.filter.panel.listener.ResultCallback;
import app.edit.feature.filter.panel.model.TypedFilter;
import app.media.image.effect.render.filter.FilterInfo;
import app.edit.feature.filter.panel.style.FilterRepository;

import java.util.List;

/**
 * 滤镜列表适配器
 */
public class FilterListAdapter extends RecyclerView.Adapter<FilterItemViewHolder> {

    public List<TypedFilter> items = null;
    public FilterInfo styleConfig;
    public FilterListViewLayout.Mode mode = FilterListViewLayout.Mode.EDIT;
    public ResultCallback callback;
    public ItemClickListener itemClickListener;
    public FilterListAdapter(ResultCallback callback, ItemClickListener itemClickListener) {
        styleConfig = FilterRepository.instance.createEmptyFilterInfo();
        this.callback = callback;
        this.itemClickListener = itemClickListener;
    }

    public void resetStyleConfig() {
        styleConfig = FilterRepository.instance.createEmptyFilterInfo();
        notifyDataSetChanged();
    }

    public void setItems(List<TypedFilter> list) {
        // A new list always starts with no filter chosen, so an id from the previous list cannot
        // carry over.
        styleConfig = FilterRepository.instance.createEmptyFilterInfo();
        items = list;
        notifyDataSetChanged();
    }

    public void setMode(final FilterListViewLayout.Mode mode) {
        // Mode is read only in onCreateViewHolder, so this affects only holders created
        // afterwards; existing rows keep the mode they were built with.
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FilterItemViewHolder holder, int position) {
        holder.bind(items.get(position), styleConfig, null);
    }

    @Override
    public void onViewRecycled(@NonNull FilterItemViewHolder holder) {
        super.onViewRecycled(holder);
        holder.recycle();
    }

    public void setStyleConfig(FilterInfo style) {
        styleConfig = style;
        if (items != null) {
            // A non-empty payload makes RecyclerView call the three-argument onBindViewHolder,
            // which updates rows in place instead of rebinding them fully.
            notifyItemRangeChanged(0, items.size(), Boolean.FALSE);
        }
    }

    public void refresh() {
        if (items != null) {
            notifyItemRangeChanged(0, items.size(), Boolean.FALSE);
        }
    }

    public int indexOfStyle(int styleId) {
        if (items == null) {
            // With no list this gives 0; otherwise the first match's index is returned and that
            // filter becomes the style config. With no match the loop runs out and the list size
            // comes back, for example 3 for a three-row list, one past the last index.
            return 0;
        }
        int i = 0;
        for (TypedFilter typedFilter : items) {
            if (typedFilter.info.id == styleId) {
                setStyleConfig(typedFilter.info);
                return i;
            }
            i++;
        }
        return i;
    }

    @Override
    public void onBindViewHolder(@NonNull FilterItemViewHolder holder, int position,
                                 List<Object> payloads) {

        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // 有 payload 时只做局部刷新
            holder.bindPayload(items.get(position), styleConfig);
        }
    }

    @NonNull
    @Override
    public FilterItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_operation_ui_filter_view, parent, false);
        return new FilterItemViewHolder(view, callback, itemClickListener, this.mode);
    }

    public void clearStyleConfig() {
        // Every later bind receives a null styleConfig until a new one is set.
        styleConfig = null;
        notifyDataSetChanged();
    }

}
