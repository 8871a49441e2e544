package soldenor.oflfjased.deassof.mimerel.da.wsjsd.oflfjased;

/**
 * There are no defaults here, so implementers must supply all three callbacks.
 */
public interface FeedStateListener {
    void onLoadStart();

    void onLoadSuccess();

    void onLoadFinish();

    /** Loads the first page again (pull to refresh). */
    void refresh();

    /** Loads the next page. */
    void loadMore();
}
