package jalrito.jalrito.ads.res;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;

import sdk.mediation.ads.core.AdListener;
import sdk.mediation.ads.core.log.AdLogger;
import text.codec.core.util.StringDecoder;

public final class ExpressAdListener implements GMNativeExpressAdListener {
    public final EventLogger owner;
    public final Activity activity;
    public final ViewGroup container;

    public ExpressAdListener(EventLogger owner, Activity activity, ViewGroup container) {
        this.owner = owner;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onRenderSuccess(float width, float height) {
        AdLogger.logEvent(AdLogger.logger,
                owner.getLogTag(),
                EventLogger.describeOf(owner)
                        + StringDecoder.decode("") + owner.getEcpm()
                        + StringDecoder.decode("")
                        + owner.getAdFormat()
                        + StringDecoder.decode("") + width + StringDecoder.decode("") + height,
                null,
                4,
                null);
        View express = owner.getNativeAd().getExpressView();
        // A reported size of -1 x -2 keeps match-parent width and wrap-content height;
        // otherwise the view is scaled to the screen width.
        int w = -1;
        int h = -2;
        if (width != -1.0F || height != -2.0F) {
            w = UIUtils.getScreenWidth(activity);
            h = (int) (w * height / width);
        }

        if (express != null) {
            UIUtils.removeFromParent(express);
            container.removeAllViews();
            container.addView(express, new FrameLayout.LayoutParams(w, h));
        }
    }

    @Override
    public void onRenderFail(View view,
                             String message,
                             int code) {
        AdLogger.logEvent(AdLogger.logger,
                owner.getLogTag(),
                EventLogger.describeOf(owner)
                        + StringDecoder.decode("") + owner.getEcpm()
                        + StringDecoder.decode("")
                        + owner.getAdFormat()
                        + StringDecoder.decode("") + code + StringDecoder.decode("") + message,
                null,
                4,
                null);

        AdListener listener = owner.getListener();
        if (listener != null) {
            listener.onAdShowFailed();
        }
    }

    @Override
    public void onAdShow() {
        AdLogger.logger.log(owner.getLogTag(),
                EventLogger.describeOf(owner)
                        + StringDecoder.decode("") + owner.getEcpm()
                        + StringDecoder.decode("")
                        + owner.getAdFormat()
                        + ".");
        EventLogger.notifyShow(owner);

        AdListener listener = owner.getListener();
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    @Override
    public void onAdClick() {
        AdLogger.logger.log(owner.getLogTag(),
                EventLogger.describeOf(owner)
                        + StringDecoder.decode("") + owner.getEcpm()
                        + StringDecoder.decode("")
                        + owner.getAdFormat());
        EventLogger.notifyClick(owner);

        AdListener listener = owner.getListener();
        if (listener != null) {
            listener.onAdClicked();
        }
    }
}
