package app.core.panel;

/** Told which entry of a panel's item list was selected (ItemSelectAdapter). */
public interface ConfigView {
    void onItemSelected(PanelItem item);
}
