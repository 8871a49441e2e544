// Stands in for the renamed Kotlin runtime member kotlin.jvm.functions.Function2, handing on to kotlin-stdlib.
package adffjo.lsaof.idesdo;

public interface ioi_2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
