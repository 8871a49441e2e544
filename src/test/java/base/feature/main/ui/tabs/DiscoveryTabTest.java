package base.feature.main.ui.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.common.base.util.storage.cache.CacheStore;
import app.feature.home.tabs.wallpaper.ViewIds;
import app.feature.home.tabs.wallpaper.WallpaperTabFragment;
import app.home.main.ui.feed.TabsFragment;
import base.common.lib.util.click.ActivityLifecycleManager;
import cn.renriria.MainActivity;
import platform.prefs.util.SpUtils;
import renriria.NoScrollViewPager;
import welmelia.idesdo.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/** The home's discovery bottom tab: the wallpaper tabs page, there from the start when live wallpapers can be set. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTabTest {

    private static HomeFragment openHome() throws ReflectiveOperationException {
        // The bar drops a click within 500 ms of the last accepted one; that time is process-wide.
        Field last = ActivityLifecycleManager.class.getDeclaredField("lastAccepted");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("MainFragment");
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void discoveryTabShowsTheLiveWallpapers() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER, true);
        // The category list answered before and cached (its JSON keys are hidden strings, blank here).
        SpUtils.putLongCompat(app, "", "", System.currentTimeMillis());
        CacheStore.getInstance(app).put("", "{\"\":[{\"\":7},{\"\":8}]}");

        HomeFragment home = openHome();
        assertTrue(home.discoveryEnabled);
        View discoveryTab = home.getView().findViewById(com.filter.camera.lite.R.id.ll_tab_3);
        assertEquals(View.VISIBLE, discoveryTab.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        discoveryTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NoScrollViewPager pager = home.getView().findViewById(com.filter.camera.lite.R.id.main_view_pager);
        assertEquals(1, pager.getCurrentItem());

        Fragment discovery = home.pagerAdapter.getCachedFragment("discovery");
        assertTrue(discovery instanceof DiscoveryFragment);
        TabsFragment tabs = child(discovery, TabsFragment.class);
        assertTrue("the wallpaper tabs page is shown", tabs != null && tabs.isResumed());
        // Only the live wallpapers (the tree has no still-wallpaper page): one tab, so no tab row.
        assertEquals(1, tabs.titles.size());
        assertEquals(app.getString(com.solvidor.xprojects.R.string.atz), tabs.titles.get(0));
        assertEquals(View.GONE, tabs.getView().findViewById(com.filter.camera.lite.R.id.tab_layout).getVisibility());

        WallpaperTabFragment wallpaper = child(tabs, WallpaperTabFragment.class);
        assertTrue("the live wallpaper page is shown", wallpaper != null);
        RecyclerView categories = wallpaper.getView().findViewById(ViewIds.rv_tab_Classify);
        // The recommended entry comes first, then the two cached categories.
        assertEquals(3, categories.getAdapter().getItemCount());
        ViewPager lists = wallpaper.getView().findViewById(ViewIds.vp_template);
        assertEquals(3, lists.getAdapter().getCount());
    }

    @Test
    public void withoutLiveWallpapersTheHomeHasNoDiscoveryTab() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER, false);
        HomeFragment home = openHome();
        assertFalse(home.discoveryEnabled);
        assertEquals(View.GONE, home.getView().findViewById(com.filter.camera.lite.R.id.ll_tab_3).getVisibility());
        assertEquals(null, home.pagerAdapter.getCachedFragment("discovery"));
    }

    /** A discovery page brought back after its activity is recreated puts its wallpaper tabs page back in its new view. */
    @Test
    public void discoveryPageComesBackAfterItsActivityIsRecreated() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new DiscoveryFragment(), "discovery").commitNow();
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment discovery = host.get().getSupportFragmentManager().findFragmentByTag("discovery");
        TabsFragment tabs = child(discovery, TabsFragment.class);
        assertTrue(tabs != null && tabs.getView() != null && tabs.getView().getParent() == discovery.getView());
    }
}
