package app.sdk.core.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.FileObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.sdk.core.Sdk;
import app.shared.text.codec.StringCipher;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

public class SettingsStore {
    public static final String historyKey;
    public static volatile SettingsStore instance;
    public volatile FileStore store;
    public volatile IdFile idFile;
    public volatile File storageDir;

    static {
        StringCipher.decode("");
        StringCipher.decode("");
        StringCipher.decode("");
        StringCipher.decode("");
        historyKey = StringCipher.decode("");
        StringCipher.decode("");
        StringCipher.decode("");
        StringCipher.decode("");
        StringCipher.decode("");
        StringCipher.decode("");
        StringCipher.decode("");
        StringCipher.decode("");
        instance = new SettingsStore();
    }

    public SettingsStore() {
        new Thread() {
            @Override
            public void run() {
                android.os.Process.setThreadPriority(-2);

                storeOf(SettingsStore.this);
                getIdFile(SettingsStore.this);

                new StartupTask().execute();
                Sdk.onSettingsReady();

            }
        }.start();
    }

    public static FileStore storeOf(SettingsStore storeProvider) {
        return storeProvider.getWatcher();
    }

    public static void touch() {

    }

    public final File getFilesDirectory(Context context, boolean restore) {
        if (!restore && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getNoBackupFilesDir();
        } else {
            return context.getFilesDir();
        }
    }

    public final File getStorageDir() {
        if (storageDir == null) {
            synchronized (this) {
                if (storageDir == null) {
                    Context context = Sdk.getContext();

                    // directory name is the CRC32 of the package name with a suffix
                    String appDir = context.getPackageName() + StringCipher.decode("");
                    Checksum name = new CRC32();
                    byte[] appDirData = appDir.getBytes();
                    name.update(appDirData, 0, appDirData.length);
                    long value = name.getValue();

                    File parent = getFilesDirectory(context, false);
                    File storageFile = new File(parent, "" + value);
                    if (!storageFile.exists()) {
                        storageFile.mkdirs();
                    }
                    if (!storageFile.isDirectory()) {
                        storageFile.delete();
                        storageFile = new File(parent, StringCipher.decode(""));
                        storageFile.mkdirs();
                    }
                    storageDir = storageFile;
                }
            }
        }
        return storageDir;
    }

    public final FileStore getWatcher() {
        if (store == null) {
            synchronized (this) {
                if (store == null) {
                    File storageDir = getStorageDir();
                    if (!storageDir.isDirectory()) {
                        storageDir.mkdirs();
                    }

                    // calculate file name to use for the settings file
                    String fileName = Sdk.getContext().getPackageName() + StringCipher.decode("");
                    Checksum name = new CRC32();
                    byte[] fileNameData = fileName.getBytes();
                    name.update(fileNameData, 0, fileNameData.length);
                    long value = name.getValue();

                    File storageFile = new File(storageDir, "" + value);
                    if (!storageFile.exists()) {
                        try {
                            storageFile.createNewFile();
                        } catch (IOException io) {
                            // failed to create
                        }
                    }
                    store = new FileStore(storageFile);
                }
            }
        }
        return store;
    }

    public static IdFile getIdFile(SettingsStore storeProvider) {
        return storeProvider.getIdFileInstance();
    }

    public final IdFile getIdFileInstance() {
        if (idFile == null) {
            synchronized (this) {
                if (idFile == null) {
                    File storageDir = getStorageDir();
                    if (!storageDir.isDirectory()) {
                        storageDir.mkdirs();
                    }

                    // calculate file name to use for id
                    String fileName = Sdk.getContext().getPackageName() + StringCipher.decode("");
                    Checksum name = new CRC32();
                    byte[] fileNameData = fileName.getBytes();
                    name.update(fileNameData, 0, fileNameData.length);
                    long value = name.getValue();

                    idFile = new IdFile(new File(storageDir, "" + value));
                }
            }
        }
        return idFile;
    }

    /** Returns the stored value for the key as long, or the default if missing or not a number. */
    public static long getLongValue(String key, long defaultValue) {
        long result = defaultValue;

        String value = instance.getWatcher().getString(key, "");
        try {
            result = Long.parseLong(value);
        } catch (Exception ex) {
            // do nothing
        }

        return result;
    }

    /** Returns the stored value for the key as int. */
    public static int getIntValue(String key, long defaultValue) {
        return (int) getLongValue(key, defaultValue);
    }

    /** Returns the stored string for the key, or the default. */
    public static String getValue(String key, String defaultValue) {
        return instance.getWatcher().getString(key, defaultValue);
    }

    /** Returns the stored value, then the preferences value, then the id file value. */
    public static String getFallbackId() {
        String result = getValue(StringCipher.decode(""), "");

        if (TextUtils.isEmpty(result)) {
            result = Sdk.getContext().getSharedPreferences(StringCipher.decode(""), Context.MODE_PRIVATE).getString(StringCipher.decode(""), "");
            if (TextUtils.isEmpty(result)) {
                result = getFileId("");
            }
        }

        return result;
    }

    /** Returns the stored timestamp, or the other stored value when it is unset and an id exists. */
    public static long getTimestamp() {
        final long timeMil = getLongValue(StringCipher.decode(""), 0);
        return (timeMil == 0 && hasDeviceId() ? getStoredLong() : timeMil);
    }

    public static int getStoredInt() {
        return getIntValue(StringCipher.decode(""), -1);
    }

    public static long getStoredLong() {
        return getLongValue(StringCipher.decode(""), 0);
    }

    /** Returns the stored value, then the preferences value, then the id file value. */
    public static String getStoredDeviceId() {
        String result = getValue(StringCipher.decode(""), "");

        if (TextUtils.isEmpty(result)) {
            result = Sdk.getContext().getSharedPreferences(StringCipher.decode(""), Context.MODE_PRIVATE).getString(StringCipher.decode(""), "");
            if (TextUtils.isEmpty(result)) {
                result = getFileId("");
            }
        }

        return result;
    }

    /** Checks if the device id is empty in both the store and the preferences. */
    public static boolean isDeviceIdEmpty() {
        String devId = getValue(StringCipher.decode(""), "");
        if (TextUtils.isEmpty(devId)) {
            devId = Sdk.getContext().getSharedPreferences(StringCipher.decode(""), Context.MODE_PRIVATE).getString(StringCipher.decode(""), "");
        }
        return TextUtils.isEmpty(devId);
    }

    /** Checks if the device id is present in the store or the preferences. */
    public static boolean hasDeviceId() {
        String devId = getValue(StringCipher.decode(""), "");
        if (TextUtils.isEmpty(devId)) {
            devId = Sdk.getContext().getSharedPreferences(StringCipher.decode(""), Context.MODE_PRIVATE).getString(StringCipher.decode(""), "");
        }
        return !TextUtils.isEmpty(devId);
    }

    /** Returns the stored value, or the preferences value when it is empty. */
    public static final String getStoredValue() {
        String result = getValue(StringCipher.decode(""), "");
        return TextUtils.isEmpty(result)
                ? Sdk.getContext().getSharedPreferences(StringCipher.decode(""), Context.MODE_PRIVATE).getString(StringCipher.decode(""), "")
                : result;
    }

    /** Checks if the key is not stored yet. */
    public static boolean isAbsent() {
        return !containsKey(StringCipher.decode(""));
    }

    /** Get install identifier as string. */
    public static String getInstallId() {
        String result = getValue(StringCipher.decode(""), "");
        if (TextUtils.isEmpty(result)) {
            Context context = Sdk.getContext();
            result = context.getSharedPreferences(StringCipher.decode(""), Context.MODE_PRIVATE).getString(StringCipher.decode(""), "");
            if (TextUtils.isEmpty(result)) {
                result = context.getSharedPreferences(StringCipher.decode(""), Context.MODE_PRIVATE).getString(StringCipher.decode(""), "");
            }
            if (TextUtils.isEmpty(result)) {
                result = DeviceIds.getId(Sdk.getContext());
            }
        }
        return result;
    }

    public static List<String> getIdList() {
        return DeviceIds.getIds(Sdk.getContext());
    }

    /** Returns the identifier from the id file, using the given one if a new one has to be written. */
    public static String getFileId(String id) {
        return instance.getIdFileInstance().resolveId(id);
    }

    /** Checks the stored state against the present time. */
    public static boolean isSessionExpired() {
        long checkMil = getLongValue(StringCipher.decode(""), -1);

        if (checkMil == 1) {
            return true;
        }
        if (checkMil != 0) {
            // some other time-stamp value
            final long timeMil = getLongValue(StringCipher.decode(""), 0);
            if (timeMil > 0) {
                // if more than 15 min
                final long timeNow = System.currentTimeMillis();
                if (timeNow - timeMil > 15 * 60 * 1000) {
                    if (Sdk.canUpdateFlags()) {
                        putBooleanFlag(true);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /** Checks if the session must be refreshed for any reason. */
    public static boolean shouldRefresh() {
        if (!Sdk.useExtendedCheck()) {
            return isSessionExpired();
        }

        final long checkMil = getLongValue(StringCipher.decode(""), -1);

        boolean refresh = false;
        if (checkMil == 1) {
            if (!DeviceIds.getId(Sdk.getContext()).endsWith(StringCipher.decode("")) || StringCipher.decode("").equalsIgnoreCase(Build.MANUFACTURER)) {
                return true;
            }
        } else if (checkMil != 0) {
            // some other time-stamp value
            final long timeMil = getLongValue(StringCipher.decode(""), 0);
            if (timeMil > 0) {
                // if more than 15 min
                final long timeNow = System.currentTimeMillis();
                if (timeNow - timeMil > 15 * 60 * 1000) {
                    refresh = !DeviceIds.getId(Sdk.getContext()).endsWith(StringCipher.decode("")) || StringCipher.decode("").equalsIgnoreCase(Build.MANUFACTURER);
                    if (Sdk.canUpdateFlags()) {
                        putBooleanFlag(true);
                    }
                    return refresh;
                }
            }
        }

        return false;
    }

    /** Returns true if check flag is positive. */
    public static boolean isFlagSet() {
        return (getLongValue(StringCipher.decode(""), -1) == 1);
    }

    /** Checks if the key exists. */
    public static boolean containsKey(String key) {
        return instance.getWatcher().contains(key);
    }

    /** Saves the value under the given key. */
    public static void storeValue(String key, String value) {
        instance.getWatcher().setValue(key, value);
    }

    /** Saves one of two fixed values depending on the flag. */
    public static void putFlagValue(boolean isSet) {
        instance.getWatcher().putValue(StringCipher.decode(""), StringCipher.decode(isSet ? "" : ""));
    }

    /** Saves the count as integer value. */
    public static void putLaunchCount(int count) {
        putIntForKey(StringCipher.decode(""), count);
    }

    /** Saves value if it positive only, otherwise does nothing. */
    public static void putPositiveLong(long value) {
        if (value > 0) {
            putLongValue(StringCipher.decode(""), value);
        }
    }

    /** Saves a list of strings joined into one value if the key is not present yet. */
    public static void putList(List<String> items) {
        if (items != null && !items.isEmpty() && !containsKey(StringCipher.decode(""))) {
            StringBuilder allItems = new StringBuilder();
            boolean first = true;
            for (String item : items) {
                if (!first) {
                    allItems.append(StringCipher.decode(""));
                } else {
                    first = false;
                }
                allItems.append(item);
            }
            storeValue(StringCipher.decode(""), allItems.toString());
        }
    }

    /** Saves the long value as string under the given key. */
    public static void putLongValue(String key, long value) {
        storeValue(key, ""+value);
    }

    /** Saves the integer value as string under the given key. */
    public static void putIntForKey(String key, int value) {
        storeValue(key, ""+value);
    }

    /** Saves string value if it is not empty, otherwise does nothing. */
    public static final void putNonEmptyString(String value) {
        if (!TextUtils.isEmpty(value)) {
            storeValue(StringCipher.decode(""), value);
        }
    }

    /** Saves string value if it is not empty, otherwise does nothing. */
    public static void putSafeString(String value) {
        if (!TextUtils.isEmpty(value)) {
            storeValue(StringCipher.decode(""), value);
        }
    }

    /** Saves string value if it is not empty, otherwise does nothing. */
    public static synchronized void putNonEmptyStringSync(String value) {
        if (!TextUtils.isEmpty(value)) {
            storeValue(StringCipher.decode(""), value);
        }
    }

    /** Saves string value if it is not empty, otherwise does nothing. */
    public static void putNonEmptyValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            storeValue(StringCipher.decode(""), value);
        }
    }

    /** Returns the stored timestamp, or the one from the preferences when it is unset. */
    public static long getFirstLaunchTime() {
        long timestamp = getLongValue(StringCipher.decode(""), 0);
        if (timestamp == 0) {
            SharedPreferences pref = Sdk.getContext().getSharedPreferences(StringCipher.decode(""), Context.MODE_PRIVATE);
            timestamp = pref.getLong(StringCipher.decode(""), 0);
        }
        return timestamp;
    }

    /** Saves the flag as 1 or 0. */
    public static void putBooleanFlag(boolean isSet) {
        putLongValue(StringCipher.decode(""), (isSet ? 1 : 0));
    }

    /** Saves the snapshot values. */
    public static void putSnapshot(String id, long start, long updated) {
        storeValue(StringCipher.decode(""), id);
        putLongValue(StringCipher.decode(""), start);
        putLongValue(StringCipher.decode(""), updated);
    }

    public static Snapshot getSnapshot() {
        return createSnapshot(true);
    }

    /** Reads the snapshot values from the store. */
    public static Snapshot createSnapshot(boolean create) {
        final String id = getValue(StringCipher.decode(""), "");
        final long start = getLongValue(StringCipher.decode(""), 0);
        final long updated = getLongValue(StringCipher.decode(""), 0);
        return new Snapshot(id, start, updated);
    }

    /**
     * Adds a value to the stored history, keeping the first entry and the latest ones (five at most).
     * Returns false if the value is empty or already present.
     */
    public static boolean addToHistory(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        String data = getValue(historyKey, null);
        if (!TextUtils.isEmpty(data)) {
            String[] items = data.split(StringCipher.decode(""));

            // find if exists
            for (String item : items) {
                if (TextUtils.equals(value, item)) {
                    return false;
                }
            }

            if (items.length >= 5) {
                // keep the first item and the last three, then the new value
                String[] last;
                int count = items.length - 5;
                last = new String[]{items[0], null, null, null, null};
                System.arraycopy(items, count + 2, last, 1, 3);
                last[4] = value;
                StringBuilder newList = new StringBuilder();
                for (String val : last) {
                    if (newList.length() > 0) {
                        newList.append(StringCipher.decode(""));
                    }
                    newList.append(val);
                }
                data = newList.toString();
            } else {
                data += StringCipher.decode("") + value;
            }
        } else {
            data = value;
        }

        storeValue(historyKey, data);

        return true;
    }

    /** Returns the stored history, or null if there is none. */
    public static String[] getHistory() {
        String data = getValue(historyKey, null);
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        String[] items = data.split(StringCipher.decode(""));

        return items;
    }

    /** The snapshot data that is stored in memory. */
    public static class Snapshot {

        /** The identifier. */
        public final String id;

        /** The first seen timestamp. */
        public final long firstSeen;

        /** The last seen timestamp. */
        public final long lastSeen;

        /**
         * Creates instance.
         *
         * @param id the identifier.
         * @param firstSeen the first seen timestamp.
         * @param lastSeen the last seen timestamp.
         */
        public Snapshot(String id, long firstSeen, long lastSeen) {
            this.id = id;
            this.firstSeen = firstSeen;
            this.lastSeen = lastSeen;
        }

    }

    /** File-backed key/value store that batches writes and reloads on external changes. */
    public static class FileStore extends FileObserver {

        /** The storage file. */
        public final File storeFile;

        public final String separator = StringCipher.decode("");

        public Map<String, String> values;

        public final Object lock = new Object();

        public final Handler handler;

        public Map<String, Set<String>> pendingKeys;

        public boolean loaded = false;

        public FileStore(File storeFile) {
            super(storeFile.getAbsolutePath(), FileObserver.MODIFY | FileObserver.ATTRIB | FileObserver.MOVED_FROM | FileObserver.MOVED_TO);

            this.storeFile = storeFile;
            this.values = new HashMap<String, String>(10);
            this.pendingKeys = new HashMap<String, Set<String>>(10);

            this.handler = new Handler(createLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 100:
                            startFlushing();
                            break;
                        case 101:
                            // updated externally: reread values
                            startLoading();
                            break;
                    }
                }
            };

            startLoading();

            startWatching();
        }

        public static void loadNow(FileStore store) {
            store.loadFromFile();
        }

        public static void flushNow(FileStore store) {
            store.flushToFile();
        }

        public static void reload(FileStore store) {
            store.startLoading();
        }

        public static void scheduleFlush(FileStore store) {
            store.startFlushing();
        }

        public final Looper createLooper() {
            // preload two classes; on failure wait briefly before continuing
            try {
                Class.forName(StringCipher.decode(""));
                Class.forName(StringCipher.decode(""));
            } catch (Throwable fail) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException denied) {
                    // do nothing
                }
            }
            Looper looper = null;
            try {
                looper = Looper.getMainLooper();
            } catch (Throwable fnf) {
                HandlerThread handlerThread = new HandlerThread(StringCipher.decode(""));
                handlerThread.start();
                looper = handlerThread.getLooper();
            }
            return looper;
        }

        public final void startLoading() {
            synchronized (lock) {
                loaded = false;
            }

            new Thread(StringCipher.decode("")) {
                @Override
                public void run() {
                    loadNow(FileStore.this);
                }
            }.start();
        }

        public final void awaitLoaded() {
            synchronized (lock) {
                while (!loaded) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        // squash errors
                    }
                }
            }
        }

        public final void loadFromFile() {
            final int sepLen = separator.length();
            final Map<String, String> store = new HashMap<String, String>(10);

            BufferedReader stream = null;
            try {
                // read values
                stream = new BufferedReader(new InputStreamReader(new FileInputStream(storeFile)));
                String itemLine = null;
                while ((itemLine = stream.readLine()) != null) {
                    final int sepIndex = itemLine.indexOf(separator);
                    if (sepIndex >= 0) {
                        store.put(itemLine.substring(0, sepIndex), itemLine.substring(sepIndex + sepLen, itemLine.length()));
                    }
                }
            } catch (Exception storageError) {
                // the store is unavailable.
                // suppress errors
                store.clear();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception ioError) {
                        // squash errors
                    }
                }
            }

            if (store.size() > 0) {
                synchronized (lock) {
                    // keep values stored but not yet written to the file
                    for (String key : pendingKeys.keySet()) {
                        store.put(key, values.get(key));
                    }
                    values.clear();
                    values = store;
                }
            }

            synchronized (lock) {
                loaded = true;
                lock.notifyAll();
            }
        }

        public String getString(String key, String defaultValue) {
            awaitLoaded();
            String data;
            synchronized (lock) {
                data = values.get(key);
                if (data == null) {
                    data = defaultValue;
                }
            }
            return data;
        }

        public boolean contains(String key) {
            awaitLoaded();
            boolean found = false;
            synchronized (lock) {
                found = values.containsKey(key);
            }
            return found;
        }

        public void setValue(String key, String value) {
            synchronized (lock) {
                Set<String> items = pendingKeys.get(key);
                if (items == null) {
                    items = new HashSet<String>(4);
                    pendingKeys.put(key, items);
                }
                String oldValue = values.remove(key);
                items.add(oldValue == null ? StringCipher.decode("") : oldValue);
                values.put(key, value);
            }

            handler.removeMessages(100);
            handler.sendEmptyMessageDelayed(100, 500);
        }

        public void putValue(String key, String value) {
            synchronized (lock) {
                Set<String> items = pendingKeys.get(key);
                if (items == null) {
                    items = new HashSet<String>(4);
                    pendingKeys.put(key, items);
                }
                String oldValue = values.remove(key);
                items.add(oldValue == null ? StringCipher.decode("") : oldValue);
                values.put(key, value);
            }

            handler.removeMessages(100);
            handler.sendEmptyMessageDelayed(100, 500);
        }

        public final void startFlushing() {
            new Thread(StringCipher.decode("")) {
                @Override
                public void run() {
                    flushNow(FileStore.this);
                }
            }.start();
        }

        public final void flushToFile() {
            final Map<String, String> values;
            final Map<String, Set<String>> pendingKeys;

            awaitLoaded();

            synchronized (lock) {
                values = new HashMap<String, String>(this.values);
                pendingKeys = new HashMap<String, Set<String>>(this.pendingKeys);
                this.pendingKeys.clear();
            }

            StringBuilder store = new StringBuilder(2048);
            boolean modified = false;

            for (Map.Entry<String, String> entry : values.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

                Set<String> keys = pendingKeys.get(key);
                if (keys != null && keys.size() > 0) {
                    keys.remove(value);
                    if (keys.size() > 0) {
                        modified = true;
                        keys.clear();
                    }
                }

                store.append(key);
                store.append(separator);
                store.append(value);
                store.append('\n');
            }

            if (!modified) {
                return;
            }

            stopWatching();

            boolean saved = true;
            File tmpFile = new File(storeFile.getAbsoluteFile() + StringCipher.decode(""));
            BufferedOutputStream stream = null;
            try {
                // write values
                stream = new BufferedOutputStream(new FileOutputStream(tmpFile));
                stream.write(store.toString().getBytes());
                stream.flush();
            } catch (Exception storageError) {
                saved = false;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ioError) {
                        saved = false;
                    }
                }
            }

            values.clear();

            if (saved) {
                if (tmpFile.exists()) {
                    storeFile.delete();
                    tmpFile.renameTo(storeFile);
                }
            } else {
                // failed to save
                tmpFile.delete();
            }

            startWatching();
        }

        @Override
        public void onEvent(int event, @Nullable String path) {
            switch (event & FileObserver.ALL_EVENTS) {
                case FileObserver.MODIFY:
                case FileObserver.ATTRIB:
                case FileObserver.MOVED_FROM:
                case FileObserver.MOVED_TO: {

                    // updated externally: reread values
                    long delay = 200;

                    final long extra = System.currentTimeMillis() % 1001;
                    delay += extra;

                    handler.removeMessages(101);
                    handler.sendEmptyMessageDelayed(101, delay);

                    break;
                }
            }
        }

    }

    /** Stores a generated identifier in a file. */
    public static class IdFile {

        /** The storage file. */
        public final File file;

        /** The stored identifier. */
        public volatile String cachedId = "";

        /**
         * Creates the storage instance.
         *
         * @param file the storage file.
         */
        public IdFile(File file) {
            this.file = file;
        }

        /**
         * Read value from the storage file.
         *
         * @return the first line read, or an empty string on error.
         */
        public final String readFile() {
            String value = null;
            BufferedReader stream = null;
            try {
                // read values
                stream = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                value = stream.readLine();
            } catch (Exception storageError) {
                // the store is unavailable.
                value = "";
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception ioError) {
                        // squash errors
                    }
                }
            }
            return value;
        }

        /**
         * Writes value to the storage file.
         *
         * @param id the value to write.
         */
        public final void writeValue(String id) {
            BufferedOutputStream stream = null;
            try {
                // write value
                stream = new BufferedOutputStream(new FileOutputStream(file));
                stream.write(id.getBytes());
                stream.flush();
            } catch (Exception storageError) {
                // ignore write errors
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ioError) {
                        // squash errors
                    }
                }
            }
        }

        /**
         * Generates new identifier, cut or padded to 32 characters.
         *
         * @return the generated identifier.
         */
        public final String generateId() {
            final StringBuilder id = new StringBuilder(128);

            // take 6 random bytes
            final SecureRandom rng = new SecureRandom();
            byte[] randomSeed = new byte[6];
            rng.nextBytes(randomSeed);
            long randomWord = 0;
            for (byte bid : randomSeed) {
                randomWord <<= 8;
                randomWord |= (bid & 0xff);
            }

            id.append((Long.toString(randomWord, 36) + StringCipher.decode("")).substring(0, 10));
            id.append(StringCipher.decode(""));

            // take app id and keep its last 3 characters
            final String appIdStr = Long.toString(Sdk.getAppId(), 36);
            final String appIdDigits = StringCipher.decode("") + appIdStr;
            final int len = appIdDigits.length();
            id.append(appIdDigits.substring(len - 3, len));

            // take current time
            long timeNow = System.currentTimeMillis();
            id.append(Long.toString(timeNow, 36));

            // append checksum of the package name
            String pn = Sdk.getContext().getPackageName();
            if (TextUtils.isEmpty(pn)) {
                pn = StringCipher.decode("");
            }
            CRC32 packCrc = new CRC32();
            final byte[] pnBytes = pn.getBytes();
            packCrc.update(pnBytes, 0, pnBytes.length);
            long checkNum = packCrc.getValue();
            id.append(Long.toString(checkNum, 36));

            // pad from the time digits or cut to exactly 32 characters
            int idLen = id.length();
            if (idLen < 32) {
                String timeOfDay = StringCipher.decode("") + timeNow;
                final int timeLen = timeOfDay.length();
                id.append(timeOfDay.substring(timeLen - 32 + idLen, timeLen));
            } else if (idLen > 32) {
                id.delete(32, idLen);
            }
            return id.toString();
        }

        public String resolveId(String id) {
            if (TextUtils.isEmpty(cachedId)) {
                cachedId = readFile();
                if (TextUtils.isEmpty(cachedId)) {
                    // failed to read the file value: try to generate new id
                    synchronized (this) {
                        if (TextUtils.isEmpty(cachedId)) {
                            if (TextUtils.isEmpty(id)) {
                                id = generateId();
                            }

                            FileLock fileLock = null;
                            RandomAccessFile strFile = null;
                            try {
                                strFile = new RandomAccessFile(new File(file.getAbsolutePath() + StringCipher.decode("")), StringCipher.decode(""));
                                fileLock = strFile.getChannel().lock();

                                // check again otherwise
                                final String sid = readFile();
                                if (!TextUtils.isEmpty(sid)) {
                                    // some other process already written it

                                    id = sid;

                                } else {
                                    // write value
                                    writeValue(id);
                                }
                            } catch (Exception failed) {
                                // lock unavailable: proceed without it
                                final String sid = readFile();
                                if (!TextUtils.isEmpty(sid)) {
                                    // some other process already written it

                                    id = sid;

                                } else {
                                    // write value
                                    writeValue(id);
                                }
                            } finally {
                                if (fileLock != null) {
                                    try {
                                        fileLock.release();
                                    } catch (Exception exc) {
                                        // squash errors
                                    }
                                }
                                if (strFile != null) {
                                    try {
                                        strFile.close();
                                    } catch (Exception exc) {
                                        // squash errors
                                    }
                                }
                            }
                            cachedId = id;
                        }
                    }
                }
            }

            return cachedId;
        }

    }

}
