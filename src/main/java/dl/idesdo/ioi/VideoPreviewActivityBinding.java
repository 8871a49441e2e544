/*
 * Pairs the FrameLayout root of Layout.nc_camerax_activity_video_preview with the StyledPlayerView
 * from the ExoPlayer UI library found under it. Both inflate overloads build the hierarchy and end
 * in bind, which performs the single lookup and throws if the player view is absent.
 */
package dl.idesdo.ioi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import noncommercial.camerax.Id;
import dl.camera.Layout;

public final class VideoPreviewActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StyledPlayerView playerView;

  public VideoPreviewActivityBinding(@NonNull FrameLayout rootView,
      @NonNull StyledPlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterwards through addView, so passing true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(Layout.nc_camerax_activity_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPreviewActivityBinding bind(@NonNull View rootView) {
    int id = Id.playerView;
    // A view with the playerView ID that is not a StyledPlayerView fails the implicit cast with
    // ClassCastException, not the missing-view exception below.
    StyledPlayerView playerView = rootView.findViewById(id);
    if (playerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The FrameLayout cast comes after the lookup, so a root of another type fails here.
    return new VideoPreviewActivityBinding((FrameLayout) rootView, playerView);
  }
}
