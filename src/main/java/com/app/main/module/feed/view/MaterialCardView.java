/*
 * Renders one Material as a feed card. init inflates the layout, caches the child views and sends
 * taps on the author area, banner and like button to a single click handler. bindCard fills the
 * author row, banner, like state, keyword tag, bottom padding and paid-content tip from the item.
 * bindBanner sizes the banner container through a ConstraintLayout dimension ratio and loads the
 * image with Glide. Each of the three taps reports only the stored position to
 * positionClickListener, so setPosition should follow each bind.
 */
package com.app.main.module.feed.view;

import support.event.callback.PositionClickListener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.app.main.module.gameplay.DensityUtil;
import com.app.main.module.feed.Drawables;
import com.app.main.module.feed.Ids;
import com.app.main.module.feed.Layouts;
import com.app.main.module.feed.Strings;
import com.app.main.module.ImageUrls;
import com.app.main.module.util.text.CountFormatter;
import com.common.core.model.material.Material;
import com.app.main.square.model.UserInfo;

public class MaterialCardView extends ConstraintLayout implements View.OnClickListener  {

    public Context context;
    public int position;
    public Material item;
    public View authorContainer;
    public ImageView authorPhoto;
    public TextView authorName;
    public ViewGroup bannerContainer;
    public ImageView bannerView;
    public ImageView likeButton;
    public TextView likeTimesText;
    public View likeLayout;
    public TextView tagText;
    public int smallPadding;
    public int largePadding;
    public View needBuyTip;

    public MaterialCardView(@NonNull Context context) {
        this(context, null);
    }

    public MaterialCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public PositionClickListener positionClickListener;

    /**
     * Runs once from the constructor. The 6dp horizontal padding is set here, while bindCard
     * resets the bottom padding on every bind using the 12dp and 16dp values cached at the end.
     */
    public final void init() {
        LayoutInflater.from(context).inflate(Layouts.feed_material_card_view, this);
        int padding = DensityUtil.dp2px(context, 6);;
        setPadding(padding, 0, padding, 0);
        authorContainer = findViewById(Ids.author_container);
        authorPhoto = findViewById(Ids.author_photo);
        authorName = findViewById(Ids.author_name);
        bannerContainer = findViewById(Ids.material_banner_container_view);
        bannerView = findViewById(Ids.material_banner_view);
        likeButton = findViewById(Ids.like_btn);
        likeTimesText = findViewById(Ids.like_user_times);
        likeLayout = findViewById(Ids.like_layout_container);
        tagText = findViewById(Ids.classic_keyword);
        needBuyTip = findViewById(Ids.iv_need_buy_tip);
        // All three areas share this view as their listener, and onClick ignores which view was
        // tapped, so each reports the same position.
        findViewById(Ids.author_container).setOnClickListener(this);
        findViewById(Ids.material_banner_container_view).setOnClickListener(this);
        likeButton.setOnClickListener(this);
        smallPadding = DensityUtil.dp2px(context, 12);
        largePadding = DensityUtil.dp2px(context, 16);;

    }

    public void bindCard(Material card) {
        // A null item returns before anything is reset, so the children keep showing the previous
        // binding.
        if (card == null) return;
        this.item = card;

        UserInfo postPerson = card.getAuthor();
        // The author row shows only for a non-null, valid author. Otherwise the name is cleared
        // and the row is set to GONE so it takes no space.
        if (postPerson != null && postPerson.isValid()) {
            authorContainer.setVisibility(VISIBLE);
            authorName.setText(postPerson.nickname);
            Glide.with(authorPhoto).load(ImageUrls.format(postPerson.photo))
                    .placeholder(Drawables.profile_photo_place_holder)
                    .error(Drawables.profile_photo_place_holder)
                    .dontAnimate()
                    .into(authorPhoto);
        } else {
            authorName.setText("");
            authorContainer.setVisibility(GONE);
        }

        // The cover URL takes priority whenever it is non-empty; the banner URL is used only as a
        // fallback.
        String bannerUrl = !TextUtils.isEmpty(card.getCoverUrl()) ? card.getCoverUrl() : card.getBannerUrl();
        bindBanner(bannerUrl, card.getWhRatio());

        bindLikes(item);

        String keyword = card.getKeyword();
        if (!TextUtils.isEmpty(keyword)) {
            tagText.setText(getResources().getString(Strings.tag_flag, keyword));
            tagText.setVisibility(VISIBLE);
        } else {
            tagText.setVisibility(GONE);
        }

        // The choice depends on the visibilities set just above: 16dp bottom padding if the author
        // row or tag shows, otherwise 12dp. The right padding is copied from the left value, which
        // init set to 6dp.
        if (authorContainer.getVisibility() == VISIBLE || tagText.getVisibility() == VISIBLE) {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingLeft(), largePadding);
        } else {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingLeft(), smallPadding);
        }
        //付费文
        if (item.getClassifyTwo() > 0) {
            needBuyTip.setVisibility(VISIBLE);
        } else {
            needBuyTip.setVisibility(GONE);
        }

    }

    /**
     * Also callable on its own to refresh only the like state. The button's selected flag mirrors
     * isLiked. The count text appears only when getTimestamp() is positive, formatted by
     * CountFormatter, and is hidden at zero or below.
     */
    public void bindLikes(Material card) {
        if (card == null) return;
        likeButton.setSelected(card.isLiked());
        if (card.getTimestamp() > 0) {
            likeTimesText.setText(CountFormatter.format(card.getTimestamp()));
            likeTimesText.setVisibility(VISIBLE);
        } else {
            likeTimesText.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Copies the field into a local so the null check and the call use the same listener.
        PositionClickListener clickListener = positionClickListener;
        if (clickListener != null) {
            clickListener.invoke(position);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * The ratio uses ConstraintLayout's "h,W:H" form, where height is derived from width. For
     * example, whRatio 1.5 gives "h,1.5:1", 0.3 is clamped to "h,1:2" (height twice the width),
     * and 0 or a negative value falls back to a square "h,1:1". Exactly 0.5 takes the clamp
     * branch, which gives the same ratio.
     */
    public final void bindBanner(String bannerUrl, double whRatio) {
        if (whRatio > 0) {
            if (whRatio > 0.5) {
                setBannerRatio( "h," + whRatio + ":1");
            } else {
                setBannerRatio( "h,1:2");
            }
        } else {
            setBannerRatio( "h,1:1");
        }
        // Reset before every load because a recycled card may still be in CENTER_CROP from its
        // last image. The placeholder shows uncropped, and bannerListener switches to CENTER_CROP
        // once a real image arrives.
        bannerView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Glide.with(context).load(ImageUrls.format(bannerUrl))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(bannerListener)
                .placeholder(Drawables.a_logo_app_placeholder_icon_cut_detail)
                .error(Drawables.a_logo_app_placeholder_icon_cut_detail)
                .into(bannerView);
    }

    /**
     * Both callbacks return false, so Glide still sets the error drawable or the loaded resource
     * on the target itself; the callbacks only adjust the scale type.
     */
    public RequestListener<Drawable> bannerListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            bannerView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            bannerView.setImageDrawable(null); //强行清除错误的placeholder
            bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return false;
        }
    };

    /**
     * This and setFromSource are empty hooks called from CardHolder.bindSource, and the card keeps
     * none of these values.
     */
    public void setContainer(String container) {

    }

    public void setFromSource(String source) {

    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPositionClickListener(PositionClickListener positionClickListener) {
        this.positionClickListener = positionClickListener;
    }

    /**
     * An empty or null ratio is ignored. Otherwise the params are set again so the new
     * dimensionRatio requests a layout pass. The cast requires the container's parent to be a
     * ConstraintLayout.
     */
    public void setBannerRatio(String ratioStr) {
        if (!TextUtils.isEmpty(ratioStr)) {
            LayoutParams lp = (LayoutParams) bannerContainer.getLayoutParams();
            lp.dimensionRatio = ratioStr;
            bannerContainer.setLayoutParams(lp);
        }
    }
}
