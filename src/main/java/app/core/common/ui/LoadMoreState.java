package app.core.common.ui;

/** The paging footer's state: idle, a page loaded (more may follow), nothing more. */
public enum LoadMoreState {
    NONE,
    COMPLETE,
    NO_DATA
}
