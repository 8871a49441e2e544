// Stands in for the renamed Kotlin runtime checks (kotlin.jvm.internal.Intrinsics) of the mediation nodes' logger,
// handing on to kotlin-stdlib.
package runtime.lang.internal;

import kotlin.jvm.internal.Intrinsics;

public final class RuntimeHelpers {
    private RuntimeHelpers() {
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static String concat(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }
}
