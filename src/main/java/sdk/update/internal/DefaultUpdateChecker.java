package sdk.update.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.startup.sdk.init.AppLauncher;
import bolts.Task;
import sdk.update.IntentOpener;
import sdk.update.StringRes2;
import sdk.update.UpdateCallbacks;
import sdk.update.UpdateChecker;
import sdk.update.data.DownloadTracker;
import sdk.update.model.UpdateInfo;
import soldenor.oflfjased.deassof.mimerel.gameplay.ActivityTracker;
import tools.context.ContextChecks;
import updater.client.manager.AppUpdateReceiver;
import updater.core.ApkInstallHelper;
import updater.core.EventBundles;
import updater.dialog.SimpleUpdateDialog;
import updater.dialog.UpdateProgressDialog;
import updater.prompt.PromptPolicy;
import updater.state.UpdateState;

/**
 * The app's own update check: an update it needs is offered on the activity it was started from (else
 * the one in front), as often as PromptPolicy allows; an accepted apk is downloaded and installed, any
 * other offer opened.
 */
public class DefaultUpdateChecker extends UpdateChecker {

    public DefaultUpdateChecker(Context context) {
        super(context, context.getPackageName());
    }

    @Override
    public void onUpdateReady(UpdateInfo info) {
        UpdateState.fileType = info.fileType;
        Activity activity = context instanceof Activity ? (Activity) context : ActivityTracker.getCurrentActivity();
        if (!ContextChecks.isValid(activity) || !PromptPolicy.shouldPrompt(context, info)) {
            return;
        }
        PromptPolicy.recordPromptTime(context, info);
        PromptPolicy.incrementPromptCount(context, info);
        AppUpdateReceiver.Config config = AppUpdateReceiver.getInstance().getConfig();
        if (config.getUpdateCallbacks() != null) {
            config.getUpdateCallbacks().onReady();
        }
        if (config.isAutoInstallEnabled() && "apk".equals(info.fileType)) {
            UpdateProgressDialog dialog = new UpdateProgressDialog(activity);
            dialog.setTitleText(info.changelog).setContent(info.description)
                    .setPositiveButton(info.mirrorUrl, true, (d, which) -> accept(activity.getApplicationContext(), info, dialog));
            dialog.show();
            return;
        }
        SimpleUpdateDialog prompt = new SimpleUpdateDialog(true, true);
        prompt.onDismiss(c -> {
            AppLauncher.logEvent(67244405, EventBundles.buildShowBundle(info.versionCode, sourceUrl, info.fileType));
            return true;
        });
        prompt.setPositiveCallback(c -> {
            accept(c, info, null);
            return true;
        });
        prompt.setCancelCallback(c -> {
            PromptPolicy.recordNeverPrompt(c, info);
            return true;
        });
        prompt.showDialog(activity, info);
    }

    /** Installs the update's apk when it is here, downloads it first when not; opens any other offer. */
    void accept(Context context, UpdateInfo info, UpdateProgressDialog progress) {
        UpdateCallbacks callbacks = AppUpdateReceiver.getInstance().getConfig().getUpdateCallbacks();
        if (ApkInstallHelper.installApkWithPrompt(context, info)) {
            return;
        }
        if (!"apk".equals(info.fileType) || !info.canOpenUrl()) {
            if (!new IntentOpener.UrlIntentOpener().open(context, info, info.downloadUrl)) {
                new IntentOpener.AssetIntentOpener().open(context, info, info.downloadUrl);
            }
            return;
        }
        Toast.makeText(context, StringRes2.nox_start_download_toast, Toast.LENGTH_SHORT).show();
        if (callbacks != null) {
            callbacks.onDownloadStart();
        }
        Handler main = new Handler(Looper.getMainLooper());
        Task.callInBackground(() -> DownloadTracker.get(context).download(info, percent -> {
            if (progress != null) {
                main.post(() -> progress.setProgress(percent));
            }
        })).continueWith(task -> {
            if (task.isFaulted()) {
                if (progress != null) {
                    progress.dismiss();
                }
                Toast.makeText(context, StringRes2.nox_download_failed_toast, Toast.LENGTH_SHORT).show();
            } else if (ApkInstallHelper.installApkWithPrompt(context, info) && callbacks != null) {
                callbacks.onInstall();
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }
}
