package core.editor.base.common;

/**
 * The host's storage settings as the storage module reads and writes them.
 */
public interface StorageSettings {
    boolean isSaveInSdcard();

    String getBaseUri();

    void setBaseUri(String baseUri);

    void setAppMain(boolean isAppMain);
}
