/*
 * Exposes the FrameLayout root of Layout.nc_camerax_layout_focus_marker and the ImageView found
 * under it. Callers either inflate, which calls bind on the new root, or call bind on a view they
 * already have. bind throws rather than return a binding with a null child.
 */
package dl.idesdo.ioi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import noncommercial.camerax.Id;
import dl.camera.Layout;

public final class FocusMarkerLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Filled by looking up Id.focusMarkerFill, so the field name and the ID it comes from differ.
   */
  @NonNull
  public final ImageView focusMarker;

  public FocusMarkerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView focusMarker) {
    this.rootView = rootView;
    this.focusMarker = focusMarker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FocusMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FocusMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. With attachToParent true it is added by hand, so
    // parent must then be non-null.
    View root = inflater.inflate(Layout.nc_camerax_layout_focus_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FocusMarkerLayoutBinding bind(@NonNull View rootView) {
    int id = Id.focusMarkerFill;
    ImageView focusMarker = rootView.findViewById(id);
    if (focusMarker == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast only here, so a root that is not a FrameLayout throws ClassCastException
    // after the child lookup has already succeeded.
    return new FocusMarkerLayoutBinding((FrameLayout) rootView, focusMarker);
  }
}
