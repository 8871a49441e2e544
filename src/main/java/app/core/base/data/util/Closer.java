package app.core.base.data.util;

import java.io.Closeable;

/** Closes quietly. */
public final class Closer {
    private Closer() {
    }

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
