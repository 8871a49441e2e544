// Stands in for the renamed Kotlin runtime checks kotlin.jvm.internal.Intrinsics (checkNotNullParameter, checkNotNull,
// stringPlus) under the names the editor's GL helpers call, handing on to kotlin-stdlib.
package base.runtime.internal;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {
    private Checks() {
    }

    public static void requireNonNullParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireNonNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static String concat(String text, Object value) {
        return Intrinsics.stringPlus(text, value);
    }
}
