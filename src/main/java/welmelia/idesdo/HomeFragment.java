/*
 * Runs the home screen: a bottom navigation bar above a pager whose swiping is turned off and
 * whose pages HomeTabAdapter builds from the keys "home", an optional "discovery" and "mine".
 * onCreate decides whether the discovery tab exists, and that one flag fixes which buttons show,
 * the page count and each button's page index. onViewCreated wires and styles the buttons first,
 * then creates the adapter and attaches it to the pager. A tab tap moves the pager without
 * animation, may reset the home page's feed, restyles the bar and logs the tap. homeSelected is
 * written by the adapter's home page listener and read here to decide whether a tap on tab one
 * should reset that feed.
 */
package welmelia.idesdo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.solvidor.xprojects.R;

import app.main.base.common.AppBrand;
import base.common.lib.util.click.ActivityLifecycleManager;
import base.common.lib.util.config.FeatureFlags;
import base.common.lib.util.stats.CommonReporter;
import app.home.feature.impl.misc.FragmentTabAdapter;
import app.ui.main.home.card.AdBannerFragment;
import app.ui.main.page.wallpaper.WallpaperFragmentFactory;
import base.feature.main.ui.home.Config;
import base.ui.statusbar.StatusBarHelper;

import java.util.ArrayList;

import renriria.CameraActivity;
import renriria.NoScrollViewPager;

// 应用首页 Fragment（底部导航 + 多 Tab 切换；内部用 FragmentTabAdapter 管理子页面）
// 主页面。
public final class HomeFragment extends BaseHomeFragment implements View.OnClickListener {

    public TextView titleView;

    /**
     * Decides which of the shutter button and the second tab opens the cutout flow and which opens
     * the camera. bindViews, onClick and reportTabClick all read it, and this class never assigns
     * it, so it must hold its final value before bindViews runs or the labels will not match the
     * actions.
     */
    public boolean cutoutMode;

    public FrameLayout titleFrame;
    /**
     * Set once in onCreate, before any view exists. With it on, the pager holds three pages (home
     * 0, discovery 1, mine 2); with it off, it holds two (home 0, mine 1). The page indices used
     * in onClick depend on it, so it must not change after setupViewPager.
     */
    public boolean discoveryEnabled;
    /**
     * Created in setupViewPager and set back to null in onDestroy. Every reader null-checks it,
     * because the delayed callbacks can run after it is gone.
     */
    public FragmentTabAdapter pagerAdapter;
    /**
     * Written by HomeTabAdapter whenever the home page's visibility changes. It is true only while
     * that page is showing, so a tap on tab one resets the feed only on a repeat tap.
     */
    public boolean homeSelected;

    /**
     * Most lookups go through getView() instead of the view argument; this works because the
     * fragment's view is already set when onViewCreated calls this method. Every button's click is
     * routed to onClick.
     */
    public void bindViews(View view) {
        titleFrame = view.findViewById(R.id.afn);
        titleView = view.findViewById(R.id.at6);

        ((NoScrollViewPager) getView().findViewById(com.filter.camera.lite.R.id.main_view_pager)).setNoScroll(true);

        // Registers all five bar buttons, including the shutter, with this fragment's single
        // onClick.
        getView().findViewById(com.filter.camera.lite.R.id.ll_tab_1).setOnClickListener(this);
        getView().findViewById(com.filter.camera.lite.R.id.ll_tab_2).setOnClickListener(this);
        getView().findViewById(com.filter.camera.lite.R.id.ll_tab_4).setOnClickListener(this);
        getView().findViewById(com.filter.camera.lite.R.id.ll_tab_3).setOnClickListener(this);
        getView().findViewById(com.filter.camera.lite.R.id.rl_shutter_tab).setOnClickListener(this);

        // styleTabsForTabOne runs before resetCameraTab, so the bar starts with tab one selected.
        // The second tab's icon and text set by resetCameraTab are then overwritten by whichever
        // cutoutMode branch below runs.
        styleTabsForTabOne();
        resetCameraTab();

        // Tab four always shows, while tabs two and three show only with discovery. Without
        // discovery, the visible bar is tab one, the shutter and tab four.
        getView().findViewById(com.filter.camera.lite.R.id.ll_tab_4).setVisibility(View.VISIBLE);
        getView().findViewById(com.filter.camera.lite.R.id.ll_tab_3).setVisibility(discoveryEnabled ? View.VISIBLE : View.GONE);
        getView().findViewById(com.filter.camera.lite.R.id.ll_tab_2).setVisibility(discoveryEnabled ? View.VISIBLE : View.GONE);

        // The two branches swap the text resources ans and ah4 between the shutter title and the
        // second tab's title, so each button is labelled for the flow onClick gives it. Each
        // lookup is null-checked, unlike the casts in resetCameraTab.
        if (cutoutMode) {
            ImageView iconShutter = getView().findViewById(com.filter.camera.lite.R.id.iv_shutter_icon);
            if (iconShutter != null) {
                iconShutter.setImageResource(R.drawable.adv);
            }
            TextView tvShutterTitle = getView().findViewById(com.filter.camera.lite.R.id.tv_shutter_title);
            if (tvShutterTitle != null) {
                tvShutterTitle.setText(getString(R.string.ans));
            }
            ImageView iconCamera = getView().findViewById(com.filter.camera.lite.R.id.iv_tab_2);
            if (iconCamera != null) {
                iconCamera.setImageResource(R.drawable.a7z);
            }
            LinearLayout layoutShutterTab = getView().findViewById(com.filter.camera.lite.R.id.rl_shutter_tab);
            if (layoutShutterTab != null) {
                layoutShutterTab.setBackgroundResource(R.drawable.a5a);
            }
            TextView tvCameraTitle = getView().findViewById(com.filter.camera.lite.R.id.tv_tab_2);
            if (tvCameraTitle != null) {
                tvCameraTitle.setText(R.string.ah4);
                tvCameraTitle.setTextColor(ContextCompat.getColor(view.getContext(), R.color.g8));
            }
        } else {
            // Without cutout mode, the shutter gets icon adw and text ah4, and the second tab gets
            // icon adu and text ans. The background a5a and text colour g8 are the same as in the
            // other branch.
            ImageView iconShutter = getView().findViewById(com.filter.camera.lite.R.id.iv_shutter_icon);
            if (iconShutter != null) {
                iconShutter.setImageResource(R.drawable.adw);
            }
            LinearLayout layoutShutterTab = getView().findViewById(com.filter.camera.lite.R.id.rl_shutter_tab);
            if (layoutShutterTab != null) {
                layoutShutterTab.setBackgroundResource(R.drawable.a5a);
            }
            TextView tvShutterTitle = getView().findViewById(com.filter.camera.lite.R.id.tv_shutter_title);
            if (tvShutterTitle != null) {
                tvShutterTitle.setText(getString(R.string.ah4));
            }
            ImageView iconCameraOn = getView().findViewById(com.filter.camera.lite.R.id.iv_tab_2);
            if (iconCameraOn != null) {
                iconCameraOn.setImageResource(R.drawable.adu);
            }
            TextView tvCameraOn = getView().findViewById(com.filter.camera.lite.R.id.tv_tab_2);
            if (tvCameraOn != null) {
                tvCameraOn.setText(R.string.ans);
                tvCameraOn.setTextColor(ContextCompat.getColor(tvCameraOn.getContext(), R.color.g8));
            }
        }
    }

    /**
     * Sets the second tab to icon a7z, text ah4 and colour g8 with unchecked casts, so the layout
     * must contain iv_tab_2 and tv_tab_2 and the view must exist.
     */
    public void resetCameraTab() {
        ((ImageView) getView().findViewById(com.filter.camera.lite.R.id.iv_tab_2)).setImageResource(com.solvidor.xprojects.R.drawable.a7z);
        ((TextView) getView().findViewById(com.filter.camera.lite.R.id.tv_tab_2)).setText(com.solvidor.xprojects.R.string.ah4);
        ((TextView) getView().findViewById(com.filter.camera.lite.R.id.tv_tab_2)).setTextColor(ContextCompat.getColor(((TextView)getView().findViewById(com.filter.camera.lite.R.id.tv_tab_2)).getContext(), com.solvidor.xprojects.R.color.g8));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settled before the view (see discoveryEnabled): the discovery tab is the wallpaper tabs
        // page, on when that page has a wallpaper page to show.
        discoveryEnabled = WallpaperFragmentFactory.instance.hasWallpaperPages();
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.au, container, false);
    }

    /**
     * bindViews must run before setupViewPager because both read the view. super is called only
     * after the pager and its adapter exist.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        bindViews(view);
        setupViewPager();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The offscreen limit of 1 keeps one page on each side of the current one alive. With three
     * pages and home showing, discovery stays alive and mine may be built later. The page listener
     * registered here does nothing, so the bar is restyled only by clicks and the callbacks.
     */
    private void setupViewPager() {
        ArrayList<String> tabs = buildTabList();

        pagerAdapter = new HomeTabAdapter(this, tabs, getChildFragmentManager());

        ((NoScrollViewPager) getView().findViewById(com.filter.camera.lite.R.id.main_view_pager)).setOffscreenPageLimit(1);
        ((NoScrollViewPager) getView().findViewById(com.filter.camera.lite.R.id.main_view_pager)).setAdapter(pagerAdapter);
        ((NoScrollViewPager) getView().findViewById(com.filter.camera.lite.R.id.main_view_pager)).addOnPageChangeListener(new TabPageChangeListener());
    }

    // 构建底部 Tab 对应的 key 列表，并显示底部导航栏
    public ArrayList<String> buildTabList() {
        // The order of keys fixes the pager indices. With discovery, the list is
        // ["home","discovery","mine"] and mine is at 2; without it, the list is ["home","mine"]
        // and mine is at 1. This is why onClick uses discoveryEnabled ? 2 : 1 for tab four.
        ArrayList<String> tabs = new ArrayList<>();
        tabs.add("home");
        if (discoveryEnabled) {
            tabs.add("discovery");
        }
        tabs.add("mine");
        // Making the bottom bar visible is a side effect of building the list, so it happens once
        // per setupViewPager.
        getView().findViewById(com.filter.camera.lite.R.id.bottom_nav_view).setVisibility(View.VISIBLE);
        return tabs;
    }

    /**
     * Marks only iv_tab_1 selected and sets its icon to i7. After all the colour calls, tab one
     * ends in g7 and tabs two to four end in g8; the later calls set the same values again. Every
     * colour is resolved with tv_tab_1's context. Unlike the tab three and tab four versions, this
     * one leaves tv_tab_1's text unchanged.
     */
    public void styleTabsForTabOne() {
        // 重置四个 Item 的逻辑状态
        getView().findViewById(com.filter.camera.lite.R.id.iv_tab_1).setSelected(true);
        getView().findViewById(com.filter.camera.lite.R.id.iv_tab_2).setSelected(false);
        getView().findViewById(com.filter.camera.lite.R.id.iv_tab_4).setSelected(false);
        getView().findViewById(com.filter.camera.lite.R.id.iv_tab_3).setSelected(false);

        // 1. 重置图标
        ((ImageView) getView().findViewById(com.filter.camera.lite.R.id.iv_tab_1)).setImageResource(com.solvidor.xprojects.R.drawable.i7);

        // 2. 重置文字颜色
        ((TextView) getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).setTextColor(ContextCompat.getColor(((TextView)getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).getContext(), com.solvidor.xprojects.R.color.g7));
        ((TextView) getView().findViewById(com.filter.camera.lite.R.id.tv_tab_2)).setTextColor(ContextCompat.getColor(((TextView)getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).getContext(), com.solvidor.xprojects.R.color.g8));
        ((TextView) getView().findViewById(com.filter.camera.lite.R.id.tv_tab_4)).setTextColor(ContextCompat.getColor(((TextView)getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).getContext(), com.solvidor.xprojects.R.color.g8));
        ((TextView) getView().findViewById(com.filter.camera.lite.R.id.tv_tab_3)).setTextColor(ContextCompat.getColor(((TextView)getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).getContext(), com.solvidor.xprojects.R.color.g8));
        ((TextView) getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).setTextColor(ContextCompat.getColor(((TextView)getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).getContext(), com.solvidor.xprojects.R.color.g7));
        ((TextView) getView().findViewById(com.filter.camera.lite.R.id.tv_tab_2)).setTextColor(ContextCompat.getColor(((TextView)getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).getContext(), com.solvidor.xprojects.R.color.g8));
        ((TextView) getView().findViewById(com.filter.camera.lite.R.id.tv_tab_4)).setTextColor(ContextCompat.getColor(((TextView)getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).getContext(), com.solvidor.xprojects.R.color.g8));
    }

    /**
     * Marks only iv_tab_4 selected. It resets tab one to icon i7 and text zd, the same pair
     * HomeTabAdapter sets when the home page is hidden. After the colour calls, tab four ends in
     * g7 and the rest end in g8.
     */
    public void styleTabsForTabFour() {
        // 重置四个 Item 的逻辑状态
        getView().findViewById(com.filter.camera.lite.R.id.iv_tab_1).setSelected(false);
        getView().findViewById(com.filter.camera.lite.R.id.iv_tab_2).setSelected(false);
        getView().findViewById(com.filter.camera.lite.R.id.iv_tab_4).setSelected(true);
        getView().findViewById(com.filter.camera.lite.R.id.iv_tab_3).setSelected(false);

        // 1. 重置图标
        ((ImageView) getView().findViewById(com.filter.camera.lite.R.id.iv_tab_1)).setImageResource(com.solvidor.xprojects.R.drawable.i7);

        // 2. 重置文字内容
        ((TextView) getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).setText(com.solvidor.xprojects.R.string.zd);

        // 3. 重置文字颜色
        ((TextView) getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).setTextColor(ContextCompat.getColor(((TextView)getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).getContext(), com.solvidor.xprojects.R.color.g8));
        ((TextView) getView().findViewById(com.filter.camera.lite.R.id.tv_tab_2)).setTextColor(ContextCompat.getColor(((TextView)getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).getContext(), com.solvidor.xprojects.R.color.g8));
        ((TextView) getView().findViewById(com.filter.camera.lite.R.id.tv_tab_4)).setTextColor(ContextCompat.getColor(((TextView)getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).getContext(), com.solvidor.xprojects.R.color.g7));
        ((TextView) getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).setTextColor(ContextCompat.getColor(((TextView)getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).getContext(), com.solvidor.xprojects.R.color.g8));
        ((TextView) getView().findViewById(com.filter.camera.lite.R.id.tv_tab_2)).setTextColor(ContextCompat.getColor(((TextView)getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).getContext(), com.solvidor.xprojects.R.color.g8));
        ((TextView) getView().findViewById(com.filter.camera.lite.R.id.tv_tab_4)).setTextColor(ContextCompat.getColor(((TextView)getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).getContext(), com.solvidor.xprojects.R.color.g7));
        ((TextView) getView().findViewById(com.filter.camera.lite.R.id.tv_tab_3)).setTextColor(ContextCompat.getColor(((TextView)getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).getContext(), com.solvidor.xprojects.R.color.g8));
    }

    /**
     * Marks only iv_tab_3 selected and resets tab one's icon and text as styleTabsForTabFour does.
     * Tab three ends in g7 and the other three end in g8.
     */
    public void styleTabsForTabThree() {
        // 重置四个 Item 的逻辑状态
        getView().findViewById(com.filter.camera.lite.R.id.iv_tab_1).setSelected(false);
        getView().findViewById(com.filter.camera.lite.R.id.iv_tab_2).setSelected(false);
        getView().findViewById(com.filter.camera.lite.R.id.iv_tab_4).setSelected(false);
        getView().findViewById(com.filter.camera.lite.R.id.iv_tab_3).setSelected(true);

        // 1. 重置图标
        ((ImageView) getView().findViewById(com.filter.camera.lite.R.id.iv_tab_1)).setImageResource(com.solvidor.xprojects.R.drawable.i7);

        // 2. 重置文字内容
        ((TextView) getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).setText(com.solvidor.xprojects.R.string.zd);

        // 3. 重置文字颜色
        ((TextView) getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).setTextColor(ContextCompat.getColor(((TextView)getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).getContext(), com.solvidor.xprojects.R.color.g8));
        ((TextView) getView().findViewById(com.filter.camera.lite.R.id.tv_tab_2)).setTextColor(ContextCompat.getColor(((TextView)getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).getContext(), com.solvidor.xprojects.R.color.g8));
        ((TextView) getView().findViewById(com.filter.camera.lite.R.id.tv_tab_4)).setTextColor(ContextCompat.getColor(((TextView)getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).getContext(), com.solvidor.xprojects.R.color.g8));
        ((TextView) getView().findViewById(com.filter.camera.lite.R.id.tv_tab_3)).setTextColor(ContextCompat.getColor(((TextView)getView().findViewById(com.filter.camera.lite.R.id.tv_tab_1)).getContext(), com.solvidor.xprojects.R.color.g7));
    }

    /**
     * When both feature checks pass, the switch waits 1000 ms. It is posted on the ll_tab_4 view
     * and guarded by getView(), because the fragment's view may be gone by then. It moves to index
     * 1 (the discovery page when discoveryEnabled), always resets the home feed and styles tab
     * three. Otherwise it jumps at once to index 0, resets the feed only if home was already
     * showing, and styles tab one.
     */
    @Override
    public void onWallpaperClicked() {
        if (FeatureFlags.isWallpaperJumpEnabled() && Config.Companion.isEnabled()) {
            getView().findViewById(com.filter.camera.lite.R.id.ll_tab_4).postDelayed(() -> {
                if (getView() == null) {
                    return;
                }
                ((NoScrollViewPager) getView().findViewById(com.filter.camera.lite.R.id.main_view_pager)).setCurrentItem(1, false);

                Fragment cachedFragment = pagerAdapter == null ? null : pagerAdapter.getCachedFragment("home");
                AdBannerFragment homePage = cachedFragment instanceof AdBannerFragment ? (AdBannerFragment) cachedFragment : null;
                if (homePage != null) {
                    homePage.resetFeed();
                }
                styleTabsForTabThree();
            }, 1000);
        } else {
            ((NoScrollViewPager) getView().findViewById(com.filter.camera.lite.R.id.main_view_pager)).setCurrentItem(0, false);
            if (homeSelected) {
                Fragment cachedFragment = pagerAdapter == null ? null : pagerAdapter.getCachedFragment("home");
                AdBannerFragment homePage = cachedFragment instanceof AdBannerFragment ? (AdBannerFragment) cachedFragment : null;
                if (homePage != null) {
                    homePage.resetFeed();
                }
            }
            styleTabsForTabOne();
        }
    }

    /**
     * Follows the same path as onWallpaperClicked, including the 1000 ms delay, index 1 and the
     * tab three styling. The only difference is that the delayed branch is gated on the recording
     * flag instead of the wallpaper-jump flag.
     */
    @Override
    public void onBackToHome() {
        if (FeatureFlags.isRecordingEnabled() && Config.Companion.isEnabled()) {
            getView().findViewById(com.filter.camera.lite.R.id.ll_tab_4).postDelayed(() -> {
                if (getView() == null) {
                    return;
                }
                ((NoScrollViewPager) getView().findViewById(com.filter.camera.lite.R.id.main_view_pager)).setCurrentItem(1, false);

                Fragment cachedFragment = pagerAdapter == null ? null : pagerAdapter.getCachedFragment("home");
                AdBannerFragment homePage = cachedFragment instanceof AdBannerFragment ? (AdBannerFragment) cachedFragment : null;
                if (homePage != null) {
                    homePage.resetFeed();
                }
                styleTabsForTabThree();
            }, 1000);
        } else {
            ((NoScrollViewPager) getView().findViewById(com.filter.camera.lite.R.id.main_view_pager)).setCurrentItem(0, false);
            if (homeSelected) {
                Fragment cachedFragment = pagerAdapter == null ? null : pagerAdapter.getCachedFragment("home");
                AdBannerFragment homePage = cachedFragment instanceof AdBannerFragment ? (AdBannerFragment) cachedFragment : null;
                if (homePage != null) {
                    homePage.resetFeed();
                }
            }
            styleTabsForTabOne();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped until ActivityLifecycleManager reports ready, and this early return
        // also skips reportTabClick.
        if (!ActivityLifecycleManager.isReady()) {
            return;
        }
        switch (v.getId()) {
            // The shutter and the second tab always launch opposite flows. With cutoutMode false,
            // the shutter opens the cutout guide and the second tab opens the camera; with it
            // true, the roles swap and the second tab calls openCutoutCamera with null.
            case com.filter.camera.lite.R.id.rl_shutter_tab:
                if (!cutoutMode) {
                    openCutout("new_guide");
                } else {
                    CameraActivity.launch(v.getContext(), "home", true, false);
                }
                break;
            case com.filter.camera.lite.R.id.ll_tab_2:
                if (!cutoutMode) {
                    CameraActivity.launch(v.getContext(), "home", true, false);
                } else {
                    openCutoutCamera(null);
                }
                break;
            case com.filter.camera.lite.R.id.ll_tab_1:
                ((NoScrollViewPager) getView().findViewById(com.filter.camera.lite.R.id.main_view_pager)).setCurrentItem(0, false);

                styleTabsForTabOne();
                // The feed is reset only when the home page was already visible before this tap,
                // so the first tap from another tab just switches pages.
                if (homeSelected) {
                    Fragment cachedFragment = pagerAdapter == null ? null : pagerAdapter.getCachedFragment("home");
                    AdBannerFragment homePage = cachedFragment instanceof AdBannerFragment ? (AdBannerFragment) cachedFragment : null;
                    if (homePage != null) {
                        homePage.resetFeed();
                    }
                }
                // Unlike the feed reset, resetBarStatus runs on every tap of tab one, as long as
                // the home page has been created and cached.
                Fragment cachedFragment = pagerAdapter == null ? null : pagerAdapter.getCachedFragment("home");
                AdBannerFragment homePage = cachedFragment instanceof AdBannerFragment ? (AdBannerFragment) cachedFragment : null;
                if (homePage != null) {
                    homePage.resetBarStatus();
                }

                // The status and navigation bar icons are dark only for the one brand checked
                // here, and the navigation bar colour is always white.
                StatusBarHelper statusBar = StatusBarHelper.with(this);
                statusBar.setDarkStatusBar(AppBrand.isBrand(AppBrand.Brand.NIPAI));
                statusBar.setDarkNavigationBar(AppBrand.isBrand(AppBrand.Brand.NIPAI));
                statusBar.setNavigationBarColor(org.lorvaria.mediation.ssp.R.color.white);
                statusBar.apply();
                break;
            // Always moves to index 1, resets the home feed whether or not home was showing, and
            // forces dark status and navigation bar icons.
            case com.filter.camera.lite.R.id.ll_tab_3:
                ((NoScrollViewPager) getView().findViewById(com.filter.camera.lite.R.id.main_view_pager)).setCurrentItem(1, false);

                Fragment cachedFragment2 = pagerAdapter == null ? null : pagerAdapter.getCachedFragment("home");
                AdBannerFragment homePage2 = cachedFragment2 instanceof AdBannerFragment ? (AdBannerFragment) cachedFragment2 : null;
                if (homePage2 != null) {
                    homePage2.resetFeed();
                }
                styleTabsForTabThree();
                StatusBarHelper statusBar2 = StatusBarHelper.with(this);
                statusBar2.setDarkStatusBar(true);
                statusBar2.setDarkNavigationBar(true);
                statusBar2.setNavigationBarColor(org.lorvaria.mediation.ssp.R.color.white);
                statusBar2.apply();
                break;
            // The target index follows buildTabList: 2 with discovery and 1 without. This branch
            // leaves the status bar styling unchanged.
            case com.filter.camera.lite.R.id.ll_tab_4:
                ((NoScrollViewPager) getView().findViewById(com.filter.camera.lite.R.id.main_view_pager)).setCurrentItem(discoveryEnabled ? 2 : 1, false);

                Fragment cachedFragment3 = pagerAdapter == null ? null : pagerAdapter.getCachedFragment("home");
                AdBannerFragment homePage3 = cachedFragment3 instanceof AdBannerFragment ? (AdBannerFragment) cachedFragment3 : null;
                if (homePage3 != null) {
                    homePage3.resetFeed();
                }
                styleTabsForTabFour();
                break;
        }

        // Runs after the switch for every clicked id, including the shutter and the second tab,
        // whose actions start another screen.
        reportTabClick(v.getId());
    }

    /**
     * Reports which button was tapped and its position in the visible bar. With discovery, the bar
     * order is tab one, tab two, shutter, tab three, tab four, giving 1, 2, 3, 4 and 5, and
     * navStyle is "5". Without discovery, only tab one, the shutter and tab four show, so they are
     * 1, 2 and 3 and navStyle is "3".
     */
    public void reportTabClick(int viewId) {
        String tabElement;
        String tabIndex = "1";
        String navStyle = discoveryEnabled ? "5" : "3";
        switch (viewId) {
            case com.filter.camera.lite.R.id.rl_shutter_tab:
                // The element names the flow the button launches. With cutoutMode false, the
                // shutter opens the cutout guide and is logged as "cutout_tab".
                tabElement = cutoutMode ? "camera_tab" : "cutout_tab";
                tabIndex = discoveryEnabled ? "3" : "2";
                break;
            case com.filter.camera.lite.R.id.ll_tab_2:
                tabElement = cutoutMode ? "cutout_tab" : "camera_tab";
                tabIndex = "2";
                break;
            case com.filter.camera.lite.R.id.ll_tab_1:
                tabElement = "home_tab";
                break;
            case com.filter.camera.lite.R.id.ll_tab_4:
                tabElement = "wode_tab";
                tabIndex = discoveryEnabled ? "5" : "3";
                break;
            case com.filter.camera.lite.R.id.ll_tab_3:
                tabElement = "faxian_tab";
                tabIndex = "4";
                break;
            // Any other id is logged as the home tab with index "1".
            default:
                tabElement = "home_tab";
                break;
        }
        // The arguments are positional; only the page name, the element (4th), navStyle (7th) and
        // tabIndex (11th) carry values.
        CommonReporter.report("home_page", null, null, tabElement,
                null, null, navStyle, null, null, null, tabIndex,
                null, null, null, null, null, null);
    }

    /**
     * The adapter is released and set to null so that later delayed callbacks and listeners find
     * no adapter. getView() may already be null at this point, so the pager lookup is guarded
     * before its adapter is cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放适配器持有的 Fragment。
        if (pagerAdapter != null) {
            pagerAdapter.release();
        }
        pagerAdapter = null;
        // 清空 ViewPager 的 adapter。
        ViewPager pager = getView() == null ? null : getView().findViewById(com.filter.camera.lite.R.id.main_view_pager);
        if (pager != null) {
            pager.setAdapter(null);
        }
    }

}
