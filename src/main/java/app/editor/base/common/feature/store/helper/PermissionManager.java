/*
 * Gives one shared helper for checking and requesting storage permission through a PermissionUtils
 * object made in the constructor. Companion.getInstance lazily creates the instance and keeps it
 * in the static field, which the static getInstance and setInstance read and write directly. The
 * static getInstance therefore returns null until the Companion, or a setInstance call, has filled
 * the field. Both permission methods use the same storage permission taken from that
 * PermissionUtils object.
 */
package app.editor.base.common.feature.store.helper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.app.Activity;
import android.content.Context;

import app.main.core.feature.as.PermissionUtils;

public final class PermissionManager {
    public PermissionUtils permissionUtils;
    public static final Companion companion = new Companion();
    /**
     * Null until Companion.getInstance or setInstance stores a manager.
     */
    public static PermissionManager instance = null;

    public PermissionManager() {
        this.permissionUtils = new PermissionUtils();
    }

    public static final PermissionManager getInstance() {
        return instance;
    }

    public static final void setInstance(PermissionManager manager) {
        instance = manager;
    }

    public final boolean checkPermission(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return PermissionUtils.hasPermission(context, this.permissionUtils.getStoragePermission());
    }

    /**
     * The parameter is typed Context, but it is cast to Activity below, so passing a non-Activity
     * context throws ClassCastException.
     */
    public final boolean requestStoragePermission(Context activity, String fromSource) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(fromSource, "fromSource");
        // The third argument is always false here.
        return this.permissionUtils.requestStorageFile((Activity) activity, fromSource, false);
    }

    public static final class Companion {
        public Companion() {
        }

        // Lazily creates the shared instance with double-checked locking.
        public final PermissionManager getInstance() {
            PermissionManager instance;
            // The unlocked check skips the lock once an instance exists, and the second check
            // under the lock keeps two racing threads from each creating a manager.
            if (getInstanceOrNull() == null) {
                synchronized (this) {
                    instance = PermissionManager.companion.getInstanceOrNull();
                    if (instance == null) {
                        setInstance(new PermissionManager());
                    }
                    kotlin.Unit unit = Unit.INSTANCE;
                }
            }
            // The field is read again after the block, so the result is whatever is stored now;
            // checkNotNull throws if it is null at this point.
            PermissionManager instanceOrNull = getInstanceOrNull();
            Intrinsics.checkNotNull(instanceOrNull);
            return instanceOrNull;
        }

        public final void setInstance(PermissionManager manager) {
            PermissionManager.setInstance(manager);
        }

        public final PermissionManager getInstanceOrNull() {
            return PermissionManager.getInstance();
        }
    }
}
