/*
 * Holds the banner item view, found by id in the inflated layout, so the adapter can bind
 * promotion data into it.
 */
package app.client.core.ui.home.section.banner;

import android.view.View;

import com.solvidor.xprojects.R;

import renriria.HomeBannerItemView;

public final class HomeBannerViewHolder extends BaseViewHolder {
    public final HomeBannerItemView homeBannerView;

    public HomeBannerViewHolder(View view) {
        super(view);
        this.homeBannerView = (HomeBannerItemView) view.findViewById(R.id.e2);
    }

    public final HomeBannerItemView getHomeBannerView() {
        return this.homeBannerView;
    }
}
