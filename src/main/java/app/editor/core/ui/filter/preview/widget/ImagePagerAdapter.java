/*
 * Supplies ViewPager pages for filter previews, taking each page's FilterInfo from an ItemSource.
 * Each instantiated page gets a PageHolder bound with its item, position and the two current
 * listeners, and the holder is kept in a map keyed by position until the page is destroyed.
 * updateState uses that map to push a changed filter to a page that is currently alive; pages not
 * instantiated get nothing. A null ItemSource gives an empty pager.
 */
package app.editor.core.ui.filter.preview.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.solvidor.xprojects.R;

import app.media.image.effect.render.filter.FilterInfo;

import java.util.HashMap;

public final class ImagePagerAdapter extends PagerAdapter {
    public final ItemSource itemSource;
    public Function1<? super Integer, Unit> itemClickListener;
    public Function1<? super Integer, Unit> pageSelectedListener;
    /**
     * Holds only pages currently instantiated by the ViewPager, keyed by position; destroyItem
     * removes entries.
     */
    public final HashMap<Integer, PageHolder> holders;

    public ImagePagerAdapter(ItemSource itemSource) {
        this.itemSource = itemSource;
        this.holders = new HashMap<>();
    }

    public final Function1<Integer, Unit> getItemClickListener() {
        return (Function1<Integer, Unit>) this.itemClickListener;
    }

    public final void setItemClickListener(Function1<? super Integer, Unit> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        View view;
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        // The holder is dropped before the view is removed, so later updateState calls for this
        // position do nothing.
        this.holders.remove(position);
        if (object instanceof View) {
            view = (View) object;
        } else {
            view = null;
        }
        if (view != null) {
            viewGroup.removeView(view);
        }
    }

    @Override
    public int getCount() {
        ItemSource itemSource2 = this.itemSource;
        // No source means zero pages, so instantiateItem is not reached for a null source.
        if (itemSource2 == null) {
            return 0;
        }
        return itemSource2.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        ItemSource itemSource2 = this.itemSource;
        FilterInfo item = itemSource2 == null ? null : itemSource2.getItem(position);
        // With no item the container itself is returned as the page key and no holder is stored
        // for the position.
        if (item == null) {
            return viewGroup;
        }
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vl, viewGroup, false);
        HashMap<Integer, PageHolder> hashMap = this.holders;
        Integer valueOf = Integer.valueOf(position);
        PageHolder pageHolder = new PageHolder(inflate);
        // The listeners are read now and handed to the holder, so values set on this adapter
        // afterwards are not passed to pages already built.
        pageHolder.bind(item, position, getItemClickListener(), getPageSelectedListener());
        hashMap.put(valueOf, pageHolder);
        viewGroup.addView(inflate);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return inflate;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object, "object");
        // Pages are keyed by the inflated view itself, so a page matches only the view returned
        // from instantiateItem.
        return Intrinsics.areEqual((Object) view, object);
    }

    public final void setPageSelectedListener(Function1<? super Integer, Unit> listener) {
        this.pageSelectedListener = listener;
    }

    public final Function1<Integer, Unit> getPageSelectedListener() {
        return (Function1<Integer, Unit>) this.pageSelectedListener;
    }

    public final void updateState(int position, FilterInfo filterInfo, boolean animate) {
        PageHolder pageHolder;
        Intrinsics.checkNotNullParameter(filterInfo, "filter");
        // Positions without a live holder are skipped silently.
        if (this.holders.containsKey(position) && (pageHolder = this.holders.get(position)) != null) {
            pageHolder.updateState(filterInfo, animate);
        }
    }
}
