/*
 * Feeds BannerInfo items to a banner view, drawing each one as an image from its resource id and
 * reporting taps. onCreateHolder inflates the item layout into a BannerViewHolder. onBindView
 * passes the item and position to bind, which sets the image and attaches a click handler that
 * calls the adapter's itemClickListener. The adapter starts with an empty list.
 */
package app.privacy.banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import app.privacy.Layouts;
import app.privacy.ViewIds;
import app.privacy.model.BannerInfo;

public final class BannerImageAdapter extends BannerAdapter<BannerInfo, BannerImageAdapter.BannerViewHolder> {
    /**
     * May be null. It is read again on every click, so it can be set or replaced after items are
     * bound.
     */
    public Function2<? super BannerInfo, ? super Integer, Unit> itemClickListener;

    public BannerImageAdapter() {
        super(CollectionsKt.emptyList());
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = BannerUtils.getView(parent, Layouts.nc_camera_layout_renriria_banner_item);
        Intrinsics.checkNotNullExpressionValue(view, "getView(parent, R.layout.nc_camera_layout_renriria_banner_item)");
        return new BannerViewHolder(view);
    }

    public final void setItemClickListener(Function2<? super BannerInfo, ? super Integer, Unit> listener) {
        this.itemClickListener = listener;
    }

    public final Function2<BannerInfo, Integer, Unit> getItemClickListener() {
        // An unchecked cast that narrows the wildcard types for callers.
        return (Function2<BannerInfo, Integer, Unit>) this.itemClickListener;
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerInfo data, int position, int size) {
        if (holder != null) {
            holder.bind(data, position);
        }

    }

    private static <T> T checked(T t, String name) {
        Intrinsics.checkNotNullParameter(t, name);
        return t;
    }

    public final class BannerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public BannerViewHolder(View itemView) {
            super(checked(itemView, "itemView"));
            // May be null if the layout lacks this id, and bind checks for that.
            this.imageView = (ImageView) itemView.findViewById(ViewIds.iv_banner_item);
        }

        public final void bind(BannerInfo bannerInfo, int position) {
            if (bannerInfo != null) {
                ImageView imageView = this.imageView;
                if (imageView != null) {
                    imageView.setImageResource(bannerInfo.getBannerResId());
                }
            }

            View itemView = this.itemView;
            BannerImageAdapter adapter = BannerImageAdapter.this;
            // Each bind replaces the view's previous listener, so on a recycled holder a tap
            // reports the item and position of the latest bind. A null bannerInfo is still passed
            // through to the listener.
            itemView.setOnClickListener((View.OnClickListener) ((View it) -> {
                Function2<BannerInfo, Integer, Unit> listener = adapter.getItemClickListener();
                if (listener != null) {
                    listener.invoke(bannerInfo, position);
                }

            }));
        }
    }
}
