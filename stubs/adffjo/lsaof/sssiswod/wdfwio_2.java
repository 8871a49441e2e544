// Stands in for the renamed Kotlin runtime member kotlin.jvm.internal.TypeIntrinsics, handing on to kotlin-stdlib.
package adffjo.lsaof.sssiswod;

import java.util.Collection;

public final class wdfwio_2 {
    private wdfwio_2() {
    }

    /** TypeIntrinsics.asMutableCollection(obj) */
    @SuppressWarnings("unchecked")
    public static Collection<Object> deassof(Object obj) {
        return (Collection<Object>) kotlin.jvm.internal.TypeIntrinsics.asMutableCollection(obj);
    }
}
