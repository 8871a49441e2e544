/*
 * Writes each byte XORed with a single key byte to the wrapped stream, so XORing with the same key
 * restores it. No compression is done here.
 */
package app.net.codec;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class XorOutputStream extends FilterOutputStream {
    public final byte key;

    public XorOutputStream(OutputStream outputStream, byte key) {
        super(outputStream);
        this.key = key;
    }

    @Override
    public void write(int i) throws IOException {
        this.out.write(i & 255 ^ this.key);
    }

    @Override
    public void write(byte[] bytes) throws IOException {
        // Both array overloads send every byte through write(int), so a bulk write costs one call
        // per byte.
        for (int i = 0; i < bytes.length; i++) {
            write(bytes[i]);
        }
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        for (int i = 0; i < length; i++) {
            write(bytes[offset + i]);
        }
    }
}
