/*
 * Keeps app-wide callback, watcher and tracker references in static fields, so whoever sets them
 * last wins and every reader sees the same objects. The static accessors, the Companion and the
 * INSTANCE method all read and write those same fields. Each field stays null until something sets
 * it, so readers must cope with null before setup runs.
 */
package app.ui.home.main.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.main.base.common.BannerAdapter2;

public final class CallbackHolder {
    public static ReportCallback callback;
    public static BannerAdapter2 watcher;
    public static final Companion Companion = new Companion(null);
    public static final CallbackHolder INSTANCE = new CallbackHolder();
    /** The collage feature's host and the tracker it reports to (set by CollageInit). */
    public static app.module.core.ui.analytics.EventTracker adapter;
    /**
     * An instance method that writes a static field, so calling it on INSTANCE or any other
     * instance replaces the tracker for all readers.
     */
    public final void setAdapter(app.module.core.ui.analytics.EventTracker adapter) {
        CallbackHolder.adapter = adapter;
    }
    /** The collage screens' callback (set by CollageInit). */
    public static ReportCallback callback() {
        // Same field as getCallback; both return null before a callback is set.
        return callback;
    }
    /** The collage screens' event tracker (set by CollageInit). */
    public static app.module.core.ui.analytics.EventTracker tracker() {
        return adapter;
    }
    public static final BannerAdapter2 getWatcher() {
        return watcher;
    }
    public static final void setWatcher(BannerAdapter2 watcher) {
        CallbackHolder.watcher = watcher;
    }
    public static final void setCallback(ReportCallback callback) {
        CallbackHolder.callback = callback;
    }
    public static final ReportCallback getCallback() {
        return callback;
    }
    /**
     * Kotlin-style companion forwarding to the static accessors; it adds null checks only on
     * setWatcher and setCallbackChecked.
     */
    public static final class Companion {
        public Companion() {}
        public final BannerAdapter2 getWatcher() {
            return CallbackHolder.getWatcher();
        }
        public final void setWatcher(BannerAdapter2 watcher) {
            Intrinsics.checkNotNullParameter(watcher, "watcher");
            updateWatcher(watcher);
        }
        public final ReportCallback getCallback() {
            return CallbackHolder.getCallback();
        }
        /**
         * Accepts null, which clears the shared callback; use setCallbackChecked to reject null
         * instead.
         */
        public final void setCallback(ReportCallback callback) {
            CallbackHolder.setCallback(callback);
        }
        public final void setCallbackChecked(ReportCallback callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            this.setCallback(callback);
        }
        public final void updateWatcher(BannerAdapter2 watcher) {
            CallbackHolder.setWatcher(watcher);
        }
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
