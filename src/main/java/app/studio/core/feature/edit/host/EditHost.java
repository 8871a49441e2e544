package app.studio.core.feature.edit.host;

import android.util.SparseArray;

import com.solvidor.xprojects.R;

import app.studio.core.feature.edit.adjust.AdjustTabPage;
import app.studio.core.feature.edit.filter.FilterTabPage;
import app.studio.core.feature.edit.photo.TabPanel;
import app.studio.core.feature.edit.tab.AdjustPanelListener;
import app.studio.core.feature.edit.tab.FilterPanelListener;
import app.tabs.page.TabPage;
import soldenor.solsaro.wsjsd.ProviderResult;

/**
 * What hosts an editor page's tabs: the page registers a listener for each tab's action, and the
 * host makes the tabs that report to them in the page's tab panel (filter 71001, adjust 71002).
 */
public class EditHost {
    public static final int ACTION_FILTER = 71001;
    public static final int ACTION_ADJUST = 71002;

    public final SparseArray<Object> listeners = new SparseArray<>();
    public FilterTabPage filterTab;
    public AdjustTabPage adjustTab;
    /** The watermark tab, once a host shows one; its reset builds its list again. */
    public TabPage watermarkPanel;

    public void registerListener(int action, Object listener) {
        listeners.put(action, listener);
    }

    /** Makes the tabs whose listeners are registered and adds them to container. */
    public void attachContainer(TabPanel container) {
        Object filterListener = listeners.get(ACTION_FILTER);
        if (filterListener instanceof FilterPanelListener) {
            filterTab = new FilterTabPage(new ProviderResult(ACTION_FILTER), (FilterPanelListener) filterListener);
            container.addPage(filterTab, R.string.p08c_tab_filter);
        }
        Object adjustListener = listeners.get(ACTION_ADJUST);
        if (adjustListener instanceof AdjustPanelListener) {
            adjustTab = new AdjustTabPage(new ProviderResult(ACTION_ADJUST), (AdjustPanelListener) adjustListener);
            container.addPage(adjustTab, R.string.p08c_tab_adjust);
        }
    }

    public FilterTabPage getFilterTab() {
        return filterTab;
    }

    public AdjustTabPage getAdjustTab() {
        return adjustTab;
    }
}
