package lib.ad.base.api;

import android.view.View;

import java.util.List;

import ads.mediation.core.base.nativead.NativeViewHolder;
import adsdk.core.ads.callback.DismissDisplayCallback;

/**
 * Stand-in for the ad SDK's native ad (no ad SDK in this build): loads end in no fill, so no
 * instance ever carries an ad. The members are those its holders read; they hold no ad content.
 */
public class NativeAd {
    /** Parameters of the ad's display, as the SDK keeps them. */
    public static class Parameter {
        public String description;

        public void setDescription(String description) {
            this.description = description;
        }
    }

    public String sampleClassName = "";
    public String sourceTypeTag = "";
    public String sourceTag = "";
    public Parameter mBaseAdParameter = new Parameter();
    public NativeViewHolder viewHolder;
    public DismissDisplayCallback eventListener;
    public boolean destroyed;

    public NativeAd() {
    }

    /** An empty ad of the given SDK (the feed's placeholder ad row); it carries no ad content. */
    public NativeAd(org.adcore.sdk.AdSdk sdk, Object source) {
    }

    public String getTitle() {
        return "";
    }

    public String getText() {
        return "";
    }

    public String getCallToAction() {
        return "";
    }

    public String getUnitId() {
        return "";
    }

    public boolean isBanner() {
        return false;
    }

    public boolean isRecordedImpression() {
        return false;
    }

    public boolean isExpired() {
        return false;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        eventListener = null;
    }

    public void prepare(NativeViewHolder holder, List<View> clickableViews) {
        this.viewHolder = holder;
    }

    public NativeViewHolder getMNativeStaticViewHolder() {
        return viewHolder;
    }

    public void setNativeEventListener(DismissDisplayCallback listener) {
        this.eventListener = listener;
    }
}
