/*
 * Shows age items as thumbnail cells with names and highlights the selected one. The adapter holds
 * the selection and hands it to each ItemViewHolder at bind time. The holder compares paths, sets
 * the background, loads the thumbnail with Glide and fills in the name. Taps go straight from the
 * holder to the MaterialItemClickListener with the bound position and item. A click does not
 * change the selection here, so callers do that through setSelected or findIndex.
 */
package app.editor.feature.fusion;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.camera.view.MaterialListLayout;
import com.bumptech.glide.Glide;
import com.solvidor.xprojects.R;

import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;
import app.ui.main.edit.menu.panel.spiral.AgeItem;
import app.common.base.ui.BaseRecyclerAdapter;

public class AgeItemAdapter extends BaseRecyclerAdapter<AgeItem> {

    /**
     * Item whose path decides the highlight; null means no cell is highlighted.
     */
    public AgeItem selectedItem = null;
    public final MaterialListLayout.MaterialItemClickListener listener;

    public AgeItemAdapter(MaterialListLayout.MaterialItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds every row with a FALSE payload so each holder recomputes its highlight from the new
     * selection. Passing null clears all highlights.
     */
    public void setSelected(AgeItem selected) {
        selectedItem = selected;
        notifyItemRangeChanged(0, getItems().size(), Boolean.FALSE);
    }

    /**
     * Selects the first item whose path equals path and returns its position. When nothing matches
     * it returns the item count, one past the last index, and the selection is left as it was.
     */
    public int findIndex(String path) {
        int index = 0;
        for (AgeItem item : getItems()) {
            if (item.getPath().equals(path)) {
                setSelected(item);
                return index;
            }
            index++;
        }
        return index;
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = getLayoutInflater(parent.getContext())
                .inflate(R.layout.y0, parent, false);
        // Cells are a fixed fraction of the screen width so 4.5 of them fit across: a 1080 px
        // screen gives 240 px cells.
        int width = (int) DisplayUtils2.getScreenWidth(itemView.getContext());
        itemView.getLayoutParams().width = (int) (width / 4.5f);
        return new ItemViewHolder(itemView, listener);
    }

    @Override
    public void onBindItemViewHolder(BaseRecyclerAdapter.ViewHolder viewHolder, int position) {
        AgeItem data = getData(position);
        if (data == null) {
            return;
        }

        if (viewHolder instanceof ItemViewHolder) {
            ((ItemViewHolder) viewHolder).bind(data, selectedItem, position);
        }
    }

    public static class ItemViewHolder extends BaseRecyclerAdapter.ViewHolder {
        public final FrameLayout container;
        public final ImageView icon;
        public final TextView nameText;
        public final MaterialListLayout.MaterialItemClickListener listener;

        public ItemViewHolder(View itemView, MaterialListLayout.MaterialItemClickListener listener) {
            super(itemView);
            container = itemView.findViewById(R.id.rm);
            icon = itemView.findViewById(R.id.zy);
            nameText = itemView.findViewById(R.id.b3q);
            this.listener = listener;
        }

        public void bind(AgeItem data, AgeItem selected, int position) {

            // Uses endsWith rather than equals, so an item whose path merely ends with the
            // selected path is also highlighted.
            boolean isSelected = selected != null && data.getPath().endsWith(selected.getPath());
            container.setBackgroundResource(isSelected ? R.drawable.o5 : R.color.sm);
            Glide.with(itemView).load(data.getThumbnail()).override(400, 400).into(icon);
            nameText.setText(data.getName());
            // The lambda captures the position passed at bind time, and that is the position the
            // listener receives.
            container.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(position, data);
                }
            });
        }

    }

}
