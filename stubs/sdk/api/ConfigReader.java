package sdk.api;

/**
 * Stand-in for the collector SDK's config reader (not in this build): the app's subclass answers each
 * typed value and the SDK's server urls.
 */
public abstract class ConfigReader {
    public abstract int getIntWithDefault(String namespace, int defaultValue);

    public abstract long getLongWithDefault(String namespace, long defaultValue);

    public abstract String getStringWithDefault(String namespace, String defaultValue);

    public abstract String getTag();

    public abstract String getLabel();

    public abstract String getNamespace();
}
