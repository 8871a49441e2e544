/*
 * A Writer that sends text to the Android verbose log under the given tag, one log entry per line.
 * Characters collect in the buffer until a newline, which calls flushBuffer; flush and close emit
 * any partial line. Newlines are never stored, and an empty buffer logs nothing, so blank lines
 * produce no entries.
 */
package app.editor.gl.surface;

import android.util.Log;

import java.io.Writer;

public final class LogWriter extends Writer {
    public final StringBuilder buffer = new StringBuilder();
    public final String tag;

    public LogWriter(String tag) {
        this.tag = tag;
    }

    @Override // java.io.Writer, java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        flushBuffer();
    }

    @Override // java.io.Writer, java.io.Flushable
    public void flush() {
        flushBuffer();
    }

    public final void flushBuffer() {
        if (this.buffer.length() > 0) {
            Log.v(this.tag, this.buffer.toString());
            StringBuilder sb = this.buffer;
            sb.delete(0, sb.length());
        }
    }

    @Override // java.io.Writer
    public void write(char[] chars, int offset, int count) {
        for (int index = 0; index < count; index++) {
            char c = chars[offset + index];
            if (c == '\n') {
                flushBuffer();
            } else {
                this.buffer.append(c);
            }
        }
    }
}
