/*
 * Key-based string lookup, with separate queries for current and default values.
 */
package app.photo.editor.core.ads.store;

/**
 * 配置来源
 */
public interface ConfigSource {

    String lookup(String key);

    String lookupDefault(String key);

}
