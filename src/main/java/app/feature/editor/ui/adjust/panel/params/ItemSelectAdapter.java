/*
 * Turns a list of PanelItem entries into a horizontal row of icon-and-label cells, and keeps one
 * selected position and item plus an optional number badge. A tap is handled inside
 * ItemViewHolder: it moves the selected position and un-hides the previous item. It then hides the
 * new item and reports it to the ConfigView listener, calls the OnItemClickListener and posts a
 * full rebind. The static accessors let the nested holder read and write the adapter's shared
 * selection state through a weak reference. Badge changes go through setBadgeNumber, which rebinds
 * every row, and only the row at the selected position receives the value.
 */
package app.feature.editor.ui.adjust.panel.params;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import app.core.panel.PanelItem;
import app.feature.editor.util.display.DisplayUtils;
import app.core.panel.ConfigView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ItemSelectAdapter extends RecyclerView.Adapter<ItemSelectAdapter.ItemViewHolder> {


    public interface OnItemClickListener {
        void onItemClick(View v);
    }

    public OnItemClickListener clickListener;

    public int selectedPosition;
    public PanelItem selectedItem;
    public ConfigView selectionListener;

    /**
     * Static accessors used by ItemViewHolder; the setters return the value they just stored.
     */
    public static OnItemClickListener getClickListener(ItemSelectAdapter adapter) {
        return adapter.clickListener;
    }

    public static int getSelectedPosition(ItemSelectAdapter adapter) {
        return adapter.selectedPosition;
    }

    public static PanelItem setSelectedItem(ItemSelectAdapter adapter, PanelItem item) {
        adapter.selectedItem = item;
        return item;
    }

    public static ConfigView getSelectionListener(ItemSelectAdapter adapter) {
        return adapter.selectionListener;
    }

    public static int setSelectedPosition(ItemSelectAdapter adapter, int position) {
        adapter.selectedPosition = position;
        return position;
    }

    public static PanelItem getSelectedItem(ItemSelectAdapter adapter) {
        return adapter.selectedItem;
    }

    /**
     * Holds every icon ImageView created by a holder, each added once by the holder constructor;
     * nothing in this adapter removes entries.
     */
    public static ArrayList getImageViews(ItemSelectAdapter adapter) {
        return adapter.imageViews;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Returns the current selection, or on first use selects position 0 and hides that item.
     * Returns null and changes nothing when the list is empty. loadItems calls it after refilling,
     * so there is a selected item whenever items exist.
     */
    public PanelItem ensureSelection() {
        if (items == null || items.size() == 0) return null;
        if (selectedItem != null) return selectedItem;

        // 默认选第一
        selectedPosition = 0;
        selectedItem = items.get(0);
        selectedItem.setHidden(true);
        return selectedItem;
    }


    public void setSelectionListener(ConfigView listener) {
        this.selectionListener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Drops all items and the selected item but keeps selectedPosition and does not notify; the
     * caller must call notifyDataSetChanged, as loadItems does after re-adding.
     */
    public void clearItems() {
        items.clear();
        selectedItem = null;
    }

    /** Moves the selected position (-1 = none; PortraitAdjustView). The next bind shows it. */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }



    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView icon;
        public TextView label;
        public TextView badgeView;
        /**
         * Copied from the adapter only when this holder is bound at the selected position. A
         * recycled holder keeps its last value, so bind also requires item.isSelected() before
         * showing it.
         */
        public int badgeNumber = -1;

        /**
         * Weak, so a holder does not keep the adapter alive; onClick does nothing once it has been
         * cleared.
         */
        public WeakReference<ItemSelectAdapter> adapterRef;

        public ItemViewHolder(@NonNull View itemView, ItemSelectAdapter itemSelectAdapter) {
            super(itemView);
            adapterRef = new WeakReference<>(itemSelectAdapter);
            icon = itemView.findViewById(R.id.a03);
            label = itemView.findViewById(R.id.b0p);
            badgeView = itemView.findViewById(R.id.b1e);
            itemView.setOnClickListener(this);
            // Holders are created repeatedly, so this check keeps each icon in the list at most
            // once.
            if (!getImageViews(itemSelectAdapter).contains(icon)){
                getImageViews(itemSelectAdapter).add(icon);
            }
        }

        public void bind(PanelItem item,int position) {
            icon.setImageResource(item.getController().iconRes);
            // A badge of 0 or more replaces the icon on the selected item; -1 shows the icon
            // again.
            if (badgeNumber >= 0 && item.isSelected()) {
                icon.setVisibility(View.GONE);
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText(String.valueOf(badgeNumber));
            } else {
                icon.setVisibility(View.VISIBLE);
                badgeView.setVisibility(View.GONE);
            }
            if (item.isSelected()) {
                icon.setElevation(DisplayUtils.dp(icon.getContext(), 6.0f));
                icon.setBackgroundResource(R.drawable.pp);
            }else{
                icon.setElevation(0);
                icon.setBackgroundResource(R.drawable.po);
            }

            label.setText(item.getController().titleRes);
            label.setSelected(item.isSelected());
            // Stores the item and its position on the view so onClick can recover them without
            // asking the adapter.
            itemView.setTag(item);
            itemView.setTag(R.id.b77, position);
        }

        @Override
        public void onClick(View view) {
            ItemSelectAdapter adapter = adapterRef.get();
            if (adapter == null) return;
            int position = (int) view.getTag(R.id.b77);
            // Moving to another position clears the badge first, so a value set for the old item
            // is not shown on the new one; setBadgeNumber(-1) also rebinds all rows.
            if (getSelectedPosition(adapter) != position) {
                adapter.setBadgeNumber(-1);
                setSelectedPosition(adapter,position);
            }
            if (getSelectedItem(adapter) != null) {
                getSelectedItem(adapter).setHidden(false); // 恢复上一个
            }
            PanelItem item = (PanelItem) view.getTag();
            // The new item is stored and hidden only when a selection listener exists. Without
            // one, the previous item is still un-hidden above, but selectedItem keeps pointing to
            // it.
            if (getSelectionListener(adapter) != null) {
                setSelectedItem(adapter,item);
                getSelectedItem(adapter).setHidden(true);
                getSelectionListener(adapter).onItemSelected(item);
            }
            if (getClickListener(adapter) != null) {
                getClickListener(adapter).onItemClick(view);
            }
            // Posted, so the rebind runs on a later pass of the UI thread after this click
            // handling returns.
            view.post(adapter::notifyDataSetChanged);
        }
        public void setBadge(int index) {
            this.badgeNumber = index;
        }
    }

    public ArrayList<View> imageViews = new ArrayList<>();
    public int badgeNumber = -1;

    /**
     * Rebinds every row; onBindViewHolder hands the value only to the holder at selectedPosition,
     * and -1 hides the badge.
     */
    public void setBadgeNumber(int index) {
        this.badgeNumber = index;
        notifyDataSetChanged();
    }

    public List<PanelItem> items = new ArrayList<>();

    public ItemSelectAdapter() {
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.yu, parent, false);
        return new ItemViewHolder(v, this);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        PanelItem item = items.get(position);
        // Only the selected row receives the badge value; other holders keep whatever value they
        // had before.
        if (position == getSelectedPosition(this)) holder.setBadge(badgeNumber);
        holder.bind(item,position);
    }


    public void addItem(PanelItem item) {
        items.add(item);
    }

    /**
     * Un-hides and forgets the selected item, resets the position to 0 and rebinds. Unlike
     * ensureSelection, it does not pick a new item.
     */
    public void clearSelection() {
        if (selectedItem != null) {
            selectedItem.setHidden(false);
            selectedItem = null;
        }
        selectedPosition = 0;
        notifyDataSetChanged();
    }
}
