// Stands in for the renamed media-selector library's result listener: the picks, or a cancel.
package app.gallery.selector.core.listener;

import java.util.ArrayList;

public interface DataLoader<T> {
    void onLoaded(ArrayList<T> result);

    void onCancel();
}
