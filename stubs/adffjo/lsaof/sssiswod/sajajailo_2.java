// Stands in for the renamed Kotlin runtime member kotlin.jvm.internal.Intrinsics, handing on to kotlin-stdlib.
package adffjo.lsaof.sssiswod;

import kotlin.jvm.internal.Intrinsics;

public final class sajajailo_2 {
    private sajajailo_2() {
    }

    /** Intrinsics.checkNotNullParameter(value, paramName) */
    public static void jijddfowd(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** Intrinsics.checkNotNullExpressionValue(value, expression) */
    public static void mimerel(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Intrinsics.areEqual(first, second) */
    public static boolean wsjsd(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.stringPlus(self, other) */
    public static String lesfeijdf(String self, Object other) {
        return Intrinsics.stringPlus(self, other);
    }

    /** Intrinsics.checkParameterIsNotNull(value, paramName) */
    @SuppressWarnings("deprecation")
    public static void lfwoliwl(Object value, String paramName) {
        Intrinsics.checkParameterIsNotNull(value, paramName);
    }

    /** Intrinsics.checkExpressionValueIsNotNull(value, expression) */
    @SuppressWarnings("deprecation")
    public static void idesdo(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    /** Intrinsics.checkNotNull(value) */
    public static void sssiswod(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** Intrinsics.throwNpe() */
    public static void wslo() {
        Intrinsics.throwNpe();
    }
}
