package app.editor.main.ui.edit.cutout.source;

/** A tab panel whose current page can be loaded again (after an item of it was unlocked). */
public interface PagerTabFragment {
    void refreshPager();
}
