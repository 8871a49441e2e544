/*
 * ItemsCallback that says whether selection is on and takes the selection size.
 */
package com.media.gallery.core.contract;

import com.media.gallery.core.callback.ItemsCallback;

public interface SelectableView extends ItemsCallback {

  boolean isSelectable();

  void setSelectCount(int size);

}
