// Stands in for the renamed Kotlin runtime checks (kotlin.jvm.internal.Intrinsics) of the SSP library,
// handing on to kotlin-stdlib.
package runtime.jvm.internal;

import kotlin.jvm.internal.Intrinsics;

public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwNotInitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void throwNullPointer() {
        Intrinsics.throwNpe();
    }

    /** Intrinsics.stringPlus. */
    public static String joinKey(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }
}
