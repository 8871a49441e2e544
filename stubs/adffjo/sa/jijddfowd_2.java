// Stands in for the renamed Kotlin runtime member kotlin.collections.ArraysKt (ArraysJvm), handing on to kotlin-stdlib.
package adffjo.sa;

public final class jijddfowd_2 {
    private jijddfowd_2() {
    }

    /** ArraysKt.fill$default(array, element, fromIndex, toIndex, mask, marker) */
    public static void welmelia(float[] array, float element, int fromIndex, int toIndex, int mask, Object marker) {
        if ((mask & 2) != 0) {
            fromIndex = 0;
        }
        if ((mask & 4) != 0) {
            toIndex = array.length;
        }
        kotlin.collections.ArraysKt.fill(array, element, fromIndex, toIndex);
    }
}
