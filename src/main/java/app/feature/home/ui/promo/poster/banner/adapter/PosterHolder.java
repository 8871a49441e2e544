package app.feature.home.ui.promo.poster.banner.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import app.base.common.util.StringDecoder;
import app.common.base.ui.BaseRecyclerAdapter;

public final class PosterHolder extends BaseRecyclerAdapter.ViewHolder {
    public final ImageView coverImage;

    public final TextView titleText;

    public final ImageView badgeImage;

    public final View backgroundView;

    public PosterHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
        this.coverImage = (ImageView) view.findViewById(R.id.iv_poster_cover);
        this.titleText = (TextView) view.findViewById(R.id.tv_poster_title);
        this.badgeImage = (ImageView) view.findViewById(R.id.iv_poster_badge);
        this.backgroundView = view.findViewById(R.id.poster_background);
    }

    public final View getBackgroundView() {
        return this.backgroundView;
    }

    public final ImageView getBadgeImage() {
        return this.badgeImage;
    }

    public final TextView getTitleText() {
        return this.titleText;
    }

    public final ImageView getCoverImage() {
        return this.coverImage;
    }
}
