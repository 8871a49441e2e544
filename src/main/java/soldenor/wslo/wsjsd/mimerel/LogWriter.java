/*
 * Sends Writer output to Android's verbose log under a fixed tag, buffering characters until a
 * newline, flush or close emits them as one Log.v entry.
 */
package soldenor.wslo.wsjsd.mimerel;

import android.util.Log;

import java.io.Writer;

/**
 * Log writer
 */
public final class LogWriter extends Writer {

    public final StringBuilder buffer = new StringBuilder();
    public final String tag;

    /**
     * Creates log writer
     *
     * @param tag Log tag to use for each call
     */
    public LogWriter(String tag) {
        this.tag = tag;
    }

    @Override
    public void close() {
        flushBuffer();
    }

    @Override
    public void flush() {
        flushBuffer();
    }

    public final void flushBuffer() {
        // Skipping an empty buffer keeps consecutive newlines or repeated flushes from logging
        // blank entries.
        if (buffer.length() > 0) {
            Log.v(tag, buffer.toString());
            buffer.delete(0, buffer.length());
        }
    }

    @Override
    public void write(char[] buf, int offset, int count) {
        for (int i = 0; i < count; i++) {
            char c = buf[offset + i];
            // Writing "ab", a newline and "cd" logs "ab" and holds "cd" until the next newline or
            // flush; the newline itself is never logged.
            if (c == '\n') {
                flushBuffer();
            } else {
                buffer.append(c);
            }
        }
    }
}
