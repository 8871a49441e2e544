// Stands in for the renamed Kotlin runtime member kotlin.jvm.internal.DefaultConstructorMarker, handing on to kotlin-stdlib.
package adffjo.lsaof.sssiswod;

public final class lfwoliwl_2 {
    private lfwoliwl_2() {
    }
}
