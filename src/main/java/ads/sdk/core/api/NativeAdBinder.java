package ads.sdk.core.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adsdk.mediation.core.dl.AdManager;
import adsdk.core.ads.callback.DismissDisplayCallback;
import renbezo.mediation.sdk.internal.base.BaseAd;
import lib.ad.base.api.NativeAd;
import ads.mediation.core.base.nativead.NativeViewHolder;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.diversion.utility.ui.AnimationEffectButton;

import toolkit.common.text.codec.StringCodec;

public class NativeAdBinder extends BaseAd implements Observer {

    public NativeAd nativeAd;

    @Nullable
    public DismissDisplayCallback eventListener;

    public NativeAdBinder(Context ctx, NativeAd nativeAd) {
        StringCodec.decode("");
        ctx.getApplicationContext();
        this.nativeAd = nativeAd;
    }

    /**
     * Get title
     * @return the title of the native advertisement, or an empty string
     */
    public String getTitle() {
        return nativeAd != null && !TextUtils.isEmpty(nativeAd.getTitle()) ? nativeAd.getTitle() : "";
    }

    /**
     * Get Description
     * @return the description of the native advertisement, or an empty string
     */
    public String getDescription() {
        return nativeAd != null && !TextUtils.isEmpty(nativeAd.getText()) ? nativeAd.getText() : "";
    }

    /**
     * Get CTA
     * @return the call to action of the native advertisement (CTA), or an empty string
     */
    public String getCallToAction() {
        return nativeAd != null && !TextUtils.isEmpty(nativeAd.getCallToAction()) ? nativeAd.getCallToAction() : "";
    }

    public String getUnitId() {
        return nativeAd != null && !TextUtils.isEmpty(nativeAd.getUnitId()) ? nativeAd.getUnitId() : "";
    }

    public String getSampleClassName() {
        return nativeAd != null && !TextUtils.isEmpty(nativeAd.sampleClassName) ? nativeAd.sampleClassName : "";
    }

    public String getSourceTypeTag() {
        return nativeAd != null && !TextUtils.isEmpty(nativeAd.sourceTypeTag) ? nativeAd.sourceTypeTag : "";
    }

    //Source tag of the native ad, or an empty string
    @Override
    public String getSourceTag() {
        return nativeAd != null ? nativeAd.sourceTag : "";
    }

    /**
     * Destroys the native ad and drops the event listener
     */
    public void destroy() {
        if (isDestroyed()) return;
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        this.eventListener = null;
    }

    public boolean isDestroyed() {
        return nativeAd == null || nativeAd.isDestroyed();
    }


    public void bindView(@NonNull Banner2 banner) {
        bindViewWithTag(banner, null, "");
    }

    public void bindViewWithList(@NonNull Banner2 banner, @NonNull List<View> clickableList) {
        bindViewWithTag(banner, clickableList, "");
    }

    /**
     * Record the object [required] of the display event
     */
    public void bindViewWithTag(@NonNull Banner2 banner, @NonNull List<View> clickableList, String tag) {
        if (isRequestBlocked()) {
            return;
        }

        if (isDestroyed()) {
            return;
        }

        if (AdManager.isReady()) {
            return;
        }

        NativeViewHolder nativeViewHolder = NativeViewHolder.create(banner.container, banner);
        if (nativeAd != null) {
            if (nativeAd.mBaseAdParameter != null) {
                nativeAd.mBaseAdParameter.setDescription(tag);
            }
            nativeAd.prepare(nativeViewHolder, clickableList);
        }

        updateAnimation();

        for (BannerListener listener : AdListenerRegistry.getInstance().getBannerListeners()) {
            listener.onViewBound(this, banner, clickableList);
        }
    }

    public boolean observing = true;

    public String placementId;

    @Override
    public void update(Observable observable, Object arg) {
        // ignore notifications once observing is switched off
        if (!observing)
            return;

        String recv = null;
        if (arg instanceof String) {
            recv = (String) arg;
        }

        if (TextUtils.isEmpty(recv)) {
            return;
        }

        if (placementId.equals(recv)) {
            destroy();
        }
    }

    public boolean isBanner() {
        return nativeAd != null && nativeAd.isBanner();
    }

    /**
     * Record whether to display the event
     * @return The property is true for the recorded event, or not for the recorded data
     */
    public boolean isRecordedImpression() {
        return nativeAd != null && nativeAd.isRecordedImpression();
    }

    public void setEventListener(@Nullable DismissDisplayCallback listener) {
        for (BannerListener listener1 : AdListenerRegistry.getInstance().getBannerListeners()) {
            listener1.transformDismissCallback(this, listener, getUnitId());
        }

        this.eventListener = listener;
        if (nativeAd != null) {
            nativeAd.setNativeEventListener(listener);
        }
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public final void updateAnimation() {
        if (nativeAd != null && nativeAd.getMNativeStaticViewHolder() != null) {
            TextView title = nativeAd.getMNativeStaticViewHolder().headlineView;
            if (title instanceof AnimationEffectButton) {
                ((AnimationEffectButton) title).setEffectTag(getUnitId());
            }
        }
    }

    @Override
    public boolean isRequestBlocked() {
        if (super.isRequestBlocked()) return true;
        return nativeAd == null ? false : nativeAd.isExpired();
    }
}
