/*
 * Lazily created singleton that forwards key lookups to the ConfigSource held by the imported
 * AdConfig singleton. lookup asks that source for the current value and getValueOrDefault for the
 * default one. It stores no values itself, so each call reads the source afresh.
 */
package app.photo.editor.core.ads.store;

import core.editor.base.feature.overlay.AdConfig;

/**
 * 配置存储
 */
public class ConfigStore {


    public volatile static ConfigStore instance;

    /**
     * Uses double-checked locking on the volatile field, so only the first concurrent callers take
     * the lock.
     */
    public static ConfigStore getInstance() {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    instance = new ConfigStore();
                }
            }
        }
        return instance;
    }

    /**
     * 读取配置值
     */
    public String lookup(String key) {
        return AdConfig.getInstance().getConfigSource().lookup(key);
    }


    /**
     * 读取默认值
     */
    public String getValueOrDefault(String key) {
        return AdConfig.getInstance().getConfigSource().lookupDefault(key);
    }


}
