package org.lorvaria.mediation.gdtunion;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Strings;
import com.qq.e.comm.managers.GDTAdSdk;

import adsdk.core.api.init.AdSdkInitializer;

import textcrypt.core.lib.util.StringCipher;

public class GDTInitializer implements AdSdkInitializer {
    public static final String TAG = StringCipher.decode("");

    @SuppressLint("LongLogTag")
    @Override
    public void initialize(@NonNull Context context, @Nullable InitCallback initCallback) {
        String appId = GDTConfiguration.getInstance().getAppKey();
        if (Strings.isNullOrEmpty(appId)) {
            if (initCallback != null) {
                initCallback.onFailure();
            }
            return;
        }

        GDTAdSdk.init(context, appId);
        if (initCallback != null) {
            initCallback.onSuccess();
        }
    }
}
