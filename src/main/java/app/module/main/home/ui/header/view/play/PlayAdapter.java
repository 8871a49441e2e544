package app.module.main.home.ui.header.view.play;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.common.base.ui.BaseRecyclerAdapter;
import app.home.feed.activity.promotion.data.PromotionBanner;

/**
 * The home header's row of play entries: one promotion picture each; a tap opens the promotion.
 */
public final class PlayAdapter extends BaseRecyclerAdapter<PromotionBanner> {
    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        int size = (int) (64 * parent.getContext().getResources().getDisplayMetrics().density);
        image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(image);
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        PromotionBanner banner = getData(position);
        if (banner == null) {
            return;
        }
        ImageView image = (ImageView) holder.itemView;
        Glide.with(image).load(banner.getBannerUrl()).into(image);
        image.setOnClickListener(v -> banner.jump(v.getContext(), "home_play"));
    }
}
