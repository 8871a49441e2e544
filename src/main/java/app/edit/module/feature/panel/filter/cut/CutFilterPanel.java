/*
 * Drives a bottom panel that lets the user pick a filter from two lists, a normal filter list and
 * a custom one, each shown under its own tab, and pushes each choice and intensity change to the
 * ToolbarView callback. onBind looks up the views, builds the tabs, wires the listeners and
 * restores the callback's current selection, in that order, and only then sets ready. The ready
 * flag gates applying a choice, so picks before binding ends or after release do not reach the
 * callback. The close and complete buttons both clear both lists and hide the intensity overlay.
 */
package app.edit.module.feature.panel.filter.cut;

import android.content.res.Resources;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import ui.tablayout.widget.SlidingTabLayout;

import com.l.camera.lite.business.view.CFilterListViewLayout;
import com.l.camera.lite.business.view.FilterListViewLayout;
import com.solvidor.xprojects.R;

import app.core.base.BasePanel;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.main.base.common.FaceConfig.StickerFilter;
import app.editor.core.feature.ui.contract.ToolbarView;
import app.edit.module.feature.gameplay.ClickUtils;
import widgets.menu.core.api.ValueListener;
import app.edit.tab.api.TabEntity;
import app.edit.tab.model.TabItem;
import app.resource.filter.list.view.custom.CFilterInfo;
import app.resource.filter.list.view.listener.FilterClickListener;
import app.media.image.effect.render.filter.FilterInfo;
import app.resource.filter.list.view.normal.FilterManager;
import renriria.ExceptionLayout;

import java.util.ArrayList;

public class CutFilterPanel extends BasePanel<ToolbarView> implements View.OnClickListener {
    public CFilterListViewLayout cFilterListLayout;
    public FilterListViewLayout filterListLayout;
    public View overlayView;
    public SlidingTabLayout tabLayout;
    public SeekBar seekBar;
    public TextView titleView;
    public ExceptionLayout exceptionLayout;
    /**
     * Starts false and becomes true only as the last step of onBind; onRelease sets it back to
     * false.
     */
    public boolean ready = false;

    public final void initTabs() {
        titleView.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        // With no bound result the first tab falls back to R.string.v6; otherwise it uses the
        // result's title.
        ProviderResult wallpaperResult = this.controller;
        int titleResId = wallpaperResult == null ? R.string.v6 : wallpaperResult.titleResId;
        ArrayList<TabEntity> tabs = new ArrayList<>();
        Resources resources = rootView.getContext().getResources();
        // The tab ids are 1 and 2, but the select listener below tests positions 0 and 1, so the
        // normal list is position 0 and the custom list is position 1.
        tabs.add(new TabItem(1, resources.getString(titleResId), 0, 0));
        tabs.add(new TabItem(2, resources.getString(R.string.e3), 0, 0));
        tabLayout.setTabData(tabs);
        tabLayout.setOnTabSelectListener(new ValueListener() {
            @Override
            public void onPositionChanged(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    filterListLayout.setVisibility(View.VISIBLE);
                    filterListLayout.updateLayoutState();
                    cFilterListLayout.setVisibility(View.GONE);
                } else if (position == 1) {
                    filterListLayout.setVisibility(View.GONE);
                    // The exception layout is hidden only when switching to the custom tab;
                    // returning to tab 0 leaves it as it was.
                    exceptionLayout.setVisibility(View.GONE);
                    cFilterListLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void resumeFilterSelection() {
        // Fields stay null until onBind runs, so the null check lets this be called before
        // binding.
        FilterListViewLayout flayout = this.filterListLayout;
        if (flayout != null) {
            flayout.resumePendingSelection();
        }
    }

    // The panel takes 30% of the container height.
    @Override
    public int getPanelHeight(View container) {
        // Multiplies before dividing so integer math keeps precision, e.g. a 1333 px container
        // gives 39990 / 100 = 399.
        return (container.getHeight() * 30) / 100;
    }

    public void resetCFilterList() {
        CFilterListViewLayout cFilterListViewLayout = this.cFilterListLayout;
        if (cFilterListViewLayout != null) {
            cFilterListViewLayout.applyPendingSelection();
        }
    }

    @Override
    public void bindResult(ProviderResult r) {
        this.controller = r;
        // The title is updated only once views are bound; before that the result is just stored
        // for initTabs to read.
        if (r != null && this.titleView != null) {
            this.titleView.setText(r.titleResId);
        }
    }

    @Override
    public void onClick(View v) {
        // A click is handled only when ClickUtils.canClick() returns true.
        if (ClickUtils.canClick()) {
            int id = v.getId();
            if (id == R.id.ja) {
                // Close resets both lists before calling close.
                this.filterListLayout.resetSelection();
                this.cFilterListLayout.resetAdapter();
                this.overlayView.setVisibility(View.GONE);
                if (this.callback != null) {
                    ((ToolbarView) this.callback).close();
                }
            } else if (id == R.id.an6) {
                // Complete calls onComplete before the lists are reset, so the callback still sees
                // the panel's state as it was.
                if (this.callback != null) {
                    ((ToolbarView) this.callback).onComplete();
                }
                this.filterListLayout.resetSelection();
                this.cFilterListLayout.resetAdapter();
                this.overlayView.setVisibility(View.GONE);
            }
        }
    }

    public final void setupListeners() {
        StickerFilter selected;
        // Also runs as the exception layout's reload action, so each run reloads the filters with
        // an empty argument and re-registers every listener.
        this.filterListLayout.loadFilters(this.exceptionLayout, "");
        if (this.callback != null) {
            selected = ((ToolbarView) this.callback).getMenu();
        } else {
            selected = null;
        }
        this.filterListLayout.setFilterClickListener(new FilterClickListener<FilterInfo>() {
            @Override
            public void onProgressChanged(int position) {
                if (callback != null) {
                    ((ToolbarView) callback).onIntensityChanged(position);
                }
            }

            @Override
            public void onResult(int position, FilterInfo info) {
                // The intensity bar is hidden for the original (no-effect) filter.
                if (info == FilterManager.INSTANCE.getOriginalFilter()) {
                    // Compared by reference with FilterManager's original-filter instance.
                    overlayView.setVisibility(View.GONE);
                } else {
                    overlayView.setVisibility(View.VISIBLE);
                }
                // The overlay still follows the pick even when ready is false; only applying the
                // filter is skipped.
                if (callback != null && ready) {
                    ((ToolbarView) callback).applyFilter(info);
                }
                // Any pick in the normal list clears the custom list, keeping one list selected at
                // most.
                cFilterListLayout.resetAdapter();
            }
        });
        // The first argument tells the callback which list asked: 0 here for the normal list, 1
        // below for the custom one.
        this.filterListLayout.setPayAdvanceClickListener((position, filterInfo) -> {
            if (callback != null) {
                ((ToolbarView) callback).onPayAdvanceClick(0, String.valueOf(filterInfo.id), this);
            }
        });
        this.cFilterListLayout.setFilterClickListener(new FilterClickListener<CFilterInfo>() {
            @Override
            public void onProgressChanged(int position) {
                if (callback != null) {
                    ((ToolbarView) callback).onIntensityChanged(position);
                }
            }

            @Override
            public void onResult(int position, CFilterInfo cFilterInfo) {
                // If the callback can take this custom filter, the normal list's selection is
                // cleared; otherwise the custom pick is undone by resetting its adapter.
                if (callback != null && ready && ((ToolbarView) callback).canHandle(cFilterInfo)) {
                    filterListLayout.clearSelection();
                } else {
                    cFilterListLayout.resetAdapter();
                }
            }
        });
        this.cFilterListLayout.setPayAdvanceClickListener((position, cFilterInfo) -> {
            if (callback != null) {
                ((ToolbarView) callback).onPayAdvanceClick(1, String.valueOf(cFilterInfo.id), this);
            }
        });
        // Restores the callback's current menu: type 0 selects in the normal list, any other type
        // selects in the custom list and switches to tab 1, and no selection just clears the
        // custom list.
        if (selected != null) {
            if (selected.type == 0) {
                this.cFilterListLayout.resetAdapter();
                this.filterListLayout.setFilterSelected(selected.id);
                this.filterListLayout.setVisibility(View.VISIBLE);
                this.cFilterListLayout.setVisibility(View.GONE);
                this.overlayView.setVisibility(View.VISIBLE);
                // Intensity is scaled to the bar's percent and truncated by the cast, e.g. 0.5
                // gives 50.
                this.seekBar.setProgress((int) (selected.intensity * 100.0f));
                return;
            }
            this.filterListLayout.clearSelection();
            this.filterListLayout.setVisibility(View.GONE);
            this.cFilterListLayout.setVisibility(View.VISIBLE);
            this.cFilterListLayout.setFilterSelected(selected.id);
            this.tabLayout.setCurrentTab(1);
            return;
        }
        this.cFilterListLayout.resetAdapter();
    }

    @Override
    public void onBind() {
        View closeButton = rootView.findViewById(R.id.ja);
        View mImgComplete = rootView.findViewById(R.id.an6);
        this.titleView = rootView.findViewById(R.id.b0p);
        this.tabLayout = rootView.findViewById(R.id.f0);
        this.filterListLayout = rootView.findViewById(R.id.qi);
        this.cFilterListLayout = rootView.findViewById(R.id.hk);
        this.exceptionLayout = (ExceptionLayout) rootView.findViewById(R.id.of);
        this.exceptionLayout.setReloadOnclickListener(this::setupListeners);
        this.overlayView = rootView.findViewById(R.id.ao4);
        // The overlay starts hidden and is shown again only when a non-original filter is picked
        // or restored.
        this.overlayView.setVisibility(View.GONE);
        this.filterListLayout.setMode(FilterListViewLayout.Mode.CUT_EDIT);
        this.seekBar = (SeekBar) rootView.findViewById(R.id.ape);
        // Default intensity before setupListeners may replace it from the restored selection.
        this.seekBar.setProgress(70);
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for code changes too, such as the restore in setupListeners, since
                // fromUser is not checked.
                if (callback != null) {
                    ((ToolbarView) callback).onIntensityChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (callback != null) {
                    ((ToolbarView) callback).onStartAdjust();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (callback != null) {
                    ((ToolbarView) callback).onStopAdjust();
                }
            }
        });
        mImgComplete.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // initTabs and setupListeners read the fields found above, so they must run after the
        // lookups.
        initTabs();
        setupListeners();
        if (this.callback != null) {
            ((ToolbarView) this.callback).onShow();
        }
        // Set last so that filter picks raised while binding are not applied.
        this.ready = true;
    }

    @Override
    public void onRelease() {
        this.ready = false;
        // Views stay referenced by their fields; only the root is dropped here.
        this.rootView = null;
        SeekBar currentSeekBar = this.seekBar;
        if (currentSeekBar != null) {
            // Detaching the listener stops intensity changes from reaching the callback after
            // release.
            currentSeekBar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) null);
        }
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout that onBind's findViewById lookups run against.
        return R.layout.yk;
    }
}
