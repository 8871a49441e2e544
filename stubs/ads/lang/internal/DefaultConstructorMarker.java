// Stands in for the renamed Kotlin runtime member kotlin.jvm.internal.DefaultConstructorMarker, handing on to kotlin-stdlib.
package ads.lang.internal;

public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
