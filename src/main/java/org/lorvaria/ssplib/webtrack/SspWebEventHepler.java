package org.lorvaria.ssplib.webtrack;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import jalrito.wslo.deassof.Api;
import jalrito.wslo.deassof.sajajailo.PackageUtils;
import framework.stats.event.EventReporter;

import strings.codec.runtime.util.StringDecoder;

import java.util.List;

import org.lorvaria.ssplib.SspAdOffer;
import org.lorvaria.ssplib.webtrack.until.OpenWeChatAppUtil;

public final class SspWebEventHepler {
    public static final boolean DEBUG = false;
    public static String TAG = StringDecoder.decode("");
    public static final Companion Companion = new Companion();
    public boolean isWebAddFansEvents;
    public boolean isWebClickEvents;
    public boolean isWebLoadStatusEvents;
    public boolean isWebOpenWechatEvents;
    public boolean isWebWechatStayTimeEvents;
    public long webAddFansTime;
    public long webCreateTime;
    public long webLoadTime;
    public long webOpenWechatTime;
    public String webUrl = "";

    public static final class Companion {
        public Companion() {
        }
    }

    static {
        TAG = StringDecoder.decode("");
    }

    public final void logWebClickEvents(SspAdOffer adOffer, String webUrl) {
        if (adOffer != null && !this.isWebClickEvents) {
            this.webCreateTime = SystemClock.elapsedRealtime();
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            bundle.putString(StringDecoder.decode(""), adOffer.getUuid$ssplib_1_6_6_glide4xRelease());
            bundle.putString(StringDecoder.decode(""), adOffer.getAdTitle());
            bundle.putString(StringDecoder.decode(""), adOffer.getAdDescription());
            bundle.putLong(StringDecoder.decode(""), System.currentTimeMillis());
            this.webUrl = webUrl;
            bundle.putString(StringDecoder.decode(""), this.webUrl);
            bundle.putString(StringDecoder.decode(""), adOffer.getAdPlacementId());
            if (DEBUG) {
                Log.i(TAG, StringDecoder.decode("") + bundle);
            }
            EventReporter.getInstance().sendEvent(SspAddFansTrackEvent.XCLN_SSP_ADD_FANS_TRACK, bundle);
            this.isWebClickEvents = true;
        }
    }

    public final void logWebLoadStatusEvents(SspAdOffer adOffer, String reason, String errorCode) {
        if (adOffer != null && !this.isWebLoadStatusEvents) {
            this.webLoadTime = SystemClock.elapsedRealtime();
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            bundle.putString(StringDecoder.decode(""), adOffer.getUuid$ssplib_1_6_6_glide4xRelease());
            bundle.putString(StringDecoder.decode(""), reason);
            bundle.putLong(StringDecoder.decode(""), getWebLoadStatusTime());
            bundle.putString(StringDecoder.decode(""), errorCode);
            bundle.putString(StringDecoder.decode(""), this.webUrl);
            bundle.putString(StringDecoder.decode(""), adOffer.getAdPlacementId());
            if (DEBUG) {
                Log.i(TAG, StringDecoder.decode("") + bundle);
            }
            EventReporter.getInstance().sendEvent(SspAddFansTrackEvent.XCLN_SSP_ADD_FANS_TRACK, bundle);
            this.isWebLoadStatusEvents = true;
        }
    }

    public final void logWebAddFansEvents(SspAdOffer adOffer, String formUrl, boolean isAdd) {
        if (adOffer != null && !this.isWebAddFansEvents) {
            String installStatus = PackageUtils.isInstalled(Api.getContext(), OpenWeChatAppUtil.Companion.getWECHAT_PACKGE_NAME())
                    ? StringDecoder.decode("") : StringDecoder.decode("");
            String addStatus = isAdd ? StringDecoder.decode("") : StringDecoder.decode("");
            this.webAddFansTime = SystemClock.elapsedRealtime();
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            bundle.putString(StringDecoder.decode(""), adOffer.getUuid$ssplib_1_6_6_glide4xRelease());
            bundle.putLong(StringDecoder.decode(""), getWebAddFansTime());
            bundle.putString(StringDecoder.decode(""), formUrl);
            bundle.putString(StringDecoder.decode(""), installStatus);
            Context context = Api.getContext();
            String wechatVersionName = getWechatVersionName(context);
            bundle.putString(StringDecoder.decode(""), wechatVersionName);
            bundle.putString(StringDecoder.decode(""), String.valueOf(OpenWeChatAppUtil.Companion.getWechatLoginStatus()));
            bundle.putString(StringDecoder.decode(""), addStatus);
            if (DEBUG) {
                Log.i(TAG, StringDecoder.decode("") + bundle);
            }
            bundle.putString(StringDecoder.decode(""), adOffer.getAdPlacementId());
            bundle.putString(StringDecoder.decode(""), this.webUrl);
            EventReporter.getInstance().sendEvent(SspAddFansTrackEvent.XCLN_SSP_ADD_FANS_TRACK, bundle);
            this.isWebAddFansEvents = true;
        }
    }

    public final void logWebOpenWechatEvents(SspAdOffer adOffer, String status) {
        if (adOffer != null && !this.isWebOpenWechatEvents) {
            this.webOpenWechatTime = SystemClock.elapsedRealtime();
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            bundle.putString(StringDecoder.decode(""), adOffer.getUuid$ssplib_1_6_6_glide4xRelease());
            bundle.putString(StringDecoder.decode(""), status);
            bundle.putLong(StringDecoder.decode(""), getWebOpenWechatTime());
            if (DEBUG) {
                Log.i(TAG, StringDecoder.decode("") + bundle);
            }
            bundle.putString(StringDecoder.decode(""), adOffer.getAdPlacementId());
            bundle.putString(StringDecoder.decode(""), this.webUrl);
            EventReporter.getInstance().sendEvent(SspAddFansTrackEvent.XCLN_SSP_ADD_FANS_TRACK, bundle);
            this.isWebOpenWechatEvents = true;
        }
    }

    public final void logWebRecordWechatStayTimeEvents(SspAdOffer adOffer, long time) {
        if (adOffer != null && !this.isWebWechatStayTimeEvents) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            bundle.putString(StringDecoder.decode(""), adOffer.getUuid$ssplib_1_6_6_glide4xRelease());
            bundle.putLong(StringDecoder.decode(""), time);
            if (DEBUG) {
                Log.i(TAG, StringDecoder.decode("") + bundle);
            }
            bundle.putString(StringDecoder.decode(""), adOffer.getAdPlacementId());
            bundle.putString(StringDecoder.decode(""), this.webUrl);
            EventReporter.getInstance().sendEvent(SspAddFansTrackEvent.XCLN_SSP_ADD_FANS_TRACK, bundle);
            this.isWebWechatStayTimeEvents = true;
        }
    }

    // Looks up the installed WeChat package and returns its version name, or "" if absent
    public final String getWechatVersionName(Context context) {
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfos) {
            if (packageInfo.packageName.equals(OpenWeChatAppUtil.Companion.getWECHAT_PACKGE_NAME())) {
                String str = packageInfo.versionName;
                if (DEBUG) {
                    Log.i(TAG, StringDecoder.decode("") + str);
                }
                return str;
            }
        }
        return "";
    }

    private final long getWebLoadStatusTime() {
        long createTime = this.webCreateTime;
        if (createTime == 0 || this.webLoadTime == 0) {
            return -1;
        }
        return this.webLoadTime - createTime;
    }

    private final long getWebAddFansTime() {
        long addFansTime = this.webAddFansTime;
        if (addFansTime == 0 || this.webLoadTime == 0) {
            return -1;
        }
        return addFansTime - this.webLoadTime;
    }

    private final long getWebOpenWechatTime() {
        long openWechatTime = this.webOpenWechatTime;
        if (openWechatTime == 0 || this.webAddFansTime == 0) {
            return -1;
        }
        return openWechatTime - this.webAddFansTime;
    }
}
