package soldenor.oflfjased.deassof.mimerel.da.wsjsd.oflfjased;

/**
 * There are no defaults here, so implementers must supply all three callbacks.
 */
public interface FeedStateListener {
    void onLoadStart();

    void onLoadSuccess();

    void onLoadFinish();
}
