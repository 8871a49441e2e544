package app.home.main.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ads.sdk.core.api.NativeAdBinder;
import app.base.core.util.model.FeedItemData;
import app.common.base.util.ViewCompatUtils;
import app.client.core.ui.home.section.banner.PopAdViewHolder;
import lib.ad.base.api.NativeAd;
import org.adcore.sdk.AdSdk;

import app.home.feed.activity.promotion.data.PromotionBanner;
import app.template.main.feed.ui.home.view.impl.TemplateHomeView;
import app.ui.main.home.card.AdBannerFragment;
import cn.renriria.MainActivity;
import com.filter.camera.lite.home.template.presenter.HomeTemplatePresenter;
import renriria.AutoBannerView;
import welmelia.idesdo.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home tab's presenter (HomeTemplatePresenter) fills the header's banner: with no promotions
 * cached it shows the one default promotion (the tutorial page) while it waits for real ones.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeBannerTest {

    @Test
    public void homeHeaderBannerShowsTheDefaultPromotion() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("MainFragment");
        AdBannerFragment page = (AdBannerFragment) home.pagerAdapter.getCachedFragment("home");
        assertTrue(page.templateController instanceof HomeTemplatePresenter);
        TemplateHomeView header = (TemplateHomeView) page.bannerView;

        AutoBannerView banner = header.findViewById(com.solvidor.xprojects.R.id.banner_view);
        assertNotNull(banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertNotNull(banner.getBannerAdapter());
        assertEquals(1, banner.getBannerAdapter().getRealCount());
        Object promotion = banner.getBannerAdapter().getData(0).getData();
        assertTrue(promotion instanceof PromotionBanner);
        assertEquals("Tutorial", ((PromotionBanner) promotion).getTitle());
        // Its exposure is reported (StickerTracker): the screen, the in-app link, its jump type, the page.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("Stats").stream().anyMatch(l -> l.msg.startsWith("home_page ")
                && l.msg.contains("p2=banner") && l.msg.contains("p5=deeplink") && l.msg.contains("p9=0")));
    }

    /** An ad slide (type 16) the presenter puts among the promotions is drawn by the pop ad card. */
    @Test
    public void bannerAdSlideIsDrawnByThePopAdCard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("MainFragment");
        AdBannerFragment page = (AdBannerFragment) home.pagerAdapter.getCachedFragment("home");
        AutoBannerView banner = ((TemplateHomeView) page.bannerView).findViewById(com.solvidor.xprojects.R.id.banner_view);

        NativeAdBinder ad = new NativeAdBinder(main, new NativeAd(AdSdk.getDefault(), null));
        List<FeedItemData> items = new ArrayList<>();
        items.add(new FeedItemData(PromotionBanner.FACTORY.createDefault()));
        items.add(new FeedItemData(16, ad));
        page.showBannerItems(items);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, banner.getBannerAdapter().getRealCount());

        RecyclerView pages = (RecyclerView) banner.getBanner().getViewPager2().getChildAt(0);
        banner.getBanner().setCurrentItem(2, false); // the looping banner's page of the second item
        pages.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1000, 500);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder slide = pages.findViewHolderForAdapterPosition(2);
        assertTrue(slide instanceof PopAdViewHolder);
        assertSame(ad, ((PopAdViewHolder) slide).getPopAdView().banner);
    }

    /** Room for the status bar above a title bar keeps a wrap-content height wrapping. */
    @Test
    public void statusBarRoomKeepsAWrapContentTitleWrapping() {
        View title = new View(RuntimeEnvironment.getApplication());
        ViewCompatUtils.adjustViewMargin(title.getContext(), title);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, title.getLayoutParams().height);
    }

    /** The same for a fragment's page: a match-parent height keeps filling. */
    @Test
    public void statusBarRoomKeepsAFragmentsMatchParentTitleFilling() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        View title = new View(host);
        title.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewCompatUtils.adjustFragmentViewMargin(page, title);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, title.getLayoutParams().height);
    }
}
