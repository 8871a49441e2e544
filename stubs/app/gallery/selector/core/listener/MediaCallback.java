// Stands in for the renamed media-selector library's callback handed to a permission-denied handler
// (true: go on, false: close the picker).
package app.gallery.selector.core.listener;

public interface MediaCallback {
    void onCall(boolean proceed);
}
