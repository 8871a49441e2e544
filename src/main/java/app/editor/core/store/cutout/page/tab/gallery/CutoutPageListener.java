/*
 * Callbacks a cutout page offers for registration, empty state and download progress.
 */
package app.editor.core.store.cutout.page.tab.gallery;

public interface CutoutPageListener {
    void register();

    void showEmptyState();

    void onDownloadProgress(int stickerId, String groupName);
}
