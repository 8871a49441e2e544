/*
 * Parcelable picker settings that say whether to crop and can launch from an activity.
 */
package com.media.gallery.core.picker;

import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

public interface PickerOptions extends Parcelable {

  boolean isCrop();

  void launch(FragmentActivity context, String path, String label, String uri);

}
