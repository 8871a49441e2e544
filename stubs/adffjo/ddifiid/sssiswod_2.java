// Stands in for the renamed Kotlin runtime member kotlin.io.FilesKt (FileReadWrite.kt), handing on to kotlin-stdlib.
package adffjo.ddifiid;

import java.io.File;
import java.nio.charset.Charset;

public final class sssiswod_2 {
    private sssiswod_2() {
    }

    /** FilesKt.writeText$default(file, text, charset, mask, marker) */
    public static void sssiswod(File file, String text, Charset charset, int mask, Object marker) {
        if ((mask & 2) != 0) {
            charset = kotlin.text.Charsets.UTF_8;
        }
        kotlin.io.FilesKt.writeText(file, text, charset);
    }
}
