package updater.client.manager;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.Toast;


import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

import app.client.core.lifecycle.ForegroundInfo;
import base.init.api.InitCallback;
import bolts.Task;
import jalrito.dosf.deassof.RemoteConfig;
import jalrito.wslo.deassof.sajajailo.PackageUtils;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sdk.update.ContextCallback;
import sdk.update.StringRes2;
import sdk.update.UpdateCallbacks;
import sdk.update.UpdateChecker;
import sdk.update.data.DownloadRecord;
import sdk.update.data.DownloadRecords;
import sdk.update.internal.DefaultUpdateChecker;
import sdk.update.model.UpdateInfo;

/**
 * The update client one process holds, with the settings its dialogs read. It asks the update server
 * (the update.host setting of camera_common_host.prop) whether a newer version is offered; its
 * broadcast starts a check with no answer shown when there is nothing new.
 */
public class AppUpdateReceiver extends BroadcastReceiver {
    public static AppUpdateReceiver instance;

    public final Config config = new Config();
    public Context appContext;

    public static synchronized AppUpdateReceiver getInstance() {
        if (instance == null) {
            instance = new AppUpdateReceiver();
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    static String action(Context context) {
        return context.getPackageName() + ".UPDATE_CHECK";
    }

    /** Listens for the update broadcast and tells the callback that the client is ready. */
    public void register(Application application, InitCallback callback) {
        appContext = application;
        ForegroundInfo.init(application);
        IntentFilter filter = new IntentFilter(action(application));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            application.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            application.registerReceiver(this, filter);
        }
        if (callback != null) {
            callback.onInitialized(application);
        }
    }

    public void sendUpdateBroadcast() {
        if (appContext != null) {
            appContext.sendBroadcast(new Intent(action(appContext)).setPackage(appContext.getPackageName()));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        UpdateChecker checker = new DefaultUpdateChecker(context.getApplicationContext());
        Task.callInBackground(() -> fetch(context, checker.getSourceUrl())).onSuccess(task -> {
            if (task.getResult() != null) {
                checker.checkInBackground(task.getResult());
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Asks the server for the package's update; an offered update the checker needs goes to its
     * onUpdateReady, with its download records to uriCallback; none to noUpdateCallback; a failed
     * request to a toast.
     */
    public void checkForUpdate(Context context, String sourceUrl, UpdateChecker checker,
                               ContextCallback<List<DownloadRecord>> uriCallback, ContextCallback<Context> noUpdateCallback) {
        UpdateCallbacks callbacks = config.getUpdateCallbacks();
        if (callbacks != null) {
            callbacks.onStart();
        }
        Task.callInBackground(() -> {
            UpdateInfo info = fetch(context, sourceUrl);
            return info != null && checker.tryDownload(info) ? info : null;
        }).continueWith(task -> {
            if (task.isFaulted()) {
                if (callbacks != null) {
                    callbacks.onError();
                }
                Toast.makeText(context, StringRes2.app_update_manual_check_fail_toast, Toast.LENGTH_SHORT).show();
            } else if (task.getResult() == null) {
                if (callbacks != null) {
                    callbacks.onNoUpdate();
                }
                noUpdateCallback.call(context);
            } else {
                UpdateInfo info = task.getResult();
                if (uriCallback != null) {
                    uriCallback.call(Collections.singletonList(DownloadRecords.find(context, info.versionName)));
                }
                checker.onUpdateReady(info);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /** The server's offer for the package (null: none), asked with the version installed here. */
    static UpdateInfo fetch(Context context, String packageName) throws Exception {
        String host = RemoteConfig.Companion.getStringWithDefault("camera_common_host.prop", "update.host", "https://update.vendor.example/");
        HttpUrl url = HttpUrl.get(host).newBuilder().addPathSegment("update")
                .addQueryParameter("package", packageName)
                .addQueryParameter("version_code", String.valueOf(PackageUtils.getVersionCode(context))).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new java.io.IOException("update check failed: " + response.code());
            }
            String body = response.body() == null ? "" : response.body().string();
            return body.trim().isEmpty() ? null : new Gson().fromJson(body, UpdateInfo.class);
        }
    }

    /** Says that the app is up to date (the answer to a check asked for by hand). */
    public static class NoUpdateCallback extends ContextCallback<Context> {
        public NoUpdateCallback(Context context) {
            super(context);
        }

        @Override
        public void handle(Context context, Context input) {
            Toast.makeText(context, StringRes2.app_update_manual_check_no_update_toast, Toast.LENGTH_SHORT).show();
        }
    }

    public static class Config {
        /**
         * Told of each step of the update flow; null: nobody listens.
         */
        public UpdateCallbacks updateCallbacks;
        /**
         * An accepted apk update downloads with its progress shown and installs by itself.
         */
        public boolean autoInstallEnabled;
        /** A forced update is offered again after this time; another at most maxPromptCount times, this far apart. */
        public long forcedIntervalMillis = 24 * 3600_000L;
        public long promptIntervalMillis = 3 * 24 * 3600_000L;
        public int maxPromptCount = 3;
        public long neverIntervalMillis = 30 * 24 * 3600_000L;

        public UpdateCallbacks getUpdateCallbacks() {
            return updateCallbacks;
        }

        public boolean isAutoInstallEnabled() {
            return autoInstallEnabled;
        }

        public long getForcedIntervalMillis() {
            return forcedIntervalMillis;
        }

        public long getPromptIntervalMillis() {
            return promptIntervalMillis;
        }

        public int getMaxPromptCount() {
            return maxPromptCount;
        }

        public long getNeverIntervalMillis() {
            return neverIntervalMillis;
        }
    }
}
