package misadex.mobile.sdk.util;

import androidx.core.util.Consumer;

import java.util.List;

import kotlin.collections.IndexedValue;

/** The mediation SDK's list helpers that its weighted picker uses. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static double sum(List<Double> values) {
        double sum = 0d;
        for (Double value : values) {
            sum += value;
        }
        return sum;
    }

    public static <T> void forEachIndexed(List<T> list, Consumer<IndexedValue<T>> action) {
        for (int i = 0; i < list.size(); i++) {
            action.accept(new IndexedValue<>(i, list.get(i)));
        }
    }
}
