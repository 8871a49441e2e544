/*
 * Told when the selection count changes and when its page becomes visible again.
 */
package com.media.gallery.core.contract;

public interface SelectionListener {

    void onCountChanged(int size);

    void onVisible();

}
