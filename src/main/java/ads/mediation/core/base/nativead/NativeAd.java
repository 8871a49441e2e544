package ads.mediation.core.base.nativead;

import android.view.View;

import ads.mediation.core.ad.AdAction;
import ads.mediation.core.ad.AdCategory;
import ads.mediation.core.base.model.NativeAdData;
import adsdk.core.ads.callback.DismissDisplayCallback;
import adsdk.core.ads.callback.SelectionListener;
import adsdk.core.ads.callback.StatusListener;
import ads.mediation.core.listener.VideoAdListener;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class NativeAd extends NativeAdData {
    public boolean isNative;
    public WeakReference<StatusListener> mAdInstallListener;
    public AdAction adAction = AdAction.DEFAULT;
    public AdCategory adCategory = AdCategory.DEFAULT;
    public String CallToAction;
    public String IconImageUrl;
    public String MainImageUrl;
    public Double StarRating;
    public String Text;
    public String Title;
    public boolean isBanner;
    public boolean isExpressAd;
    public boolean isInstallOffer;
    public boolean isPangolinAd;
    public VideoAdListener mAdVideoListener;
    public DismissDisplayCallback mNativeEventListener;
    public SelectionListener mtDislikeListener;

    public void dislikeCancel() {
        if (this.mtDislikeListener != null) {
            this.mtDislikeListener.onCancel();
        }
    }

    public void dislikeSelected(int which, String reason) {
        if (this.mtDislikeListener != null) {
            this.mtDislikeListener.onSelected(which, reason);
        }
    }

    public final AdAction getAdAction() {
        return this.adAction;
    }

    public final AdCategory getAdCategory() {
        return this.adCategory;
    }

    public final String getCallToAction() {
        return this.CallToAction;
    }

    public final String getIconImageUrl() {
        return this.IconImageUrl;
    }

    public final String getMainImageUrl() {
        return this.MainImageUrl;
    }

    public final DismissDisplayCallback getNativeEventListener() {
        return this.mNativeEventListener;
    }

    public final String getNativeType() {
        return getMainImageUrl();
    }

    public final String getText() {
        return this.Text;
    }

    public final String getTitle() {
        return this.Title;
    }

    public final boolean isBanner() {
        return this.isBanner;
    }

    public final boolean isExpressAd() {
        return this.isExpressAd;
    }

    public final boolean isNative() {
        return this.isNative;
    }

    public final boolean isPangolinAd() {
        return this.isPangolinAd;
    }

    public abstract void clear(View view);

    public abstract void destroy();

    public void notifyAdClicked() {
        if (this.mNativeEventListener != null) {
            this.mNativeEventListener.onAdClicked();
        }
    }

    public void notifyAdImpressed() {
        if (this.mNativeEventListener != null) {
            this.mNativeEventListener.onAdImpression();
        }
    }

    public void onDownloadFailed(String packageName) {
        if (this.mAdInstallListener != null && this.mAdInstallListener.get() != null) {
            this.mAdInstallListener.get().onFailed(packageName);
        }
    }

    public void onDownloadFinished(String packageName) {
        if (this.mAdInstallListener != null && this.mAdInstallListener.get() != null) {
            this.mAdInstallListener.get().onFinished(packageName);
        }
    }

    public void onDownloadStart(String packageName) {
        if (this.mAdInstallListener != null && this.mAdInstallListener.get() != null) {
            this.mAdInstallListener.get().onProgress(packageName);
        }
    }

    public void onInstalled(String packageName) {
        if (this.mAdInstallListener != null && this.mAdInstallListener.get() != null) {
            this.mAdInstallListener.get().onInstalled(packageName);
        }
    }

    public void onVideoAdComplete() {
        if (this.mAdVideoListener != null) {
            this.mAdVideoListener.onVideoAdComplete();
        }
    }

    public void onVideoAdContinuePlay() {
        if (this.mAdVideoListener != null) {
            this.mAdVideoListener.onVideoAdContinuePlay();
        }
    }

    public void onVideoAdPaused() {
        if (this.mAdVideoListener != null) {
            this.mAdVideoListener.onVideoAdPaused();
        }
    }

    public void onVideoAdStartPlay() {
        if (this.mAdVideoListener != null) {
            this.mAdVideoListener.onVideoAdStartPlay();
        }
    }

    public void onVideoLoad() {
        if (this.mAdVideoListener != null) {
            this.mAdVideoListener.onVideoLoad();
        }
    }

    public abstract void prepare(NativeViewHolder nativeViewHolder, List list);

    public abstract void resume();

    public final void setAdAction(AdAction adAction2) {
        this.adAction = adAction2;
    }

    public final void setAdCategory(AdCategory adCategory2) {
        this.adCategory = adCategory2;
    }

    public void setAdVideoListener(VideoAdListener videoEventListener) {
        this.mAdVideoListener = videoEventListener;
    }

    public final void setBanner(boolean banner) {
        this.isBanner = banner;
    }

    public final void setCallToAction(String callToAction) {
        this.CallToAction = callToAction;
    }

    public final void setDislikeListener(SelectionListener dislikeListener) {
        this.mtDislikeListener = dislikeListener;
    }

    public void setDownloadEventListener(StatusListener adInstallListener) {
        this.mAdInstallListener = new WeakReference<>(adInstallListener);
    }

    public final void setExpressAd(boolean expressAd) {
        this.isExpressAd = expressAd;
    }

    public final void setIconImageUrl(String iconImageUrl) {
        this.IconImageUrl = iconImageUrl;
    }

    public final void setInstallOffer(boolean installOffer) {
        this.isInstallOffer = installOffer;
    }

    public final void setMainImageUrl(String mainImageUrl) {
        this.MainImageUrl = mainImageUrl;
    }

    public final void setNative(boolean isNative2) {
        this.isNative = isNative2;
    }

    public final void setPangolinAd(boolean pangolinAd) {
        this.isPangolinAd = pangolinAd;
    }

    public final void setStarRating(Double starRating) {
        this.StarRating = starRating;
    }

    public final void setText(String text) {
        this.Text = text;
    }

    public final void setTitle(String title) {
        this.Title = title;
    }

    public final void setmNativeEventListener(DismissDisplayCallback mNativeEventListener2) {
        this.mNativeEventListener = mNativeEventListener2;
    }
}
