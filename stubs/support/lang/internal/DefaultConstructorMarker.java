// Stands in for the renamed Kotlin runtime member kotlin.jvm.internal.DefaultConstructorMarker.
package support.lang.internal;

public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
