/*
 * Exposes one debug switch, fixed at false, both as a static method and through a Companion
 * singleton that delegates to it.
 */
package imaging.core.util;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DebugFlag {
    public static final Companion INSTANCE = new Companion(null);

    /**
     * ENABLED is a compile-time constant, so Java code that reads it directly has the value
     * inlined and must be recompiled if it changes. Callers of isEnabled do not.
     */
    public static final boolean ENABLED = false;

    public static final boolean isEnabled() {
        return ENABLED;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Ignores its marker argument and forwards to the no-argument constructor; INSTANCE is
         * built through it.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final boolean isEnabled() {
            return DebugFlag.isEnabled();
        }
    }
}
