/*
 * Runs a per-package callback once a given app is installed, keeping one broadcast receiver
 * registered only while such callbacks are pending. addInstallCallback stores the callback under
 * the package name and registers the receiver on first use. onReceive handles a matching broadcast
 * that is not a replacement: it asks OpenGuideManager to open the app, then removes and invokes
 * the stored callback, which may unregister the receiver. The static flag and map are shared by
 * everything that uses the INSTANCE singleton.
 */
package org.lorvaria.ssplib;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;

import strings.obfuscation.runtime.cipher.StringCipher;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SspAppInstallReceiver extends BroadcastReceiver {

    public static final SspAppInstallReceiver INSTANCE = new SspAppInstallReceiver();

    /**
     * Set before registering and cleared only after unregistering, so repeated adds register the
     * receiver once.
     */
    public static boolean mRegistered;

    /**
     * Keyed by package name, so a second callback for the same package replaces the first and only
     * the latest runs.
     */
    public static final Map<String, Function0<Unit>> mInstallCallbackMap = new LinkedHashMap<>();

    private final void ensureRegistered() {
        if (mRegistered) {
            return;
        }
        mRegistered = true;

        Context context = SspSdk.Companion.getContext$ssplib_1_6_6_glide4xRelease();

        // The data scheme is needed because onReceive reads the package name from the intent's
        // data URI.
        IntentFilter sIntentFilter = new IntentFilter();
        sIntentFilter.addAction(StringCipher.decrypt(""));
        sIntentFilter.addAction(StringCipher.decrypt(""));
        sIntentFilter.addDataScheme(StringCipher.decrypt(""));

        context.registerReceiver(this, sIntentFilter);
    }

    public final void addInstallCallback(String packageName, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(packageName, StringCipher.decrypt(""));
        Intrinsics.checkNotNullParameter(callback, StringCipher.decrypt(""));
        mInstallCallbackMap.put(packageName, callback);

        ensureRegistered();
    }

    /**
     * The entry is removed before tryUnregister checks emptiness, so removing the last callback
     * tears down the receiver; returns null when nothing was stored for the package.
     */
    private final Function0<Unit> removeInstallCallback(Context context, String packageName) {
        Function0<Unit> ret = mInstallCallbackMap.remove(packageName);

        tryUnregister(context);

        return ret;
    }

    private final void tryUnregister(Context context) {
        // Unregisters only when registered and no callbacks remain pending.
        if (!mRegistered || !mInstallCallbackMap.isEmpty()) {
            return;
        }

        context.getApplicationContext().unregisterReceiver(this);
        mRegistered = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, StringCipher.decrypt(""));
        Intrinsics.checkNotNullParameter(intent, StringCipher.decrypt(""));

        String action = intent.getAction();
        // The hash comparison is a cheap pre-check; the equals call decides the match.
        if (action != null && action.hashCode() == 1544582882
                && action.equals(StringCipher.decrypt(""))) {
            Uri sUri = intent.getData();
            if (sUri == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkNotNullExpressionValue(sUri, StringCipher.decrypt(""));
            // The scheme-specific part of the data URI serves as the package name and map key.
            String pkgName = sUri.getSchemeSpecificPart();
            boolean isReplacing = intent.getBooleanExtra(StringCipher.decrypt(""), false);
            // When this boolean extra is true, nothing runs and the stored callback stays in the
            // map.
            if (isReplacing) {
                return;
            }
            if (SspSdkKt.DEBUG) {
                String text = StringCipher.decrypt("") + pkgName;
                Log.i(StringCipher.decrypt(""), text);
            }

            // launch after install app
            OpenGuideManager.INSTANCE.openAppGuide(context, pkgName);

            // invoke install callback
            Intrinsics.checkNotNullExpressionValue(pkgName, StringCipher.decrypt(""));
            // Removing before invoking means each callback runs at most once.
            Function0<Unit> sCallback = removeInstallCallback(context, pkgName);
            if (sCallback != null) {
                Unit result = sCallback.invoke();
            }
        }
    }
}
