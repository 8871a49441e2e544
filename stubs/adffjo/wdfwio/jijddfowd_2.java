// Stands in for the renamed Kotlin runtime member kotlin.ranges.RangesKt, handing on to kotlin-stdlib.
package adffjo.wdfwio;

public final class jijddfowd_2 {
    private jijddfowd_2() {
    }

    /** RangesKt.until(from, to) */
    public static kotlin.ranges.IntRange soldenor(int from, int to) {
        return kotlin.ranges.RangesKt.until(from, to);
    }
}
