package app.sdk.core.config;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import sdk.core.common.config.SdkListener;
import sdk.core.common.provider.ProviderRegistry;

/**
 * The app's answers to Api: context, package facts, the values given to init, and whether an
 * activity of the app is in the foreground.
 */
public final class SdkConfig2 implements ProviderRegistry.Provider {
    private static final SdkConfig2 INSTANCE = new SdkConfig2();

    private Context context;
    private int appVersion;
    private String appKey;
    private String uid;
    private int sdkVersion;
    private long startTime;
    private int startedActivities;
    private Application countedApp;
    private final List<SdkListener> listeners = new ArrayList<>();

    public static SdkConfig2 getInstance() {
        return INSTANCE;
    }

    public synchronized void setContext(Context context) {
        boolean first = this.context == null;
        this.context = context;
        Context app = context.getApplicationContext();
        if (app instanceof Application && app != countedApp) {
            countedApp = (Application) app;
            startedActivities = 0;
            countedApp.registerActivityLifecycleCallbacks(new ForegroundCounter());
        }
        if (first) {
            startTime = System.currentTimeMillis();
            for (SdkListener listener : listeners) {
                listener.onInitialized();
            }
        }
    }

    public void init(Application app, int appVersion, String appKey, boolean runTogether, String uid,
                     int sdkVersion, int participate) {
        this.appVersion = appVersion;
        this.appKey = appKey;
        this.uid = uid;
        this.sdkVersion = sdkVersion;
        setContext(app);
    }

    public synchronized void addListener(SdkListener listener) {
        listeners.add(listener);
        if (context != null) {
            listener.onInitialized();
        }
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    @Override
    public String getAppName() {
        return context == null ? "" : String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    @Override
    public int getAppVersion() {
        return appVersion != 0 ? appVersion : getVersionCode();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Application getApplication() {
        return context == null ? null : (Application) context.getApplicationContext();
    }

    @Override
    public boolean isInitialized() {
        return context != null;
    }

    @Override
    public boolean isLoggedIn() {
        return uid != null && uid.length() > 0;
    }

    @Override
    public String getUserId() {
        return uid;
    }

    @Override
    public String getAppId() {
        return appKey;
    }

    @Override
    public String getChannelName() {
        return getChannelId();
    }

    @Override
    public boolean isDebugMode() {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public List<String> getProcessNames() {
        List<String> names = new ArrayList<>();
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                names.add(info.processName);
            }
        }
        return names;
    }

    @Override
    public long getInstallTime() {
        PackageInfo info = packageInfo();
        return info == null ? 0L : info.firstInstallTime;
    }

    @Override
    public long getBootTime() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    @Override
    public long getServerTime() {
        return System.currentTimeMillis();
    }

    @Override
    public synchronized boolean isForeground() {
        return startedActivities > 0;
    }

    @Override
    public long getSdkStartTime() {
        return startTime;
    }

    @Override
    public boolean isReady() {
        return isInitialized();
    }

    @Override
    public String getDeviceId() {
        return context == null ? "" : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    @Override
    public String getChannelId() {
        return "";
    }

    @Override
    public String getSdkName() {
        return String.valueOf(sdkVersion);
    }

    private final class ForegroundCounter implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            synchronized (SdkConfig2.this) {
                startedActivities++;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            synchronized (SdkConfig2.this) {
                startedActivities--;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
