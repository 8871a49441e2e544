/*
 * Holds the views of one compact work item in a RecyclerView: a banner image loaded with Glide, a
 * like count and icon, a review status icon and a delete icon. Companion.create inflates the
 * layout and builds the holder, whose constructor looks up the views and wires the delete click.
 * bind then fills the views for an item. Clicks on the delete and status icons go to the Kotlin
 * function fields, which are read at click time, so the callbacks can be set or changed after
 * binding.
 */
package app.client.core.feature.square.list.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.client.core.feature.R;
import app.client.core.feature.UrlUtils;
import app.client.core.feature.square.util.LikeCountFormatter;
import app.base.common.util.support.ui.widget.Releasable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 上传作品banner
 */
public final class UgcConciseItemViewHolder extends RecyclerView.ViewHolder implements Releasable {
    /**
     * Static factory instance; the class-level create(Context) delegates to it.
     */
    public static final Companion companion = new Companion(null);
    public final ImageView bannerImage;
    public final Context context;
    public final ImageView likeIcon;
    public final TextView likeTimesView;
    public final ImageView checkIcon;
    /**
     * Click callbacks for the delete and status icons; while they are null, clicks on those icons
     * do nothing.
     */
    public Function1<? super View, Unit> onDeleteClickListener;
    public Function1<? super View, Unit> onIconClickListener;
    public final ImageView deleteIcon;
    /**
     * A single listener shared by every image load of this holder; it sets the banner's scale type
     * from the load result.
     */
    public final RequestListener<Drawable> glideListener;

    public UgcConciseItemViewHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        this.context = context;
        this.bannerImage = (ImageView) itemView.findViewById(R.id.moment_banner);
        this.likeIcon = (ImageView) itemView.findViewById(R.id.like_icon);
        this.checkIcon = (ImageView) itemView.findViewById(R.id.iv_check_status);
        this.deleteIcon = (ImageView) itemView.findViewById(R.id.iv_delete);
        this.likeTimesView = (TextView) itemView.findViewById(R.id.like_times_view);
        // The delete icon may be absent from the layout, so its click is wired only when the view
        // exists. In this class only setOnDeleteClickListener changes the icon's visibility.
        ImageView imageView = this.deleteIcon;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    UgcConciseItemViewHolder.onDeleteClick(UgcConciseItemViewHolder.this, view);
                }
            });
        }
        this.glideListener = new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Clears the current drawable and switches to CENTER_CROP so the loaded image
                // fills the ratio-sized frame. Returning false lets Glide still set the resource
                // into the view.
                ImageView imageView2 = UgcConciseItemViewHolder.this.bannerImage;
                if (imageView2 != null) {
                    imageView2.setImageDrawable(null);
                }
                ImageView imageView3 = UgcConciseItemViewHolder.this.bannerImage;
                if (imageView3 != null) {
                    imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                ImageView imageView2 = UgcConciseItemViewHolder.this.bannerImage;
                if (imageView2 == null) {
                    return false;
                }
                // On failure the error placeholder is shown with CENTER_INSIDE so it is not
                // cropped. Returning false leaves drawing the error drawable to Glide.
                imageView2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                return false;
            }
        };
    }

    /**
     * Entry point for the delete icon's click; the callback receives the clicked view.
     */
    public static final void onDeleteClick(UgcConciseItemViewHolder holder, View it) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Function1<? super View, Unit> listener = holder.onDeleteClickListener;
        if (listener != null) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            listener.invoke(it);
        }
    }

    /**
     * Works like onDeleteClick for the status icon, reading the callback through
     * getOnIconClickListener.
     */
    public static final void onIconClick(UgcConciseItemViewHolder holder, View it) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Function1<View, Unit> listener = holder.getOnIconClickListener();
        if (listener != null) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            listener.invoke(it);
        }
    }

    /**
     * Narrows the stored callback's type to Function1<View, Unit>.
     */
    public final Function1<View, Unit> getOnIconClickListener() {
        return (Function1<View, Unit>) this.onIconClickListener;
    }

    public static final ImageView getBannerImage(UgcConciseItemViewHolder holder) {
        return holder.bannerImage;
    }

    /**
     * A negative likeTimes hides the like row. The value of checkStatus picks the check icon: 0 shows the checking
     * icon, 2 shows the fail icon, and 1 or any other value shows none. radio is used as a
     * ConstraintLayout dimensionRatio string.
     */
    public final void bind(String previewUrl, long likeTimes, boolean isLike, int checkStatus, String radio) {
        int likeResId;
        Intrinsics.checkNotNullParameter(previewUrl, "previewUrl");
        Intrinsics.checkNotNullParameter(radio, "radio");
        // Each bind starts in CENTER_INSIDE so the placeholder fits while loading; glideListener
        // switches to CENTER_CROP on success.
        ImageView imageView = this.bannerImage;
        if (imageView != null) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        ImageView imageView2 = this.bannerImage;
        // The ratio is applied only when the banner's layout params are ConstraintLayout params;
        // any other parent type keeps its layout.
        ViewGroup.LayoutParams layoutParams = imageView2 == null ? null : imageView2.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParams2 = layoutParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) layoutParams : null;
        if (layoutParams2 != null) {
            layoutParams2.dimensionRatio = radio;
        }
        // DATA caches the source bytes on disk. The same drawable serves as placeholder and error
        // image, and glideListener adjusts the scale type.
        Glide.with(this.context).load(UrlUtils.resolveImageUrl(previewUrl)).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.a_logo_app_placeholder_icon_cut_detail).error(R.drawable.a_logo_app_placeholder_icon_cut_detail).listener(this.glideListener).into(this.bannerImage);
        // Zero still shows "0". Negative values use INVISIBLE, so both views keep their space.
        if (likeTimes >= 0) {
            this.likeTimesView.setText(LikeCountFormatter.companion.format(likeTimes));
            this.likeTimesView.setVisibility(View.VISIBLE);
            if (isLike) {
                likeResId = R.drawable.square_moment_like;
            } else {
                likeResId = R.drawable.square_moment_white_dislike;
            }
            this.likeIcon.setImageDrawable(ContextCompat.getDrawable(this.context, likeResId));
            this.likeIcon.setVisibility(View.VISIBLE);
        } else {
            this.likeTimesView.setVisibility(View.INVISIBLE);
            this.likeIcon.setVisibility(View.INVISIBLE);
        }
        // 0 stands for no icon: setImageResource(0) clears the image, and the view is then hidden.
        int checkIconResId = 0;
        if (checkStatus != 0) {
            if (checkStatus == 1) {
                checkIconResId = 0;
            } else {
                if (checkStatus == 2) {
                    checkIconResId = R.drawable.square_icon_post_check_fail;
                }
            }
        } else {
            checkIconResId = R.drawable.square_icon_post_checking;
        }
        // A fresh click listener is set on every bind. It calls onIconClick, which reads
        // onIconClickListener at click time.
        this.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UgcConciseItemViewHolder.onIconClick(UgcConciseItemViewHolder.this, view);
            }
        });
        this.checkIcon.setImageResource(checkIconResId);
        ImageView imageView3 = this.checkIcon;
        // GONE when there is no icon, so it takes no space.
        imageView3.setVisibility(checkIconResId == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Empty: the holder releases nothing.
     */
    @Override
    public void release() {
    }

    /**
     * A non-null callback makes the delete icon visible. Null is stored but leaves the icon's
     * visibility unchanged, so an icon shown once stays visible.
     */
    public final void setOnDeleteClickListener(Function1<? super View, Unit> onDeleteClickListener) {
        View view;
        this.onDeleteClickListener = onDeleteClickListener;
        if (onDeleteClickListener == null || (view = this.deleteIcon) == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
    }

    /** companion.create, callable on the class (the works adapter does so). */
    public static UgcConciseItemViewHolder create(Context context) {
        return companion.create(context);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Inflates with a null parent, so the layout root's layout_ attributes are not turned into
         * LayoutParams at inflation; the holder wraps the inflated root.
         */
        public final UgcConciseItemViewHolder create(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            View itemView = LayoutInflater.from(context).inflate(R.layout.ugc_concise_item_view, (ViewGroup) null);
            Object companion = UgcConciseItemViewHolder.companion;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            return new UgcConciseItemViewHolder(itemView);
        }
    }
}
