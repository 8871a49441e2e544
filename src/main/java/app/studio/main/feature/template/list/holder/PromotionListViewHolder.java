/*
 * Hosts a nested RecyclerView of promotion banners inside a single row that spans every column of
 * a staggered grid. The constructor creates a PromotionAdapter, gives it a click handler that
 * holds this holder, and installs it; bindData later replaces the adapter's list. A tap on an
 * inner item opens that banner with the "template_feeds_page" source and logs an
 * "operation_entrance" event with the banner title. It then reports the outer row's adapter
 * position, not the inner item's index, to the optional callback.
 */
package app.studio.main.feature.template.list.holder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.solvidor.xprojects.R;

import app.common.base.ui.BaseRecyclerAdapter;
import common.core.base.util.stats.EventTracker;
import app.home.feed.activity.promotion.data.PromotionBanner;

import java.util.List;

public final class PromotionListViewHolder extends BaseRecyclerAdapter.ViewHolder {
    public final RecyclerView recyclerView;
    public PromotionAdapter adapter;

    public final Function1<Integer, Unit> onItemClick;

    // Opens the clicked promotion, reports the click and passes this row's position on.
    static final class PromotionClickHandler implements Function2<View, Integer, Unit> {
        final PromotionListViewHolder holder;

        PromotionClickHandler(PromotionListViewHolder promotionListViewHolder) {
            this.holder = promotionListViewHolder;
        }

        @Override
        public Unit invoke(View view, Integer i) {
            // The adapter is looked up through the holder at click time rather than captured, so
            // the handler always uses the holder's current adapter.
            PromotionAdapter adapter = PromotionListViewHolder.getAdapter(this.holder);
            if (adapter != null) {
                PromotionBanner promotionBanner = adapter.getData(i);
                // The index i is the position inside the inner list; a null banner skips opening
                // and tracking, but the outer callback below still fires.
                if (promotionBanner != null) {
                    Context context = view.getContext();
                    promotionBanner.open(context, "template_feeds_page");
                    EventTracker.trackEvent("operation_entrance", null, null, null, promotionBanner.getTitle(), null, "tag", null, null, null, "home_page", null, null, null, null, null, null, 129966, null);
                }
            }
            Function1 onClick = PromotionListViewHolder.getOnItemClick(this.holder);
            if (onClick != null) {
                // Reports the outer row's position, read at click time so it follows changes made
                // after binding.
                onClick.invoke(Integer.valueOf(this.holder.getAdapterPosition()));
            }
            return Unit.INSTANCE;
        }
    }

    public PromotionListViewHolder(View view, Function1<? super Integer, Unit> function1) {
        super(view);
        this.onItemClick = (Function1<Integer, Unit>) function1;
        this.recyclerView = (RecyclerView) this.itemView.findViewById(R.id.amw);
        ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
        // Only a StaggeredGridLayoutManager item gets full span; other layout params leave the
        // row's width to its layout manager.
        if (!(layoutParams instanceof StaggeredGridLayoutManager.LayoutParams)) {
            layoutParams = null;
        }
        StaggeredGridLayoutManager.LayoutParams layoutParams2 = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
        if (layoutParams2 != null) {
            layoutParams2.setFullSpan(true);
        }
        PromotionAdapter promotionAdapter = new PromotionAdapter();
        // The handler keeps a reference to this holder, so taps reach the adapter and callback
        // through it.
        promotionAdapter.setItemClickListener(new PromotionClickHandler(this));
        this.recyclerView.setAdapter(promotionAdapter);
        Unit unit = Unit.INSTANCE;
        this.adapter = promotionAdapter;
    }

    public static final PromotionAdapter getAdapter(PromotionListViewHolder promotionListViewHolder) {
        return promotionListViewHolder.adapter;
    }

    public static final Function1 getOnItemClick(PromotionListViewHolder promotionListViewHolder) {
        return promotionListViewHolder.onItemClick;
    }

    /**
     * Hands the new list to the nested adapter; the click handler set in the constructor keeps
     * working across rebinds.
     */
    public final void bindData(List<PromotionBanner> tags) {
        PromotionAdapter promotionAdapter = this.adapter;
        if (promotionAdapter != null) {
            promotionAdapter.setData(tags);
        }
    }
}
