package sdk.core.common.network.api;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/** Reads a reply body back: plain, or in the forms PayloadWriter writes (method 1: length + raw deflate, method 2: packed). */
public final class DownloadConfig {
    private DownloadConfig() {
    }

    /** All bytes of the stream; null when reading fails. */
    public static byte[] readAll(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** Skips the 2-byte length prefix, then inflates the raw deflate data (PayloadWriter.deflate + prefixShortLength). */
    public static byte[] readCompressed(InputStream in) {
        byte[] all = readAll(in);
        if (all == null || all.length < 2) {
            return null;
        }
        return readAll(new InflaterInputStream(new ByteArrayInputStream(all, 2, all.length - 2), new Inflater(true)));
    }

    /** Version byte, length, CRC32, then the data XORed with 94 (PayloadWriter.pack(5, 94)); null on a bad CRC. */
    public static byte[] readPacked(InputStream in) {
        try {
            DataInputStream dis = new DataInputStream(in);
            dis.read();
            byte[] data = new byte[dis.readInt()];
            int crc = dis.readInt();
            dis.readFully(data);
            CRC32 crc32 = new CRC32();
            crc32.update(data);
            if ((int) crc32.getValue() != crc) {
                return null;
            }
            for (int i = 0; i < data.length; i++) {
                data[i] ^= 94;
            }
            return data;
        } catch (IOException e) {
            return null;
        }
    }
}
