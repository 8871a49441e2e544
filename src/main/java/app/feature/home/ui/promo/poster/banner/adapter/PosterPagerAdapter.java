package app.feature.home.ui.promo.poster.banner.adapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.solvidor.xprojects.R;

import app.base.common.util.StringDecoder;
import app.common.base.display.DisplayUtils;
import app.home.feed.activity.promotion.data.PromotionBanner;
import app.feature.home.ui.model.PosterSection;
import app.feature.main.home.ui.widget.banner.BannerUtils2;

import java.util.List;

public final class PosterPagerAdapter extends PagerAdapter {
    public final boolean isVip;

    public final int spanCount;

    public final List<PosterSection> sections;

    public Function0<kotlin.Unit> onMore;

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        View view;
        Intrinsics.checkNotNullParameter(viewGroup, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(object, StringDecoder.decode(""));
        if (object instanceof View) {
            view = (View) object;
        } else {
            view = null;
        }
        if (view != null) {
            viewGroup.removeView(view);
        }
    }

    @Override
    public int getCount() {
        List<PosterSection> list = this.sections;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    // Adds top spacing to every item below the first row.
    public final void applySectionSpacing(Context context, Rect rect, int position) {
        if (position < this.spanCount) {
            return;
        }
        rect.top = (int) DisplayUtils.dpToPx(context, 14.0f);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        Intrinsics.checkNotNullParameter(viewGroup, StringDecoder.decode(""));
        PosterSection posterSection = null;
        List<PosterSection> list = this.sections;
        if (list != null) {
            posterSection = CollectionsKt.getOrNull(list, position);
        }
        if (posterSection == null) {
            Object instantiateItem = super.instantiateItem(viewGroup, position);
            Intrinsics.checkNotNullExpressionValue(instantiateItem, StringDecoder.decode(""));
            return instantiateItem;
        }
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.page_poster_grid, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_poster_grid);
        PosterAdapter posterAdapter = new PosterAdapter(this.isVip, this.spanCount, getOnMore());
        List<PromotionBanner> banners = posterSection.getBanners();
        if (banners == null) {
            banners = CollectionsKt.emptyList();
        }
        posterAdapter.setData(banners);
        recyclerView.setAdapter(posterAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), this.spanCount, GridLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                Intrinsics.checkNotNullParameter(rect, StringDecoder.decode(""));
                Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
                Intrinsics.checkNotNullParameter(parent, StringDecoder.decode(""));
                Intrinsics.checkNotNullParameter(state, StringDecoder.decode(""));
                Context context = recyclerView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
                PosterPagerAdapter.this.applySectionSpacing(context, rect, parent.getChildAdapterPosition(view));
            }
        });
        viewGroup.addView(inflate);
        Intrinsics.checkNotNullExpressionValue(inflate, StringDecoder.decode(""));
        return inflate;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(object, StringDecoder.decode(""));
        return Intrinsics.areEqual(view, object);
    }

    public final Function0<kotlin.Unit> getOnMore() {
        return this.onMore;
    }

    public PosterPagerAdapter(boolean isVip, List<PosterSection> sections, Function0<kotlin.Unit> onMore) {
        this.isVip = isVip;
        this.sections = sections;
        this.onMore = onMore;
        this.spanCount = BannerUtils2.getColumnCount();
    }

    // Default-argument form: bit 4 of the mask leaves the callback unset.
    public PosterPagerAdapter(boolean isVip, List sections, Function0 onMore, int mask, DefaultConstructorMarker marker) {
        this(isVip, sections, (mask & 4) != 0 ? null : onMore);
    }
}
