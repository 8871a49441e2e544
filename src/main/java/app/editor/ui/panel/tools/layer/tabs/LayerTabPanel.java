/*
 * A panel that hosts a drag layout containing a pager of sticker and cutout source pages, with a
 * sliding tab strip kept in step with the pager. onViewCreated wires views and listeners, then
 * builds the pages. If hasItems is not yet known, it first queries the media store on a background
 * thread and builds on the UI thread afterwards. Every child page reports through the shared
 * tabItemListener, which forwards to the presenter only while the view is attached. onDestroyView
 * detaches the pager and empties the shared fragment list.
 */
package app.editor.ui.panel.tools.layer.tabs;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bolts.Task;

import lib.widget.tab.SlidingTabLayout;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import app.editor.main.ui.edit.cutout.source.PagerTabFragment;
import app.base.dialog.ExitConfirm;
import app.base.page.PageConfig;
import app.common.view.pager.adapter.empty.NullAdapter;
import app.gallery.core.media.model.Picture;
import app.gallery.core.media.store.MediaStoreHelper;
import app.editor.ui.panel.edit.state.PanelModeTracker;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.editor.core.feature.ui.contract.DrawerView;
import app.photo.editor.main.ui.edit.panel.store.AdViewWrapper;
import app.editor.core.store.cutout.page.tab.gallery.CutoutGalleryFragment;
import app.studio.core.editor.feature.sticker.ToolMenuProvider;
import app.main.tab.listener.TabEntity;
import widgets.menu.core.api.ValueListener;
import app.main.tab.entity.TabItem;

import java.util.ArrayList;
import java.util.List;

import renriria.DragLayout;
import renriria.DragViewLayout;
import renriria.NoScrollViewPager;

public class LayerTabPanel extends PageConfig<DrawerView> implements View.OnClickListener, PagerTabFragment {
    public DragViewLayout dragView;
    public NoScrollViewPager viewPager;
    public AdManager pagerAdapter;
    public SlidingTabLayout tabLayout;
    /**
     * The same list object is handed to AdManager, so clearing or refilling it here changes the
     * adapter's pages.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public boolean backgroundTab = false;
    /**
     * Decides whether tabType 1 gets its second gallery page. If it is already true when the view
     * is created, the media store query is skipped.
     */
    public boolean hasItems = false;
    /**
     * tabType selects the page set in buildTabs. Only 0, 1 and 4 create pages; any other value
     * leaves the pager empty.
     */
    public LayerTabPanel(int tabType) {
        this.tabType = tabType;
    }
    @Override
    public int getLayoutId() {
        return R.layout.sr;
    }
    public int tabType;
    public Context context;
    /**
     * True from the end of onViewCreated until onDestroyView. It gates moveItem and fadeTo, so
     * events from child pages that arrive after teardown do not reach the presenter.
     */
    public boolean attached;
    /**
     * Given to every child page created in buildTabs, so every page reports into the same
     * presenter calls.
     */
    public TabItemListener tabItemListener = new TabItemListener() {
        @Override
        public void onItemSelected(Sticker item, int position) {
            if (attached && presenter != null) {
                presenter.moveItem(item, LayerTabPanel.this.tabType, position);
            }
            // After a selection, every page except the visible one gets the reset call, so only
            // the current page keeps its state.
            if(pagerAdapter!=null){
                pagerAdapter.resetOtherPages(viewPager.getCurrentItem());
            }
        }

        @Override
        public void onRefresh() {
            if (presenter != null) {
                presenter.resetScroll();
            }

        }

        @Override
        public void onItemChanged(Sticker item) {
            if (attached && presenter != null && item != null) {
                presenter.fadeTo(item, LayerTabPanel.this);
            }
        }
    };

    @Override
    public void onViewCreated() {
        context = rootView.getContext();
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.f0);
        dragView = (DragViewLayout) rootView.findViewById(R.id.b7h);
        viewPager = new NoScrollViewPager(rootView.getContext());
        // FragmentStatePagerAdapter adds page fragments to the container by its view id, so a
        // pager built in code needs a generated one.
        viewPager.setId(View.generateViewId());
        viewPager.setNoScroll(true);
        viewPager.setBackgroundColor(ContextCompat.getColor(context, org.lorvaria.mediation.ssp.R.color.white));
        dragView.setDragContent(viewPager);
        View btnBack = rootView.findViewById(R.id.ja);
        View btnDone = rootView.findViewById(R.id.an6);
        btnDone.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        dragView.setDragEnable(true);
        dragView.setOnStateChangeListener(new DragLayout.OnStateChangeListener() {
            @Override
            public void onStateChanged(int state) {
                if (presenter != null) {
                    presenter.setOffset(state);
                }
                // Any non-zero drag state tells all listener pages to show their empty state. The
                // instanceof check skips the NullAdapter installed at teardown.
                if (state != 0 && viewPager != null) {
                    PagerAdapter adapter = viewPager.getAdapter();
                    if (adapter instanceof AdManager) {
                        ((AdManager) adapter).showEmptyStateAll();
                    }
                }
            }

            @Override
            public void onScrolled(int state, float offset, int distance) {
                if (presenter != null) {
                    presenter.smoothScroll(state, offset, distance);
                }
            }
        });
        // 只需要第一次布局回调，之后立即移除监听
        dragView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (dragView == null) {
                    return;
                }
                dragView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        View rlTabParent = rootView.findViewById(R.id.et);

        int colorWhite = context.getResources().getColor(org.lorvaria.mediation.ssp.R.color.white);
        rlTabParent.setBackgroundColor(colorWhite);

        tabLayout.setOnTabSelectListener(new ValueListener() {
            @Override
            public void onValueSelected(int position) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
            }

            @Override
            public void onPositionChanged(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page index is clamped into tab indices 0 to 2. For example, position 3
                // selects tab 2, and syncTabToPage receives the same clamped value.
                if (position <= 0) {
                    tabLayout.setCurrentTab(0);
                    syncTabToPage(0);
                } else if (position == 1) {
                    tabLayout.setCurrentTab(1);
                    syncTabToPage(1);
                } else {
                    tabLayout.setCurrentTab(2);
                    syncTabToPage(2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The presenter learns the tab type before any page exists.
        if (presenter != null) {
            presenter.setPosition(tabType);
        }
        // Set before the pages are built, so callbacks fired while pages initialise already reach
        // the presenter.
        attached = true;

        if (hasItems) {
            buildTabs();
        } else {
            loadHasItems();
        }
    }

    /**
     * hasItems becomes true only for a non-null, non-empty sticker image list. The continuation
     * runs on the UI thread because buildTabs touches views. A faulted query returns early,
     * leaving the pager without an adapter.
     */
    public final void loadHasItems() {
        Task.callInBackground(() -> {
            ArrayList<Picture>
                    data = MediaStoreHelper.getStickerImages(CameraApp.getGlobalContext());
            hasItems = data != null && data.size() > 0;
            return null;
        }).continueWith(task -> {
            if (task.isFaulted()) {
                return null;
            }
            buildTabs();
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Pages and tab entries are added in the same order, so tab i labels page i. The tab data is
     * set before the adapter is attached.
     */
    public final void buildTabs() {
        fragments.clear();
        final ArrayList<TabEntity> tabList = new ArrayList<>();
        Resources resource = context.getResources();
        switch (tabType) {
            // The background page is always first. The gallery page is added as a second page only
            // when backgroundTab is false, which gives two pages and two tabs.
            case 0:
                if (backgroundTab) {
                    AdViewWrapper bgFragment = new AdViewWrapper();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("key_is_background", true);
                    bgFragment.setArguments(bundle);
                    bgFragment.setMode(10);
                    bgFragment.setCallback(tabItemListener);
                    fragments.add(bgFragment);
                    tabList.add(new TabItem(1, resource.getString(R.string.cr), 0, 0));
                } else {
                    AdViewWrapper bgFragment = new AdViewWrapper();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("key_is_background", true);
                    bgFragment.setArguments(bundle);
                    bgFragment.setMode(10);
                    bgFragment.setCallback(tabItemListener);
                    fragments.add(bgFragment);

                    CutoutGalleryFragment stickerFragment = new CutoutGalleryFragment();
                    stickerFragment.setPageType(14);
                    stickerFragment.setListener(tabItemListener);
                    fragments.add(stickerFragment);

                    tabList.add(new TabItem(1, resource.getString(R.string.cr), 0, 0));
                    tabList.add(new TabItem(1, resource.getString(R.string.x1), 0, 0));
                }
                break;
            case 1:
                AdViewWrapper cutoutFragment = new AdViewWrapper();
                cutoutFragment.setMode(13);
                cutoutFragment.setCallback(tabItemListener);
                fragments.add(cutoutFragment);
                // With hasItems false, only one page and one tab are built.
                if (hasItems) {
                    CutoutGalleryFragment cutoutTabs = new CutoutGalleryFragment();
                    cutoutTabs.setPageType(16);
                    cutoutTabs.setListener(tabItemListener);
                    fragments.add(cutoutTabs);

                    tabList.add(new TabItem(1, resource.getString(R.string.a_u), 0, 0));
                    tabList.add(new TabItem(1, resource.getString(R.string.amb), 0, 0));
                } else {
                    tabList.add(new TabItem(1, resource.getString(R.string.a_u), 0, 0));
                }
                break;
            case 4:
                CutoutGalleryFragment typingFragment = new CutoutGalleryFragment();
                typingFragment.setPageType(14);
                typingFragment.setListener(tabItemListener);
                fragments.add(typingFragment);
                tabList.add(new TabItem(1, resource.getString(R.string.b6), 0, 0));
                break;
            default:
                break;
        }
        tabLayout.setTabData(tabList);
        // The root view's context must be a FragmentActivity, because its fragment manager hosts
        // the pages.
        pagerAdapter = new AdManager(fragments, ((FragmentActivity) context).getSupportFragmentManager());
        // The limit equals the page count, so every page stays alive while switching. ViewPager
        // raises a limit below 1 to 1, which covers the empty case.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onDestroyView() {
        // Cleared first so listener callbacks stop at once. The NullAdapter replaces the old
        // adapter before the references are dropped.
        attached = false;
        rootView = null;
        if (viewPager != null) {
            dragView.removeView(viewPager);
            viewPager.removeAllViews();
            viewPager.setAdapter(new NullAdapter());
            viewPager = null;
            pagerAdapter = null;
        }
        // This also empties the list the old adapter shared.
        fragments.clear();
        context = null;
        PanelModeTracker.Companion.getInstance().reset();
    }

    @Override
    public int getPanelHeight(View contentView) {
        // The panel height is taken from the tool menu column width for this context.
        return ToolMenuProvider.getColumnWidth(contentView.getContext());
    }

    public void refreshTabs() {
        if (pagerAdapter != null) {
            pagerAdapter.refreshAllPages();
        }
    }

    /**
     * Applies only to tabType 0. An AdViewWrapper page sets mode 0, and any other page sets mode
     * 2. For example, with backgroundTab false, page 0 gives mode 0 and page 1 gives mode 2.
     */
    public final void syncTabToPage(int position) {
        if (tabType != 0) return;
        Fragment frag = pagerAdapter.getItem(position);
        if (frag instanceof AdViewWrapper) {
            PanelModeTracker.Companion.getInstance().setMode(0);
        } else {
            PanelModeTracker.Companion.getInstance().setMode(2);
        }
    }

    public void updateFragmentTitles(int jump, String routeName) {
        if (pagerAdapter != null) {
            pagerAdapter.updateFragmentTitles(jump, routeName);
        }
    }

    @Override
    public void refreshPager() {
        if (pagerAdapter != null) {
            // Only the visible page is registered.
            pagerAdapter.registerPage(viewPager.getCurrentItem());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ja) {
            // For this function id, the back button asks for confirmation through ExitConfirm
            // before closing. Otherwise it closes at once.
            if (controller.functionId == 23105) {
                ExitConfirm.show(rootView, () -> {
                    if (presenter != null) {
                        presenter.close();
                    }
                });
            } else {
                if (presenter != null) {
                    presenter.close();
                }
            }
        } else if (id == R.id.an6) {
            if (presenter != null) {
                presenter.apply();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
