package app.module.base.data.state;

/**
 * Load state of a page, shown by renriria.ExceptionLayout.
 */
public enum PageState {
    LOADING,
    COMPLETE,
    EMPTY,
    EMPTY_NO_TRY,
    ERROR,
    NO_NET
}
