/*
 * Callback that receives the list of items after it changes.
 */
package app.feature.ads.nativead.common;

import androidx.annotation.NonNull;

import java.util.List;

public interface ItemsObserver {
    void onItemsChanged(@NonNull List<? extends Object> items);
}
