package app.photo.editor.main.ui.edit.panel.store;

/** What the cutout editor asks its store page: show the pending download, refresh, select a category. */
public interface CutoutPageListener {
    void register();

    void refreshPage();

    void selectCategory(int position, String name);
}
