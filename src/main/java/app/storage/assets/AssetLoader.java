/*
 * Chooses between a bundled asset and a same-named local file by comparing version headers, then
 * inflates a checksummed raw deflate payload into a ByteBuffer. openStream reads the version from
 * each candidate, so the stream it returns is already positioned past that header, and openBuffer
 * hands it straight to readCompressed. When set, the static resolver decides where the local copy
 * lives.
 */
package app.storage.assets;

import android.content.Context;

import app.support.core.memory.BufferPool;
import app.util.io.stream.StreamUtils;

import lib.common.text.codec.StringDecoder;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class AssetLoader {
    /**
     * Shared by all callers; while it is null, openStream looks in the app's private files
     * directory via getFileStreamPath.
     */
    public static FileResolver resolver;

    static {
        StringDecoder.decode("");
        new BufferPool(1024);
    }

    public static void setResolver(FileResolver r) {
        resolver = r;
    }

    public interface FileResolver {
        File resolveFile(Context context, String path);
    }

    // Opens the asset, or the resolved local file instead when it carries a newer version.
    public static InputStream openStream(Context context, String defPath) {
        // Stays 0 when the asset cannot be opened, while an unversioned file reads as -1. So a
        // missing asset only loses to a local file of version 1 or higher, and if the local file
        // is not newer, null is returned.
        int version = 0;
        InputStream is = null;
        File mapPath = null;
        try {
            is = context.getAssets().open(defPath);
            version = readVersion(is);
        }  catch(Exception e) {
        }
        if (resolver != null) {
            mapPath = resolver.resolveFile(context, defPath);
        } else {
            mapPath = context.getFileStreamPath(defPath);
        }

        if (mapPath != null && mapPath.isFile()) {
            try {
                InputStream fis = new FileInputStream(mapPath);
                int sdversion = readVersion(fis);
                // Strictly newer only: on a tie the asset stream is kept and the local one is
                // closed.
                if (sdversion > version) {
                    StreamUtils.closeQuietly(is);
                    return fis;
                }
                StreamUtils.closeQuietly(fis);
            } catch(Exception e) { }
        }
        return is;
    }

    public static ByteBuffer openBuffer(Context context, String defPath) {
        InputStream is = openStream(context, defPath);
        if (is != null) {
            ByteBuffer bff = readCompressed(is);
            StreamUtils.closeQuietly(is);
            return bff;
        }
        return null;
    }

    // A leading byte 2 marks a versioned stream; the int version follows.
    public static int readVersion(InputStream is) {
        try {
            // Consumes one byte even when it is not 2, and also returns -1 at end of stream or on
            // a short read.
            if (is.read() == 2) {
                DataInputStream dis = new DataInputStream(is);
                return dis.readInt();
            }
        } catch (Exception e) {
        }
        return -1;
    }

    // Header: uncompressed size, then the CRC32 as two unsigned shorts; raw deflate data follows.
    public static ByteBuffer readCompressed(InputStream is) {
        InflaterInputStream iis = null;
        try {
            DataInputStream dis = new DataInputStream(is);
            // An unsigned short, so an inflated payload is at most 65535 bytes.
            int osize = dis.readUnsignedShort();
            int crcHigh = dis.readUnsignedShort();
            // High half then low half, e.g. 0x1234 and 0x5678 give 0x12345678.
            long crc = (((long) crcHigh << 16) | dis.readUnsignedShort());
            byte[] obuff = new byte[osize];
            // nowrap mode: the data carries no zlib header or trailer.
            iis = new InflaterInputStream(is,new Inflater(true));
            StreamUtils.readFully(iis, obuff);

            CRC32 crc32 = new CRC32();
            crc32.update(obuff);
            // A checksum mismatch, like any read error, yields null rather than an exception.
            if (crc32.getValue() != crc) {
                return null;
            }
            return ByteBuffer.wrap(obuff);
        } catch(Exception e) {
            return null;
        } finally {
            StreamUtils.closeQuietly(iis);
        }
    }
}
