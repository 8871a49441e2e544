/*
 * Lazily starts one shared background HandlerThread named nonUi and returns its Looper;
 * synchronized keeps two concurrent first calls from starting two threads.
 */
package com.filter.camera.common.util;

import android.os.HandlerThread;
import android.os.Looper;

public class HandlerThreadUtil {
    public static HandlerThread handlerThread;

    public static synchronized Looper getNonUiLooper() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("nonUi");
            handlerThread.start();
        }
        return handlerThread.getLooper();
    }
}
