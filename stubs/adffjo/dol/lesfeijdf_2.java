// Stands in for the renamed Kotlin runtime member kotlin.text.StringsKt (StringNumberConversionsJVM.kt), handing on to kotlin-stdlib.
package adffjo.dol;

public final class lesfeijdf_2 {
    private lesfeijdf_2() {
    }

    /** StringsKt.toDoubleOrNull(s) */
    public static Double jijddfowd(String s) {
        return kotlin.text.StringsKt.toDoubleOrNull(s);
    }
}
