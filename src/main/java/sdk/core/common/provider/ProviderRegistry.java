package sdk.core.common.provider;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;

import jalrito.wslo.deassof.Api;

/**
 * Holds the provider that answers Api's questions about the app, and the optional event and
 * cloud-config hooks.
 */
public final class ProviderRegistry {
    private static volatile Provider provider;
    private static volatile ContextCallback contextCallback;
    private static volatile EventListener eventListener;
    private static volatile CloudConfigAdapter cloudConfigAdapter;

    private ProviderRegistry() {
    }

    public static Provider getProvider() {
        return provider;
    }

    public static void setProvider(Provider p) {
        provider = p;
    }

    public static void setContextCallback(ContextCallback callback) {
        contextCallback = callback;
    }

    public static EventListener getEventListener() {
        return eventListener;
    }

    /** The stats SDK's start sets it (AnalyticsBootstrap): every Api.sendEvent goes to it. */
    public static void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public static CloudConfigAdapter getCloudConfigAdapter() {
        return cloudConfigAdapter;
    }

    public interface Provider {
        int getSdkInt();
        String getVersionName();
        String getAppName();
        int getAppVersion();
        Context getContext();
        Application getApplication();
        boolean isInitialized();
        boolean isLoggedIn();
        String getUserId();
        String getAppId();
        String getChannelName();
        boolean isDebugMode();
        List<String> getProcessNames();
        long getInstallTime();
        long getBootTime();
        long getServerTime();
        boolean isForeground();
        long getSdkStartTime();
        boolean isReady();
        String getDeviceId();
        int getVersionCode();
        String getChannelId();
        String getSdkName();
    }

    public interface ContextCallback {
    }

    public interface EventListener {
        void onEvent(String eventId, int result, Bundle extra);
    }

    public interface CloudConfigAdapter {
        String getAssetProperty(String cfile, String key, String defaultValue);
        void addCloudFileListener(Api.OnCloudFileListener listener, String... filenameFilters);
        String getConfig(String key, String defaultValue);
        void fetchConfig(Api.ConfigCallback callback, String... keys);
    }
}
