package sdk.core.common.config;

/** Listener added through Api.addListener; SdkConfig2 tells it when the sdk is initialised. */
public interface SdkListener {
    void onInitialized();
}
