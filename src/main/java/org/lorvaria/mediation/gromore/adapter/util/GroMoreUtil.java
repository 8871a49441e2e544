package org.lorvaria.mediation.gromore.adapter.util;

import com.bytedance.msdk.api.GMAdEcpmInfo;

import mediation.sdk.core.common.ArrayUtils;
import adsdk.mediation.core.ad.base.AdSource;
import mediation.sdk.core.ads.model.AdExtraParameter;

import text.codec.core.util.StringDecoder;

import java.util.Arrays;

import org.lorvaria.mediation.gromore.adapter.IGroMoreAdInfo;

public class GroMoreUtil {

    public static final String TAG = StringDecoder.decode("");

    public static String getStackTrace() {
        Thread thread = Thread.currentThread();
        if (thread == null) {
            return "";
        }
        StackTraceElement[] stackTraceElements = thread.getStackTrace();
        if (ArrayUtils.isEmptyArray(stackTraceElements)) {
            return "";
        }
        return Arrays.toString(stackTraceElements);
    }

    public static void updateAdParameter(AdExtraParameter adExtraParameter, IGroMoreAdInfo hulkAdInfo) {
        if (adExtraParameter == null
                || hulkAdInfo == null) {

            mediation.sdk.core.report.EventBuilder eventBuilder = new mediation.sdk.core.report.EventBuilder();
            eventBuilder.setTitle(StringDecoder.decode(""));
            eventBuilder.setColor(StringDecoder.decode(""));
            eventBuilder.setText(StringDecoder.decode(""));
            eventBuilder.setUrl(getStackTrace());
            eventBuilder.build().send();
            return;
        }

        adExtraParameter.adStatus = AdSource.GROMORE;
        GMAdEcpmInfo info = hulkAdInfo.getShowEcpm();

        if (info == null) {

            mediation.sdk.core.report.EventBuilder eventBuilder = new mediation.sdk.core.report.EventBuilder();
            eventBuilder.setTitle(StringDecoder.decode(""));
            eventBuilder.setColor(StringDecoder.decode(""));
            eventBuilder.setPositionId(adExtraParameter.adPositionId);
            eventBuilder.setUrl(adExtraParameter.adUrl);
            eventBuilder.setTag(adExtraParameter.adUnitId);
            eventBuilder.setText(StringDecoder.decode(""));
            eventBuilder.setAction(Boolean.toString(hulkAdInfo.isHulkAdDestroyed()));
            eventBuilder.build().send();
        }
        if (info != null) {
            adExtraParameter.adNetworkRitId = info.getAdNetworkRitId();
            try {
                adExtraParameter.ecpm = (int) Double.parseDouble(info.getPreEcpm());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
