package jalrito.jalrito.ads.res;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import sdk.mediation.ads.core.AdListener;
import sdk.mediation.ads.core.ad.base.BaseAd;
import sdk.mediation.ads.core.log.AdLogger;
import sdk.mediation.ads.res.model.AdUnit;
import sdk.mediation.ads.res.util.AdInfoUtils;
import text.codec.core.util.StringDecoder;

public final class EventLogger
        extends BaseAd<AdUnit> {
    public final GMNativeAd nativeAd;

    public EventLogger(GMNativeAd ad,
                       AdUnit adUnit) {
        super(adUnit);
        Intrinsics.checkNotNullParameter(ad, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(adUnit, StringDecoder.decode(""));
        this.nativeAd = ad;
    }

    public static final void notifyShow(EventLogger owner) {
        owner.recordImpression();
    }

    public static final String describeOf(EventLogger owner) {
        return owner.describe();
    }

    public static final void notifyClick(EventLogger owner) {
        owner.recordClick();
    }

    @Override
    public String getLogTag() {
        return StringDecoder.decode("");
    }

    @Override
    public String getAdFormat() {
        return AdInfoUtils.getShowAdNetworkRitId(this.nativeAd);
    }

    @Override
    public boolean isReady() {
        return this.nativeAd.isReady();
    }

    @Override
    public void show(ViewGroup viewGroup,
                     Activity activity) {
        Intrinsics.checkNotNullParameter(viewGroup, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
        View renderByImageMode;
        if (this.nativeAd.isExpressAd()) {
            // Installs the video and express listeners on the container the renderer hands back.
            final class AttachExpressListeners extends Lambda implements Function1 {
                public final void attach(ViewGroup container) {
                    Intrinsics.checkNotNullParameter(container,
                            StringDecoder.decode(""));
                    EventLogger.this.getNativeAd().setVideoListener(
                            new EventLogger$VideoListener(EventLogger.this));
                    GMNativeExpressAdListener listener = new ExpressAdListener(
                            EventLogger.this,
                            activity,
                            container);
                    EventLogger.this.getNativeAd().setNativeAdListener(listener);
                }

                @Override
                public Object invoke(Object o) {
                    attach((ViewGroup) o);
                    return Unit.INSTANCE;
                }

                public AttachExpressListeners() {
                    super(1);
                }
            }
            final class ExpressLogTag extends FunctionReferenceImpl implements Function0<String> {
                @Override
                public final String invoke() {
                    return ((EventLogger) receiver).getLogTag();
                }

                public ExpressLogTag(EventLogger owner) {
                    super(0, owner, EventLogger.class, StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            0);
                }
            }
            final class ExpressDescription extends FunctionReferenceImpl implements Function0<String> {
                @Override
                public final String invoke() {
                    return EventLogger.describeOf((EventLogger) receiver);
                }

                public ExpressDescription(EventLogger owner) {
                    super(0, owner, EventLogger.class,
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            0);
                }
            }
            renderByImageMode = new ExpressAdRenderer(
                    this.nativeAd,
                    new ExpressLogTag(this),
                    new ExpressDescription(this))
                    .render(
                            activity,
                            viewGroup,
                            new AttachExpressListeners());
        } else {
            // Installs the native listener once the renderer has laid out the ad.
            final class AttachNativeListener extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    attach();
                    return Unit.INSTANCE;
                }

                public final void attach() {
                    GMNativeAdListener listener = new EventLogger$NativeListener(EventLogger.this);
                    getNativeAd().setNativeAdListener(listener);
                }

                public AttachNativeListener() {
                    super(0);
                }
            }
            final class NativeLogTag extends FunctionReferenceImpl implements Function0<String> {
                @Override
                public final String invoke() {
                    return ((EventLogger) receiver).getLogTag();
                }

                public NativeLogTag(EventLogger owner) {
                    super(0, owner, EventLogger.class, StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            0);
                }
            }
            final class NativeDescription extends FunctionReferenceImpl
                    implements Function0<String> {
                @Override
                public final String invoke() {
                    return EventLogger.describeOf((EventLogger) receiver);
                }

                public NativeDescription(EventLogger owner) {
                    super(0, owner, EventLogger.class,
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            0);
                }
            }
            renderByImageMode = new NativeAdRenderer(
                    NativeAdWrapper.wrap(this.nativeAd),
                    new NativeLogTag(this),
                    new NativeDescription(this))
                    .renderByImageMode(
                            activity,
                            viewGroup,
                            new AttachNativeListener());
        }
        if (renderByImageMode == null) {
            AdListener listener = getListener();
            if (listener != null) {
                listener.onAdShowFailed();
            }
        } else {
            viewGroup.setOnHierarchyChangeListener(
                    new EventLogger$HierarchyListener(viewGroup, renderByImageMode, this));
            renderByImageMode.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            viewGroup.removeAllViews();
            viewGroup.addView(renderByImageMode);
        }
    }

    @Override
    public Double getEcpm() {
        return AdInfoUtils.getShowEcpm(this.nativeAd);
    }

    public final GMNativeAd getNativeAd() {
        return this.nativeAd;
    }

    @Override
    public void destroy() {
        AdLogger.logEvent(AdLogger.logger,
                getLogTag(),
                Intrinsics.stringPlus(
                        describe(),
                        StringDecoder.decode("")),
                null,
                4,
                null);
        this.nativeAd.setNativeAdListener(null);
        this.nativeAd.destroy();
    }

}
