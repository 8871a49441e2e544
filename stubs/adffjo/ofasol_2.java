// Stands in for the renamed Kotlin runtime member kotlin.Unit, handing on to kotlin-stdlib.
package adffjo;

public final class ofasol_2 {
    private ofasol_2() {
    }

    /** Unit.INSTANCE */
    public static final kotlin.Unit deassof = kotlin.Unit.INSTANCE;
}
