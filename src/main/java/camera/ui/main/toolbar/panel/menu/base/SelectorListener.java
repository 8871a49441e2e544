package camera.ui.main.toolbar.panel.menu.base;

/**
 * The camera screen as the top menu's options see it: an option applies itself through these
 * calls (flash state, picture shape index, refresh after a camera switch, plain select).
 */
public interface SelectorListener {
    boolean onSelectorRequest(int position);

    boolean canSelect();

    void onItemSelected(int index);

    void onRefresh();
}
