/*
 * Builds a tabbed panel whose pages are fragments chosen by tabMode, shown in a non-swiping
 * ViewPager that sits inside a draggable layout. onBind wires the views and listeners and marks
 * the fragment attached. It then either calls populateTabs at once or, through loadTabs, first
 * queries sticker images on a background Bolts task and populates on the UI thread. populateTabs
 * fills the shared fragments list and tab titles and creates the AdManager adapter that
 * itemListener, selectCurrentPage and reportTabSelected use. onDestroyView releases the pager,
 * context and adapter and resets PanelModeTracker.
 */
package app.editor.ui.panel.tools.layer.tabs;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bolts.Continuation;
import bolts.Task;

import lib.widget.tab.SlidingTabLayout;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import app.base.dialog.ExitConfirm;
import app.base.page.PageConfig;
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
import app.common.view.pager.adapter.empty.NullAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import renriria.DragLayout;
import renriria.DragViewLayout;
import renriria.NoScrollViewPager;

public class TabFragment extends PageConfig<DrawerView> implements View.OnClickListener
{
    /**
     * Taken from rootView in onBind and nulled in onDestroyView; populateTabs needs it non-null
     * and castable to FragmentActivity.
     */
    public Context context;
    /**
     * Null until populateTabs runs and again after onDestroyView, which is why most callers check
     * it first.
     */
    public AdManager adapter;
    /**
     * Picks the page set in populateTabs (cases 0 to 3; any other value yields no pages) and
     * limits reportTabSelected to mode 0.
     */
    public int tabMode;
    public SlidingTabLayout tabLayout;
    public DragViewLayout dragLayout;
    public NoScrollViewPager viewPager;


    /**
     * Reused across calls: populateTabs clears it before refilling, so repeated population does
     * not duplicate pages.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public boolean closeVisible = false;
    /**
     * True from the end of onBind's wiring until onDestroyView; itemListener only reaches the
     * presenter while it is set.
     */
    public boolean attached;
    /**
     * One callback instance handed to every child page that populateTabs creates.
     */
    public TabItemListener itemListener = new TabItemListener()
    {
        @Override
        public void onItemSelected(Sticker path, int type)
        {
            // Passes the current tabMode along with the page-supplied type so the presenter knows
            // which panel the item came from.
            if (attached && presenter!=null)
            {
                presenter.moveItem(path, tabMode, type);
            }
            // Runs even when detached, telling the adapter which pager index to keep while it
            // resets the rest.
            if (adapter != null) {
                adapter.resetOtherPages(viewPager.getCurrentItem());
            }

        }

        @Override
        public void onItemChanged(Sticker path)
        {
            // A null sticker is ignored rather than forwarded.
            if (attached && presenter != null && path != null)
            {
                presenter.fadeTo(path, TabFragment.this);
            }
        }

        @Override
        public void onRefresh()
        {
            RefreshHelper.refresh(this);
        }
    };
    /**
     * Written by the background task in loadTabs; if already true when onBind runs, the query is
     * skipped and tabs are built at once. In mode 1 it adds a second page.
     */
    public boolean hasStickers = false;
    /**
     * Only read in mode 0: true gives a single page, false adds a CutoutGalleryFragment page after
     * the first.
     */
    public boolean showSpecial;


    public void setTabMode(int tabMode)
    {
        this.tabMode = tabMode;
    }


    /**
     * The panel height is the value ToolMenuProvider.getColumnWidth computes from the root view's
     * context.
     */
    @Override
    public int getPanelHeight(View rootView)
    {
        return ToolMenuProvider.getColumnWidth(rootView.getContext());
    }

    /**
     * Does nothing before populateTabs has created the adapter.
     */
    public void selectCurrentPage()
    {
        if (adapter != null)
        {
            adapter.registerPage(viewPager.getCurrentItem());
        }

    }

    public void setCloseVisible(boolean visible)
    {
        closeVisible = visible;
    }


    /**
     * Only mode 0 reports; an AdViewWrapper page sets tracker mode 0 and any other page sets mode
     * 2. With showSpecial false, position 1 is the CutoutGalleryFragment, so mode becomes 2. It
     * calls the adapter without a null check, so it must only run after populateTabs.
     */
    public final void reportTabSelected(int position)
    {
        if (tabMode != 0)
        {
            return;
        }
        Fragment item = adapter.getItem(position);
        if (item instanceof AdViewWrapper)
        {
            PanelModeTracker.Companion.getInstance().setMode(0);
        } else
        {
            PanelModeTracker.Companion.getInstance().setMode(2);
        }
    }

    /**
     * Other view ids fall through and are ignored.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ja:
                // When functionId is 23105 the close goes through ExitConfirm, and presenter.close
                // runs only inside the callback passed to it; otherwise it closes at once.
                if (controller != null && controller.functionId==  23105)
                {
                    ExitConfirm.show(rootView, () -> {
                        if (presenter!=null)presenter.close();
                    });
                }else {
                    if (presenter!=null)presenter.close();
                }
                break;
            case R.id.an6:
                if (presenter!=null)presenter.apply();
                break;
        }
    }


    /**
     * The mode given here can still be changed by setTabMode before onBind populates the tabs.
     */
    public TabFragment(int tabMode)
    {
        this.tabMode = tabMode;
    }

    @Override
    public void onResume()
    {
        super.onResume();

    }

    /**
     * Adds each fragment together with one TabItem in the same order, so tab index equals pager
     * index. For example, mode 1 with hasStickers true builds an AdViewWrapper in mode 13 and a
     * CutoutGalleryFragment of page type 16, giving two tabs; with hasStickers false only the
     * first is built.
     */
    public final void populateTabs()
    {
        fragments.clear();
        ArrayList<TabEntity> pages = new ArrayList<>();
        Resources resources = context.getResources();
        switch (tabMode) {
            case 0: {
                if (showSpecial) {
                    AdViewWrapper fragment = new AdViewWrapper();
                    fragment.setMode(10);
                    fragment.setCallback(itemListener);
                    fragments.add(fragment);
                    pages.add(new TabItem(1, resources.getString(R.string.cr), 0, 0));
                } else {
                    AdViewWrapper fragment = new AdViewWrapper();
                    fragment.setMode(10);
                    fragment.setCallback(itemListener);
                    fragments.add(fragment);
                    CutoutGalleryFragment stickerFragment = new CutoutGalleryFragment();
                    stickerFragment.setPageType(14);
                    stickerFragment.setListener(itemListener);
                    fragments.add(stickerFragment);
                    pages.add(new TabItem(1, resources.getString(R.string.cr), 0, 0));
                    pages.add(new TabItem(1, resources.getString(R.string.x1), 0, 0));
                }
                break;
            }
            case 1: {
                AdViewWrapper fragment = new AdViewWrapper();
                fragment.setMode(13);
                fragment.setCallback(itemListener);
                fragments.add(fragment);
                if (hasStickers) {
                    CutoutGalleryFragment stickerFragment = new CutoutGalleryFragment();
                    stickerFragment.setPageType(16);
                    stickerFragment.setListener(itemListener);
                    fragments.add(stickerFragment);
                    pages.add(new TabItem(1, resources.getString(R.string.a_u), 0, 0));
                    pages.add(new TabItem(1, resources.getString(R.string.amb), 0, 0));
                } else {
                    pages.add(new TabItem(1, resources.getString(R.string.a_u), 0, 0));
                }
                break;
            }
            case 2: {
                AdViewWrapper fragment = new AdViewWrapper();
                fragment.setMode(13);
                fragment.setCallback(itemListener);
                fragments.add(fragment);
                pages.add(new TabItem(1, resources.getString(R.string.a_u), 0, 0));
                break;
            }
            case 3: {
                CutoutGalleryFragment stickerFragment = new CutoutGalleryFragment();
                stickerFragment.setPageType(16);
                stickerFragment.setListener(itemListener);
                fragments.add(stickerFragment);
                pages.add(new TabItem(1, resources.getString(R.string.amb), 0, 0));
                break;
            }
        }
        tabLayout.setTabData(pages);
        // A new adapter replaces any earlier one on each call; the cast throws if context is not a
        // FragmentActivity.
        adapter = new AdManager(fragments, ((FragmentActivity) context).getSupportFragmentManager());
        // Setting the limit to the page count keeps every page alive, so two pages give a limit of
        // 2.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
    }

    /**
     * The continuation runs on the UI thread whether or not the query succeeded; a faulted task
     * skips populateTabs, leaving the pager without pages.
     */
    public final void loadTabs()
    {
        Task.callInBackground(new Callable<Object>()
                              {
                                  @Override
                                  public Object call() throws Exception
                                  {
                                      ArrayList<Picture> groups = MediaStoreHelper.getStickerImages(CameraApp.getGlobalContext());
                                      // A null or empty result both count as having no stickers.
                                      hasStickers = groups != null && groups.size() > 0;
                                      return null;
                                  }
                              }
        ).continueWith(new Continuation<Object, Object>()
        {
            @Override
            public Object then(Task<Object> task) throws Exception
            {
                if (task.isFaulted())
                {
                    return null;
                }
                populateTabs();
                return null;
            }
        },Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onBind()
    {
        context = rootView.getContext();
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.f0);
        dragLayout = (DragViewLayout) rootView.findViewById(R.id.b7h);
        // The pager is built in code rather than inflated, so it is given a generated id before
        // becoming the drag layout's content.
        viewPager = new NoScrollViewPager(rootView.getContext());
        viewPager.setId(View.generateViewId());
        viewPager.setNoScroll(true);
        viewPager.setBackgroundColor(ContextCompat.getColor(context, org.lorvaria.mediation.ssp.R.color.white));
        dragLayout.setDragContent(viewPager);
        dragLayout.setDragEnable(true);

        dragLayout.setOnStateChangeListener(new DragLayout.OnStateChangeListener() {
            @Override
            public void onStateChanged(int state) {
                // The drag state is always forwarded; any state other than 0 also switches every
                // page of the adapter to its empty state.
                if (presenter!=null)presenter.setOffset(state);
                if (state != 0 && viewPager != null) {
                    PagerAdapter adapter = viewPager.getAdapter();
                    if (adapter instanceof AdManager) {
                        ((AdManager) adapter).showEmptyStateAll();
                    }
                }
            }

            @Override
            public void onScrolled(int state, float percent, int dx) {
                // Scroll progress goes straight to the presenter with no local handling.
                if (presenter!=null)presenter.smoothScroll(state, percent, dx);
            }
        });

        // Unregisters itself after the first layout pass.
        dragLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                if (dragLayout == null)
                    return;
                dragLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


        View close = rootView.findViewById(R.id.ja);
        View done = rootView.findViewById(R.id.an6);
        done.setOnClickListener(this);
        close.setOnClickListener(this);
        // With a null controller the close button keeps its layout visibility. For functionId
        // 23105 it shows only if closeVisible is true, so setCloseVisible must be called before
        // onBind to take effect; any other id always shows it.
        if (controller != null)
        {
            if (controller.functionId == 23105)
            {
                if (closeVisible)
                {
                    close.setVisibility(View.VISIBLE);
                } else
                {
                    close.setVisibility(View.GONE);
                }
            } else
            {
                close.setVisibility(View.VISIBLE);
            }
        }
        View menu = rootView.findViewById(R.id.et);
        // The drag layout's pager background is set to the same white color resource.
        menu.setBackgroundColor(context.getResources().getColor(org.lorvaria.mediation.ssp.R.color.white));
        tabLayout.setOnTabSelectListener(new ValueListener() {
            @Override
            public void onValueSelected(int position) {
                // A tab tap only moves the pager; onPageSelected below then syncs the tab strip
                // and reports the selection.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPositionChanged(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions above 1 all map to tab 2, and negative positions map to tab 0.
                if (position <= 0) {
                    tabLayout.setCurrentTab(0);
                    reportTabSelected(0);
                } else if (position == 1) {
                    tabLayout.setCurrentTab(1);
                    reportTabSelected(1);
                } else {
                    tabLayout.setCurrentTab(2);
                    reportTabSelected(2);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        if (presenter != null)
        {
            // The presenter receives the tab mode before any pages exist.
            presenter.setPosition(tabMode);
        }
        // Set before pages are created so that callbacks from those pages already reach the
        // presenter.
        attached = true;
        if (hasStickers)
        {
            populateTabs();
        } else
        {
            loadTabs();
        }
    }

    @Override
    public void onDestroyView()
    {
        // Cleared first so late item callbacks stop reaching the presenter while views are torn
        // down.
        attached = false;
        rootView = null;
        if (viewPager != null)
        {
            dragLayout.removeView(viewPager);
            viewPager.removeAllViews();
            // Swaps in NullAdapter instead of leaving the pager attached to the old adapter and
            // its fragments.
            viewPager.setAdapter(new NullAdapter());
            viewPager = null;
            adapter = null;
        }
        context = null;
        // The tracker is reset even when no pager was ever created.
        PanelModeTracker.Companion.getInstance().reset();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.sr;
    }
}
