/*
 * Reads data that was raw-deflate compressed and then XORed with a single key byte, and returns
 * the decompressed bytes. Each read asks the Inflater for output. When the Inflater has nothing
 * and needs input, fill pulls up to 512 bytes from the wrapped stream, XORs them back with the key
 * and hands them to the Inflater. close ends the Inflater and the wrapped stream only once, and
 * the reading methods check the closed flag first.
 */
package app.net.codec;

import shared.text.codec.util.StringDecoder;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipException;

public class XorInputStream extends FilterInputStream {
    public final byte key;
    /**
     * nowrap is true, so the Inflater expects deflate data with no zlib header or checksum
     * trailer.
     */
    public final Inflater inflater = new Inflater(true);
    public final byte[] inputBuffer = new byte[512];
    /**
     * Byte count from the last fill; the Inflater consumes inputBuffer from 0 up to this count.
     */
    public int bytesBuffered;
    public boolean closed = false;
    /**
     * Set when the Inflater finishes or needs a dictionary, or when skip runs out of data; after
     * that available reports 0.
     */
    public boolean reachedEnd = false;

    public XorInputStream(InputStream inputStream, byte key) {
        super(inputStream);
        this.key = key;
    }

    @Override
    public int available() throws IOException {
        ensureOpen();
        // Returns 1 until the end is seen, not a real byte count, so callers learn only whether
        // more data may follow.
        return this.reachedEnd ? 0 : 1;
    }

    @Override
    public void close() throws IOException {
        if (!this.closed) {
            this.inflater.end();
            this.in.close();
            this.closed = true;
        }
    }

    // 读取下一块数据,异或还原后交给解压器
    public void fill() throws IOException {
        ensureOpen();
        this.bytesBuffered = this.in.read(this.inputBuffer, 0, this.inputBuffer.length);
        // If the wrapped stream ends before the Inflater has finished, the data is truncated, and
        // this is reported as EOFException rather than -1.
        if (this.bytesBuffered == -1) {
            throw new EOFException(StringDecoder.decode(""));
        }
        for (int i = 0; i < this.bytesBuffered; i++) {
            byte[] buffer = this.inputBuffer;
            buffer[i] = (byte) (buffer[i] ^ this.key);
        }
        // read calls fill only when needsInput is true, so inputBuffer is overwritten only after
        // the previous chunk has been consumed.
        this.inflater.setInput(this.inputBuffer, 0, this.bytesBuffered);
    }

    @Override
    public int read() throws IOException {
        ensureOpen();
        // Reuses singleByte and masks with 255 so high bytes are not negative; for example, 0xF0
        // comes back as 240 rather than -16.
        return read(this.singleByte, 0, 1) != -1 ? this.singleByte[0] & 255 : -1;
    }

    public byte[] singleByte = new byte[1];

    @Override
    public long skip(long count) throws IOException {
        // A negative count throws IllegalArgumentException before the open check.
        if (count >= 0) {
            ensureOpen();
            long bytesToSkip = 2147483647L;
            // Caps the count at Integer.MAX_VALUE so the counters fit in an int, so a larger
            // request skips at most that many bytes.
            int min = (int) Math.min(count, bytesToSkip);
            int skipped = 0;

            while (skipped < min) {
                int remaining = min - skipped;
                // Asks for at most 512 bytes per pass through skipBuffer; skipping 1000 bytes asks
                // for 512 and then 488.
                int read = this.skipBuffer.length > remaining ? remaining : this.skipBuffer.length;
                read = read(this.skipBuffer, 0, read);

                if (read == -1) {
                    this.reachedEnd = true;
                    break;
                }
                skipped += read;
            }
            return skipped;
        }
        throw new IllegalArgumentException(StringDecoder.decode("") + count);
    }

    public final byte[] skipBuffer = new byte[512];

    public final void ensureOpen() throws IOException {
        if (this.closed) {
            throw new IOException(StringDecoder.decode(""));
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        ensureOpen();
        if (buffer == null) {
            throw null;
        } else if (offset < 0 || length < 0 || length > buffer.length - offset) {
            throw new IndexOutOfBoundsException();
        } else if (length == 0) {
            return 0;
        } else {
            try {
                while (true) {
                    // inflate returns 0 when it needs input, has finished or needs a dictionary;
                    // the checks below tell these cases apart.
                    int inflate = this.inflater.inflate(buffer, offset, length);
                    if (inflate != 0) {
                        return inflate;
                    }
                    // A dictionary requirement is treated as end of data, the same as finished.
                    if (this.inflater.finished() || this.inflater.needsDictionary()) {
                        this.reachedEnd = true;
                        return -1;
                    }
                    // After refilling, the loop tries inflate again; fill throws EOFException once
                    // the wrapped stream is exhausted.
                    if (this.inflater.needsInput()) {
                        fill();
                    }
                }
            } catch (DataFormatException e) {
                // Malformed deflate data comes out as ZipException, an IOException, so callers
                // handle it with their other I/O failures.
                String message = e.getMessage();
                if (message == null) {
                    message = StringDecoder.decode("");
                }
                throw new ZipException(message);
            }
        }
    }

    @Override
    public boolean markSupported() {
        return false;
    }
}
