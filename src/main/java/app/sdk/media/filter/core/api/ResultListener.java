package app.sdk.media.filter.core.api;

/** Hears the filter list: an item picked (status 0 for a tap), and intensity changes. */
public interface ResultListener<T> {
    void onResult(int status, T item);

    void onProgressChanged(int progress);
}
