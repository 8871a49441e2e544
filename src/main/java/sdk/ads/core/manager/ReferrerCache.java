package sdk.ads.core.manager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Names of the ad sources: each network records its source tag with the tag its server data uses,
 * and the two are looked up either way.
 */
public final class ReferrerCache {
    private static final Map<String, String> forward = new HashMap<>();
    private static final Map<String, String> reverse = new HashMap<>();
    private static final Map<String, String> classNames = new HashMap<>();

    private ReferrerCache() {
    }

    public static synchronized void recordSource(Context context, String sourceTag, String parseTag, String className) {
        if (sourceTag == null || parseTag == null) {
            return;
        }
        forward.put(sourceTag, parseTag);
        reverse.put(parseTag, sourceTag);
        classNames.put(sourceTag, className);
    }

    /** The parse tag recorded for a source tag, or null. */
    public static synchronized String get(String sourceTag) {
        return sourceTag == null ? null : forward.get(sourceTag);
    }

    public static String resolve(String sourceTag) {
        return get(sourceTag);
    }

    /** The source tag recorded for a parse tag, or null. */
    public static synchronized String getReverse(String parseTag) {
        return parseTag == null ? null : reverse.get(parseTag);
    }
}
