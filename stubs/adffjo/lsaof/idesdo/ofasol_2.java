// Stands in for the renamed Kotlin runtime member kotlin.jvm.functions.Function3, handing on to kotlin-stdlib.
package adffjo.lsaof.idesdo;

public interface ofasol_2<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
}
