// Stands in for the renamed Kotlin runtime checks kotlin.jvm.internal.Intrinsics (checkNotNullParameter,
// checkNotNullExpressionValue, throwUninitializedPropertyAccessException) under the names the SSP download check calls,
// handing on to kotlin-stdlib.
package support.lang.checks;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {
    private Checks() {
    }

    public static void checkParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
