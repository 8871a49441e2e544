// Stands in for the renamed Kotlin runtime member kotlin.jvm.internal.DefaultConstructorMarker.
package lang.runtime.checks;

public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
