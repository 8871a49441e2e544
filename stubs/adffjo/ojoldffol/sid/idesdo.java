// Stands in for the renamed Kotlin runtime member kotlin.coroutines.intrinsics.IntrinsicsKt, handing on to kotlin-stdlib.
package adffjo.ojoldffol.sid;

public final class idesdo {
    private idesdo() {
    }

    /** IntrinsicsKt.getCOROUTINE_SUSPENDED() */
    public static Object idesdo() {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
