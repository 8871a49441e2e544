/*
 * Makes a shallow copy of a LinkedHashMap into a new one, keeping insertion order; keys and values
 * are shared with the source, not cloned.
 */
package app.media.image.effect.render.filter;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapUtilsKt {
    public static final <K, V> LinkedHashMap<K, V> copyMap(LinkedHashMap<K, V> linkedHashMap) {
        LinkedHashMap<K, V> linkedHashMap2 = new LinkedHashMap<>();
        LinkedHashMap<K, V> linkedHashMap3 = linkedHashMap2;
        for (Map.Entry<K, V> entry : linkedHashMap.entrySet()) {
            linkedHashMap3.put(entry.getKey(), entry.getValue());
        }
        return linkedHashMap2;
    }
}
