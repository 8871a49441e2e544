// Stands in for the renamed Kotlin runtime member kotlin.jvm.functions.Function3, handing on to kotlin-stdlib.
package adffjo.lsaof.idesdo;

public interface ofasol_2<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
    /** invoke, under its renamed name. */
    R sid(P1 p1, P2 p2, P3 p3);

    @Override
    default R invoke(P1 p1, P2 p2, P3 p3) {
        return sid(p1, p2, p3);
    }
}
