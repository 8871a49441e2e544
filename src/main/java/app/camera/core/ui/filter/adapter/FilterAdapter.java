package app.camera.core.ui.filter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.common.core.base.filter.model.FilterItem;

/**
 * The camera's horizontal filter strip: one 72 dp cell a filter, showing its name and, while it
 * downloads, its progress. The selected cell is marked; a tap reports the cell and its index.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {
    public final Context context;
    public List<FilterItem> items = new ArrayList<>();
    public int selectedIndex = -1;
    public boolean highlighted;
    public int itemRotation;
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int index);
    }

    public FilterAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<FilterItem> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Moves the mark from the old cell to the new one and redraws both. */
    public void updateSelection(int oldIndex, int newIndex) {
        selectedIndex = newIndex;
        notifyItemChanged(oldIndex);
        notifyItemChanged(newIndex);
    }

    /** Highlighted cells draw their names in colour; otherwise in white, readable over the preview. */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        notifyDataSetChanged();
    }

    public void setItemRotation(int rotation) {
        this.itemRotation = rotation;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int size = (int) (72 * context.getResources().getDisplayMetrics().density + 0.5F);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setGravity(Gravity.CENTER);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FilterItem item = items.get(position);
        TextView view = (TextView) holder.itemView;
        int progress = item.filter == null ? 0 : item.filter.progress;
        boolean downloading = item.filter != null && item.filter.downloaded && progress > 0 && progress < 100;
        view.setText(downloading ? item.name + "\n" + progress + "%" : item.name);
        view.setTextColor(highlighted ? Color.parseColor("#FFFFD54F") : Color.WHITE);
        view.setSelected(position == selectedIndex);
        view.setAlpha(position == selectedIndex ? 1.0F : 0.7F);
        view.setRotation(itemRotation);
        view.setOnClickListener(v -> {
            int index = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && index != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
