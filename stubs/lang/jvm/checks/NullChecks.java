// Stands in for the renamed Kotlin null checks (kotlin.jvm.internal.Intrinsics) of the SSP screen helpers, handing on to kotlin-stdlib.
package lang.jvm.checks;

import kotlin.jvm.internal.Intrinsics;

public final class NullChecks {
    private NullChecks() {
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
