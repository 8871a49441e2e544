/*
 * Rewrites a byte array through chainable steps. Each step replaces data with its encoding and
 * returns this, and toBytes returns the final bytes. HttpClient chains deflate and then
 * prefixShortLength for method 1, and uses pack alone for method 2. handleError has an empty body,
 * so a step that throws still replaces data with whatever bytes reached the buffer.
 */
package sdk.core.common.network.api;

import lib.io.base.streams.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public class PayloadWriter {

    /**
     * Holds the caller's array as passed, and pack XORs that array in place.
     */
    public byte[] data;

    public PayloadWriter(byte[] content) {
        data = content;
    }

    public byte[] toBytes() {
        return data;
    }

    public PayloadWriter prefixShortLength() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(outputStream);
        try {
            // The length is written as a 2-byte big-endian value, and lengths above 65535 wrap.
            // For example, 70000 is written as 70000 & 0xFFFF = 4464.
            dos.writeShort(data.length & 0xFFFF);
            dos.write(data);
            dos.flush();
        } catch (Exception e) {
            handleError(e);
        } finally {
            IoUtils.closeQuietly(outputStream);
            IoUtils.closeQuietly(dos);
        }
        data = outputStream.toByteArray();
        return this;
    }

    // writes the version byte, the length, the CRC32 of the masked data and the masked data
    public PayloadWriter pack(int version, int mask) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(outputStream);
        try {
            dos.write(version);

            int len = data.length;
            dos.writeInt(len);
            for (int i = 0 ; i < len; i ++) {
                data[i] ^= mask;
            }

            CRC32 crc32 = new CRC32();
            crc32.update(data);
            dos.writeInt((int) crc32.getValue());

            dos.write(data);
            dos.flush();
        } catch (Exception e) {
            handleError(e);
        } finally {
            IoUtils.closeQuietly(outputStream);
            IoUtils.closeQuietly(dos);
        }
        data = outputStream.toByteArray();
        return this;
    }

    public PayloadWriter deflate() {
        // nowrap set to true produces raw deflate, with no zlib header or trailing checksum.
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION, true);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        DeflaterOutputStream dos = new DeflaterOutputStream(outputStream, deflater);
        try {
            dos.write(data);
        } catch (Exception e) {
            handleError(e);
        }
        try {
            // finish must run before the buffer is read, or the last compressed block stays inside
            // the deflater.
            dos.finish();
            dos.flush();
        } catch (IOException e) {
            handleError(e);
        } finally {
            IoUtils.closeQuietly(dos);
            IoUtils.closeQuietly(outputStream);
            // Closing the stream does not end a deflater it was given, so end is called here to
            // release the deflater's native memory.
            deflater.end();
        }
        data = outputStream.toByteArray();
        return this;
    }

    public static void handleError(Throwable throwable) {

    }
}
