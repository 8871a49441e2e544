package app.home.main.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.template.main.feed.ui.home.view.impl.TemplateHomeView;
import app.ui.main.home.card.AdBannerFragment;
import app.ui.main.home.card.TemplateFeedFragment;
import cn.renriria.MainActivity;
import welmelia.idesdo.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import renriria.ExceptionLayout;
import renriria.SmallAdView;
import app.main.base.module.ads.bean.NativeAdBean;
import app.studio.main.feature.template.list.holder.DeletableTagViewHolder;
import app.studio.main.feature.template.list.holder.BannerViewHolder;
import app.studio.main.feature.template.list.holder.FeedCardViewHolder;
import app.studio.main.feature.template.list.holder.PromotionListViewHolder;
import app.studio.main.feature.template.list.holder.PromotionViewHolder;
import app.home.feed.activity.promotion.data.PromotionBanner;
import app.module.core.home.model.BannerItem;
import com.bramerel.edit.materialugc.bean.MaterialBean;
import com.filter.camera.lite.feed.data.FeedItem;
import lib.ad.base.api.NativeAd;
import org.adcore.sdk.AdSdk;

/**
 * The home tab's header (the template home view) gets the home tags, one feed page each (the
 * feed first, then the recent templates); each page loads its first page when it shows: no
 * template service answers here, so it shows the no-network state.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Test
    public void homeTabShowsTheFeedPageInItsNoNetworkState() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("MainFragment");
        AdBannerFragment page = (AdBannerFragment) home.pagerAdapter.getCachedFragment("home");
        assertTrue(page.bannerView instanceof TemplateHomeView);
        TemplateHomeView header = (TemplateHomeView) page.bannerView;

        waitFor(() -> header.getFragments() != null && !header.getFragments().isEmpty());
        List<Fragment> pages = header.getFragments();
        assertEquals("featured", header.getMHomeTagList().get(0).getTagName().toLowerCase());
        assertTrue(pages.get(0) instanceof FeedFragment);
        assertTrue(pages.get(1) instanceof TemplateFeedFragment);

        FeedFragment feed = (FeedFragment) pages.get(0);
        waitFor(() -> feed.getView() != null && stateOf(feed) == ExceptionLayout.LayoutState.NO_NET);
        assertNotNull(feed.getRecyclerView());
        assertEquals(ExceptionLayout.LayoutState.NO_NET, stateOf(feed));
        // The header's pull-down asks the feed page again; that fails too, and the page says so.
        header.onRefreshRequested();
        String failed = main.getString(com.solvidor.xprojects.R.string.a1g);
        waitFor(() -> failed.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Tapping the second tag shows the recent templates' page, which loads when it shows.
        header.onTabSelected(1);
        TemplateFeedFragment recent = (TemplateFeedFragment) pages.get(1);
        waitFor(() -> recent.isResumed() && recent.getView() != null && stateOf(recent) == ExceptionLayout.LayoutState.NO_NET);
        assertEquals(ExceptionLayout.LayoutState.NO_NET, stateOf(recent));
    }

    /**
     * The recent templates' page whose view is made again (detached, then attached, as a pager
     * may do) loads again when it shows: its presenter comes back with the new view.
     */
    @Test
    public void templatePageLoadsAgainWhenItsViewIsRecreated() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("MainFragment");
        TemplateHomeView header = (TemplateHomeView) ((AdBannerFragment) home.pagerAdapter.getCachedFragment("home")).bannerView;
        waitFor(() -> header.getFragments() != null && header.getFragments().size() > 1);
        header.onTabSelected(1);
        TemplateFeedFragment recent = (TemplateFeedFragment) header.getFragments().get(1);
        waitFor(() -> recent.isResumed() && recent.getView() != null && stateOf(recent) == ExceptionLayout.LayoutState.NO_NET);

        recent.getParentFragmentManager().beginTransaction().detach(recent).commitNow();
        recent.getParentFragmentManager().beginTransaction().attach(recent).commitNow();
        waitFor(() -> recent.getView() != null && stateOf(recent) == ExceptionLayout.LayoutState.NO_NET);
        assertEquals(ExceptionLayout.LayoutState.NO_NET, stateOf(recent));
    }

    /**
     * An ad row of the feed (type 768, the NativeAdBean that the feed presenter's ad loader hands
     * in; the ad stand-in never fills, so the test hands in the presenter's own placeholder ad) is
     * drawn by the small ad card.
     */
    @Test
    public void feedAdRowIsDrawnByTheSmallAdCard() {
        FeedFragment feed = homeFeed();

        NativeAdBean ad = new NativeAdBean(32, new NativeAd(AdSdk.getDefault(), null));
        feed.adapter.setItems(Collections.singletonList(new FeedItem(768, ad)));
        feed.adapter.notifyItemInserted(0); // as the presenter does after setItems
        RecyclerView list = feed.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1500);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertTrue(row instanceof DeletableTagViewHolder);
        SmallAdView card = ((DeletableTagViewHolder) row).adView;
        assertSame(ad.nativeAd, card.banner.getNativeAd());
        assertEquals(View.VISIBLE, card.getVisibility());
    }

    /**
     * The feed's banner (2304), promotion tag (2048) and material card (1) rows are drawn by the
     * template list's holders: the banner row's auto banner gets the banners, the tag row's nested
     * list shows each promotion by name, the card shows the material and keeps its row.
     */
    @Test
    public void feedBannerTagAndCardRowsAreDrawnByTheTemplateListHolders() {
        FeedFragment feed = homeFeed();

        PromotionBanner promotion = new PromotionBanner();
        promotion.setTitle("Summer");
        ArrayList<BannerItem> banners = new ArrayList<>(Collections.singletonList(new BannerItem(promotion)));
        feed.adapter.setItems(Arrays.asList(new FeedItem(2304, banners), new FeedItem(2048, Collections.singletonList(promotion)),
                new FeedItem(1, new MaterialBean("7", "Retro", null))));
        feed.adapter.notifyItemRangeInserted(0, 3);
        RecyclerView list = feed.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);

        BannerViewHolder banner = (BannerViewHolder) list.findViewHolderForAdapterPosition(0);
        assertSame(banners, banner.bannerView.dataList);
        PromotionListViewHolder tags = (PromotionListViewHolder) list.findViewHolderForAdapterPosition(1);
        assertSame(promotion, tags.adapter.getData(0));
        tags.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        tags.recyclerView.layout(0, 0, 1000, 400);
        PromotionViewHolder tag = (PromotionViewHolder) tags.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Summer", tag.nameView.getText().toString());
        FeedCardViewHolder card = (FeedCardViewHolder) list.findViewHolderForAdapterPosition(2);
        assertEquals(2, card.cardView.getTag());
    }

    /** The home tab's feed page, from the start, with its adapter. */
    private static FeedFragment homeFeed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("MainFragment");
        TemplateHomeView header = (TemplateHomeView) ((AdBannerFragment) home.pagerAdapter.getCachedFragment("home")).bannerView;
        waitFor(() -> header.getFragments() != null && !header.getFragments().isEmpty());
        FeedFragment feed = (FeedFragment) header.getFragments().get(0);
        waitFor(() -> feed.getView() != null && feed.adapter != null);
        return feed;
    }

    private static ExceptionLayout.LayoutState stateOf(Fragment fragment) {
        ExceptionLayout state = fragment.getView().findViewById(com.filter.camera.lite.R.id.page_load_state_view);
        return state.getCurrentState();
    }

    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
    }
}
