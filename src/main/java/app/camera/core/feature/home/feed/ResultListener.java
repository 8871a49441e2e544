package app.camera.core.feature.home.feed;

/** Told when the feed list comes to rest (onFailure) or starts scrolling. */
public interface ResultListener {
    void onFailure();

    void onScrolling();
}
