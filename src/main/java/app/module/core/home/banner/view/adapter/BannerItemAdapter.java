package app.module.core.home.banner.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import app.home.feed.activity.promotion.data.PromotionBanner;
import app.module.core.home.model.BannerItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Pages of a home banner: a promotion page shows the banner image and reports a click; an ad slide
 * (type 16) shows the loaded ad view with a close button that reports the close.
 */
public final class BannerItemAdapter extends BannerAdapter<BannerItem, BannerItemAdapter.PageHolder> {
    public static final int TYPE_AD = 16;

    /** The banner style (2 = gallery). */
    public final int type;
    public Function2<? super BannerItem, ? super Integer, Unit> onItemClickListener;
    public Function2<? super BannerItem, ? super Integer, Unit> onCloseAdListener;

    public BannerItemAdapter(int type) {
        super(new ArrayList<>());
        this.type = type;
    }

    // Bit 1 of the mask selects the default style.
    public BannerItemAdapter(int type, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? 1 : type);
    }

    public final int getType() {
        return this.type;
    }

    public final void setOnItemClickListener(Function2<? super BannerItem, ? super Integer, Unit> listener) {
        this.onItemClickListener = listener;
    }

    public final void setOnCloseAdListener(Function2<? super BannerItem, ? super Integer, Unit> listener) {
        this.onCloseAdListener = listener;
    }

    /** Index of the item in the pages, -1 when absent. */
    public final int indexOfItem(BannerItem item) {
        return this.mDatas == null ? -1 : this.mDatas.indexOf(item);
    }

    @Override
    public PageHolder onCreateHolder(ViewGroup parent, int viewType) {
        FrameLayout page = new FrameLayout(parent.getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return new PageHolder(page, image);
    }

    @Override
    public void onBindView(PageHolder holder, final BannerItem item, final int position, int size) {
        FrameLayout page = (FrameLayout) holder.itemView;
        // an ad view from an earlier bind leaves the page
        for (int i = page.getChildCount() - 1; i >= 0; i--) {
            if (page.getChildAt(i) != holder.image) {
                page.removeViewAt(i);
            }
        }
        Object data = item == null ? null : item.getData();
        if (item != null && item.getType() == TYPE_AD && data instanceof View) {
            holder.image.setVisibility(View.GONE);
            View adView = (View) data;
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
            page.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ImageView close = new ImageView(page.getContext());
            close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            close.setBackgroundColor(Color.TRANSPARENT);
            int closeSize = (int) (24 * page.getResources().getDisplayMetrics().density);
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
            closeParams.gravity = android.view.Gravity.TOP | android.view.Gravity.END;
            page.addView(close, closeParams);
            close.setOnClickListener(v -> {
                if (onCloseAdListener != null) {
                    onCloseAdListener.invoke(item, position);
                }
            });
            page.setOnClickListener(null);
            return;
        }
        holder.image.setVisibility(View.VISIBLE);
        if (data instanceof PromotionBanner) {
            Glide.with(holder.image).load(((PromotionBanner) data).getBannerUrl()).into(holder.image);
        } else {
            holder.image.setImageDrawable(null);
        }
        page.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.invoke(item, position);
            }
        });
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public PageHolder(View itemView, ImageView image) {
            super(itemView);
            this.image = image;
        }
    }
}
