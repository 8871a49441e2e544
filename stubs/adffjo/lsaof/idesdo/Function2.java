// Stands in for the renamed Kotlin runtime member kotlin.jvm.functions.Function2, handing on to kotlin-stdlib.
package adffjo.lsaof.idesdo;

public interface Function2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
