package org.lorvaria.ssplib;

import android.content.Context;

import jalrito.wslo.deassof.Api;

/** The SSP library's entry: the application context it works in. */
public final class SspSdk {
    public static final Companion Companion = new Companion();

    private SspSdk() {
    }

    public static final class Companion {
        public Context getContext$ssplib_1_6_6_glide4xRelease() {
            return Api.getContext();
        }
    }
}
