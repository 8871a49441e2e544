package app.feature.home.tabs.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.common.base.util.storage.cache.CacheStore;
import base.feature.main.ui.tabs.DiscoveryFragment;
import platform.prefs.util.SpUtils;
import soldenor.idaeo.deassof.wsjsd.fif.ddfodiwow.SingleCategoryFragment;
import welmelia.idesdo.HomeFragment;
import welmelia.idesdo.HomeTabAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The home's discovery tab shows the wallpaper tabs page, whose live-wallpaper tab is the wallpaper tab: its categories (from the cached answer) and a wallpaper list page per category. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTabFragmentTest {

    @Test
    public void discoveryTabShowsTheCategoriesAndTheirListPages() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The category list answered before and cached (its JSON keys are hidden strings, blank here).
        Context context = activity.getApplicationContext();
        // Live wallpapers can be set here: the tabs page then shows the wallpaper tab.
        shadowOf(context.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_LIVE_WALLPAPER, true);
        SpUtils.putLongCompat(context, "", "", System.currentTimeMillis());
        CacheStore.getInstance(context).put("", "{\"\":[{\"\":7},{\"\":8}]}");

        ArrayList<String> tabs = new ArrayList<>();
        tabs.add("home");
        tabs.add("discovery");
        tabs.add("mine");
        HomeTabAdapter adapter = new HomeTabAdapter(new HomeFragment(), tabs, activity.getSupportFragmentManager());
        Fragment discovery = adapter.createFragment("discovery");
        assertTrue(discovery instanceof DiscoveryFragment);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, discovery).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment tabsPage = null;
        for (Fragment f : discovery.getChildFragmentManager().getFragments()) {
            if (f instanceof app.home.main.ui.feed.TabsFragment) {
                tabsPage = f;
            }
        }
        assertTrue("the wallpaper tabs page is shown", tabsPage != null);
        WallpaperTabFragment wallpaper = null;
        for (Fragment f : tabsPage.getChildFragmentManager().getFragments()) {
            if (f instanceof WallpaperTabFragment) {
                wallpaper = (WallpaperTabFragment) f;
            }
        }
        assertTrue("the wallpaper tab is shown", wallpaper != null);
        View root = wallpaper.getView();
        RecyclerView categories = root.findViewById(ViewIds.rv_tab_Classify);
        assertEquals(View.VISIBLE, categories.getVisibility());
        // The recommended entry comes first, then the two cached categories.
        assertEquals(3, categories.getAdapter().getItemCount());
        ViewPager pager = root.findViewById(ViewIds.vp_template);
        assertEquals(3, pager.getAdapter().getCount());
        boolean page = false;
        for (Fragment f : wallpaper.getChildFragmentManager().getFragments()) {
            page |= f instanceof SingleCategoryFragment;
        }
        assertTrue("a category list page is shown", page);
        assertEquals(View.GONE, root.findViewById(ViewIds.fail_tv).getVisibility());
    }
}
