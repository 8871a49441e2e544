package app.feature.main.home.ui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.module.core.home.model.BannerItem;
import app.home.feed.activity.promotion.data.PromotionBanner;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BannerLayout extends ConstraintLayout {

    public Function2<? super BannerItem, ? super Integer, Unit> adCloseClickListener;

    public Function1<? super PromotionBanner, Unit> clickBannerView;

    public Function3<? super Integer, ? super PromotionBanner, ? super Integer, Unit> onPageSelectedWithIndex;

    // Bit 2 of the mask selects the default attribute set, bit 4 the default style attribute.
    public BannerLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public abstract void setBanners(List<BannerItem> banners);

    public abstract void startAutoScroll();

    public abstract void stopAutoScroll();

    public final Function2<BannerItem, Integer, Unit> getAdCloseClickListener() {
        return (Function2<BannerItem, Integer, Unit>) this.adCloseClickListener;
    }

    public final Function3<Integer, PromotionBanner, Integer, Unit> getOnPageSelectedWithIndex() {
        return (Function3<Integer, PromotionBanner, Integer, Unit>) this.onPageSelectedWithIndex;
    }

    public final Function1<PromotionBanner, Unit> getClickBannerView() {
        return (Function1<PromotionBanner, Unit>) this.clickBannerView;
    }

    public final void setAdCloseClickListener(Function2<? super BannerItem, ? super Integer, Unit> adCloseClickListener) {
        this.adCloseClickListener = adCloseClickListener;
    }

    public final void setClickBannerView(Function1<? super PromotionBanner, Unit> clickBannerView) {
        this.clickBannerView = clickBannerView;
    }

    public final void setOnPageSelectedWithIndex(Function3<? super Integer, ? super PromotionBanner, ? super Integer, Unit> onPageSelectedWithIndex) {
        this.onPageSelectedWithIndex = onPageSelectedWithIndex;
    }

    public BannerLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public BannerLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
}
