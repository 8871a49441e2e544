package app.mediation.ads.res.util;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import sdk.ads.mediation.node.util.Cancelable;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

public final class AdUtils {

    // Runs the action now if the mediation config is loaded, otherwise once it loads.
    // The returned handle unregisters the pending callback.
    public static final Cancelable runWhenConfigLoaded(Function0<Unit> action) {
        Cancelable cancelable;
        if (GMMediationAdSdk.configLoadSuccess()) {
            action.invoke();
            cancelable = Cancelable.Companion.getNOOP();
        } else {
            GMSettingConfigCallback callback = () -> action.invoke();
            GMMediationAdSdk.registerConfigCallback(callback);
            cancelable = () -> GMMediationAdSdk.unregisterConfigCallback(callback);
        }
        return cancelable;
    }

    public static final String getShowAdNetworkRitId(TTLoadBase base) {
        GMAdEcpmInfo showEcpm = base.getShowEcpm();
        return showEcpm == null ? null : showEcpm.getAdNetworkRitId();
    }

    public static final String getNativeShowAdNetworkRitId(GMNativeAd ad) {
        GMAdEcpmInfo showEcpm = ad.getShowEcpm();
        return showEcpm == null ? null : showEcpm.getAdNetworkRitId();
    }

    public static final Double getShowPreEcpm(TTLoadBase base) {
        GMAdEcpmInfo showEcpm = base.getShowEcpm();
        if (showEcpm != null) {
            String preEcpm = showEcpm.getPreEcpm();
            if (preEcpm != null) {
                return StringsKt.toDoubleOrNull(preEcpm);
            }
        }
        return null;
    }

    public static final Double getNativeShowPreEcpm(GMNativeAd ad) {
        GMAdEcpmInfo showEcpm = ad.getShowEcpm();
        if (showEcpm != null) {
            String preEcpm = showEcpm.getPreEcpm();
            if (preEcpm != null) {
                return StringsKt.toDoubleOrNull(preEcpm);
            }
        }
        return null;
    }
}
