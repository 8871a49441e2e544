package sdk.core.common.util;

import java.io.Closeable;

/** Stream helpers. */
public final class IoUtils {
    private IoUtils() {
    }

    public static void closeInput(Closeable in) {
        closeQuietly(in);
    }

    public static void closeOutput(Closeable out) {
        closeQuietly(out);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
