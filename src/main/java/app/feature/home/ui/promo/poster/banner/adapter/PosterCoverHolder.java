package app.feature.home.ui.promo.poster.banner.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solvidor.xprojects.R;

import app.base.common.util.StringDecoder;
import app.common.base.ui.BaseRecyclerAdapter;
import app.home.feed.activity.promotion.data.PromotionBanner;

public final class PosterCoverHolder extends BaseRecyclerAdapter.ViewHolder {
    public final ImageView coverImage = (ImageView) this.itemView.findViewById(R.id.iv_cover);

    public PosterCoverHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
    }

    public final void loadCover(PromotionBanner promotionBanner) {
        Intrinsics.checkNotNullParameter(promotionBanner, StringDecoder.decode(""));
        ImageView imageView = this.coverImage;
        if (imageView == null) {
            return;
        }
        Glide.with(this.itemView.getContext()).load(promotionBanner.getBannerUrl()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.ic_cover_placeholder).error(R.drawable.ic_cover_placeholder).into(imageView);
    }
}
