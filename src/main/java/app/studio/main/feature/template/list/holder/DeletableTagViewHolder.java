/*
 * Shows a small native ad in a list row and forwards delete taps to the listener given at
 * construction; bindData loads the ad and stores the row position for clicks.
 */
package app.studio.main.feature.template.list.holder;

import android.view.View;

import com.solvidor.xprojects.R;

import app.common.base.ui.BaseRecyclerAdapter;
import core.common.base.feature.ad.listener.OnDeleteClickListener;
import app.client.base.feature.ad.model.AdInfo;

import renriria.SmallAdView;

public final class DeletableTagViewHolder extends BaseRecyclerAdapter.ViewHolder {
    public final SmallAdView adView;

    public DeletableTagViewHolder(View view, OnDeleteClickListener onDeleteListener) {
        super(view);
        this.adView = (SmallAdView) view.findViewById(R.id.t8);
        this.adView.setOnClickDeleteListener(onDeleteListener);
    }

    public final void bindData(AdInfo adInfo, int i) {
        this.adView.bind(adInfo.getNativeAd(), adInfo.getAdType());
        this.adView.setClickPosition(i);
    }
}
