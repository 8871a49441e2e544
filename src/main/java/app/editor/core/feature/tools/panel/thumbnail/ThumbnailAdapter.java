/*
 * A RecyclerView adapter that shows ItemController entries as fixed-width thumbnails. Each
 * inflated row has its width forced to itemWidth, and each bind writes the adapter's showBadges
 * flag into the item's controller before handing the item to the view holder. Holders keep the
 * listener that was current when they were created, so setListener affects only holders created
 * afterwards.
 */
package app.editor.core.feature.tools.panel.thumbnail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import app.base.ui.ItemController;
import app.ui.panel.PanelAttachListener;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailViewHolder> {
    public int itemWidth;
    public List<ItemController> items = new ArrayList<>();
    public PanelAttachListener listener;
    public boolean showBadges;

    public ThumbnailAdapter(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setListener(PanelAttachListener listener) {
        this.listener = listener;
    }

    /**
     * No notify is issued here, so visible rows keep the old flag until they are next bound.
     */
    public void setShowBadges(boolean showBadges) {
        this.showBadges = showBadges;
    }

    @NonNull
    @Override
    public ThumbnailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.y8, parent, false);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        lp.width = itemWidth;
        view.setLayoutParams(lp);
        return new ThumbnailViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbnailViewHolder holder, int position) {
        ItemController item = items.get(position);
        item.getController().showBadge = showBadges;
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Both clear and addItems redraw the whole list with notifyDataSetChanged rather than range
     * updates.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<ItemController> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }
}
