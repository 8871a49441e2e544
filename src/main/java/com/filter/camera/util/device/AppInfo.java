package com.filter.camera.util.device;

import android.content.Context;

import jalrito.wslo.deassof.Api;

/** The device's id as the page reports carry it. */
public final class AppInfo {
    private static AppInfo instance;

    private AppInfo() {
    }

    public static synchronized AppInfo instance(Context context) {
        if (instance == null) instance = new AppInfo();
        return instance;
    }

    public String deviceId() {
        String id = Api.getDeviceId();
        return id == null ? "" : id;
    }
}
