// Stands in for the renamed Kotlin runtime member kotlin.jvm.functions.Function0, handing on to kotlin-stdlib.
package adffjo.lsaof.idesdo;

public interface deassof<R> extends kotlin.jvm.functions.Function0<R> {
}
