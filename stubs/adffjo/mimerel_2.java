// Stands in for the renamed Kotlin runtime member kotlin.LazyKt, handing on to kotlin-stdlib.
package adffjo;

public final class mimerel_2 {
    private mimerel_2() {
    }

    /** LazyKt.lazy(initializer) */
    public static <T> sssiswod_2<T> deassof(kotlin.jvm.functions.Function0<? extends T> initializer) {
        final kotlin.Lazy<T> lazy = kotlin.LazyKt.lazy(initializer);
        return new sssiswod_2<T>() {
            @Override
            public T getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }
}
