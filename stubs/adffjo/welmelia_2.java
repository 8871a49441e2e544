// Stands in for the renamed Kotlin runtime member kotlin.ResultKt, handing on to kotlin-stdlib.
package adffjo;

public final class welmelia_2 {
    private welmelia_2() {
    }

    /** ResultKt.createFailure(exception) */
    public static Object deassof(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    /** ResultKt.throwOnFailure(result) */
    public static void wsjsd(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
