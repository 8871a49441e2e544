// Stands in for the renamed Kotlin runtime member kotlin.text.Charsets, handing on to kotlin-stdlib.
package adffjo.dol;

import java.nio.charset.Charset;

public final class idesdo {
    private idesdo() {
    }

    /** Charsets.UTF_8 */
    public static final Charset wsjsd = kotlin.text.Charsets.UTF_8;
}
