// Stands in for the renamed Kotlin runtime member kotlin.jvm.internal.DefaultConstructorMarker.
package support.runtime.internal;

public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
