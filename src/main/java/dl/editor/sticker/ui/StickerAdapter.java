/*
 * StickerAdapter feeds the fragment's CheckedSticker list into the sticker picker rows. Each row
 * shows the sticker's drawable and an indicator colored by its checked flag. Tapping a row asks
 * the fragment to place that sticker on the photo. The tap then moves the checked mark: the first
 * checked row is cleared and the tapped row is set. Both rows are redrawn through
 * notifyItemChanged. The list object is shared with the fragment and is changed in place.
 */
package dl.editor.sticker.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ext.ViewClickExt;
import noncommercial.camerax.ColorResources;
import dl.idesdo.ioi.StickerListItemBinding;
import dl.editor.sticker.Sticker;

import java.util.List;

import kotlin.Unit;

public final class StickerAdapter extends RecyclerView.Adapter<StickerEditorFragment.StickerViewHolder> {

    /**
     * Used only as the source of a Context, for inflating rows and resolving colors.
     */
    public final RecyclerView recyclerView;

    public final List<StickerEditorFragment.CheckedSticker> items;

    public final StickerEditorFragment fragment;

    public StickerAdapter(RecyclerView recyclerView, List<StickerEditorFragment.CheckedSticker> items,
            StickerEditorFragment fragment) {
        super();
        this.recyclerView = recyclerView;
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public StickerEditorFragment.StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToParent leaves attaching the row to the RecyclerView itself.
        return new StickerEditorFragment.StickerViewHolder(
                StickerListItemBinding.inflate(
                        LayoutInflater.from(
                                recyclerView.getContext()
                        ), parent, false
                )
        );
    }

    @Override
    public void onBindViewHolder(StickerEditorFragment.StickerViewHolder holder, int position) {

        StickerEditorFragment.CheckedSticker item = items.get(position);
        Sticker sticker = item.getSticker();

        View itemView = holder.itemView;
        // The listener is set again on every bind and captures this bind's position and sticker.
        // Every tap adds a new sticker to the photo, even if the row is already checked.
        ViewClickExt.setOnClick(itemView, () -> {
            fragment.addSticker(sticker);
            int checkedIndex = -1;
            int index = 0;
            // Finds the first checked row. The list starts all unchecked and only this handler
            // changes the flags, so at most one row is checked.
            for (StickerEditorFragment.CheckedSticker candidate : items) {
                if (candidate.isChecked()) {
                    checkedIndex = index;
                    break;
                }
                index++;
            }
            // A value of -1 means nothing is checked yet, as on the first tap. If row 3 is checked
            // and row 5 is tapped, row 3 is cleared and redrawn, then row 5 is set and redrawn.
            // Tapping row 5 again clears it and sets it again.
            if (checkedIndex != -1) {
                items.get(checkedIndex).setChecked(false);
                notifyItemChanged(checkedIndex);
            }
            items.get(position).setChecked(true);
            notifyItemChanged(position);
            // The Kotlin function type expects Unit as its result.
            return Unit.INSTANCE;
        });

        holder.getBinding().image.setImageResource(sticker.getSampleResourceId());

        // The checked row gets one color resource and every other row gets the second.
        holder.getBinding().indicator.setBackgroundColor(
                item.isChecked()
                        ? ContextCompat.getColor(recyclerView.getContext(), ColorResources.nc_base_color_15114A)
                        : ContextCompat.getColor(recyclerView.getContext(), ColorResources.nc_base_color_6C6D72)
        );

    }

}
