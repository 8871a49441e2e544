package app.util.io.stream;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import lib.io.base.streams.IoUtils;

/** Reading a stream into a whole buffer, and closing streams without caring for the error. */
public final class StreamUtils {
    public static void readFully(InputStream in, byte[] buffer) throws IOException {
        new DataInputStream(in).readFully(buffer);
    }

    public static void closeQuietly(Closeable c) {
        IoUtils.closeQuietly(c);
    }

    private StreamUtils() {
    }
}
