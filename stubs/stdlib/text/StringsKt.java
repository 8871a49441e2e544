// Stands in for the renamed Kotlin string function equals (kotlin.text.StringsKt) of the SSP request, handing on to kotlin-stdlib.
package stdlib.text;

public final class StringsKt {
    private StringsKt() {
    }

    public static boolean equals(String first, String second, boolean ignoreCase) {
        return kotlin.text.StringsKt.equals(first, second, ignoreCase);
    }
}
