package sdk.channel.reader;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Reads a block that the build packed into the app's own apk: the entry of that name, or null where there is none. */
public final class ApkBlockReader {
    private ApkBlockReader() {
    }

    public static ByteBuffer read(Context context, String name) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            ZipEntry entry = name.isEmpty() ? null : apk.getEntry(name);
            if (entry == null) return null;
            try (InputStream in = apk.getInputStream(entry)) {
                return ByteBuffer.wrap(in.readAllBytes());
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
