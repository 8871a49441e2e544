package sdk.update;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import base.init.api.InitCallback;
import sdk.update.data.DownloadRecord;
import updater.client.manager.AppUpdateReceiver;
import sdk.update.internal.DefaultUpdateChecker;

import java.util.List;

public class AppUpdater {
    public static boolean initialized = false;

    /**
     * 初始化更新系统，只执行一次
     */
    public static void init(Application application, InitCallback callback) {
        synchronized (AppUpdater.class) {
            if (initialized) {
                return;
            }
            initialized = true;
        }

        AppUpdateReceiver.getInstance().register(application, callback);
    }

    /**
     * 检查更新
     */
    public static void checkForUpdate(Context context, String sourceUrl, @NonNull UpdateChecker checker,
                                      ContextCallback<List<DownloadRecord>> uriCallback,
                                      @NonNull ContextCallback<Context> noUpdateCallback) {
        AppUpdateReceiver.getInstance().checkForUpdate(context, sourceUrl, checker, uriCallback, noUpdateCallback);
    }

    /**
     * 发送更新广播
     */
    public static void sendUpdateBroadcast() {
        AppUpdateReceiver.getInstance().sendUpdateBroadcast();
    }

    /**
     * 以默认参数启动更新检测（使用当前包名）
     *
     * @param context 当前组件上下文
     */
    public static void startUpdateCheck(Context context) {
        checkForUpdate(
                context,
                context.getPackageName(),
                new DefaultUpdateChecker(context),
                null,
                new AppUpdateReceiver.NoUpdateCallback(context)
        );
    }
}
