package lib.io.base.streams;

import java.io.Closeable;
import java.io.IOException;

/** Closing streams without caring for the error. */
public final class IoUtils {
    private IoUtils() {
    }

    public static void closeQuietly(Closeable c) {
        closeSilently(c);
    }

    public static void closeSilently(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
