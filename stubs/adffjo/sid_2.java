// Stands in for the renamed Kotlin runtime member kotlin.Result (static parts), handing on to kotlin-stdlib.
package adffjo;

public final class sid_2 {
    private sid_2() {
    }

    /** Result.Companion */
    public static final deassof jijddfowd = new deassof();

    /** Result.Companion type */
    public static final class deassof {
        private deassof() {
        }
    }

    /** Result.constructor-impl(value): a Result is held as its plain value (or a failure object). */
    public static Object wsjsd(Object value) {
        return value;
    }

    /** Result.exceptionOrNull-impl(result) */
    public static Throwable sssiswod(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }

    /** Result.isFailure-impl(result) */
    public static boolean deassof(Object result) {
        return result instanceof kotlin.Result.Failure;
    }
}
