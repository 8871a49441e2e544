/*
 * Hosts a looping banner carousel inflated from a layout and loads it with a list of BannerItem
 * through setBanners. On the first accepted list it creates one SectionBannerAdapter whose click
 * and close handlers forward to callbacks from inherited getters; later lists only replace that
 * adapter's data. Page selection, clicks and the first item of a new list are reported to
 * BannerTracker, but only for items whose data is a PromotionBanner. The banner and bannerAdapter
 * fields are shared by initBanner, setBanners and the page listener, and dataList remembers the
 * last list applied.
 */
package renriria;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.solvidor.xprojects.R;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import app.home.feed.activity.promotion.data.PromotionBanner;
import app.module.core.home.banner.track.BannerTracker;
import app.client.core.ui.home.section.banner.SectionBannerAdapter;
import app.module.core.home.config.AppConfig;
import app.module.core.home.model.BannerItem;
import app.core.common.util.display.DensityUtils;
import app.feature.main.home.ui.widget.banner.BannerLayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class AutoBannerView extends BannerLayout {
    public Banner<BannerItem, SectionBannerAdapter> banner;
    public SectionBannerAdapter bannerAdapter;
    public int bannerStyle;
    public List<BannerItem> dataList;

    public AutoBannerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 4, null);
        // Set before initBanner runs, so the style 2 branch there (gallery effect and rounded
        // corners) is skipped when built through this constructor.
        this.bannerStyle = 1;
        this.initBanner();
    }

    /**
     * Converts the configured seconds to milliseconds for setLoopTime, e.g. 3 seconds gives 3000.
     */
    private long getAutoPlayTimeInterval() {
        return AppConfig.getAutoPlaySeconds() * 1000L;
    }


    @Override
    public void stopAutoScroll() {
        // Banner is null when the inflated layout has no view with the banner id, so auto scroll
        // calls become no-ops.
        Banner<BannerItem, SectionBannerAdapter> banner = this.banner;
        if(banner != null) {
            banner.stop();
        }
    }

    @Override
    public void startAutoScroll() {
        Banner<BannerItem, SectionBannerAdapter> banner = this.banner;
        if(banner != null) {
            banner.start();
        }

    }

    public final Banner<BannerItem, SectionBannerAdapter> getBanner() {
        return this.banner;
    }

    public final SectionBannerAdapter getBannerAdapter() {
        return this.bannerAdapter;
    }

    public final void initBanner() {

        // Inflating with this view as root attaches the layout here, which is why findViewById on
        // the next line can reach the banner.
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_auto_banner, this);
        this.banner = (Banner)this.findViewById(R.id.banner);
        OnPageChangeListener pageChangeListener = new OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int realPosition) {
                SectionBannerAdapter adapter = AutoBannerView.this.getBannerAdapter();
                // A missing adapter counts as zero items, so every position is ignored then; with
                // 3 items, realPosition 3 or more returns early as well.
                if ((adapter == null ? 0 : adapter.getItemCount()) <= realPosition) {
                    return;
                }
                SectionBannerAdapter currentAdapter = AutoBannerView.this.getBannerAdapter();
                BannerItem bannerItem =  null;
                if (currentAdapter == null) {
                    bannerItem = (BannerItem)null;
                } else {

                    bannerItem = currentAdapter.getData(realPosition);
                }


                // The callback receives the position, null in the PromotionBanner slot, and the
                // item's type, or null when no item was found.
                Function3<Integer, PromotionBanner, Integer, Unit> callback = AutoBannerView.this.getOnPageSelectedWithIndex();
                if (callback != null) {
                    callback.invoke(realPosition, null, bannerItem == null ? null : Integer.valueOf(bannerItem.getType()));
                }

                if (bannerItem != null) {
                    Object data = bannerItem.getData();
                    // Items whose data is not a PromotionBanner are shown but never reported as
                    // exposures.
                    PromotionBanner promotionBanner = data instanceof PromotionBanner ? (PromotionBanner) data : null;

                    if (promotionBanner != null) {
                        BannerTracker.INSTANCE.trackExposure(promotionBanner, realPosition, "banner");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        Banner<BannerItem, SectionBannerAdapter> currentBanner = this.banner;
        if (currentBanner != null) {
            currentBanner.addOnPageChangeListener(pageChangeListener);
        }

        currentBanner = this.banner;
        if (currentBanner != null) {
            currentBanner.setLoopTime(this.getAutoPlayTimeInterval());
        }

        // Gallery spacing values of 8 and corner radius of 8 dp (converted to pixels) only apply
        // in style 2.
        if (bannerStyle == 2) {
            currentBanner = this.banner;
            if (currentBanner != null) {
                currentBanner.setBannerGalleryEffect(8, 8, 8, 1.0F);
            }

            currentBanner = this.banner;
            if (currentBanner != null) {
                Context context = this.getContext();
                currentBanner.setBannerRound(DensityUtils.dpToPx(context, 8.0F));
                return;
            }
        }

    }

    public final void setBanner(Banner<BannerItem, SectionBannerAdapter> banner){

        this.banner = banner;
    }

    /**
     * An adapter set here before setBanners is reused as is, so the click and close handlers built
     * in setBanners are not attached to it.
     */
    public final void setBannerAdapter(SectionBannerAdapter bannerAdapter) {
        this.bannerAdapter = bannerAdapter;
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public void setBanners(List<BannerItem> dateList) {
        // Null or empty input keeps the current contents and tracking state untouched.
        if (dateList == null || dateList.isEmpty()) {
            return;
        }
        // the same list instance was already applied
        if (this.dataList != null && this.dataList == dateList) {
            return;
        }


        // The adapter is built only once; later accepted lists reuse it and only swap its data.
        SectionBannerAdapter adapter = this.bannerAdapter;
        if (adapter == null) {

            adapter = new SectionBannerAdapter(0, 1, null);

            adapter.setOnItemClickListener((item, position) -> {
                Object data = item == null ? null : item.getData();
                PromotionBanner promotionBanner = data instanceof PromotionBanner ? (PromotionBanner) data : null;
                if (promotionBanner != null) {
                    Function1<PromotionBanner, Unit> clickBannerView = AutoBannerView.this.getClickBannerView();
                    if (clickBannerView != null) {
                        clickBannerView.invoke(promotionBanner);
                    }
                    SectionBannerAdapter currentAdapter = AutoBannerView.this.getBannerAdapter();
                    // The reported position comes from indexOfItem of the clicked item rather than
                    // the listener's position argument, and is null if no adapter is set.
                    BannerTracker.INSTANCE.trackClick(promotionBanner,
                            currentAdapter != null ? Integer.valueOf(currentAdapter.indexOfItem(item)) : null,
                            "banner");
                }
                return Unit.INSTANCE;
            });
            adapter.setOnCloseAdListener((item, position) -> {
                Function2<BannerItem, Integer, Unit> adCloseClickListener = AutoBannerView.this.getAdCloseClickListener();
                if (adCloseClickListener != null) {
                    adCloseClickListener.invoke(item, position);
                }
                return Unit.INSTANCE;
            });
            setBannerAdapter(adapter);
        }

        adapter.setDatas(dateList);


        adapter.notifyDataSetChanged();

        Banner<BannerItem, SectionBannerAdapter> currentBanner = this.banner;
        Object currentBannerAdapter = currentBanner == null ? null : currentBanner.getAdapter();
        // The adapter is attached only if the banner has none, so a second call does not reattach
        // it.
        if (currentBannerAdapter == null) {

            currentBanner = this.banner;
            if (currentBanner != null) {

                currentBanner.setAdapter(adapter);

            }
        }

        currentBanner = this.banner;
        if (currentBanner != null) {
            // Every accepted list moves the banner to item index 1.
            currentBanner.setCurrentItem(1);
        }

        // A different list object with equal contents (element-wise List equality) passes the
        // identity check above but skips the exposure report here; otherwise the first entry is
        // reported at position 0.
        if (!Intrinsics.areEqual(this.dataList, dateList)) {
            Object data = dateList.get(0).getData();
            PromotionBanner promotionBanner = data instanceof PromotionBanner ? (PromotionBanner) data : null;
            if (promotionBanner != null) {

                BannerTracker.INSTANCE.trackExposure(promotionBanner, 0, "banner");
            }


        }

        // Keeps the caller's list reference, so mutating it and passing the same instance again is
        // ignored by the identity check.
        this.dataList = dateList;
    }

}
