package app.home.feature.impl.misc;

import android.view.View;

import androidx.annotation.NonNull;

import app.main.base.module.ads.bean.NativeAdBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An ad cell of the media grid: shown only while an ad is loaded for its row; a tap reports the
 * row to the grid's callback.
 */
public class NativeAdViewHolder extends app.feature.ads.nativead.common.NativeAdViewHolder {
    public final Function1<? super Integer, Unit> listener;
    public final AdItemCallback ads;

    public NativeAdViewHolder(@NonNull View view, Function1<? super Integer, Unit> listener, AdItemCallback ads) {
        super(view);
        this.listener = listener;
        this.ads = ads;
    }

    @Override
    public void bind(int row) {
        NativeAdBean ad = ads.getAds().get(row);
        itemView.setVisibility(ad == null ? View.GONE : View.VISIBLE);
        itemView.setOnClickListener(v -> listener.invoke(row));
    }
}
