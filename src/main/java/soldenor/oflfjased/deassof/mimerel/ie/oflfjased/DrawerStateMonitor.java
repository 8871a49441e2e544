package soldenor.oflfjased.deassof.mimerel.ie.oflfjased;

import java.util.HashMap;
import java.util.Map;

import studio.beldarex.app.feature.ui.base.DrawerStateManager;

/**
 * The store drawer's state as the classify tabs hear it: the drawer state and its listeners are
 * DrawerStateManager's (the drawer the store page drives); the selected tab is kept here.
 */
public final class DrawerStateMonitor {
    public static final Companion Companion = new Companion();
    static final DrawerStateMonitor INSTANCE = new DrawerStateMonitor();

    final Map<OnDrawerStateChangeListener, DrawerStateManager.OnDrawerStateChangeListener> bridges = new HashMap<>();
    public int selectedTabIndex;

    public interface OnDrawerStateChangeListener {
        void onDrawerStateChanged(int state);
    }

    public void addDrawerStateChangeListener(OnDrawerStateChangeListener listener) {
        if (!bridges.containsKey(listener)) {
            DrawerStateManager.OnDrawerStateChangeListener bridge = listener::onDrawerStateChanged;
            bridges.put(listener, bridge);
            DrawerStateManager.Companion.getInstance().addDrawerStateChangeListener(bridge);
        }
    }

    public void removeDrawerStateChangeListener(OnDrawerStateChangeListener listener) {
        DrawerStateManager.OnDrawerStateChangeListener bridge = bridges.remove(listener);
        if (bridge != null) {
            DrawerStateManager.Companion.getInstance().removeDrawerStateChangeListener(bridge);
        }
    }

    public int getDrawerState() {
        return DrawerStateManager.Companion.getInstance().getDrawerState();
    }

    public int getSelectedTabIndex() {
        return selectedTabIndex;
    }

    public static final class Companion {
        public DrawerStateMonitor getInstance() {
            return INSTANCE;
        }
    }
}
