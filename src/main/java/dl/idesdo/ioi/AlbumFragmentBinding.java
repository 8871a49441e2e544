/*
 * Wraps a LinearLayout root inflated from Layout.nc_camerax_fragment_album together with the
 * RecyclerView found under it, so callers reach both through final fields instead of repeated
 * lookups. Both inflate overloads end in bind, which does the lookup and throws if the view is
 * absent.
 */
package dl.idesdo.ioi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import noncommercial.camerax.Id;
import dl.camera.Layout;

public final class AlbumFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public AlbumFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A true attachToParent instead adds the root afterwards, which
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(Layout.nc_camerax_fragment_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumFragmentBinding bind(@NonNull View rootView) {
    int id = Id.recycler;
    // findViewById also matches the root itself. A view with this ID but of another type fails the
    // implicit cast with ClassCastException.
    RecyclerView recyclerView = rootView.findViewById(id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new AlbumFragmentBinding((LinearLayout) rootView, recyclerView);
  }
}
