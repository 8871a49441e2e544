// Stands in for the renamed Kotlin runtime member kotlin.jvm.internal.DefaultConstructorMarker, handing on to kotlin-stdlib.
package runtime.jvm.internal;

public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
