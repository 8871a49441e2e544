/*
 * Shows a list of banner items in an auto-scrolling banner view that fills a whole row of a
 * staggered grid. The constructor sets the click callback once, so each later bindData call only
 * swaps the banners. A click opens the tapped promotion with the "template_tab" source and then
 * passes this holder's adapter position to the optional callback given at construction.
 */
package app.studio.main.feature.template.list.holder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.solvidor.xprojects.R;

import app.common.base.ui.BaseRecyclerAdapter;
import app.module.core.home.model.BannerItem;
import app.home.feed.activity.promotion.data.PromotionBanner;

import java.util.ArrayList;

import renriria.AutoBannerView;

public final class BannerViewHolder extends BaseRecyclerAdapter.ViewHolder {
    public final AutoBannerView bannerView;
    public final Function1<Integer, Unit> onItemClick;

    public BannerViewHolder(View view, Function1<? super Integer, Unit> function1) {
        super(view);
        this.onItemClick = (Function1<Integer, Unit>) function1;
        this.bannerView = (AutoBannerView) view.findViewById(R.id.ea);
        ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
        // Under a StaggeredGridLayoutManager, full span makes this row cover every column; with
        // any other layout params, or none, the value becomes null and the step is skipped.
        if (!(layoutParams instanceof StaggeredGridLayoutManager.LayoutParams)) {
            layoutParams = null;
        }
        StaggeredGridLayoutManager.LayoutParams layoutParams2 = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
        if (layoutParams2 != null) {
            layoutParams2.setFullSpan(true);
        }
        final AutoBannerView autoBannerView = this.bannerView;
        autoBannerView.setClickBannerView(new Function1<PromotionBanner, Unit>() {
            @Override
            public Unit invoke(PromotionBanner it) {
                Context context = autoBannerView.getContext();
                // Opening is skipped when the view has no context, but the position callback below
                // still runs.
                if (context != null) {
                    it.open(context, "template_tab");
                }
                Function1 onClick = BannerViewHolder.getOnItemClick(BannerViewHolder.this);
                if (onClick != null) {
                    // getAdapterPosition is read at click time, so the position reflects inserts
                    // and removals made after binding.
                    onClick.invoke(Integer.valueOf(BannerViewHolder.this.getAdapterPosition()));
                }
                return Unit.INSTANCE;
            }
        });
    }

    public static final Function1 getOnItemClick(BannerViewHolder bannerViewHolder) {
        return bannerViewHolder.onItemClick;
    }

    /**
     * Only replaces the banners; the click handling set in the constructor stays in place.
     */
    public final void bindData(ArrayList<BannerItem> bannerList) {
        this.bannerView.setBanners(bannerList);
    }
}
