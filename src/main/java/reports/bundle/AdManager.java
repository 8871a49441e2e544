package reports.bundle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import core.io.util.streams.StreamCloser;
import core.store.api.ReportWriter;
import core.store.api.files.FileNames;
import core.store.api.files.UploadNames;
import reports.util.IoHelper;
import strings.codec.runtime.impl.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Persistent implementation of {@link ReportWriter} and {@link Parcelable} entity which packs
 * results into {@link CacheBundle}s and restores cached values from those bundles.
 */
public class AdManager implements Parcelable, ReportWriter {

    @NonNull
    public final File saveFile;
    public final @Nullable Throwable error;
    public final LocalFileStore fileStore;
    public final MetadataWriter writer;


    public Map<String, String> cacheValues = new HashMap<>();
    public Map<String, ReportWriter.CacheType> handlers = new HashMap<>();
    public final File cacheDir;


    public AdManager(@NonNull File cacheDir, @NonNull File saveFile, @Nullable Throwable t) {
        this.saveFile = saveFile;
        writer = new MetadataWriter();
        fileStore = new LocalFileStore();
        this.cacheDir = cacheDir;
        if (!cacheDir.exists())
            //noinspection ResultOfMethodCallIgnored
            cacheDir.mkdirs();
        error = t;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    @Override
    public void setHandler(String prefix, ReportWriter.CacheType type) {
        if (type == null) {
            handlers.remove(prefix);
        } else {
            handlers.put(prefix, type);
        }
    }

    /**
     * Looks up a cached value through the handlers whose prefix matches the key. Returns the
     * prefixed handler key and the value, or null.
     */
    public final Pair<String, String> findValue(Context ctx, String key, Object contents, String sig) {
        String value = null;
        String hash = null;
        String cleanedKey = null;
        ReportWriter.CacheType handler = null;
        for (String k : handlers.keySet()) {
            if (!key.startsWith(k)) {
                continue;
            }
            ReportWriter.CacheType type = handlers.get(k);
            if (type != null) {
                if (type == ReportWriter.CacheType.BY_SIGNATURE) {
                    // This type is keyed without a content hash.
                    value = ValueCache.lookupValue(ctx, k, sig, null, type);
                } else {
                    if (hash == null) {
                        if (contents instanceof File) {
                            hash = ValueCache.hashFile((File) contents);
                        } else {
                            //noinspection ConstantConditions
                            hash = ValueCache.hashBytes((byte[]) contents);
                        }
                    }
                    value = ValueCache.lookupValue(ctx, k, sig, hash, type);
                }
                handler = type;
            }
            cleanedKey = k;
            if (value != null) {
                break;
            }
        }
        if (value != null) {
            return Pair.create(StringDecoder.decode("") + cleanedKey, value);
        } else {
            if ((handler != null) && (hash != null)) {
                cacheValues.put(key, hash);
            }
            return null;
        }
    }

    public final String withPrefix(String cleanedKey) {
        if (cleanedKey == null) return null;
        return StringDecoder.decode("") + cleanedKey;
    }

    @Override
    public ReportWriter.DataWriter getDataWriter() {
        return writer;
    }


    @Override
    public ReportWriter.FileStore getFileStore() {
        return fileStore;
    }

    /**
     * Reads the entries of a bundle and stores cached values for those whose names match a
     * handler.
     */
    public void extractBundle(@NonNull Context c, byte[] bytes, @NonNull String sig) {
        InputStream bin = new ByteArrayInputStream(bytes);
        final ZipInputStream zin = new ZipInputStream(bin);
        try {
            final String rootPath = c.getFilesDir().getCanonicalPath();
            String crashSig = cacheValues.get(StringDecoder.decode(""));
            for (ZipEntry entry; (entry = zin.getNextEntry()) != null; ) {
                // Reject entries that resolve outside the files directory.
                final File out = new File(rootPath, entry.getName());
                if (!out.getCanonicalPath().startsWith(rootPath))
                    throw new SecurityException(StringDecoder.decode("") + entry.getName());
                String key = cleanKey(entry.getName());
                // Save away relevant key value pairs.
                String value = cacheValues.get(key);
                for (String k : handlers.keySet()) {
                    if (key.startsWith(k)) {
                        ReportWriter.CacheType type = handlers.get(k);
                        Log.v(StringDecoder.decode(""), StringDecoder.decode("") + type + StringDecoder.decode("") + key);
                        ValueCache.writeCachedValue(c, k, crashSig, value, type, sig);
                    }
                }
            }
        } catch (IOException | SecurityException e) {
            // Extraction errors are ignored.
        } finally {
            IoHelper.closeSilently(zin);
            IoHelper.closeSilently(bin);
        }
    }

    public solsaro.wsjsd.CacheBundle buildBundle(
            Context c, boolean includeFiles)
            throws IOException {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        ZipOutputStream zipStream = new ZipOutputStream(byteStream);

        ZipEntry metadata = new ZipEntry(StringDecoder.decode(""));
        // Save away the error's stack signature, if any.
        String sig = ValueCache.stackSignature(error);
        if (sig != null) {
            metadata.setComment(StringDecoder.decode("") + sig);
            cacheValues.put(StringDecoder.decode(""), sig);
        }
        zipStream.putNextEntry(metadata);

        boolean isReportUpload = false;
        boolean hasFiles = false;
        if (includeFiles) {
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.length() <= 0) continue;
                    String key = file.getName();
                    if (UploadNames.matches(key)) {
                        isReportUpload = true;
                    }
                    if (FileNames.matches(key)) {
                        hasFiles = true;
                    }

                    Pair<String, String> proxied = findValue(c, key, file, sig);
                    if (proxied != null) {
						writer.putMeta(proxied.first, proxied.second);
                    } else {
                        ZipEntry entry = new ZipEntry(
                                withPrefix(key));
                        zipStream.putNextEntry(entry);
                        IoHelper.copy(new FileInputStream(file), zipStream);
                        zipStream.closeEntry();
                    }
                }
            }
        }

        String metaValue = writer.getMeta(StringDecoder.decode(""));
        if (metaValue != null) {

		   // Only set these if that entry is present.
            writer.putMeta(StringDecoder.decode(""),
                    hasFiles ? StringDecoder.decode("") : StringDecoder.decode(""));
            writer.putMeta(StringDecoder.decode(""),
                    isReportUpload ? StringDecoder.decode("") : StringDecoder.decode(""));

            if (metaValue.contains(StringDecoder.decode(""))) {
                writer.putMeta(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                writer.putMeta(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }

        Map<String, byte[]> data = writer.getData();
        for (String key : data.keySet()) {
            byte[] contents = data.get(key);
            if (contents == null) {
                continue;
            }
            if (contents.length == 0) {
                continue;
            }
            // Match key and contents against any handlers for key.
            Pair<String, String> proxied = findValue(c, key, contents, sig);
            if (proxied != null) {
                writer.putMeta(proxied.first, proxied.second);
            } else {
                ZipEntry entry = new ZipEntry(
                        withPrefix(key));
                zipStream.putNextEntry(entry);
                zipStream.write(contents);
                zipStream.closeEntry();
            }
        }

        // Refresh the metadata entry in the data map.
        writer.snapshotData();
        // getData returns the live map, so this holds the refreshed metadata.
        byte[] metadataBytes = data.get(StringDecoder.decode(""));

        // Finish things off.
        ZipEntry entry = new ZipEntry(
                withPrefix(StringDecoder.decode("")));
        zipStream.putNextEntry(entry);
        zipStream.write(metadataBytes);
        zipStream.closeEntry();
        zipStream.flush();
        zipStream.close();
        byte[] bytes = byteStream.toByteArray();

        return new solsaro.wsjsd.CacheBundle(bytes, metadataBytes);
    }


    // Matches sub-file names (including ones prefixed by a directory name) to original keys.
    public final String cleanKey(String name) {
        if (name == null) return null;
        try {
            int index = name.lastIndexOf('/') + 1;
            if (index == name.length()) {
                // Ends in a dir, so no sensible key.
                return withPrefix("");
            }
            return name.substring(index);
        } catch (IndexOutOfBoundsException ex) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        String fn = saveFile.getAbsolutePath();
        out.writeString(fn);
        ObjectOutputStream stream = null;
        try {
            File f = new File(fn);
            //noinspection ResultOfMethodCallIgnored
            f.getParentFile().mkdirs();
            stream = new ObjectOutputStream(new FileOutputStream(f));
            stream.writeObject(this);
        } catch (IOException e) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""),
     e);
        } finally {
            StreamCloser.closeOutput(stream);
        }
    }


    public static final Creator<reports.bundle.AdManager> CREATOR =
            new Creator<reports.bundle.AdManager>() {
                @Override
                public reports.bundle.AdManager createFromParcel(Parcel source) {
                    final String filename = source.readString();
                    ObjectInputStream in = null;
                    reports.bundle.AdManager loaded = null;
                    try {
                        in = new ObjectInputStream(new FileInputStream(filename));
                        loaded = (AdManager) in.readObject();
                    } catch (IOException | ClassNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        StreamCloser.closeInput(in);
                    }
                    return loaded;
                }

                @Override
                public reports.bundle.AdManager[] newArray(int size) {
                    return new reports.bundle.AdManager[size];
                }
            };


    // Builds a bundle without the files of the cache directory.
    public solsaro.wsjsd.CacheBundle snapshot(
            Context c)
            throws IOException {
        return buildBundle(c, false);
    }

    public void clear() {
        try {
            IoHelper.deleteRecursively(cacheDir);
        } catch (IOException fnf) {
            // Nothing to do on failure.
        }
    }

    // Stores files under the cache directory.
    public class LocalFileStore implements ReportWriter.FileStore
 {

        @Override
        public void copyIn(@NonNull String key, @NonNull File src) throws IOException {
            IoHelper.copyFile(src, new File(cacheDir, key));
        }

        @Override
        public File fileFor(@NonNull String key) {
            return new File(cacheDir, key);
        }
    }

    @VisibleForTesting
    public class MetadataWriter implements ReportWriter.DataWriter {
        public Map<String, byte[]> values;
        public Map<String, String> meta;

        public MetadataWriter() {
            values = new HashMap<>();
            meta = new LinkedHashMap<>();
        }

        public final Map<String, byte[]> getData() {
            return values;
        }

        // Copy of the data with freshly built metadata; the metadata is also stored in the data.
        public final Map<String, byte[]> snapshotData() throws IOException {
            synchronized (this) {
                HashMap<String, byte[]> map = new HashMap<>(values);
                map.put(StringDecoder.decode(""), buildMetaBytes());
                putBytes(StringDecoder.decode(""), buildMetaBytes());
                return map;
            }
        }

        @Override
        public byte[] getBytes(String identifier) {
            return values.get(identifier);
        }

        @Override
        public void putStream(String key, @NonNull InputStream value) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            IoHelper.copy(value, out);
            putBytes(key, out.toByteArray());
        }

        @Override
        public void putString(String key, String value) {
            putBytes(key, value.getBytes(Charset.forName(StringDecoder.decode(""))));
        }

        @Override
        public void putFile(String javaUri, File file) throws FileNotFoundException {
            putStream(javaUri,new FileInputStream(file));

        }

        @Override
        public void putBytes(String key, byte[] data) {
            if (data == null) {
                return;
            }

            // Oversized data is replaced with a placeholder.
            if (data.length > 3000 * 1024) {
                data = StringDecoder.decode("").getBytes(Charset.forName(StringDecoder.decode("")));
            }

            values.put(key, data);
        }

        @VisibleForTesting(otherwise = 3)
        public byte[] buildMetaBytes() {
            StringBuilder b = new StringBuilder(StringDecoder.decode(""));
            final String headerValue = meta.get(StringDecoder.decode(""));
            if (headerValue != null) {

                b.append(StringDecoder.decode(""));
                b.append(headerValue);
                b.append(StringDecoder.decode(""));
            }
            final String secondHeaderValue = meta.get(StringDecoder.decode(""));
            if (secondHeaderValue != null) {
                b.append(StringDecoder.decode(""));
                b.append(secondHeaderValue);
                b.append(StringDecoder.decode(""));
            }
            final String thirdHeaderValue = meta.get(StringDecoder.decode(""));
            if (thirdHeaderValue != null) {
                b.append(StringDecoder.decode(""));
                b.append(thirdHeaderValue);
                b.append(StringDecoder.decode(""));
            }
            for (String k : meta.keySet()) {
                String v = meta.get(k);
                if (k.equals(StringDecoder.decode("")) || k.equals(StringDecoder.decode(""))
                        || k.equals(StringDecoder.decode("")) || k.equals(StringDecoder.decode(""))) {
                    continue;
                }
                b.append(k).append('=').append(v);
                if (b.charAt(b.length() - 1) == '\n') b.deleteCharAt(b.length() - 1);


                if (v != null && v.length() >= 15) {
                    b.append(StringDecoder.decode("")
									);
                } else {
                    b.append(StringDecoder.decode(""));
                }
            }

            final String footerValue = meta.get(StringDecoder.decode(""));
            if (footerValue != null) {
                b.append(StringDecoder.decode(""))
                        .append(footerValue)
                        .append("\n");
            }

            // Strip trailing separators; a comma in the first position is kept.
            while ((b.length() > 1 && b.charAt(b.length() - 1) == ',')
                    || b.charAt(b.length() - 1) == '\n') {
                b.deleteCharAt(b.length() - 1);
            }
            // Close metablob.

            b.append('}');
            return b.toString().getBytes(Charset.forName(StringDecoder.decode("")));
        }

        /**
         * Retrieve an added metadata value. Returns null if not present.
         */
        public String getMeta(String key) {
            return meta.get(key);
        }

        /**
         * Adds a metadata entry. Values longer than 500 characters are truncated, except for
         * two keys.
         */
        @Override
        public void putMeta(String k, String v) {
            if (k == null) {
                return;
            }
            if (k.contains(StringDecoder.decode(""))) {
                k = k.replace(',', ';');
            }
            if (k.contains(StringDecoder.decode(""))) {
                k = k.replace('=', '-');
            }
            if (v != null && v.contains(StringDecoder.decode(""))) {
                v = v.replace(',', ';');
            }

            if (!StringDecoder.decode("").equals(k)
                    && !StringDecoder.decode("").equals(k)
                    && (v != null && v.length() > 500)) {
                v = v.substring(0, 500);

            }
            // Null values are stored as a default string.
            if (v == null) {
                v = StringDecoder.decode("");
            }
            meta.put(k, v);
        }
    }

    /**
     * Reads and writes cached values in shared preferences.
     */
    @VisibleForTesting
    public static class ValueCache {


        public static long ttlMillis =
                30 * 24 * 3600 * 1000L; // 30 days

        /* Extracts the timestamp (in seconds) after the last '_' of the entry, in milliseconds. */
        public static long parseExpiry(String entry) {
            if (entry == null || entry.length() < 15) return 0;


            int sep = -1;
            try {
                sep = entry.lastIndexOf('_');
                String expiryStr;
                if (entry.endsWith(StringDecoder.decode("")))


                    expiryStr = entry.substring(sep + 1, entry.length() - 4);
                else expiryStr = entry.substring(sep + 1);
                return Long.parseLong(expiryStr) * 1000;
            } catch (NumberFormatException | IndexOutOfBoundsException ex) {
                // Couldn't parse an expiration value, bad format. Stale it.
                return 0;
            }
        }


        /**
         * Retrieves the unexpired saved value associated with the given key, or null.
         */

		@SuppressLint("ApplySharedPref")
        public static String readCached(
                @NonNull Context c, @NonNull String key, @Nullable String versionCode,
                @Nullable String hash, @Nullable ReportWriter.CacheType type)
        {
            if (type == null) {
                return null;
            }
            SharedPreferences prefs =
                    c.getSharedPreferences(prefsName(key), Context.MODE_PRIVATE);
            String value;
            // Entries older than this are expired.
            long expire = System.currentTimeMillis() - ttlMillis;


			String value1 = null;
            String value2 = null;
            switch (type) {
                case BY_SIGNATURE:
                    value1 = versionCode;
                    break;
                case BY_SIGNATURE_OR_HASH:
                    value1 = versionCode;
                    value2 = hash;
                    break;
                case BY_SIGNATURE_AND_HASH:
                    value1 = versionCode + hash;
                    break;
                case BY_HASH:
                    value1 = hash;
                    break;
            }
            for (String k : new String[]{value1, value2}) {
                if (k != null) {
                    value = prefs.getString(k, null);
                    if (value != null) {
                        if (ValueCache.parseExpiry(value) > expire) {
                            return value;
                        } else {
                            // Clean up the expired entry.
                            prefs.edit().remove(k).commit();
                        }
                    }
                }
            }
            return null;
        }

        @VisibleForTesting
        public static String hashFile(File contents) {
            return IoHelper.digestFile(contents);
        }

        @VisibleForTesting
        public static String hashBytes(byte[] contents) {
            return IoHelper.digestBytes(contents);
        }

        /* Writes the provided value to storage under the keys given by the key type. */
        @VisibleForTesting
        @SuppressLint("ApplySharedPref")
        public static void writeCachedValue(
                @NonNull Context ctx, @NonNull String key, @Nullable String apikey,
                @Nullable String hash, @Nullable ReportWriter.CacheType sig, @NonNull String value) {
            if (sig == null) return;


            String k1 = null;
            String k2 = null;
            switch (sig) {

                case BY_SIGNATURE_OR_HASH:
                    k1 = TextUtils.isEmpty(hash) ? null : hash;
                    k2 = TextUtils.isEmpty(apikey) ? null : apikey;
                    break;
                case BY_SIGNATURE:
                    k1 = TextUtils.isEmpty(apikey) ? null : apikey;
                    break;
                case BY_HASH:
                    k1 = TextUtils.isEmpty(hash) ? null : hash;
                    break;
                case BY_SIGNATURE_AND_HASH:
                    if (!TextUtils.isEmpty(hash) && !TextUtils.isEmpty(apikey)) {
                        k1 = apikey + hash;
                    }
                    break;
                default:
                    break;
            }

            SharedPreferences prefs =

                    ctx.getSharedPreferences(prefsName(key), Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = prefs.edit();

            int curVersion = IoHelper.getVersionCode(ctx);
            if (prefs.getInt(StringDecoder.decode(""), -1) != curVersion) {

                ed.clear();
                ed.putInt(StringDecoder.decode(""), curVersion);
            }
            if (prefs.getInt(StringDecoder.decode(""), 1) != 1) {

                ed.clear();
                ed.putInt(StringDecoder.decode(""), 1);
            }
            if (k1 != null) ed.putString(k1, value);
            if (k2 != null) ed.putString(k2, value);
            ed.commit();
        }

        public static String prefsName(@NonNull String key) {
            return StringDecoder.decode("") + key;
        }

        public static String quickSignature(StackTraceElement frame) {
            StringBuilder sb = new StringBuilder();
            sb.append(frame.getClassName())
                    .append(StringDecoder.decode(""))

                    .append(frame.getMethodName())
                    .append(frame.isNativeMethod() ? StringDecoder.decode("") :

                            frame.getFileName() != null ?

                                    StringDecoder.decode("")
                                            + frame.getFileName() + StringDecoder.decode(

                                            ""):
                                    StringDecoder.decode(""));
            return sb.toString();
        }

        /**
         * Builds a hashed signature from the first, third, and fourth elements of the error
         * stack.
         */

        @VisibleForTesting
        public static String stackSignature(@Nullable Throwable t) {
            if (t == null) return null;
            StackTraceElement[] frames = t.getStackTrace();
            if (frames.length == 0) return null;
            StringBuilder sb = new StringBuilder(quickSignature(frames[0]));

            if (frames.length >= 3) sb.append(quickSignature(frames[2]));
            if (frames.length >= 4) sb.append(quickSignature(frames[3]));

            return IoHelper.digestString(sb.toString());
        }

        /** Retrieves a stored value, or null. Always expected as a string. */
        public static String lookupValue(
                Context c, String key, @Nullable String apikey, @Nullable String hash,
                ReportWriter.CacheType type) {
            return readCached(c, key, apikey, hash, type);
        }
    }
}
