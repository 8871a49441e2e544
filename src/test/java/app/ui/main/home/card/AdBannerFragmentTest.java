package app.ui.main.home.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.renriria.MainActivity;
import testing.RemoteConfigFile;
import welmelia.idesdo.HomeFragment;

import org.junit.Test;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home's first tab page, as the home host's tab adapter makes it. */
@RunWith(RobolectricTestRunner.class)
public class AdBannerFragmentTest {

    @Test
    public void homePageShowsItsBannerAndMarksTheHomeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("MainFragment");

        Fragment page = home.pagerAdapter.getCachedFragment("home");
        assertTrue(page instanceof AdBannerFragment);
        AdBannerFragment banner = (AdBannerFragment) page;
        assertTrue(banner.isResumed());
        // The banner view sits in the page's frame and, once shown, tells the home its page is visible.
        FrameLayout frame = banner.getView().findViewById(com.solvidor.xprojects.R.id.re);
        assertSame(frame, banner.bannerView.getParent());
        assertTrue(home.homeSelected);
        TextView tab = home.getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1);
        assertEquals(main.getString(com.solvidor.xprojects.R.string.cp), tab.getText().toString());
        // The offer entry is a remote switch: off while no remote config has arrived.
        assertEquals(View.GONE, banner.container2.getVisibility());
    }

    /** Once the remote config turns the offer entry on, the home page shows it. */
    @Test
    public void offerEntryShowsWhenTheRemoteConfigTurnsItOn() throws Exception {
        RemoteConfigFile.write("home_offer_enabled=1\n");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("MainFragment");
            AdBannerFragment banner = (AdBannerFragment) home.pagerAdapter.getCachedFragment("home");
            assertEquals(View.VISIBLE, banner.container2.getVisibility());
        } finally {
            RemoteConfigFile.clear();
        }
    }
}
