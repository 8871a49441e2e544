package app.module.base.data.state;

/** State of a page's data load, which an ExceptionLayout shows. */
public enum PageState {
    LOADING,
    COMPLETE,
    EMPTY,
    EMPTY_NO_TRY,
    ERROR,
    NO_NET
}
