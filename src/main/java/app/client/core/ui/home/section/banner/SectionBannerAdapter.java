/*
 * Feeds a banner carousel with BannerItem entries. getItemViewType picks a holder kind,
 * onCreateHolder inflates a layout chosen by that kind and by the adapter's type, and onBindView
 * fills it according to the data's runtime class. Closing an ad removes its item from the shared
 * data list, notifies the adapter and then reports the item to onCloseAdListener.
 */
package app.client.core.ui.home.section.banner;

import android.view.View;
import android.view.ViewGroup;

import com.solvidor.xprojects.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import app.module.core.home.model.BannerItem;
import app.home.feed.activity.promotion.data.PromotionBanner;

import ads.sdk.core.api.NativeAdBinder;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import renriria.HomeBannerItemView;
import renriria.PopAdView;

public final class SectionBannerAdapter extends BannerAdapter<BannerItem, BaseViewHolder> {
    /**
     * Called with the closed ad item and its index. It may stay null, in which case closing only
     * removes the item.
     */
    public Function2<? super BannerItem, ? super Integer, Unit> onCloseAdListener;
    /**
     * Receives the promotion banner item and its bound position on click. Null disables click
     * reporting.
     */
    public Function2<? super BannerItem, ? super Integer, Unit> onItemClickListener;
    /**
     * Layout variant: 2 selects the x3/x4 layouts, and any other value selects x1/x2.
     */
    public final int type;

    @Override
    public void onBindView(BaseViewHolder holder, final BannerItem model, final int position, int size) {
        // The branch follows the data's runtime class, not the item's type code. A null model, or
        // data of another class, binds nothing, and a holder of the other kind is skipped without
        // error.
        if ((model == null ? null : model.getData()) instanceof PromotionBanner) {
            HomeBannerViewHolder homeBannerViewHolder = holder instanceof HomeBannerViewHolder ? (HomeBannerViewHolder) holder : null;
            if (homeBannerViewHolder != null) {
                HomeBannerItemView homeBannerView = homeBannerViewHolder.getHomeBannerView();
                HomeBannerItemView it = homeBannerView;
                if (it != null) {
                    it.bindData((PromotionBanner) model.getData());
                    it.setOnClickListener(view -> onBannerClick(this, model, position, view));
                }
            }
        } else if ((model == null ? null : model.getData()) instanceof NativeAdBinder) {
            PopAdViewHolder popAdViewHolder = holder instanceof PopAdViewHolder ? (PopAdViewHolder) holder : null;
            if (popAdViewHolder != null) {
                PopAdView popAdView = popAdViewHolder.getPopAdView();
                PopAdView it2 = popAdView;
                if (it2 != null) {
                    // Bind the ad once the view has been laid out.
                    it2.post(() -> bindPopAd(popAdViewHolder, model, this, position));
                }
                // The image view is hidden for every ad item. The return only skips this when the
                // layout lacks that view.
                View imageView = popAdViewHolder.getImageView();
                if (imageView == null) {
                    return;
                }
                imageView.setVisibility(View.GONE);
            }
        }
    }

    public static final void onBannerClick(SectionBannerAdapter adapter, BannerItem listItem, int position, View it) {
        Function2<BannerItem, Integer, Unit> listener = adapter.getOnItemClickListener();
        if (listener == null) {
            return;
        }
        listener.invoke(listItem, Integer.valueOf(position));
    }

    /**
     * Returns the adapter's own list, not a copy, so removals through it change what the banner
     * shows.
     */
    public static final List datasOf(SectionBannerAdapter adapter) {
        return adapter.mDatas;
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // View type 1 comes from getItemViewType for ad items. Every other value, including 2,
        // builds a banner holder.
        if (viewType == 1) {
            View view = BannerUtils.getView(parent, this.type == 2 ? R.layout.x3 : R.layout.x1);
            return new PopAdViewHolder(view);
        }
        return new HomeBannerViewHolder(BannerUtils.getView(parent, this.type == 2 ? R.layout.x4 : R.layout.x2));
    }

    @Override
    public int getItemViewType(int position) {
        List<BannerItem> mDatas = this.mDatas;
        // getRealPosition maps the carousel position onto a data index. A null list or an
        // out-of-range index yields null, and therefore type 2.
        BannerItem orNull = mDatas == null ? null : CollectionsKt.getOrNull(mDatas, getRealPosition(position));
        // Items of type 16 use the ad layout.
        return Intrinsics.areEqual(orNull != null ? orNull.getType() : null, 16) ? 1 : 2;
    }

    public final int getType() {
        return this.type;
    }

    public final Function2<BannerItem, Integer, Unit> getOnItemClickListener() {
        return (Function2<BannerItem, Integer, Unit>) this.onItemClickListener;
    }

    public final void setOnItemClickListener(Function2<? super BannerItem, ? super Integer, Unit> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SectionBannerAdapter(int type) {
        super(CollectionsKt.emptyList());
        this.type = type;
    }

    /**
     * Bit 1 of mask replaces type with 1. For example, the no-argument constructor passes type 0
     * with mask 1 and ends up with type 1.
     */
    public SectionBannerAdapter(int type, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? 1 : type);
    }

    public SectionBannerAdapter() {
        this(0, 1, null);
    }

    /**
     * Returns the first matching index, or -1 when the list is null or lacks the item.
     */
    public final int indexOfItem(BannerItem listItem) {
        List<BannerItem> mDatas = this.mDatas;
        if (mDatas != null && mDatas.contains(listItem)) {
            return this.mDatas.indexOf(listItem);
        }
        return -1;
    }

    public final void setOnCloseAdListener(Function2<? super BannerItem, ? super Integer, Unit> onCloseAdListener) {
        this.onCloseAdListener = onCloseAdListener;
    }

    public final Function2<BannerItem, Integer, Unit> getOnCloseAdListener() {
        return (Function2<BannerItem, Integer, Unit>) this.onCloseAdListener;
    }

    /**
     * The close action is attached before the ad is bound. The cast relies on onBindView having
     * checked that the data is a NativeAdBinder.
     */
    public static final void bindPopAd(PopAdViewHolder holder, final BannerItem listItem, final SectionBannerAdapter adapter, final int i) {
        // Removes the item from the banner when its ad is closed.
        final class CloseAdAction extends Lambda<Unit> implements Function0<Unit> {
            CloseAdAction() {
                super(0);
            }

            @Override
            public final Unit invoke() {
                // If the item is already gone, for example after a second close, this is -1 and
                // the remove does nothing.
                int index = adapter.indexOfItem(listItem);
                int adapterPosition = holder.getAdapterPosition();
                List mDatas = datasOf(adapter);
                if (mDatas != null) {
                    mDatas.remove(listItem);
                }
                // Uses the holder's current adapter position, and the close listener receives the
                // item's data index from before removal.
                if (adapterPosition >= 0) {
                    adapter.notifyItemRemoved(adapterPosition);
                } else {
                    adapter.notifyDataSetChanged();
                }
                Function2<BannerItem, Integer, Unit> onCloseAdListener = adapter.getOnCloseAdListener();
                if (onCloseAdListener == null) {
                    // With no listener, the action returns null rather than Unit.
                    return null;
                }
                onCloseAdListener.invoke(listItem, Integer.valueOf(index));
                return Unit.INSTANCE;
            }
        }
        holder.getPopAdView().setOnCloseAd(new CloseAdAction());
        holder.getPopAdView().bind((NativeAdBinder) listItem.getData(), 0);
    }
}
