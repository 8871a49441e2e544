package org.lorvaria.mediation.baidu;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.google.common.base.Strings;

import sdk.mediation.core.init.SdkInitializer;

import common.util.text.crypto.StringDecryptor;

public class BaiduInitializer implements SdkInitializer {

    public static final String TAG = StringDecryptor.decrypt("");

    @SuppressLint("LongLogTag")
    @Override
    public void initialize(@NonNull Context context,
                           @Nullable final Callback callback) {
        final String appKey = BaiduConfiguration.getInstance().getAppKey();
        if (Strings.isNullOrEmpty(appKey)) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        new BDAdConfig.Builder()
                .setAppsid(appKey)
                .build(context).init();
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionLocation(true);
        MobadsPermissionSettings.setPermissionStorage(true);
        MobadsPermissionSettings.setPermissionAppList(true);
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
