/*
 * Backs a RecyclerView with the items list and leaves holder creation and binding to subclasses
 * through onCreateItemViewHolder and onBindItemViewHolder. Each bind puts click and long-click
 * handlers on the item view. These handlers look up the view's current position through the
 * RecyclerView saved in onAttachedToRecyclerView, then pass the view and that position to optional
 * Kotlin function listeners. setData swaps the contents and notifies; setDataSilently swaps them
 * without notifying. A LayoutInflater is made on first request and cached.
 */
package app.common.base.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {

    /**
     * Set in onAttachedToRecyclerView; while it is null, clicks reach no listener and long clicks
     * report false.
     */
    public RecyclerView recyclerView;

    /**
     * Final, so both data setters refill this one list, and a reference taken from getItems sees
     * later changes.
     */
    public final ArrayList<T> items = new ArrayList<>();

    public Function2<? super View, ? super Integer, Unit> itemClickListener;

    /**
     * Its Boolean result becomes the long-click return value: true marks the event consumed, and
     * null counts as false.
     */
    public Function2<? super View, ? super Integer, Boolean> itemLongClickListener;

    /**
     * Filled on the first getLayoutInflater call; the context passed to any later call is ignored.
     */
    public LayoutInflater layoutInflater;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    public abstract ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Set on every bind because holders are recycled; the handlers read the listener fields at
        // click time, so a listener set after binding still fires.
        holder.itemView.setOnClickListener(v -> handleItemClick(this, v));
        holder.itemView.setOnLongClickListener(v -> handleItemLongClick(this, v));
        onBindItemViewHolder(holder, position);
    }

    public static final void handleItemClick(BaseRecyclerAdapter<?> adapter, View v) {
        RecyclerView recyclerView = adapter.recyclerView;
        if (recyclerView == null) return;
        Function2<View, Integer, Unit> listener = adapter.getItemClickListener();
        if (listener != null) {
            // The position is looked up at click time, so a row moved since binding reports its
            // new index; a view no longer tied to an item gives RecyclerView.NO_POSITION (-1).
            listener.invoke(v, recyclerView.getChildAdapterPosition(v));
        }
    }

    public static final boolean handleItemLongClick(BaseRecyclerAdapter<?> adapter, View v) {
        RecyclerView recyclerView = adapter.recyclerView;
        if (recyclerView == null) return false;
        Function2<View, Integer, Boolean> listener = adapter.getItemLongClickListener();
        if (listener != null) {
            Boolean invoke = listener.invoke(v, recyclerView.getChildAdapterPosition(v));
            return invoke != null && invoke;
        }
        return false;
    }

    public abstract void onBindItemViewHolder(ViewHolder holder, int position);

    /**
     * Out-of-range indexes yield null instead of throwing: with 3 items, getData(3) and
     * getData(-1) both return null, so a NO_POSITION from a click can be passed straight in.
     */
    public T getData(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public void setData(List<? extends T> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * No notify call is made, so the RecyclerView keeps showing its old rows until the caller
     * notifies the adapter.
     */
    public void setDataSilently(List<? extends T> data) {
        items.clear();
        items.addAll(data);
    }

    public final void setItemClickListener(Function2<? super View, ? super Integer, Unit> listener) {
        this.itemClickListener = listener;
    }

    public final Function2<View, Integer, Unit> getItemClickListener() {
        // The unchecked cast holds because a listener that accepts any supertype of View and
        // Integer also accepts View and Integer.
        return (Function2<View, Integer, Unit>) itemClickListener;
    }

    public final void setItemLongClickListener(Function2<? super View, ? super Integer, Boolean> listener) {
        this.itemLongClickListener = listener;
    }

    public final Function2<View, Integer, Boolean> getItemLongClickListener() {
        return (Function2<View, Integer, Boolean>) itemLongClickListener;
    }

    public final LayoutInflater getLayoutInflater(Context context) {
        LayoutInflater inflater = layoutInflater;
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
            layoutInflater = inflater;
        }
        return inflater;
    }

    /** The same cached inflater, under the name the poster adapter calls. */
    public final LayoutInflater getLayoutInflater2(Context context) {
        return getLayoutInflater(context);
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
