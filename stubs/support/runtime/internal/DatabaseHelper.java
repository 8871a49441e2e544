// Stands in for the renamed Kotlin runtime null checks kotlin.jvm.internal.Intrinsics (checkNotNullParameter,
// checkNotNullExpressionValue) under the names the portrait database calls, handing on to kotlin-stdlib.
package support.runtime.internal;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseHelper {
    private DatabaseHelper() {
    }

    public static void verify(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void prepare(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
