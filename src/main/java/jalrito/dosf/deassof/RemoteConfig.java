package jalrito.dosf.deassof;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import jalrito.wslo.deassof.Api;

/**
 * Cloud configuration. Each config is a named file ("xxx.prop" key/value files, json files):
 * the copy fetched from the cloud (files/remote_config/NAME) is read first, else the one
 * shipped in assets. A value that is missing or unreadable gives the caller's default.
 */
public class RemoteConfig {
    public static final RemoteConfig INSTANCE = new RemoteConfig();
    public static final RemoteConfig instance = INSTANCE;
    public static final RemoteConfig Companion = INSTANCE;

    /** File that holds the values asked for by key alone. */
    public static final String DEFAULT_FILE = "default.prop";
    public static final String DIR_NAME = "remote_config";

    public interface LoadCallback {
        void onLoaded();

        void onFailed();
    }

    public interface UpdateListener {
        void onCloudFileUpdated(String updateLog);
    }

    private static final Map<String, Properties> props = new HashMap<>();
    private static final Map<String, List<UpdateListener>> listeners = new HashMap<>();
    private static final List<Object> handlers = new ArrayList<>();
    private static String[] params;
    private static Object handler;
    private static Object infoProvider;
    private static LoadCallback loadCallback;
    private static long delay;

    public static void configure(String... values) {
        params = values;
    }

    public static void setHandler(Object h) {
        handler = h;
    }

    public static void addHandler(Object h) {
        handlers.add(h);
    }

    public static void setInfoProvider(Object provider) {
        infoProvider = provider;
    }

    public static void setLoadCallback(LoadCallback callback) {
        loadCallback = callback;
    }

    public static void setDelay(long millis) {
        delay = millis;
    }

    public static void registerListener(UpdateListener listener, String fileName) {
        synchronized (listeners) {
            List<UpdateListener> list = listeners.get(fileName);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(fileName, list);
            }
            list.add(listener);
        }
    }

    /** A new copy of fileName was stored: drop the cached values and tell its listeners. */
    public static void onFileUpdated(String fileName, String updateLog) {
        List<UpdateListener> list;
        synchronized (props) {
            props.remove(fileName);
        }
        synchronized (listeners) {
            List<UpdateListener> found = listeners.get(fileName);
            list = found == null ? new ArrayList<UpdateListener>() : new ArrayList<>(found);
        }
        for (UpdateListener listener : list) {
            listener.onCloudFileUpdated(updateLog);
        }
    }

    public static File getFile(String fileName) {
        Context context = Api.getContext();
        if (context == null || fileName == null) {
            return null;
        }
        return new File(new File(context.getFilesDir(), DIR_NAME), fileName);
    }

    public static InputStream openStream(String fileName) {
        File file = getFile(fileName);
        try {
            if (file != null && file.isFile()) {
                return new FileInputStream(file);
            }
            Context context = Api.getContext();
            return context == null ? null : context.getAssets().open(fileName);
        } catch (IOException e) {
            return null;
        }
    }

    public static InputStream openConfigStream(String fileName) {
        return openStream(fileName);
    }

    public static InputStream openConfigFile(String fileName) {
        return openStream(fileName);
    }

    public static InputStream openAssetStream(String fileName) {
        return openStream(fileName);
    }

    public static InputStream openAsset(String fileName) {
        return openStream(fileName);
    }

    private static Properties load(String fileName) {
        synchronized (props) {
            Properties p = props.get(fileName);
            if (p == null) {
                p = new Properties();
                InputStream in = openStream(fileName);
                if (in != null) {
                    try {
                        p.load(in);
                    } catch (IOException ignored) {
                    } finally {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                props.put(fileName, p);
            }
            return p;
        }
    }

    public static String getStringWithDefault(String fileName, String key, String defaultValue) {
        if (key == null) {
            return defaultValue;
        }
        String value = load(fileName).getProperty(key);
        return value == null ? defaultValue : value.trim();
    }

    public static int getIntWithDefault(String fileName, String key, int defaultValue) {
        String value = getStringWithDefault(fileName, key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long getLongWithDefault(String fileName, String key, long defaultValue) {
        String value = getStringWithDefault(fileName, key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static String getStringWithDefault(String key, String defaultValue) {
        return getStringWithDefault(DEFAULT_FILE, key, defaultValue);
    }

    public static int getIntWithDefault(String key, int defaultValue) {
        return getIntWithDefault(DEFAULT_FILE, key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return getStringWithDefault(DEFAULT_FILE, key, defaultValue);
    }

    public static String getStringValue(String key, String defaultValue) {
        return getStringWithDefault(DEFAULT_FILE, key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getIntWithDefault(DEFAULT_FILE, key, defaultValue);
    }

    public static int getIntValue(String key, int defaultValue) {
        return getIntWithDefault(DEFAULT_FILE, key, defaultValue);
    }

    public static int getInt(String fileName, String key, int defaultValue) {
        return getIntWithDefault(fileName, key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getLongWithDefault(DEFAULT_FILE, key, defaultValue);
    }

    public static long getLongValue(String key, long defaultValue) {
        return getLongWithDefault(DEFAULT_FILE, key, defaultValue);
    }

    /** Attribution assumed while no install source is known: 1 = natural, 0 = unnatural. */
    public static int getDefaultAttribution() {
        return getIntWithDefault(DEFAULT_FILE, "default_attribution", 1);
    }
}
