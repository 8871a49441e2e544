/*
 * RecyclerView adapter that shows MenuEntry items as square tiles with an icon and a title, and
 * tracks one selected index in position. A tap records the previous index in lastPosition, moves
 * position, tells the listener whether the same tile was tapped again, and redraws every row. Each
 * MenuEntry also carries its own selected flag, set through setSelectedChecked and selectAll,
 * which is kept apart from the adapter's position. Tile size is a quarter of the screen width
 * minus 52dp.
 */
package app.editor.feature.fusion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import app.base.ui.view.util.screen.ScreenUtils;

import java.util.List;

public final class TapPositionAdapter extends RecyclerView.Adapter<TapPositionAdapter.TapViewHolder> {

    public interface OnPositionChangeListener {
        /**
         * repeatSelect is true when the tapped index was already the selected one.
         */
        void onItemSelected(MenuEntry positionBean, boolean repeatSelect, int position);
    }

    public static final class TapViewHolder extends RecyclerView.ViewHolder {

        public final View container;
        public final ImageView image;
        public final View selectedMark;
        public final TextView title;
        public final View newBadge;

        public TapViewHolder(
            View view,
            int itemWidth
        ) {
            super(view);
            container = view.findViewById(R.id.ak8);
            image = view.findViewById(R.id.a1b);
            selectedMark = view.findViewById(R.id.a23);
            title = view.findViewById(R.id.b0o);
            newBadge = view.findViewById(R.id.a8m);
            // Width and height both take itemWidth, which makes each tile square. The layout
            // params exist because onCreateViewHolder inflates with the parent.
            view.getLayoutParams().width = itemWidth;
            view.getLayoutParams().height = itemWidth;
        }

        public final void bind(
            MenuEntry bean,
            boolean isSelected
        ) {
            selectedMark.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            title.setText(bean.getTitle());
            // The entry's type is used directly as a drawable resource id.
            image.setImageResource(bean.getType());

            //处理NEW Tag
            if (isSelected && bean.isSelected() == false) {
                newBadge.setVisibility(View.GONE);
            } else {
                newBadge.setVisibility(View.GONE);
            }
        }

        public final View getContainer() {
            return container;
        }

    }

    /**
     * Selected tile index; ints start at 0, so the first tile shows as selected until something
     * changes it.
     */
    public int position;
    public OnPositionChangeListener listener;
    /**
     * Index that was selected before the latest tap, kept only to compute repeatSelect.
     */
    public int lastPosition;

    public List<? extends MenuEntry> dataList;

    /**
     * Example: with a 1080 px screen and 52dp equal to 156 px, (1080 - 156) / 4 gives 231 px per
     * tile.
     */
    public float itemWidth;

    public TapPositionAdapter() {
        super();
        itemWidth = (
            ScreenUtils.getScreenWidth(CameraApp.Companion.getContext())
            - app.module.core.utils.display.DisplayUtils.dpToPx(CameraApp.Companion.getContext(), 52.0F)
        ) / 4;
    }

    /**
     * Only the list reference is swapped; position keeps its old value.
     */
    public final void setItems(List<? extends MenuEntry> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    public final void setPosition(int position) {
        // Out-of-range indexes are ignored, so with 4 items setPosition(4) changes nothing.
        boolean validPosition = position >= 0 && position < getItemCount();
        if (validPosition) {
            this.position = position;
            notifyDataSetChanged();
        }
    }

    public final int getPosition() {
        return position;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public TapViewHolder onCreateViewHolder(
        ViewGroup parent,
        int viewType
    ) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.a00, parent, false);
        return new TapViewHolder(view, (int) itemWidth);
    }

    /**
     * Sets the entry flag of the currently selected tile and refreshes only that row.
     */
    public final void setSelectedChecked(boolean isChecked) {
        int itemCount = getItemCount();
        if (position >= 0 && position < itemCount) {
            MenuEntry photoBean = dataList == null ? null : dataList.get(position);
            if (photoBean == null) return;
            photoBean.setSelected(isChecked);
            notifyItemChanged(position);
        }
    }

    /**
     * The adapter is notified even when there is no list.
     */
    public final void selectAll() {
        Iterable items = dataList;
        if (items != null) {

            for (MenuEntry item : (Iterable<MenuEntry>) items) {

                item.setSelected(true);
            }
        }

        notifyDataSetChanged();
    }


    public final MenuEntry getSelectedItem() {
        return dataList == null ? null : dataList.get(position);
    }

    public final void setListener(
        OnPositionChangeListener position
    ) {
        listener = position;
    }

    @Override
    public void onBindViewHolder(
        TapViewHolder holder,
        final int index
    ) {
        // Null entries leave the holder as it was bound before, including any old click listener.
        MenuEntry photoBean = dataList == null ? null : dataList.get(index);
        if (photoBean == null) {
            return;
        }
        holder.bind(photoBean, position == index);
        MenuEntry photoBean1 = photoBean;
        // index is the one captured at bind time. For example, if position is 2 and tile 2 is
        // tapped, lastPosition becomes 2 and repeatSelect is true.
        holder.getContainer().setOnClickListener(view -> {
            lastPosition = position;
            position = index;

            // 回调点击事件
            OnPositionChangeListener positionChangeListener = listener;
            if (positionChangeListener != null) {
                positionChangeListener.onItemSelected(photoBean1, lastPosition == index, index);
            }

            // A full refresh is needed because both the old and the new tile must redraw their
            // selection mark.
            notifyDataSetChanged();
        });
    }
}
