/*
 * Binds one feed item whose data is a local file path. bind sizes the photo view from the file's
 * pixel bounds, loads the file through Glide and routes clicks on its subviews to the callbacks
 * given to the constructor. Clicks pass through static handlers that receive the holder explicitly
 * and skip any null callback. Like FullSpanViewHolder, the item takes a full row in a staggered
 * grid.
 */
package com.bramerel.app.ui.launch.holder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solvidor.xprojects.R;

import app.common.base.ui.BaseRecyclerAdapter;
import app.common.base.display.DisplayUtils;
import app.ui.home.main.feed.bean.FeedBean;

public final class ImageItemViewHolder extends BaseRecyclerAdapter.ViewHolder {

    /**
     * Any of the four callbacks may be null, and each handler checks before invoking; the photo
     * view and the thumbnail both route to onPathClick.
     */
    public final Function0<Unit> onClearButtonClick;
    public final Function1<String, Unit> onImageClick;
    public final Function1<String, Unit> onPathClick;
    public final Function1<String, Unit> onClearCallback;

    public final ImageView imageView;
    public final View imageContainer;
    public final View clearButton;
    public final ImageView thumbnail;
    public final View selectionMark;

    public ImageItemViewHolder(View view,
                               Function0<Unit> onClearButtonClick,
                               Function1<? super String, Unit> onImageClick,
                               Function1<? super String, Unit> onPathClick,
                               Function1<? super String, Unit> onClearCallback) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        this.onClearButtonClick = onClearButtonClick;
        // Unchecked casts narrow the wildcard parameter types so the fields can be invoked with a
        // String.
        this.onImageClick = (Function1<String, Unit>) onImageClick;
        this.onPathClick = (Function1<String, Unit>) onPathClick;
        this.onClearCallback = (Function1<String, Unit>) onClearCallback;

        // Any of these may be null if the inflated layout lacks the id, which is why bind checks
        // each one.
        imageView = view.findViewById(R.id.iv_photo);
        imageContainer = view.findViewById(R.id.image_container);
        clearButton = view.findViewById(R.id.btn_clear);
        thumbnail = view.findViewById(R.id.iv_thumbnail);
        selectionMark = view.findViewById(R.id.selection_mark);

        ViewGroup.LayoutParams params2 = itemView.getLayoutParams();
        StaggeredGridLayoutManager.LayoutParams staggeredGridLayoutManagerLp;
        if (params2 instanceof StaggeredGridLayoutManager.LayoutParams) {
            staggeredGridLayoutManagerLp = ((StaggeredGridLayoutManager.LayoutParams) params2);
        } else {
            staggeredGridLayoutManagerLp = null;
        }
        if (staggeredGridLayoutManagerLp != null) {
            staggeredGridLayoutManagerLp.setFullSpan(true);
        }
    }

    public final void bind(FeedBean bean, boolean hideSelectionMark) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        // Only String data counts as a path; any other type, or null, makes bind return before
        // touching any view.
        Object bd = bean.getData();
        String path;
        if (bd instanceof String) {
            path = (String) bd;
        } else {
            path = null;
        }
        if (path == null) {
            return;
        }
        // A result of -1 fails the width > 0 test below, so the view keeps its existing layout
        // width.
        int width = computeImageWidth(path);
        if (imageView != null) {
            if (width > 0) {
                imageView.getLayoutParams().width = width;
            }
            imageView.setOnClickListener(v -> handleThumbnailClick(this, path, v));
            // Disk caching is off for this local file, so Glide reads it from its path whenever it
            // is not held in memory.
            Glide.with(itemView.getContext())
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        }
        if (imageContainer != null) {
            imageContainer.setOnClickListener(v -> handleImageClick(this, path, v));
        }
        if (clearButton != null) {
            clearButton.setOnClickListener(v -> handleClearButtonClick(this, v));
        }
        if (thumbnail != null) {
            thumbnail.setOnClickListener(v -> handlePathClick(this, path, v));
        }
        if (selectionMark != null) {
            selectionMark.setOnClickListener(v -> handleClearClick(this, v));
            // hideSelectionMark=true removes the mark with GONE, while its click listener stays
            // set.
            selectionMark.setVisibility(hideSelectionMark ? View.GONE : View.VISIBLE);
        }
    }

    // Width that keeps the image's aspect ratio at a height of 176dp, or -1 if the bounds are unknown
    public final int computeImageWidth(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the dimensions are read into outWidth and outHeight; no pixel data is decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = -1;
        // Example: if dpToPx returns 352 for 176dp and the file is 1000 by 500, width = 352 * 1000
        // / 500 = 704; integer division drops any fraction.
        if (!(options.outHeight == 0 || options.outWidth == 0)) {
            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            int rawHeight = (int) DisplayUtils.dpToPx(context, 176.0f);
            width = (rawHeight * options.outWidth) / options.outHeight;
        }
        return width;
    }

    public static final void handleClearClick(ImageItemViewHolder this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function1<String, Unit> callback = this$0.onClearCallback;
        if (callback != null) {
            // Passes a fixed empty string rather than the bound path, unlike the path handlers.
            callback.invoke("");
        }
    }

    public static final void handleClearButtonClick(ImageItemViewHolder this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function0<Unit> callback = this$0.onClearButtonClick;
        if (callback != null) {
            callback.invoke();
        }
    }

    /**
     * Only the image container reaches onImageClick.
     */
    public static final void handleImageClick(ImageItemViewHolder this$0, String path, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(path, "$path");
        Function1<String, Unit> callback = this$0.onImageClick;
        if (callback != null) {
            callback.invoke(path);
        }
    }

    public static final void handlePathClick(ImageItemViewHolder this$0, String path, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(path, "$path");
        Function1<String, Unit> callback = this$0.onPathClick;
        if (callback != null) {
            callback.invoke(path);
        }
    }

    /**
     * Although it is wired to the photo view and named for the thumbnail, this handler invokes
     * onPathClick, the same callback as handlePathClick.
     */
    public static final void handleThumbnailClick(ImageItemViewHolder this$0, String path, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(path, "$path");
        Function1<String, Unit> callback = this$0.onPathClick;
        if (callback != null) {
            callback.invoke(path);
        }
    }
}
