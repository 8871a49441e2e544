// Stands in for the renamed Kotlin runtime checks (kotlin.jvm.internal.Intrinsics) the mediation start calls,
// handing on to kotlin-stdlib.
package ads.lang.internal;

import kotlin.jvm.internal.Intrinsics;

public final class ProviderHelper {
    private ProviderHelper() {
    }

    /** Intrinsics.checkNotNullParameter. */
    public static void throwUnsupported(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** Intrinsics.throwUninitializedPropertyAccessException. */
    public static void throwNullPointer(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    /** Intrinsics.checkNotNullExpressionValue. */
    public static void checkNotNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
