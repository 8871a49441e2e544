package org.lorvaria.mediation.pangolin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.common.base.Strings;

import sdk.core.base.stats.StatsLogger;
import sdk.core.base.init.AdNetworkInitializer;
import jalrito.wslo.deassof.Api;

import textcodec.runtime.base.util.StringDecoder;

import org.lorvaria.mediation.pangolin.init.TTAdManagerHolder;

public class PangolinInitializer implements AdNetworkInitializer {

    public static final String TAG = StringDecoder.decode("");

    @SuppressLint("LongLogTag")
    @Override
    public void initialize(@NonNull Context context, @Nullable AdNetworkInitializer.InitListener listener) {
        String sAppKey = PangolinConfiguration.getInstance().getAppKey();
        if (Strings.isNullOrEmpty(sAppKey)) {
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }

        boolean isNonPA = sdk.core.base.config.AdSettings.getInstance(context).isAdAllowed(StringDecoder.decode(""));
        long beginTime = SystemClock.elapsedRealtime();
        if (isNonPA) {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(sAppKey)
                    .useTextureView(true) //Use TextureView to play video
                    .appName(TTAdManagerHolder.getAppName(Api.getContext()))
                    .titleBarTheme(1)
                    .allowShowNotify(true) //Allow message notifications
                    .allowShowPageWhenScreenLock(true) //Whether to display Landing Page on lock screen
                    .debug(false) //Debug logging off
                    .supportMultiProcess(false) //No multi-process support
                    .build(), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    StatsLogger.logEvent("", "", beginTime, StringDecoder.decode(""), Boolean.toString(true));
                }

                @Override
                public void fail(int code, String msg) {
                    StatsLogger.logEventWithDetail("", "", beginTime, StringDecoder.decode(""), Boolean.toString(false), code + StringDecoder.decode("") + msg);
                }
            });
        } else {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(sAppKey)
                    .useTextureView(true) //Use TextureView to play video
                    .appName(TTAdManagerHolder.getAppName(Api.getContext()))
                    .titleBarTheme(1)
                    .allowShowNotify(true) //Allow message notifications
                    .allowShowPageWhenScreenLock(true) //Whether to display Landing Page on lock screen
                    .debug(false) //Debug logging off
                    .directDownloadNetworkType(4, 3, 5, 1, 2, 6) //Allow direct download of files in these network conditions
                    .supportMultiProcess(false) //No multi-process support
                    .build(), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    StatsLogger.logEvent("", "", beginTime, StringDecoder.decode(""), Boolean.toString(true));
                }

                @Override
                public void fail(int code, String msg) {
                    StatsLogger.logEventWithDetail("", "", beginTime, StringDecoder.decode(""), Boolean.toString(false), code + StringDecoder.decode("") + msg);
                }
            });
        }

        if (listener != null) {
            listener.onSuccess();
        }
    }
}
