package app.feature.main.home.ui.widget.banner.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvidor.xprojects.R;

import app.common.base.ui.BaseRecyclerAdapter;
import app.core.base.util.StringDecoder;
import app.core.base.util.click.ClickThrottle;
import app.camera.core.main.router.DeepLinkNavigator;
import app.core.base.util.track.EventTracker;
import app.home.feed.activity.promotion.data.PromotionBanner;

public final class PromotionAdapter extends BaseRecyclerAdapter<PromotionBanner> {

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        return new PromotionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xu, viewGroup, false));
    }

    public static final void handleItemClick(PromotionBanner promotionBanner, int position, View view) {
        if (!ClickThrottle.isClickAllowed(1000L)) {
            return;
        }
        // The mask marks which arguments are left at their defaults.
        EventTracker.track(StringDecoder.decode(""), null, null, null, promotionBanner.getTitle(), null, null, null, null, null, null, null, null, null, null, null, null, 131054, null);
        String link = promotionBanner.getLink();
        if (link == null) {
            link = "";
        }
        String source = !DeepLinkNavigator.INSTANCE.canHandle(link) ? StringDecoder.decode("") : StringDecoder.decode("");
        String target = !DeepLinkNavigator.INSTANCE.canHandle(link) ? promotionBanner.getLink() : DeepLinkNavigator.INSTANCE.getPageName(link);
        DeepLinkNavigator.INSTANCE.navigate(link, view.getContext(), null);
        EventTracker.track(StringDecoder.decode(""), null, null, StringDecoder.decode(""), target, null, source, null, null, null, String.valueOf(position + 1), null, null, null, null, null, null, 129958, null);
    }

    @Override
    public void onBindItemViewHolder(BaseRecyclerAdapter.ViewHolder holder, final int position) {
        final PromotionBanner data = getData(position);
        if (data == null) {
            return;
        }
        PromotionViewHolder viewHolder = holder instanceof PromotionViewHolder ? (PromotionViewHolder) holder : null;
        if (viewHolder == null) {
            return;
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PromotionAdapter.handleItemClick(data, position, view);
            }
        });
        viewHolder.bind(data);
    }
}
