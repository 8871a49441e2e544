package app.feature.main.home.view.widget.custom.banner;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvidor.xprojects.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnPageChangeListener;

import app.core.base.common.StringDecoder;
import app.module.core.home.config.AppConfig;
import app.module.core.home.model.BannerItem;
import app.module.core.home.banner.track.BannerTracker;
import app.client.core.ui.home.section.banner.SectionBannerAdapter;
import app.feature.main.home.ui.widget.banner.BannerLayout;
import app.home.feed.activity.promotion.data.PromotionBanner;

import java.util.List;

public final class BannerView extends BannerLayout {
    public SectionBannerAdapter adapter;
    public Banner<BannerItem, SectionBannerAdapter> banner;
    public List<BannerItem> items;
    public final int type;
    public int currentPosition;

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void setBanners(List<BannerItem> bannerList) {
        boolean isEmpty = true;
        if (bannerList != null) {
            if (!bannerList.isEmpty()) {
                isEmpty = false;
            }
        }
        if (!isEmpty) {
            List<BannerItem> list = this.items;
            boolean sameList = false;
            if (list != null) {
                if (list == bannerList) {
                    sameList = true;
                }
                // The same list is already shown and no ad was closed since
                if (sameList && this.currentPosition == -1) {
                    return;
                }
            }
            this.currentPosition = -1;
            SectionBannerAdapter bannerAdapter = this.adapter;
            if (bannerAdapter == null) {
                SectionBannerAdapter newAdapter = new SectionBannerAdapter(this.type);
                final class ItemClickHandler extends Lambda implements Function2 {
                    public final void handle(BannerItem item, int position) {
                        Object bannerTag = item == null ? null : item.getPayload();
                        if (bannerTag instanceof PromotionBanner) {
                            PromotionBanner banner = (PromotionBanner) bannerTag;
                            BannerView bannerView = BannerView.this;
                            kotlin.jvm.functions.Function1<PromotionBanner, kotlin.Unit> clickBannerView = bannerView.getClickBannerView();
                            if (clickBannerView != null) {
                                clickBannerView.invoke(banner);
                            }
                            SectionBannerAdapter bannerAdapter = bannerView.getBannerAdapter();
                            BannerTracker.INSTANCE.trackClick(banner, bannerAdapter == null ? null : Integer.valueOf(bannerAdapter.indexOfItem(item)), StringDecoder.decode(""));
                        }
                    }

                    @Override
                    public Object invoke(Object item, Object position) {
                        handle((BannerItem) item, ((Number) position).intValue());
                        return kotlin.Unit.INSTANCE;
                    }

                    public ItemClickHandler() {
                        super(2);
                    }
                }
                newAdapter.setOnItemClickListener(new ItemClickHandler());
                final class AdCloseHandler extends Lambda implements Function2 {
                    public final void handle(BannerItem item, int position) {
                        BannerView.setCurrentPosition(BannerView.this, position);
                        kotlin.jvm.functions.Function2<BannerItem, Integer, kotlin.Unit> adCloseClickListener = BannerView.this.getAdCloseClickListener();
                        if (adCloseClickListener != null) {
                            adCloseClickListener.invoke(item, position);
                        }
                    }

                    @Override
                    public Object invoke(Object item, Object position) {
                        handle((BannerItem) item, ((Number) position).intValue());
                        return kotlin.Unit.INSTANCE;
                    }

                    public AdCloseHandler() {
                        super(2);
                    }
                }
                newAdapter.setOnCloseAdListener(new AdCloseHandler());
                bannerAdapter = newAdapter;
                setBannerAdapter(newAdapter);
            }
            bannerAdapter.setDatas(bannerList);
            bannerAdapter.notifyDataSetChanged();
            Banner<BannerItem, SectionBannerAdapter> banner2 = this.banner;
            if ((banner2 == null ? null : banner2.getAdapter()) == null) {
                Banner<BannerItem, SectionBannerAdapter> banner3 = this.banner;
                if (banner3 != null) {
                    banner3.setAdapter(bannerAdapter);
                }
            }
            scrollToNext(bannerList);
            // Report the first item only when a different list arrives
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.items, bannerList)) {
                Object tag = bannerList.get(0).getPayload();
                if (tag instanceof PromotionBanner) {
                    PromotionBanner it = (PromotionBanner) tag;
                    BannerTracker.INSTANCE.trackExposure(it, 0, StringDecoder.decode(""));
                }
            }
            this.items = bannerList;
        }
    }

    public BannerView(Context context, int type) {
        super(context, null, 0);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        this.type = type;
        this.currentPosition = -1;
        initView();
    }

    // Falls back to type 1 when bit 2 of the mask is set
    public BannerView(Context context, int type, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? 1 : type);
    }

    @Override
    public void stopAutoScroll() {
        Banner<BannerItem, SectionBannerAdapter> banner = this.banner;
        if (banner != null) {
            banner.stop();
        }
    }

    @Override
    public void startAutoScroll() {
        Banner<BannerItem, SectionBannerAdapter> banner = this.banner;
        if (banner != null) {
            banner.start();
        }
    }

    public final Banner<BannerItem, SectionBannerAdapter> getBanner() {
        return this.banner;
    }

    public final void setBanner(Banner<BannerItem, SectionBannerAdapter> banner) {
        this.banner = banner;
    }

    public final SectionBannerAdapter getBannerAdapter() {
        return this.adapter;
    }

    public final void setBannerAdapter(SectionBannerAdapter bannerItemAdapter) {
        this.adapter = bannerItemAdapter;
    }

    public final int getType() {
        return this.type;
    }

    public static final void setCurrentPosition(BannerView view, int position) {
        view.currentPosition = position;
    }

    public final void scrollToNext(List<BannerItem> list) {
        int currentItem = 0;
        int current = this.banner == null ? 0 : getBanner().getCurrentItem();
        if (current < (list == null ? -1 : list.size())) {
            currentItem = current + 1;
        }
        Banner<?, ?> it = this.banner;
        if (it != null) {
            it.setCurrentItem(currentItem);
        }
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.x6, this);
        this.banner = (Banner) findViewById(R.id.dr);
        OnPageChangeListener autoPageChangeListener = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                BannerItem payload;
                if ((BannerView.this.getBannerAdapter() == null ? 0 : BannerView.this.getBannerAdapter().getItemCount()) <= position) {
                    return;
                }
                BannerAdapter bannerAdapter = BannerView.this.getBannerAdapter();
                PromotionBanner options = null;
                if (bannerAdapter == null) {
                    payload = null;
                } else {
                    payload = (BannerItem) bannerAdapter.getData(position);
                }
                kotlin.jvm.functions.Function3<Integer, PromotionBanner, Integer, kotlin.Unit> onPageSelectedWithIndex = BannerView.this.getOnPageSelectedWithIndex();
                if (onPageSelectedWithIndex != null) {
                    onPageSelectedWithIndex.invoke(position, null, 0);
                }
                if (payload != null) {
                    Object payload2 = payload.getPayload();
                    if (payload2 instanceof PromotionBanner) {
                        options = (PromotionBanner) payload2;
                    }
                    PromotionBanner it = options;
                    if (it != null) {
                        BannerTracker.INSTANCE.trackExposure(it, position, StringDecoder.decode(""));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        Banner<BannerItem, SectionBannerAdapter> banner = this.banner;
        if (banner != null) {
            banner.addOnPageChangeListener(autoPageChangeListener);
            banner.setLoopTime(getAutoPlayTimeInterval());
            if (getType() == 2) {
                banner.setBannerGalleryEffect(8, 8, 8, 1.0f);
                ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                ConstraintLayout.LayoutParams it = layoutParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) layoutParams : null;
                if (it != null) {
                    it.dimensionRatio = StringDecoder.decode("");
                }
            }
        }
    }

    private final long getAutoPlayTimeInterval() {
        return ((long) AppConfig.getBannerIntervalSec()) * 1000;
    }
}
