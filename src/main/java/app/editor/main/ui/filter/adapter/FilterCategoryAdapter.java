/*
 * Shows a list of FilterGroup categories in a RecyclerView, with one inflated row per group, and
 * passes taps on a row's image or title to an optional callback. setItems swaps in the list and
 * redraws every row, and a null list counts as empty. Each CategoryHolder keeps the group it was
 * last bound to, so a tap reports the item that row shows when it is tapped. Clicks must pass
 * ClickGuard before the callback runs.
 */
package app.editor.main.ui.filter.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import app.media.image.effect.render.filter.FilterGroup;
import app.common.core.view.ImageLoader;
import app.common.base.core.event.ClickGuard;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * <h2>Filter Category Adapter</h2>
 * <p>
 * Adapter binding {@link FilterGroup} model objects to category rows.
 * Provides an optional click callback for category selection.
 * </p>
 */
public final class FilterCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; each holder captures this value when it is created, so the callback is fixed
     * for the adapter's lifetime.
     */
    public final Function1<FilterGroup, Unit> onItemClick;

    /**
     * Kotlin default-argument bridge: when bit 0 of mask is set, the listener counts as omitted and
     * null is used in its place.
     */
    public FilterCategoryAdapter(Function1 listener, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // With mask 1 the listener argument is ignored and null is used; with mask 0 the given
        // listener is kept.
        this((mask & 1) != 0 ? null : listener);
    }

    /**
     * Null until setItems is called; the caller's list reference is kept, so later changes to it
     * appear only after another notify.
     */
    public List<FilterGroup> items;

    /**
     * @param listener optional category selection callback.
     */
    public FilterCategoryAdapter(Function1<? super FilterGroup, Unit> listener) {
        this.onItemClick = (Function1<FilterGroup, Unit>) listener;
    }

    public FilterCategoryAdapter() {
        // Passes mask 1, so the bridge constructor substitutes a null listener.
        this(null, 1, null);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setItems(List<FilterGroup> list) {
        this.items = list;
        // Every row is rebound because no diff is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List<FilterGroup> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof CategoryHolder) {
            // getItem returns null for an out-of-range position; bind then stores null and leaves
            // the row's views unchanged.
            FilterGroup item = getItem(i);
            CategoryHolder categoryHolder = (CategoryHolder) viewHolder;
            categoryHolder.bind(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xo, viewGroup, false);
        return new CategoryHolder(view, this.onItemClick);
    }

    public final FilterGroup getItem(int i) {
        List list;
        // getItemCount is 0 for a null list, so the bounds check also covers that case; with 3
        // items, i=3 returns null.
        if (i >= 0 && i < getItemCount() && (list = this.items) != null) {
            return (FilterGroup) list.get(i);
        }
        return null;
    }

    public static final class CategoryHolder extends RecyclerView.ViewHolder {

        public final TextView descView;

        public final ImageView imageView;

        public final TextView nameView;
        /**
         * Written on every bind and read by both click handlers at tap time.
         */
        public FilterGroup item;
        public final TextView titleView;



        public CategoryHolder(View view, final Function1<? super FilterGroup, Unit> listener) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.a1b);
            this.titleView = (TextView) view.findViewById(R.id.b48);
            this.nameView = (TextView) view.findViewById(R.id.b3q);
            this.descView = (TextView) view.findViewById(R.id.ay5);
            // findViewById can return null, so listeners are attached only to the views that exist
            // in the inflated row.
            ImageView imageView = this.imageView;
            if (imageView != null) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        FilterCategoryAdapter.CategoryHolder.onImageClick(listener, CategoryHolder.this, v);
                    }
                });
            }
            TextView textView = this.titleView;
            if (textView != null) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        FilterCategoryAdapter.CategoryHolder.onTitleClick(listener, CategoryHolder.this, v);
                    }
                });
            }
        }

        public static final void onImageClick(final Function1 listener, CategoryHolder categoryHolder, View view) {
            // Taps that ClickGuard rejects are dropped; the callback can receive null if the row
            // was bound to null.
            if (ClickGuard.isClickAllowed()) {
                if (listener != null) {
                    listener.invoke(categoryHolder.item);
                }
            }
        }

        public static final void onTitleClick(final Function1 listener, CategoryHolder categoryHolder, View view) {
            if (ClickGuard.isClickAllowed()) {
                if (listener != null) {
                    listener.invoke(categoryHolder.item);
                }
            }
        }

        @SuppressLint("SetTextI18n")
        public final void bind(FilterGroup filterGroup) {
            this.item = filterGroup;
            if (this.item != null) {
                TextView textView = this.nameView;
                if (textView != null) {
                    // A group named "Retro" with 12 filters shows "Retro(12)".
                    textView.setText(filterGroup.getName() + "(" + filterGroup.getFilterCount() + ")");
                }
                TextView textView2 = this.descView;
                if (textView2 != null) {
                    textView2.setText(filterGroup.getDesc());
                }
                ImageView imageView = this.imageView;
                // Unlike the text views, imageView is passed without a null check, and the same
                // drawable is given for both fallback arguments.
                ImageLoader.loadIntoView(imageView, filterGroup.getCoverUrl(), R.drawable.a4m, R.drawable.a4m, null, false, false, 112, null);
            }
        }
    }
}
