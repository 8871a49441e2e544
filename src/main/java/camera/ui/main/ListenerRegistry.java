package camera.ui.main;

import camera.ui.main.toolbar.panel.menu.base.SelectorListener;

/**
 * The camera screen that the top menu's options currently act on (set with the menu's model).
 */
public final class ListenerRegistry {
    private static final ListenerRegistry INSTANCE = new ListenerRegistry();

    private SelectorListener listener;

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    public SelectorListener getListener() {
        return listener;
    }

    public void setListener(SelectorListener listener) {
        this.listener = listener;
    }
}
