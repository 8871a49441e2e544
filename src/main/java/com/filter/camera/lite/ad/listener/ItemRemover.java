package com.filter.camera.lite.ad.listener;

/** Removes the list item at an adapter position (an ad the user closed). */
public interface ItemRemover {
    void removeItem(int index);
}
