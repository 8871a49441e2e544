// Stands in for the renamed Kotlin runtime checks kotlin.jvm.internal.Intrinsics (checkNotNullParameter, areEqual)
// under the names the material store's records call, handing on to kotlin-stdlib.
package lang.runtime.checks;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {
    private Checks() {
    }

    public static void checkNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
