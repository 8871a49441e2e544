/*
 * Binds a list of color integers to RecyclerView items, paints each item with its color and tracks
 * which item is selected. onCreateViewHolder inflates the item layout, and ColorViewHolder finds
 * its TextColorView. onBindViewHolder paints that view, marks it selected when its position equals
 * selectedPosition, and installs a click handler. A click stores the position, rebinds every item
 * through notifyDataSetChanged so only the new one shows as selected, then passes the color to the
 * registered OnColorSelectListener. setColors and setSelectedColor supply the list and the
 * starting selection from outside.
 */
package app.text.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import com.abc.camera.text.widget.TextColorView;

import java.util.ArrayList;
import java.util.Collection;

public final class ColorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * -1 matches no bind position, so no item shows as selected until a click or setSelectedColor
     * changes it.
     */
    public int selectedPosition = -1;
    public OnColorSelectListener listener;
    public ArrayList<Integer> colors;
    
    @Override
    public int getItemCount() {
        Collection items = (Collection)this.colors;
        int count;
        // A null list and an empty list both count as zero items.
        if ((items == null || items.isEmpty()) == false) {
            items = (Collection)this.colors;
            count = items.size();
        } else {
            count = 0;
        }

        return count;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Integer color;
        if (holder instanceof ColorViewHolder) {
            ArrayList<Integer> colorList = this.colors;
            color = colorList == null ? null : colorList.get(i);
            Integer colorData = color;
            if (colorData != null) {
                int colorValue = colorData;
                ColorViewHolder colorHolder = (ColorViewHolder)holder;
                TextColorView colorView;
                if ((colorView = colorHolder.getColorView()) != null) {
                    colorView.setContentBackgroundColor(colorValue);
                }
            }

            View selectedView = ((ColorViewHolder)holder).getColorView();
            if (selectedView != null) {
                selectedView.setSelected(this.selectedPosition == i);
            }

            holder.itemView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                public final void onClick(View it) {
                    selectedPosition = i;
                    // Rebinding every item clears the selected state on the old row; for example,
                    // moving from item 2 to item 5 redraws both. The position used is the i
                    // captured when this item was bound.
                    notifyDataSetChanged();
                    if (colorData != null) {
                        int selectedColor = colorData;
                        OnColorSelectListener colorListener = listener;
                        if (colorListener != null) {
                            colorListener.onColorSelected(selectedColor);
                        }
                    }
                }
            }));
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(Layouts.font_color_item_view, parent, false);
        return (RecyclerView.ViewHolder)(new ColorViewHolder(view));
    }
    
    public final void setOnColorSelectListener(OnColorSelectListener fontColorSelectListener) {
        this.listener = fontColorSelectListener;
    }
    
    /**
     * Selects the first position whose color equals the given value and leaves selectedPosition
     * unchanged when nothing matches. The adapter is not notified, so the change shows only at the
     * next bind.
     */
    public final void setSelectedColor(@ColorInt int color) {
        // A count above zero also guarantees that colors is non-null for the loop below.
        if (this.getItemCount() <= 0) {
            return;
        }
        int index = 0;
        ArrayList<Integer> colorList = this.colors;
        int end = colorList.size() - 1;
        if (end >= 0) {
            while(true) {
                int itemIndex = index++;
                colorList = this.colors;
                Integer it = colorList.get(itemIndex);
                // Comparing an Integer with an int unboxes it, so this compares values; for colors
                // [A, B, A] and A, index 0 is chosen and the loop stops.
                if (it != null && it == color) {
                    this.selectedPosition = itemIndex;
                    break;
                }

                if (index > end) {
                    break;
                }
            }
        }

    }
    
    /**
     * The previous list is emptied in place before the new one is stored, so any other holder of
     * that old list sees it empty. The adapter is not notified here.
     */
    public final void setColors(ArrayList<Integer> data) {
        ArrayList<Integer> oldColors = this.colors;
        if (oldColors != null) {
            oldColors.clear();
        }
        this.colors = data;
    }
    
    public static final class ColorViewHolder extends RecyclerView.ViewHolder {
        public TextColorView colorView;
        
        public final TextColorView getColorView() {
            return this.colorView;
        }
        
        public ColorViewHolder(View itemView) {
            super(itemView);
            // This is null if the layout has no view with this id, and the bind code checks for
            // that.
            this.colorView = (TextColorView)itemView.findViewById(Ids.tc_view);
        }
    }
}
