package jalrito.wslo.deassof.sssiswod;

import android.content.Context;

import jalrito.dosf.deassof.RemoteConfig;

/**
 * Typed reads of one cloud config file ("xxx.prop"); a missing or unreadable value gives the
 * default.
 */
public class SimpleCloudConfig {
    public final Context context;
    public final String fileName;

    public SimpleCloudConfig(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public String getString(String key, String defaultValue) {
        return RemoteConfig.getStringWithDefault(fileName, key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return RemoteConfig.getIntWithDefault(fileName, key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return RemoteConfig.getLongWithDefault(fileName, key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        String value = getString(key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
