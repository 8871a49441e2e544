// Stands in for the renamed Kotlin runtime null checks kotlin.jvm.internal.Intrinsics (checkNotNullParameter,
// checkNotNullExpressionValue) under the names the material store database calls, handing on to kotlin-stdlib.
package common.runtime.internal;

import kotlin.jvm.internal.Intrinsics;

public final class DbHelper {
    private DbHelper() {
    }

    public static void prepare(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void configure(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
