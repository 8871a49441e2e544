/*
 * Shows one ad row in the feed. create inflates the ad layout without attaching it, and the
 * constructor finds the SmallAdView and gives it the delete listener. bindAd passes the ad to that
 * view together with the stored position, so setPosition has to run before bindAd.
 */
package com.app.main.module.feed.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.main.module.ad.listener.OnClickDeleteListener;
import com.app.main.module.feed.Ids;
import com.app.main.module.feed.Layouts;

import org.adsdk.core.dl.AdData;

import renriria.SmallAdView;

public class AdHolder extends BaseHolder<AdData> {


    public int position;
    public SmallAdView adView;

    public AdHolder(@NonNull View itemView, OnClickDeleteListener deleteListener) {
        super(itemView);
        adView = itemView.findViewById(Ids.fv_ad_view);
        adView.setOnClickDeleteListener(deleteListener);
    }


    public static AdHolder create(ViewGroup parent, OnClickDeleteListener deleteListener) {
        // attachToRoot is false because the RecyclerView adds item views itself; the parent only
        // supplies the layout params used during inflation.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(Layouts.feed_item_ad_view, parent, false);
        return new AdHolder(itemView, deleteListener);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setClickPosition(int position) {
        adView.setClickPosition(position);
    }

    public void bindAd(AdData ad) {
        super.bindData(ad);
        // Reads position at call time, so it is still 0 if setPosition was never called.
        adView.bind(ad, this.position);
    }
}
