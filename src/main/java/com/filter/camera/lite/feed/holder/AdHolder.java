package com.filter.camera.lite.feed.holder;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ad.view.CardAdView;
import ads.sdk.core.api.NativeAdBinder;
import app.common.base.ui.BaseRecyclerAdapter;
import com.filter.camera.lite.ad.listener.ItemRemover;
import lib.ad.base.api.NativeAd;

/**
 * Feed cell showing one native ad in the feed's ad card. Closing the card asks the ItemRemover to
 * remove the item at the position bound last.
 */
public class AdHolder extends BaseRecyclerAdapter.ViewHolder {

    public final CardAdView adView;
    /** The ad value of the item (its NativeAdBean index). */
    public int ad;
    /** The adapter position of the item, given to the remover on close. */
    public int position = RecyclerView.NO_POSITION;

    /** itemView is a frame holding the card: the card's close empties its parent, which must not be the list. */
    public AdHolder(@NonNull FrameLayout itemView, @NonNull CardAdView adView, ItemRemover remover) {
        super(itemView);
        this.adView = adView;
        adView.setOnAdCloseCallback(() -> {
            if (remover != null) {
                remover.removeItem(position);
            }
        });
    }

    public static AdHolder create(ViewGroup parent, ItemRemover remover) {
        FrameLayout itemView = new FrameLayout(parent.getContext());
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        CardAdView adView = new CardAdView(parent.getContext());
        itemView.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AdHolder(itemView, adView, remover);
    }

    public void bindData(int ad) {
        this.ad = ad;
    }

    /** A null ad leaves the card as it was (the card renders nothing without an ad). */
    public void bindAd(NativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }
        // A closed card has taken itself out of the frame; a recycled holder puts it back.
        if (adView.getParent() == null) {
            ((FrameLayout) itemView).addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        adView.banner = new NativeAdBinder(itemView.getContext(), nativeAd);
    }

    /** Stores the position and renders the bound ad with it (the click type is the position). */
    public void bindPosition(int position) {
        this.position = position;
        adView.render(position);
    }
}
