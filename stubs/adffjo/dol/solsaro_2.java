// Stands in for the renamed Kotlin runtime member kotlin.text.StringsKt (StringNumberConversions.kt), handing on to kotlin-stdlib.
package adffjo.dol;

public final class solsaro_2 {
    private solsaro_2() {
    }

    /** StringsKt.toLongOrNull(s) */
    public static Long sid(String s) {
        return kotlin.text.StringsKt.toLongOrNull(s);
    }
}
