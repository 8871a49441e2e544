/*
 * Portrait-editing panel whose tabs come from the children of the controller. Selecting a tab
 * switches which of a PortraitAdjustView and a BlurAdjustView is visible, then logs the tab.
 * Callbacks from both views are relayed to the SettingsView presenter, which also acts as the
 * dismiss listener for the cancel and apply buttons. onBind wires the buttons, builds the tabs and
 * then configures both views. setupTabs therefore runs while portraitView and blurView are still
 * null, and the listener's null checks skip them at that point.
 */
package app.editor.main.edit.menu.panel.portrait;

import android.content.Context;
import android.view.View;

import lib.widget.tab.SlidingTabLayout;

import com.solvidor.xprojects.R;

import app.base.page.BasePage;
import app.ui.operation.DismissListener;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.core.common.util.display.DensityUtils;
import app.editor.main.ui.filter.model.Adjustment;
import app.editor.main.ui.filter.view.SettingsView;
import soldenor.oflfjased.deassof.mimerel.jalrito.jijddfowd.MenuPresenter;
import app.main.base.common.BannerAdapter2;
import app.framework.core.util.display.ScreenUtils;
import app.main.tab.entity.TabItem;
import app.main.tab.listener.TabEntity;
import widgets.menu.core.api.ValueListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import renriria.BlurAdjustView;
import renriria.PortraitAdjustView;

public final class PortraitPanel extends BasePage<SettingsView> implements PortraitAdjustView.PortraitListener, BlurAdjustView.BlurListener {

    /**
     * Supplied by the constructor and handed to the portrait view in onBind.
     */
    public final MenuPresenter editMenuManager;

    public SlidingTabLayout tabLayout;

    public PortraitAdjustView portraitView;

    public BlurAdjustView blurView;

    /**
     * Click helper for the cancel button; the clicked view is ignored.
     */
    public static final void onCancelClicked(PortraitPanel panel, View it) {
        panel.cancelEdit();
    }

    /**
     * Click helper for the apply button; the clicked view is ignored.
     */
    public static final void onApplyClicked(PortraitPanel panel, View it) {
        panel.applyEdit();
    }

    /**
     * Logs a cancel event and resets the portrait view's adjustments before asking the presenter
     * to close.
     */
    public final void cancelEdit() {
        // Only the event name and the cancel action are supplied; the remaining arguments are
        // null.
        BannerAdapter2.track$default("edit_portrait_function", null, null, null, null, null, null, null, null, "cancel", null, null, null, null, null, null, null, 130558, null);
        PortraitAdjustView portraitAdjustView = this.portraitView;
        if (portraitAdjustView != null) {
            portraitAdjustView.reset();
        }

        // The presenter is used through its DismissListener role here.
        DismissListener listener = this.presenter;
        if (listener != null) {
            listener.close();
        }

    }

    /**
     * Logs an apply event and asks the presenter to apply; unlike cancel, the portrait view is not
     * reset.
     */
    public final void applyEdit() {
        BannerAdapter2.track$default("edit_portrait_function", null, null, null, null, null, null, null, null, "apply", null, null, null, null, null, null, null, 130558, null);
        DismissListener listener = this.presenter;
        if (listener != null) {
            listener.apply();
        }

    }

    /**
     * Does nothing when the tab layout is missing or the controller has no children. Otherwise it
     * adds one tab per child, using the child's id and its titleRes string, then installs the
     * selection listener and preselects the portrait tab.
     */
    public final void setupTabs() {
        SlidingTabLayout tabs = this.tabLayout;
        if (tabs != null) {
            ProviderResult tabBean = this.controller;
            // A missing controller or null children both become an empty list, which ends the
            // method below.
            List<ProviderResult> subTabs = tabBean == null ? null : tabBean.children;
            if (subTabs == null) {
                subTabs = CollectionsKt.emptyList();
            }

            if (subTabs.isEmpty()) {
                return;
            }

            ArrayList<TabEntity> tabEntries = new ArrayList<>();
            for (ProviderResult item : subTabs) {
                tabEntries.add(new TabItem(item.id, this.rootView.getResources().getString(item.titleRes), 0, 0));
            }

            tabs.setTabData(tabEntries);
            tabs.setOnTabSelectListener(new ValueListener() {
                @Override
                public void onValueSelected(int position) {
                    // The child is looked up by position in the controller's current children at
                    // selection time, not in the list captured above.
                    ProviderResult currentTab = PortraitPanel.this.controller;
                    ProviderResult selectedTab = null;
                    if (currentTab != null) {
                        List<ProviderResult> children = currentTab.children;
                        if (children != null) {
                            selectedTab = children.get(position);
                        }
                    }

                    if (selectedTab == null) {
                        return;
                    }

                    String tabName;
                    // Id 10209 hides both views, 10210 shows only the portrait view and 10211
                    // shows only the blur view. Any other id returns without logging.
                    switch (selectedTab.id) {
                        case 10209: {
                            PortraitAdjustView portraitAdjustView = PortraitPanel.this.portraitView;
                            if (portraitAdjustView != null) {
                                portraitAdjustView.setVisibility(View.GONE);
                            }

                            BlurAdjustView blurAdjustView = PortraitPanel.this.blurView;
                            if (blurAdjustView != null) {
                                blurAdjustView.setVisibility(View.GONE);
                            }

                            tabName = "tab_focus";
                            break;
                        }
                        case 10210: {
                            PortraitAdjustView portraitAdjustView = PortraitPanel.this.portraitView;
                            if (portraitAdjustView != null) {
                                portraitAdjustView.setVisibility(View.VISIBLE);
                            }

                            BlurAdjustView blurAdjustView = PortraitPanel.this.blurView;
                            if (blurAdjustView != null) {
                                blurAdjustView.setVisibility(View.GONE);
                            }

                            tabName = "tab_portrait";
                            break;
                        }
                        case 10211: {
                            PortraitAdjustView portraitAdjustView = PortraitPanel.this.portraitView;
                            if (portraitAdjustView != null) {
                                portraitAdjustView.setVisibility(View.GONE);
                            }

                            BlurAdjustView blurAdjustView = PortraitPanel.this.blurView;
                            if (blurAdjustView != null) {
                                blurAdjustView.setVisibility(View.VISIBLE);
                            }

                            tabName = "tab_blur";
                            break;
                        }
                        default:
                            return;
                    }

                    // One event is logged per recognised tab, carrying that tab's name.
                    BannerAdapter2.track$default("edit_portrait_function", null, null, tabName, null, null, null, null, null, null, null, null, null, null, null, null, null, 131062, null);
                }

                @Override
                public void onPositionChanged(int position) {
                }
            });

            // Select the portrait tab, or -1 when there is none
            Iterator<ProviderResult> iterator = subTabs.iterator();
            // Trace: children with ids 10209, 10210 and 10211 give index 1; if no child has id
            // 10210 the loop ends with index -1.
            int index = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                }
                if (iterator.next().id == 10210) {
                    break;
                }
                index++;
            }

            // The index, including -1, is passed to the tab layout unchanged.
            tabs.setCurrentTab(index);
        }
    }

    @Override
    public void onBind() {
        this.rootView.findViewById(R.id.ja).setOnClickListener(view -> onCancelClicked(this, view));
        this.rootView.findViewById(R.id.an6).setOnClickListener(view -> onApplyClicked(this, view));
        this.tabLayout = (SlidingTabLayout) this.rootView.findViewById(R.id.f0);
        // Runs before the two adjust views are stored in their fields.
        this.setupTabs();
        PortraitAdjustView portraitAdjustView = (PortraitAdjustView) this.rootView.findViewById(R.id.aem);
        portraitAdjustView.setVisibility(View.VISIBLE);
        portraitAdjustView.setEditMenuManager(this.editMenuManager);
        portraitAdjustView.setPortraitListener(this);
        ProviderResult tabBean = this.controller;
        List<ProviderResult> subMenu = null;
        // subMenu stays null when there is no controller, no children or no child with id 10210;
        // otherwise it is that child's children.
        List<ProviderResult> tabs = tabBean == null ? null : tabBean.children;
        if (tabs != null) {
            ProviderResult portraitTab = null;
            for (ProviderResult tab : tabs) {
                if (tab.id == 10210) {
                    portraitTab = tab;
                    break;
                }
            }

            if (portraitTab != null) {
                subMenu = portraitTab.children;
            }
        }

        portraitAdjustView.setSubMenu(subMenu);
        this.portraitView = portraitAdjustView;
        BlurAdjustView blurAdjustView = (BlurAdjustView) this.rootView.findViewById(R.id.en);
        // Blur starts hidden and at defaults, matching the portrait tab being the one preselected.
        blurAdjustView.setVisibility(View.GONE);
        blurAdjustView.setBlurListener(this);
        blurAdjustView.resetToDefault();
        this.blurView = blurAdjustView;
        SettingsView settingsView = this.presenter;
        if (settingsView != null) {
            // Redraw is requested only after both views are configured.
            settingsView.redraw();
        }

    }

    /**
     * The portrait view is dismissed if needed before the presenter is told tracking started.
     */
    @Override
    public void onStartTracking() {
        PortraitAdjustView portraitAdjustView = this.portraitView;
        if (portraitAdjustView != null) {
            portraitAdjustView.dismissIfNeeded();
        }

        SettingsView settingsView = this.presenter;
        if (settingsView != null) {
            settingsView.onPortraitStart();
        }

    }

    @Override
    public void onStopTracking() {
        SettingsView settingsView = this.presenter;
        if (settingsView != null) {
            settingsView.onPortraitEnd();
        }

    }

    @Override
    public void onSizeChanged(int size) {
        // The size from the view is forwarded unchanged.
        SettingsView settingsView = this.presenter;
        if (settingsView != null) {
            settingsView.setSize(size);
        }

    }

    /**
     * The presenter resets portrait settings, and the blur view also returns to its defaults so
     * both stay in step.
     */
    @Override
    public void onAutoSelected() {
        SettingsView settingsView = this.presenter;
        if (settingsView != null) {
            settingsView.onPortraitReset();
        }

        BlurAdjustView blurAdjustView = this.blurView;
        if (blurAdjustView != null) {
            blurAdjustView.resetToDefault();
        }

    }

    @Override
    public void onBlurTypeChanged(int newType) {
        PortraitAdjustView portraitAdjustView = this.portraitView;
        if (portraitAdjustView != null) {
            portraitAdjustView.dismissIfNeeded();
        }

        SettingsView settingsView = this.presenter;
        if (settingsView != null) {
            settingsView.setStrength(newType);
        }

    }

    @Override
    public Adjustment getCurrentState() {
        SettingsView settingsView = this.presenter;
        // Null when no presenter is attached.
        return settingsView == null ? null : settingsView.getParams();
    }

    @Override
    public void applyState(Adjustment adjustBean) {
        SettingsView settingsView = this.presenter;
        if (settingsView != null) {
            settingsView.applyAdjust(adjustBean);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.yx;
    }

    @Override
    public int getPeekHeight(View view) {
        // A null view or context gives a peek height of 0.
        Context context = view == null ? null : view.getContext();
        if (context == null) {
            return 0;
        } else {
            // Integer maths: on a 1080 px-wide screen at 3 px per dp, (1080 - 156) / 4 = 231, plus
            // 396 gives 627.
            return (ScreenUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 52.0F)) / 4
                    + DensityUtils.dpToPx(context, 132.0F);
        }
    }

    @Override
    public void onPagePause() {
    }

    /**
     * Keeps the menu manager for onBind.
     */
    public PortraitPanel(MenuPresenter mEditMenuManager) {
        super();
        this.editMenuManager = mEditMenuManager;
    }
}
