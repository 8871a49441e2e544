package studio.beldarex.app.feature.ui.base;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of the sticker drawer the category tabs sit in (0 = open) and where it was opened from
 * (2 = the colour picker), shared by its pages; listeners hear each state the drawer sets.
 */
public final class DrawerStateManager {
    public static final Companion Companion = new Companion();
    public static final DrawerStateManager INSTANCE = new DrawerStateManager();

    public final List<OnDrawerStateChangeListener> listeners = new ArrayList<>();
    public int drawerState;
    public int entrySource;

    public interface OnDrawerStateChangeListener {
        void onStateChanged(int state);
    }

    public void addDrawerStateChangeListener(OnDrawerStateChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDrawerStateChangeListener(OnDrawerStateChangeListener listener) {
        listeners.remove(listener);
    }

    public int getDrawerState() {
        return drawerState;
    }

    public void setDrawerState(int state) {
        drawerState = state;
        for (OnDrawerStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(state);
        }
    }

    public int getEntrySource() {
        return entrySource;
    }

    public void setEntrySource(int source) {
        entrySource = source;
    }

    public static final class Companion {
        public DrawerStateManager getInstance() {
            return INSTANCE;
        }
    }
}
