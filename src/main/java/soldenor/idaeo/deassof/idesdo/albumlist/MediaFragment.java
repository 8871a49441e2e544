/*
 * Shows one Picture full screen: newInstance stores it as a serialized argument, and onViewCreated
 * reads it back, wires the SmoothImageView's callbacks and starts the Glide load. Web paths, those
 * starting with http, load through a custom target that first shows the thumbnail and a progress
 * bar, then the full image. Local paths load straight into the view at a size from
 * BitmapSizeUtils. Alpha changes from the image view fade the page and root backgrounds through
 * alphaToColor, and single taps go to the host's OnItemClickListener. The transform-out callback
 * presses back without a window animation.
 */
package soldenor.idaeo.deassof.idesdo.albumlist;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import soldenor.idaeo.deassof.idesdo.LayoutIds;
import com.media.gallery.core.ViewIds;
import app.gallery.core.media.model.Picture;
import com.media.gallery.core.picker.OnItemClickListener;
import gallery.picker.lib.album.select.BitmapSizeUtils;
import com.bramerel.edit.gallery.widget.SmoothImageView;

import ioi.deassof.deassof.deassof.wsjsd.deassof;
import ioi.deassof.deassof.deassof.wsjsd.wsjsd;

/**
 * One full-screen preview page for a single Picture. Attaching throws unless the host activity
 * implements OnItemClickListener.
 */
public class MediaFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the Picture and onViewCreated reads it back.
     */
    private static final String ARGS_ITEM = "args_item";
    /**
     * Set in onViewCreated only after a Picture was found. The web-load target callbacks are its
     * only readers.
     */
    public ProgressBar progressBar;
    public OnItemClickListener listener;

    /**
     * Static accessor through which the anonymous Glide target reaches the field.
     */
    public static ProgressBar getProgressBar(MediaFragment fragment) {
        return fragment.progressBar;
    }

    public static MediaFragment newInstance(Picture mediaItem) {
        MediaFragment fragment = new MediaFragment();
        Bundle bundle = new Bundle();
        // The Picture goes in as Serializable, so it comes back with the arguments when the
        // fragment is recreated.
        bundle.putSerializable(ARGS_ITEM, mediaItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void refreshImage() {
        // Does nothing before the view exists or after it is destroyed.
        if (getView() != null) {
            ((deassof) getView().findViewById(ViewIds.image_view)).ddifiid();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnItemClickListener) {
            // The host activity is kept as the listener until onDetach clears it.
            listener = (OnItemClickListener) context;
        } else {
            throw new RuntimeException(
                context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_preview_item, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a tap arriving after detach finds null and is ignored, and so the
        // activity is not held.
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View itemView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
        // Without arguments or a stored Picture the page stays empty: no listeners are wired and
        // no load starts.
        if (getArguments() == null) {
            return;
        }
        Picture item = (Picture) getArguments().getSerializable(ARGS_ITEM);
        if (item == null) {
            return;
        }

        FrameLayout rootLayout = itemView.findViewById(ViewIds.fl_root_view);
        SmoothImageView imageView = itemView.findViewById(ViewIds.image_view);
        progressBar = itemView.findViewById(ViewIds.pb_loading);

        imageView.setDisplayType(wsjsd.sssiswod_2.FIT_TO_SCREEN);
        imageView.setAlphaChangeListener(
            alpha -> {
                // The reported alpha is on a 0 to 255 scale and becomes 0 to 1 here, which
                // alphaToColor scales back; for example, 255 becomes 1.0, which becomes opaque
                // black.
                float transformAlpha = (float) alpha / 255;
                itemView.setBackgroundColor(alphaToColor(transformAlpha));
                rootLayout.setBackgroundColor(alphaToColor(transformAlpha));
            });
        imageView.setSingleTapListener(
            () -> {
                if (listener != null) {
                    listener.onClick();
                }
            });
        imageView.setTransformOutListener(
            () -> {
                try {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                        // Passing 0 and 0 turns off the window animation for the closing step.
                        activity.overridePendingTransition(0, 0);
                    }
                } catch (Exception e) {
                    // Any exception from the back press is printed and not rethrown.
                    e.printStackTrace();
                }
            });

        RequestOptions requestOptions = null;

        String path = item.path;
        // A null path stops here, after the listeners are wired but before any load, so the
        // progress bar keeps its layout state.
        if (path == null) {
            return;
        }

        // Web images are sized to the Picture's own width and height and cached on disk as the
        // transformed resource. Local files take a target size that BitmapSizeUtils computes from
        // the path and the activity.
        if (path.startsWith("http")) {
            requestOptions = new RequestOptions()
                .override(item.getWidth(), item.getHeight()).priority(Priority.HIGH).fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        } else {
            Point size = BitmapSizeUtils
                .getTargetSize(item.getPath(), getActivity());
            requestOptions = new RequestOptions().override(size.x, size.y)
                .priority(Priority.HIGH).fitCenter();
        }

        if (path.startsWith("http")) {
            // Copied into an effectively final local so the anonymous target can capture it.
            RequestOptions finalRequestOptions = requestOptions;
            Glide.with(itemView.getContext()).load(path)
                .apply(finalRequestOptions)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                                                @Nullable Transition<? super Drawable> transition) {
                        // The fetched drawable is loaded again into the image view with the same
                        // options, replacing the thumbnail shown during loading.
                        getProgressBar(MediaFragment.this).setVisibility(View.GONE);
                        Glide.with(itemView.getContext()).load(resource)
                            .apply(finalRequestOptions)
                            .into(imageView);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        getProgressBar(MediaFragment.this).setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        // While the web load runs, the progress bar shows and the thumbnail path
                        // fills the image view.
                        getProgressBar(MediaFragment.this).setVisibility(View.VISIBLE);
                        Glide.with(itemView.getContext()).load(item.getThumbnailPath())
                            .into(imageView);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
        } else {
            // Local pictures never touch the progress bar.
            Glide.with(itemView.getContext()).load(item.path)
                .apply(requestOptions)
                .into(imageView);
        }
    }

    public final int alphaToColor(float alpha) {
        // Scales 0 to 1 up to 0 to 255 and clamps the result, so 1.0 gives 255, 1.5 would still
        // give 255, and a negative value gives 0.
        int alpha255 = (int) (255 * alpha);
        alpha255 = Math.min(255, Math.max(0, alpha255));
        // The alpha fills the top byte and red, green and blue stay zero: 255 gives 0xFF000000,
        // opaque black, and 0 gives fully transparent.
        return (alpha255 << 24) + 0;
    }

}
