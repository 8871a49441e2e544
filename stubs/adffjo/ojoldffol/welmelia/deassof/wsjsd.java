// Stands in for the renamed Kotlin runtime member kotlin.coroutines.jvm.internal.Boxing, handing on to kotlin-stdlib.
package adffjo.ojoldffol.welmelia.deassof;

public final class wsjsd {
    private wsjsd() {
    }

    /** Boxing.boxBoolean(value) */
    public static Boolean deassof(boolean value) {
        return kotlin.coroutines.jvm.internal.Boxing.boxBoolean(value);
    }

    /** Boxing.boxLong(value) */
    public static Long idesdo(long value) {
        return kotlin.coroutines.jvm.internal.Boxing.boxLong(value);
    }
}
