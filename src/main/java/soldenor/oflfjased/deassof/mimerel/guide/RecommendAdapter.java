/*
 * Feeds a RecyclerView from a list of MenuItemData. A list of two or more entries becomes an
 * effectively endless loop: the adapter reports Integer.MAX_VALUE items and maps each position
 * back into the list with a modulo. Every row is a GuideViewHolder built from the same layout, and
 * all rows share the adapter's click listener and callback.
 */
package soldenor.oflfjased.deassof.mimerel.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import soldenor.oflfjased.deassof.mimerel.gameplay.MenuItemData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<MenuItemData> items;
    public final View.OnClickListener clickListener;
    public final Function0<Unit> callback;

    public RecommendAdapter(List<MenuItemData> list, View.OnClickListener clickListener, Function0<Unit> callback) {
        super();
        Intrinsics.checkNotNullParameter(list, "list");
        this.items = list;
        this.clickListener = clickListener;
        this.callback = callback;
    }

    // With more than one item the list repeats endlessly
    @Override
    public int getItemCount() {
        return items.size() > 1 ? Integer.MAX_VALUE : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders of any other type are left unbound, since onCreateViewHolder only creates
        // GuideViewHolder.
        if (!(holder instanceof GuideViewHolder)) {
            return;
        }
        MenuItemData item = getItem(position);
        ((GuideViewHolder) holder).bind(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xj, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n                    .inflate(R.layout.item_dialog_recommend, parent, false)");
        // Both may be null and are passed to each holder unchanged.
        Function0<Unit> callback = this.callback;
        View.OnClickListener clickListener = this.clickListener;
        return new GuideViewHolder(view, callback, clickListener);
    }

    public final MenuItemData getItem(int position) {
        // Wraps the position into the list, so with 3 items position 7 gives index 7 % 3 = 1. An
        // empty list reports 0 items, so no position ever reaches this division.
        int index = position % this.items.size();
        return this.items.get(index);
    }
}
