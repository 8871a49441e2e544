/*
 * Supplies a ConfigReader whose typed getters pass the key and default straight to RemoteConfig,
 * while getTag, getLabel and getNamespace return fixed string constants that no remote value
 * changes.
 */
package app.editor.photo.edit.config;

import sdk.api.ConfigReader;
import jalrito.dosf.deassof.RemoteConfig;

public class ServerUrlConfig extends ConfigReader {
    @Override
    public int getIntWithDefault(String namespace, int defaultValue) {
        return RemoteConfig.getInt(namespace, defaultValue);
    }
    @Override
    public long getLongWithDefault(String namespace, long defaultValue) {
        return RemoteConfig.getLong(namespace, defaultValue);
    }
    @Override
    public String getStringWithDefault(String namespace, String defaultValue) {
        return RemoteConfig.getString(namespace, defaultValue);
    }

    /**
     * These three accessors return hardcoded literals and do not read any namespace value.
     */
    @Override
    public String getTag() {
        return "https://accounts.example/v4/u/w";
    }

    @Override
    public String getLabel() {
        return "https://accounts.example/v4/ds/w";
    }

    @Override
    public String getNamespace() {
        return "https://accounts.example/v4/dd/w";
    }
}
