/*
 * Page with a spiral list of mask resources, a title, close and more buttons, and a toggle switch,
 * all driven by a SearchView presenter. onBind looks up the views, wires the buttons to the
 * presenter and then runs initMenu. initMenu sets up the spiral list, the state view and the
 * switch. refreshVisibility shows or hides the switch row according to a flag, which initMenu
 * derives from the presenter index; the presenter can also call it through the visibility
 * listener. The attached flag is set in onBind and cleared in onUnbind, and spiral clicks are
 * dropped while it is false.
 */
package app.main.core.editor.ui.panel.spiral;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import app.base.page.BasePage;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.editor.core.feature.ui.contract.SearchView;
import app.main.core.editor.data.resource.type.ResourceType;
import app.main.tab.entity.TabItem;

import java.util.ArrayList;

import renriria.ExceptionLayout;
import renriria.SpiralListViewLayout;
import renriria.SwitchView;

public class SpiralMenuPage extends BasePage<SearchView> implements View.OnClickListener {
    /**
     * Becomes true only after initMenu has finished in onBind, and false again in onUnbind.
     */
    public boolean attached = false;
    public ExceptionLayout stateView;
    public TextView titleView;
    public LinearLayout switchContainer;
    public SwitchView checkSwitch;
    public SpiralListViewLayout spiralView;

    @Override public int getLayoutId() {
        return R.layout.yp;
    }
    @Override public int getPeekHeight(View view) {
        // Integer arithmetic multiplies before dividing, so a 333 px view gives 9990 / 100 = 99,
        // not 3 * 33.
        return view.getHeight() * 30 / 100;
    }
    /**
     * If the views are not bound yet, only the controller is stored, and onBind applies its title
     * later.
     */
    @Override public void setController(ProviderResult controller) {
        this.controller = controller;
        if (controller != null && titleView != null) {
            titleView.setText(controller.title);
        }
    }

    /**
     * The two bound ids call the presenter's more or close action. Any other id, or a missing
     * presenter, does nothing.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.an6:
                if (presenter != null) ((SearchView) presenter).onMoreClicked();
                break;
            case R.id.ja:
                if (presenter != null) ((SearchView) presenter).close();
                break;
            default:
        }
    }

    /**
     * initMenu reads spiralView, stateView, checkSwitch and rootView, so every lookup comes before
     * it. The attached flag is set last.
     */
    @Override public void onBind() {
        View cancel   = rootView.findViewById(R.id.ja);
        View more   = rootView.findViewById(R.id.an6);
        more.setOnClickListener(this);
        cancel.setOnClickListener(this);
        titleView   = rootView.findViewById(R.id.b0p);
        spiralView = rootView.findViewById(R.id.aqa);
        switchContainer = rootView.findViewById(R.id.a87);
        checkSwitch = rootView.findViewById(R.id.arl);
        spiralView.setMResourceType(ResourceType.MASK);
        spiralView.setLineVisible(false);
        spiralView.setMaskGalleryClickListener(view->{
            if (presenter != null) ((SearchView) presenter).clearResults();
        });
        stateView = rootView.findViewById(R.id.of);
        // A reload reruns initMenu: the state goes back to LOADING and the callbacks are
        // registered again.
        stateView.setReloadOnclickListener(this::initMenu);
        if (this.controller != null)   titleView.setText(this.controller.title);
        if (presenter!=null) {
            presenter.onShow();
            presenter.setVisibilityListener(this::refreshVisibility);
        }
        initMenu();
        attached = true;
    }

    @Override public void onUnbind() {
        attached = false;
    }
    /**
     * Returns early before onBind has found checkSwitch. When the row is hidden, the spiral
     * selection is cleared. When it is shown, the switch is set after 300 ms from presenter index:
     * index 1 checks it, any other index unchecks it.
     */
    public void refreshVisibility(boolean showSwitchContainer) {
        if (checkSwitch == null) return;
        if (presenter == null || !showSwitchContainer) {
            switchContainer.setVisibility(View.GONE);
            if (spiralView != null)
                spiralView.setSpiralSelectId(null);
            return;
        }

        switchContainer.setVisibility(View.VISIBLE);
        switchContainer.postDelayed(() -> checkSwitch.setChecked(presenter.getIndex() == 1), 300L);
    }
    public final void initMenu() {
        // The row shows only with a presenter whose index is not -1. For example, index 0 shows
        // the row with the switch unchecked.
        refreshVisibility(presenter != null && presenter.getIndex() != -1);
        spiralView.bindStateView(stateView, 0);
        stateView.setLayoutState(ExceptionLayout.LayoutState.LOADING);
        // The selection is taken from the presenter query only while a presenter is set.
        if (presenter != null) spiralView.setSpiralSelectId(presenter.getQuery());

        // Clicks that arrive after onUnbind are ignored because attached is false.
        spiralView.setOnSpiralClick((spiralId) -> {
            if (!attached) return null;
            if (presenter != null)
                presenter.selectSpiral(spiralId, null);
            return null;
        });
        spiralView.setCloseMenu(()->{
            if (presenter != null) presenter.close();
            return null;
        });
        // Tab labels are built here but not attached to any view of this page.
        ArrayList<TabItem> mTabs = new ArrayList<>();
        Resources resources = rootView.getContext().getResources();
        mTabs.add(new TabItem(1, resources.getString(R.string.oq), 0, 0));
        mTabs.add(new TabItem(2, resources.getString(R.string.ake), 0, 0));
        // Checking the switch sets the presenter limit to 1, and unchecking it sets the limit to
        // 0.
        checkSwitch.setOnClickCheckedListener(id -> {
            if (presenter != null) presenter.setLimit(id ? 1 : 0);
        });
    }
}
