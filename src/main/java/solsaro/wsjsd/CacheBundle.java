package solsaro.wsjsd;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** A crash's packed cache: the zipped data and its metadata, handed with the report. */
public final class CacheBundle implements Parcelable {
    public final byte[] data;
    public final byte[] metadata;
    /** Where the crash handler keeps this report (its name names the report's folder), and its named texts. */
    private File file;
    private MetaBundle meta;

    public CacheBundle(byte[] data, byte[] metadata) {
        this.data = data;
        this.metadata = metadata;
    }

    public CacheBundle(File file, byte[] data, MetaBundle meta) {
        this(data, null);
        this.file = file;
        this.meta = meta;
    }

    public File getFile() {
        return file;
    }

    public MetaBundle getMetadata() {
        return meta;
    }

    /** A report's named texts (the process, the thread, the time ...), packed as "name=value" lines. */
    public static final class MetaBundle {
        private final Map<String, byte[]> entries = new LinkedHashMap<>();

        public void putMeta(String name, String value) {
            entries.put(name, String.valueOf(value).getBytes(StandardCharsets.UTF_8));
        }

        public byte[] getMeta(String name) {
            return entries.get(name);
        }

        public byte[] buildMetaBytes() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                byte[] line = (entry.getKey() + "=").getBytes(StandardCharsets.UTF_8);
                out.write(line, 0, line.length);
                out.write(entry.getValue(), 0, entry.getValue().length);
                out.write('\n');
            }
            return out.toByteArray();
        }
    }

    /** Wipes the packed data before the process goes. */
    public void clear() {
        if (data != null) Arrays.fill(data, (byte) 0);
        if (metadata != null) Arrays.fill(metadata, (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeByteArray(data);
        out.writeByteArray(meta != null ? meta.buildMetaBytes() : metadata);
    }

    public static final Creator<CacheBundle> CREATOR = new Creator<CacheBundle>() {
        @Override
        public CacheBundle createFromParcel(Parcel in) {
            return new CacheBundle(in.createByteArray(), in.createByteArray());
        }

        @Override
        public CacheBundle[] newArray(int size) {
            return new CacheBundle[size];
        }
    };
}
