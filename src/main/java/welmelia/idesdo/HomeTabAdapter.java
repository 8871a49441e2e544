/*
 * Builds the bottom tab pages from their keys. The home page gets a visibility listener that
 * writes HomeFragment.homeSelected and swaps tab one between its home-showing and default icon and
 * text. Tab one's colour follows whether the pager is on index 0.
 */
package welmelia.idesdo;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solvidor.xprojects.R;

import jalrito.wslo.deassof.Api;

import app.home.feature.impl.misc.FragmentTabAdapter;
import app.ui.main.home.card.AdBannerFragment;
import base.feature.main.ui.tabs.DiscoveryFragment;
import app.store.core.main.MainNavigator;

import java.util.ArrayList;

import renriria.NoScrollViewPager;

// 底部 Tab 的 Fragment 适配器（home / discovery / mine），并随首页可见状态更新第一个 Tab。
public final class HomeTabAdapter extends FragmentTabAdapter {
    /**
     * Back reference used only by the home page's visibility listener to reach the host's fields
     * and views.
     */
    private final HomeFragment homeFragment;

    public HomeTabAdapter(HomeFragment homeFragment, ArrayList<String> tabs, FragmentManager childFragmentManager) {
        super(tabs, childFragmentManager);
        this.homeFragment = homeFragment;
    }

    /**
     * "mine" comes from MainNavigator and "discovery" is a new DiscoveryFragment. Any other key,
     * including "home", becomes an AdBannerFragment with the visibility listener attached.
     */
    @Override
    public Fragment createFragment(String key) {
        Fragment original = null;
        switch (key) {
            case "mine":
                original = MainNavigator.INSTANCE.createFragment();

                break;
            case "discovery":
                original = new DiscoveryFragment();
                break;
            default:
                AdBannerFragment fragment = new AdBannerFragment();
                original = fragment;
                fragment.setVisibilityListener(visible -> onVisibilityChanged(homeFragment, visible));
                break;
        }
        return original;
    }

    /**
     * When the home page is visible, tab one gets icon a51 and text cp; otherwise it gets i7 and
     * zd, matching styleTabsForTabThree and styleTabsForTabFour. The host's view must exist when
     * this is called.
     */
    private static void onVisibilityChanged(HomeFragment homeFragment, boolean visible) {
        homeFragment.homeSelected = visible;
        if (!homeFragment.homeSelected) {
            ((ImageView) homeFragment.getView().findViewById(com.filter.camera.lite.R.id.iv_tab_1)).setImageResource(R.drawable.i7);
            ((TextView) homeFragment.getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).setText(R.string.zd);
        } else {
            ((ImageView) homeFragment.getView().findViewById(com.filter.camera.lite.R.id.iv_tab_1)).setImageResource(R.drawable.a51);
            ((TextView) homeFragment.getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).setText(R.string.cp);
        }
        // Tab one's text turns g7 only when the pager is on index 0, the home page; otherwise it
        // is g8. Colours are resolved through Api.getContext() instead of a view's context.
        if (((NoScrollViewPager) homeFragment.getView().findViewById(com.filter.camera.lite.R.id.main_view_pager)).getCurrentItem() == 0) {
            ((TextView) homeFragment.getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).setTextColor(ContextCompat.getColor(Api.getContext(), com.solvidor.xprojects.R.color.g7));
        } else {
            ((TextView) homeFragment.getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).setTextColor(ContextCompat.getColor(Api.getContext(), com.solvidor.xprojects.R.color.g8));
        }
    }
}
