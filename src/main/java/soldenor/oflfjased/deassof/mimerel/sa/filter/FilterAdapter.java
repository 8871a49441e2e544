/*
 * Supplies a RecyclerView with one filter tile per FilterWrapper and keeps a single selected
 * FilterInfo that every bound FilterViewHolder compares against. setItems replaces the list and
 * resets the selection to FilterManager's original filter. Selection changes go through
 * setSelectedFilter, which notifies the whole range with a payload, so holders take the lighter
 * bindPayload path instead of a full rebind. Tile clicks reach the ResultListener handed to each
 * holder when it is created.
 */
package soldenor.oflfjased.deassof.mimerel.sa.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import shared.common.core.util.DisplayUtils;
import app.sdk.media.filter.core.api.FilterEngine;
import app.sdk.media.filter.core.api.ResultListener;
import app.sdk.media.filter.core.entity.FilterWrapper;
import app.media.image.effect.render.filter.FilterInfo;
import app.editor.core.media.effect.filter.FilterManager;

import java.util.List;

import renriria.FilterBarView;

public class FilterAdapter extends RecyclerView.Adapter<FilterViewHolder> {

    public List<FilterWrapper> wrappers = null;
    public ResultListener listener;
    /**
     * Read only in onCreateViewHolder, so a mode set later applies to holders created afterwards,
     * not to ones already on screen.
     */
    public FilterBarView.Mode filterMode = FilterBarView.Mode.EDIT;
    public FilterEngine engine;
    public FilterInfo selectedFilter = FilterManager.INSTANCE.originalFilter();


    public FilterAdapter(ResultListener listener, FilterEngine engine) {
        this.listener = listener;
        this.engine=engine;
    }

    /**
     * Scans in list order, selects the first wrapper whose filter id matches and returns its
     * position. With no match nothing is selected and the list size comes back; with no list it
     * returns 0. E.g. ids [3, 7, 9] give 1 for id 7 and 3 for id 5.
     */
    public int selectFilterById(int id){
        int index =0;
        if (wrappers==null)return 0;
        for (FilterWrapper wrapper1 : wrappers) {
            FilterInfo filterInfo =wrapper1.filterInfo;
            if (filterInfo.id ==id){
                setSelectedFilter(filterInfo);
                return index;
            }
            index++;
        }
        return index;
    }

    public void notifyItemsUpdated() {
        if (this.wrappers != null)
            notifyItemRangeChanged(0, this.wrappers.size(), false);
    }

    public void setItems(List<FilterWrapper> wrappers) {
        // Resetting here keeps a selection from the previous list from carrying over to the new
        // items.
        selectedFilter = FilterManager.INSTANCE.originalFilter();
        this.wrappers = wrappers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount(){
        return wrappers == null ? 0 : wrappers.size();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        // Inflate the filter tile layout
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.yy, parent, false);

        // Return a new holder instance
        return new FilterViewHolder(itemView, listener, engine, filterMode);
    }

    @Override
    public void onViewRecycled(FilterViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onRecycled();
    }

    @Override
    public  void onBindViewHolder(FilterViewHolder holder, int position) {
        final FilterWrapper wrapper =wrappers.get(position);

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The tile named "Original" is laid out 1 dp wide and every other tile 64 dp; all are 88
        // dp tall.
        if ("Original".equals(wrapper.filterInfo.name)) {
            layoutParams.width = DisplayUtils.dpToPx(holder.itemView.getContext(), 1f);
            layoutParams.height = DisplayUtils.dpToPx(holder.itemView.getContext(), 88f);
        } else {
            layoutParams.width = DisplayUtils.dpToPx(holder.itemView.getContext(), 64f);
            layoutParams.height = DisplayUtils.dpToPx(holder.itemView.getContext(), 88f);
        }
        holder.itemView.setLayoutParams(layoutParams);
        holder.bind(wrapper,selectedFilter,null );

    }


    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position, List<Object> payloads) {

        // Empty payloads mean a full bind; otherwise, as after setSelectedFilter or
        // notifyItemsUpdated, only selection and download state are refreshed.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.bindPayload(wrappers.get(position),selectedFilter);
        }
    }


    public void setSelectedFilter(FilterInfo filterInfo) {
        this.selectedFilter = filterInfo;
        if (wrappers != null) {
            // The non-null payload (false) makes the three-argument onBindViewHolder see a
            // non-empty payload list, so tiles skip reloading their preview images.
            notifyItemRangeChanged(0, wrappers.size(), false);
        }
    }

    /**
     * Unlike setSelectedFilter, this also reports the reset to the listener with position 0, the
     * same way a tile click would.
     */
    public void clearSelection() {
        selectedFilter = FilterManager.INSTANCE.originalFilter();
        notifyDataSetChanged();
        if (listener != null) {
            listener.onResult(0, selectedFilter);
        }
    }

    public void setFilterMode(FilterBarView.Mode mode) {
        this.filterMode = mode;
    }

}
