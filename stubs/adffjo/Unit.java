// Stands in for the renamed Kotlin runtime member kotlin.Unit, handing on to kotlin-stdlib.
package adffjo;

public final class Unit {
    private Unit() {
    }

    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
