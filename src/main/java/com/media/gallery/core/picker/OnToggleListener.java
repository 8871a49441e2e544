/*
 * Callback for a toggle, passed whether it is full.
 */
package com.media.gallery.core.picker;

public interface OnToggleListener {

  void onToggle(boolean isFull);

}
