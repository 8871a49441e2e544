/*
 * Tracks download IDs with a completion callback and a state, using one receiver registered on the
 * application context for a completion action and a notification-click action. addDownloadCallback
 * marks the download pending (-1), stores the callback and the listener, and registers lazily. On
 * completion, onReceive sets the state to 1 and removes and invokes the callback with true. On a
 * click for a completed download, it dismisses the notification and calls onRestart on the
 * listener.
 */
package org.lorvaria.ssplib;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import strings.obfuscation.runtime.cipher.StringCipher;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SspFileDownloadReceiver extends BroadcastReceiver {

    public static final SspFileDownloadReceiver INSTANCE = new SspFileDownloadReceiver();

    /**
     * One listener is shared by all downloads, and each addDownloadCallback overwrites it, so a
     * click reaches the most recently supplied listener.
     */
    public static OnDownloadCompleteListener onDownloadCompleteListener;

    public static final String NOTIFY_CLICK_OPERATION = StringCipher.decrypt("");

    public static boolean mRegistered = false;

    /**
     * Keyed by download ID; adding the same ID again replaces its callback.
     */
    public static final Map<Long, Function1<Boolean, Unit>> mCallbackMap = new LinkedHashMap();

    // -1: download pending, 1: download completed
    public static final Map<Long, Integer> downloadState = new LinkedHashMap<>();

    /**
     * Returns the removed callback or null, and clears mRegistered once the map is empty, so the
     * next add registers again.
     */
    private final Function1<Boolean, Unit> removeCallback(Context context, long id) {
        Function1<Boolean, Unit> ret = mCallbackMap.remove(Long.valueOf(id));

        if (mRegistered && mCallbackMap.isEmpty()) {
            mRegistered = false;
        }

        return ret;
    }

    public final void addDownloadCallback(Context context, long downloadId, OnDownloadCompleteListener onDownloadCompleteListener, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(context, StringCipher.decrypt(""));
        Intrinsics.checkNotNullParameter(onDownloadCompleteListener, StringCipher.decrypt(""));
        Intrinsics.checkNotNullParameter(callback, StringCipher.decrypt(""));
        // Re-adding an ID resets its state to pending.
        downloadState.put(downloadId, -1);
        SspFileDownloadReceiver.onDownloadCompleteListener = onDownloadCompleteListener;
        mCallbackMap.put(downloadId, (Function1<Boolean, Unit>) callback);

        if (!mRegistered) {
            IntentFilter sIntentFilter = new IntentFilter();
            sIntentFilter.addAction(StringCipher.decrypt(""));
            sIntentFilter.addAction(NOTIFY_CLICK_OPERATION);
            context.getApplicationContext().registerReceiver(this, sIntentFilter);

            mRegistered = true;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, StringCipher.decrypt(""));
        Intrinsics.checkNotNullParameter(intent, StringCipher.decrypt(""));
        // -1 is the fallback when the extra is missing.
        long sDlId = intent.getLongExtra(StringCipher.decrypt(""), -1);
        if (Intrinsics.areEqual(intent.getAction(), StringCipher.decrypt(""))) {
            Integer state = downloadState.get(sDlId);
            // Only IDs added through addDownloadCallback are marked complete; unknown IDs are not
            // added to the state map.
            if (state != null) {
                downloadState.put(sDlId, 1);
            }
            // The callback is removed before it runs, so it fires once, while the state entry
            // stays so a later click is still honoured.
            Function1<Boolean, Unit> callback = mCallbackMap.remove(Long.valueOf(sDlId));
            if (callback != null) {
                callback.invoke(Boolean.TRUE);
            }
        } else if (Intrinsics.areEqual(intent.getAction(), NOTIFY_CLICK_OPERATION)) {
            Integer state = downloadState.get(sDlId);
            // Clicks for unknown or still-pending downloads are ignored.
            if (state == null || state != 1) {
                return;
            }
            NotificationHelper.INSTANCE.dismissNotification(sDlId);
            // Exceptions from onRestart are caught and logged only in debug builds.
            try {
                onDownloadCompleteListener.onRestart();
            } catch (Exception e) {
                if (SspSdkKt.DEBUG) {
                    Log.d(StringCipher.decrypt(""), StringCipher.decrypt(""), e);
                }
            }
        }
    }

    public final void sendCompleteBroadcast(Context context, long downloadId) {
        Intrinsics.checkNotNullParameter(context, StringCipher.decrypt(""));
        Intent intent = new Intent(StringCipher.decrypt(""));
        intent.putExtra(StringCipher.decrypt(""), downloadId);

        context.sendBroadcast(intent);
    }
}
