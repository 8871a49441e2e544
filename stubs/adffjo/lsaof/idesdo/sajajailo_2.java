// Stands in for the renamed Kotlin runtime member kotlin.jvm.functions.Function1, handing on to kotlin-stdlib.
package adffjo.lsaof.idesdo;

public interface sajajailo_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
