package app.common.base.ui;

/**
 * State of a LoadMoreAdapter's footer row (LoadingViewHolder shows one text for each).
 */
public enum LoadState {
    NONE,
    LOADING,
    COMPLETE,
    NO_DATA,
    NET_ERROR
}
