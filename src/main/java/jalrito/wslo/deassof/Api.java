package jalrito.wslo.deassof;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import app.sdk.core.config.SdkConfig2;
import sdk.core.common.config.SdkListener;
import sdk.core.common.env.EnvCheck;
import sdk.core.common.provider.ProviderRegistry;
import jalrito.wslo.deassof.sssiswod.SimpleCloudConfig;
import sdk.core.common.util.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Common API
 */
public class Api {
  public static int getSdkInt() {
    return ProviderRegistry.getProvider().getSdkInt();
  }

  public static String getVersionName2() {
    return ProviderRegistry.getProvider().getVersionName();
  }

  public static String getAppName() {
    return ProviderRegistry.getProvider().getAppName();
  }

  public static int getAppVersion() {
    return ProviderRegistry.getProvider().getAppVersion();
  }

  public static void setContext(Context context) {
    ProviderRegistry.setProvider(SdkConfig2.getInstance());
    SdkConfig2.getInstance().setContext(context);
  }

  public static void init(Application app, int appVersion, String appKey, boolean runTogether, String uid,
                          int sdkVersion, int participate) {
    ProviderRegistry.setProvider(SdkConfig2.getInstance());
    SdkConfig2.getInstance().init(app, appVersion, appKey, runTogether, uid, sdkVersion, participate);
  }

  public static void addListener(SdkListener lestener) {
    SdkConfig2.getInstance().addListener(lestener);
  }

  public static Context getContext() {
    return ProviderRegistry.getProvider().getContext();
  }

  /** The application's context (the app context of {@link #getContext()}). */
  public static Context getApplicationContext() {
    return getContext().getApplicationContext();
  }

  /** The application context of the host (null before the provider has one). */
  public static Context getAppContext() {
    Context context = getContext();
    return context == null ? null : context.getApplicationContext();
  }

  public static Application getApplication() {
    return ProviderRegistry.getProvider().getApplication();
  }

  public static boolean isInitialized() {
    return ProviderRegistry.getProvider().isInitialized();
  }

  public static void setListener(ProviderRegistry.ContextCallback eventListener) {
    ProviderRegistry.setContextCallback(eventListener);
  }

  public static boolean isMainThread() {
    Looper mainLooper = Looper.getMainLooper();
    Looper myLooper = Looper.myLooper();
    return mainLooper == myLooper;
  }

  public static boolean isLoggedIn() {
    return ProviderRegistry.getProvider().isLoggedIn();
  }

  public static String getUserId() {
    return ProviderRegistry.getProvider().getUserId();
  }

  public static String getAppId() {
    return ProviderRegistry.getProvider().getAppId();
  }

  public static String getChannelName() {
    return ProviderRegistry.getProvider().getChannelName();
  }

  /** Key the total control switch filters installs by: the install's channel. */
  public static String getFilterKey() {
    return getChannelName();
  }

  public static boolean isRooted() {
    return EnvCheck.isRooted();
  }

  public static boolean isDebugMode() {
    return ProviderRegistry.getProvider().isDebugMode();
  }

  public static List<String> getProcessNames() {
    return ProviderRegistry.getProvider().getProcessNames();
  }

  public static long getInstallTime() {
    return ProviderRegistry.getProvider().getInstallTime();
  }

  public static long getBootTime() {
    return ProviderRegistry.getProvider().getBootTime();
  }

  /** The device clock now, in ms. */
  public static long getCurrentTime() {
    return System.currentTimeMillis();
  }

  public static long getServerTime() {
    return ProviderRegistry.getProvider().getServerTime();
  }

  public static boolean isForeground() {
    return ProviderRegistry.getProvider().isForeground();
  }

  public static void sendEvent(String eventId, int result, Bundle extra) {
    ProviderRegistry.EventListener eventListener = ProviderRegistry.getEventListener();
    if (eventListener == null) {
      return;
    }
    eventListener.onEvent(eventId, result, extra);
  }

  public static long getSdkStartTime() {
    return ProviderRegistry.getProvider().getSdkStartTime();
  }

  public static boolean isReady() {
    return ProviderRegistry.getProvider().isReady();
  }

  /**
   * 获取当前设备的唯一标识
   */
  public static String getDeviceId() {
    return ProviderRegistry.getProvider().getDeviceId();
  }

  /** The device's Android id (the stats uploads name the device by it). */
  public static String getAndroidId() {
    return jalrito.wslo.deassof.sajajailo.SecureSettings.getAndroidId(getContext());
  }

  /** The device's advertising id: the device-id SDK's first id ("" where it has none). */
  public static String getAdvertisingId() {
    return app.support.core.info.ValueSource.getPrimary();
  }

  /** The language the device is set to. */
  public static String getLanguage() {
    return java.util.Locale.getDefault().getLanguage();
  }

  /** What ends an id built from the device's traits (app/net/util/DeviceIdUtils): this device's own id. */
  public static String getIdSuffix() {
    return getDeviceId();
  }

  /**
   * Memory tier of the device: 0 when unknown, 10 for a low-RAM device or under 3 GB, else 20.
   */
  public static long getDeviceTier() {
    Context context = getContext();
    android.app.ActivityManager manager = context == null ? null
        : (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    if (manager == null) {
      return 0L;
    }
    android.app.ActivityManager.MemoryInfo info = new android.app.ActivityManager.MemoryInfo();
    manager.getMemoryInfo(info);
    return manager.isLowRamDevice() || info.totalMem < 3L * 1024 * 1024 * 1024 ? 10L : 20L;
  }


  /**
   * Gets the version code
   */
  public static int getVersionCode() {
    return ProviderRegistry.getProvider().getVersionCode();
  }

  private static Integer savedVersionCode;

  /**
   * The version code the app ran with at its previous start (0 on a first install). The first call
   * in a process reads it and stores the running version code for the next start.
   */
  public static synchronized int getSavedVersionCode() {
    if (savedVersionCode == null) {
      android.content.SharedPreferences prefs =
          getContext().getSharedPreferences("api_version_pref", Context.MODE_PRIVATE);
      savedVersionCode = prefs.getInt("saved_version_code", 0);
      prefs.edit().putInt("saved_version_code", getVersionCode()).apply();
    }
    return savedVersionCode;
  }

  /**
   * Get channel ID
   *
   * @return channel ID
   */
  public static String getSubChannel() {
    return getChannelName();
  }

  public static String getChannelId2() {
    return ProviderRegistry.getProvider().getChannelId();
  }

  /**
   * Configuration文件监听
   */
  public interface OnCloudFileListener {
    void onCloudFileUpdated(String fileName);
  }

  /**
   * Configuration回调
   */
  public interface ConfigCallback {
    void onConfigLoaded(String fileName, Map<String, String> map);
  }

  /**
   * 获取SDK名字
   *
   * @return SDK名字
   */
  public static String getSdkName() {
    return ProviderRegistry.getProvider().getSdkName();
  }

  public static String getAssetProperty(String cfile, String key, String
          defaultValue) {
    ProviderRegistry.CloudConfigAdapter adapter = ProviderRegistry.getCloudConfigAdapter();
    if (adapter != null) {
      return adapter.getAssetProperty(cfile, key, defaultValue);
    } else {
      InputStream is = null;
      try {
        is = getContext().getAssets().open(cfile);
        Properties p = new Properties();
        p.load(is);

        return p.getProperty(key, defaultValue);
      } catch (IOException e) {
      } finally {
        IoUtils.closeQuietly(is);
      }
    }
    return defaultValue;
  }

  /**
   * 云端配置文件监听
   */
  public static void addCloudFileListener(final OnCloudFileListener listener, String... filenameFilters) {
    ProviderRegistry.CloudConfigAdapter adapter = ProviderRegistry.getCloudConfigAdapter();
    if (adapter != null) {
      adapter.addCloudFileListener(listener, filenameFilters);
    }
  }


  /**
   * 获取配置参数
   */
  public static String getConfig(String key, String defaultValue) {
    ProviderRegistry.CloudConfigAdapter adapter = ProviderRegistry.getCloudConfigAdapter();
    return adapter != null ? adapter.getConfig(key, defaultValue): defaultValue;
  }

  /** A value of the given settings file (its cloud copy, else the app's asset), else the default. */
  public static String getConfig(String file, String key, String defaultValue) {
    return getAssetProperty(file, key, defaultValue);
  }

  public static void fetchConfig(final ConfigCallback callback, String... keys) {
    ProviderRegistry.CloudConfigAdapter adapter = ProviderRegistry.getCloudConfigAdapter();
    if (adapter != null) {
      adapter.fetchConfig(callback, keys);
    }
  }

  public static SimpleCloudConfig getCloudConfig() {
    return null;
  }

    /** The user agent the video player sends: the app's package and version with the system's. */
    public static String getUserAgent() {
        Context context = getContext();
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        return context.getPackageName() + "/" + version + " " + System.getProperty("http.agent", "");
    }

    /** Stats events of the wallpaper lists (load, view, click), logged as the other reporters log them. */
    public static void reportLoad(Object... fields) {
        common.sdk.core.analytics.report.EventReporter.report(withName("load", fields));
    }

    public static void reportView(Object... fields) {
        common.sdk.core.analytics.report.EventReporter.report(withName("view", fields));
    }

    public static void reportClick(Object... fields) {
        common.sdk.core.analytics.report.EventReporter.report(withName("click", fields));
    }

    private static Object[] withName(String name, Object[] fields) {
        Object[] all = new Object[fields.length + 1];
        all[0] = name;
        System.arraycopy(fields, 0, all, 1, fields.length);
        return all;
    }
}
