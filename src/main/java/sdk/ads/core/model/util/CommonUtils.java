package sdk.ads.core.model.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The server request's helpers: its keys as a list, and as one text after a prefix. */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static List<String> newArrayList(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** The prefix, then the params joined by commas. */
    public static String buildUrl(String prefix, String... params) {
        return prefix + String.join(",", params);
    }
}
