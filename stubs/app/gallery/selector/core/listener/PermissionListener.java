// Stands in for the renamed media-selector library's permission-request answer.
package app.gallery.selector.core.listener;

public interface PermissionListener {
    void onResult(String[] permissions, boolean granted);
}
