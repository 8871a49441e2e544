// Stands in for the renamed Kotlin runtime check Intrinsics.areEqual, handing on to kotlin-stdlib.
package support.lang.internal;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean equals(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
