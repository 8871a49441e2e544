package app.core.ads.res;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

/**
 * 原生广告视图持有者
 */
public abstract class NativeAdViews {
    public ImageView mainImageView;
    public LinearLayout bottomLayout;
    public TextView titleView;
    public TextView sourceView;
    public Button actionButton;
    public TextView appNameView;
    public TextView subtitleView;
    public TextView descriptionView;
    public RelativeLayout rootLayout;
    public TextView adLabelView;
    public TextView priceView;
    public TextView brandView;
    public TextView footerView;
    public ImageView logoView;
    public TextView ratingView;

    public NativeAdViews() {}

    public final void setLogoView(ImageView logoView) {
        this.logoView = logoView;
    }

    public final void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public final LinearLayout getBottomLayout() {
        return bottomLayout;
    }

    public final void setSubtitleView(TextView subtitleView) {
        this.subtitleView = subtitleView;
    }

    public final void setAdLabelView(TextView adLabelView) {
        this.adLabelView = adLabelView;
    }

    public final void setRootLayout(RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final TextView getDescriptionView() {
        return descriptionView;
    }

    public final void setDescriptionView(TextView descriptionView) {
        this.descriptionView = descriptionView;
    }

    public final TextView getAdLabelView() {
        return adLabelView;
    }

    public final TextView getSourceView() {
        return sourceView;
    }

    public final TextView getAppNameView() {
        return appNameView;
    }

    public final void setAppNameView(TextView appNameView) {
        this.appNameView = appNameView;
    }

    public final void setPriceView(TextView priceView) {
        this.priceView = priceView;
    }

    public final ImageView getLogoView() {
        return logoView;
    }

    public final TextView getBrandView() {
        return brandView;
    }

    public final ImageView getMainImageView() {
        return mainImageView;
    }

    public final void setRatingView(TextView ratingView) {
        this.ratingView = ratingView;
    }

    public final void setSourceView(TextView sourceView) {
        this.sourceView = sourceView;
    }

    public final void setActionButton(Button actionButton) {
        this.actionButton = actionButton;
    }

    public final void setMainImageView(ImageView mainImageView) {
        this.mainImageView = mainImageView;
    }

    public final void setFooterView(TextView footerView) {
        this.footerView = footerView;
    }

    public final TextView getSubtitleView() {
        return subtitleView;
    }

    public final TextView getRatingView() {
        return ratingView;
    }

    public final Button getActionButton() {
        return actionButton;
    }

    public final TextView getFooterView() {
        return footerView;
    }

    public final void setBrandView(TextView brandView) {
        this.brandView = brandView;
    }

    public final TextView getPriceView() {
        return priceView;
    }

    public final void setBottomLayout(LinearLayout bottomLayout) {
        this.bottomLayout = bottomLayout;
    }

    // 空实现，不做额外绑定
    public final void applyBinder(GMViewBinder binder) {}
}
