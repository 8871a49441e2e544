// Stands in for the renamed Kotlin runtime member kotlin.jvm.internal.StringCompanionObject, handing on to kotlin-stdlib.
package adffjo.lsaof.sssiswod;

public final class jalrito_2 {
    private jalrito_2() {
    }

    /** StringCompanionObject.INSTANCE */
    public static final jalrito_2 deassof = new jalrito_2();
}
