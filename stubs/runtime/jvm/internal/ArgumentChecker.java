// Stands in for the renamed Kotlin parameter check (kotlin.jvm.internal.Intrinsics) of the SSP impression check, handing on to kotlin-stdlib.
package runtime.jvm.internal;

import kotlin.jvm.internal.Intrinsics;

public final class ArgumentChecker {
    private ArgumentChecker() {
    }

    public static void checkNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
