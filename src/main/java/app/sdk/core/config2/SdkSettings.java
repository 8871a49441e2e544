/*
 * Declares an enabled flag and a string key, each readable and writable.
 */
package app.sdk.core.config2;

public interface SdkSettings {
    boolean isEnabled();
    void setEnabled(boolean enabled);
    String getKey();
    void setKey(String key);
}
