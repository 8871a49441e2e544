package org.brilaria.mediation.jd.adapter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.jd.ad.sdk.JadLocation;
import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.JadYunSdkConfig;
import com.jd.ad.sdk.widget.JadCustomController;

import sdk.core.base.common.util.ManifestMetaData;

import stringcodec.runtime.core.decoder.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import org.brilaria.mediation.jd.JDConfiguration;

public class JDInitHelper {

    public static final String TAG =
            StringDecoder.decode("");

    public static final boolean DEBUG = false;

    public static String appId;

    public static AtomicBoolean isInit = new AtomicBoolean(false);

    public static IdSupplier mIdSupplier;

    public static JadCustomController createCustomController() {
        return new JadCustomController() {
            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }

            @Override
            public String getDevImei() {
                return null;
            }

            @Override
            public boolean isCanUseLocation() {
                return true;
            }

            @Override
            public JadLocation getJadLocation() {
                return null;
            }

            @Override
            public String getOaid() {
                if (mIdSupplier != null) {
                    return mIdSupplier.getOAID();
                }
                return "";
            }

            @Override
            public boolean isCanUseIP() {
                return true;
            }

            @Override
            public String getIp() {
                return null;
            }
        };
    }

    public static boolean getInitStatus() {
        return isInit.get();
    }

    public static void init(Context context) {

        if (isInit.get()) {
            return;
        }

        // Fall back from the configured app id to the manifest meta-data
        if (TextUtils.isEmpty(appId) && TextUtils.isEmpty(appId = JDConfiguration.getInstance().getAppId())) {
            appId = ManifestMetaData.getMetaData(context, StringDecoder.decode(""));
        }

        if (TextUtils.isEmpty(appId)) {
            return;
        }

        isInit.set(true);

        initOaid(context);

        JadYunSdkConfig config = new JadYunSdkConfig.Builder()
                .setAppId(appId)
                .setEnableLog(DEBUG)
                .setCustomController(createCustomController())
                .build();
        JadYunSdk.init((Application) context.getApplicationContext(), config);
    }

    public static void initOaid(Context context) {
        MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean b, IdSupplier idSupplier) {
                if (idSupplier != null && idSupplier.isSupported()) {
                    mIdSupplier = idSupplier;
                }
            }
        });
    }
}
