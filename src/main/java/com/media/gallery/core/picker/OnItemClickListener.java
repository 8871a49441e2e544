/*
 * Single no-argument click callback, which MediaFragment requires its host activity to implement.
 */
package com.media.gallery.core.picker;

public interface OnItemClickListener {

  void onClick();

}
