/*
 * Keeps one process-wide Condition callback in a static field, with a Kotlin-style Companion that
 * mirrors the static accessors and adds null checks on the way in.
 */
package app.editor.photo.edit.common;

import app.common.base.ui.watcher.EventLogger;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WatcherRegistry {
    public static final Companion instance = new Companion(null);
    public static Condition callback;

    public static final void attachWatcher(EventLogger listener) {
    }

    public static final Condition getCallback() {
        return callback;
    }

    public static final void setCallback(Condition callback) {
        // No null check here; only the Companion's setCallback rejects null.
        WatcherRegistry.callback = callback;
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns null until a callback has been stored.
         */
        public final Condition getCallback() {
            return WatcherRegistry.getCallback();
        }

        public final void setCallback(Condition callback) {
            // Throws on null before anything is stored, so the previous callback stays in place.
            Intrinsics.checkNotNullParameter(callback, "callback");
            storeCallback(callback);
        }

        public final void forwardWatcher(EventLogger watcher) {
            WatcherRegistry.attachWatcher(watcher);
        }

        public final void storeCallback(Condition condition) {
            WatcherRegistry.setCallback(condition);
        }

        public final void setWatcher(EventLogger watcher) {
            // Null is rejected here before the watcher is passed to the static attachWatcher.
            Intrinsics.checkNotNullParameter(watcher, "watcher");
            forwardWatcher(watcher);
        }
    }
}
