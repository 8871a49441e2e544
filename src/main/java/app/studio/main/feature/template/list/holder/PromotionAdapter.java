/*
 * Adapter for a list of promotion banners that inflates the same layout for every item into a
 * PromotionViewHolder and fills it from the banner at that index.
 */
package app.studio.main.feature.template.list.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solvidor.xprojects.R;

import app.common.base.ui.BaseRecyclerAdapter;
import app.home.feed.activity.promotion.data.PromotionBanner;

public final class PromotionAdapter extends BaseRecyclerAdapter<PromotionBanner> {
    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        View inflate = getLayoutInflater(context).inflate(R.layout.a06, viewGroup, false);
        return new PromotionViewHolder(inflate);
    }

    @Override
    public void onBindItemViewHolder(ViewHolder baseViewHolder, int i) {
        PromotionBanner promotionBanner = getData(i);
        // Binding is skipped when the holder has another type or getData returns null, so the row
        // keeps whatever it last showed.
        if (baseViewHolder instanceof PromotionViewHolder && promotionBanner != null) {
            ((PromotionViewHolder) baseViewHolder).bindData(promotionBanner);
        }
    }
}
