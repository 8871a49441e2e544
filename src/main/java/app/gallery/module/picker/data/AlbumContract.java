package app.gallery.module.picker.data;

/**
 * The portrait page's presenter as the page and its picture provider drive it.
 */
public interface AlbumContract {
    /** A cell was tapped: crop, return or preview it, as the session asks. */
    void onItemClick(int position);

    void onPauseFragment();

    void onResumeFragment();

    /** The page is going away: the presenter leaves the event bus. */
    void onAdClicked();

    /** The page asks for the portraits to be loaded again. */
    void onAdFailed();

    /** True when the last load found no portrait. */
    boolean getEmptyState();

    /** The picture provider's portraits changed; empty when it found none. */
    void onDataChanged(boolean empty);
}
