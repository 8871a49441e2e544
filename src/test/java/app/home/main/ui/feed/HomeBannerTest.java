package app.home.main.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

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
    }
}
