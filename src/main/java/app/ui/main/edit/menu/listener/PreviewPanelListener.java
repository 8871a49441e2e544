package app.ui.main.edit.menu.listener;

/** The editor's side of the item preview panel: done, buy, and close once the panel has slid out. */
public interface PreviewPanelListener {
    void onHidden();

    void onBuyClick();

    void close();
}
