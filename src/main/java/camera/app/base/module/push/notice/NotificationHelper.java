/*
 * Central point for the push-style notifications and the screenshot popup. A lazily created
 * singleton loads the push message config when it is built. checkAndRun then drives each check: it
 * reports gallery statistics when the configured interval has passed, and if screenshot detection
 * is on it looks for a new screenshot and may open the share screen. If no window opened, it ends
 * in runTask. All timestamps live in the private preferences file AceNofity; each show method
 * wraps an activity intent in a PendingIntent, posts an image notification and sends a show event
 * tagged with its kind.
 */
package camera.app.base.module.push.notice;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.StringRes;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import camera.app.base.common.util.ActivityUtils;
import app.studio.core.base.util.DeviceUtils;
import soldenor.oflfjased.deassof.mimerel.fsoeoj.GalleryConfig;
import base.app.core.common.stats.CameraJmTracker;
import base.app.core.common.stats.ParamEventSender;
import camera.app.base.module.stats.ScreenEventLogger;
import app.feature.module.photo.newphoto.NewPhotoManager;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;
import soldenor.oflfjased.deassof.mimerel.gameplay.CameraSettings;
import app.gallery.core.media.store.MediaStoreHelper;
import app.gallery.core.media.model.AdConfig;
import app.gallery.core.media.model.Picture;
import renriria.WebActivity;
import app.base.common.util.support.DeviceInfo;
import app.home.feature.impl.misc.LoggingResultListener;
import app.home.feature.impl.misc.OverlayAdLoader;
import app.home.feature.impl.misc.FeedNativeAdController;

import java.util.ArrayList;
import java.util.List;

import app.editor.core.ui.gallery.loader.MediaLoader;
import renriria.CutoutEditActivity;
import renriria.MediaSelectActivity;
import renriria.ScreenshotShareActivity;

/**
 * 通知处理帮助类
 */

public class NotificationHelper implements Handler.Callback {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    public static volatile NotificationHelper instance;
    /**
     * The only Message what-code handleMessage acts on; any other code is ignored.
     */
    private static final int MESSAGE_CHECK_TIME = 5;
    /**
     * Captured once when the singleton is built; every preference helper reads and writes through
     * it.
     */
    public Context context = CameraApp.getGlobalContext();

    public static NotificationHelper getInstance() {
        // The unlocked check avoids synchronizing after creation. The second check, inside the
        // lock, keeps two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper();
                }
            }
        }
        return instance;
    }

    public NotificationHelper() {
        getString(R.string.xp);
        getString(R.string.xq);
        getString(R.string.x4);
        getString(R.string.x5);
        getString(R.string.x2);
        getString(R.string.x3);
        new ArrayList<>();
        new ArrayList<>();
        // Fills the PushConfigLoader singleton during construction, so the first getInstance call
        // does file I/O on the calling thread.
        PushConfigLoader.Companion.getInstance().loadConfig();
    }

    public final String getString(@StringRes int resId) {
        return CameraApp.getGlobalContext().getString(resId);
    }

    public void saveTime(long v) {
        // Stored with apply, so the write reaches disk asynchronously; getSavedTime reads it back,
        // with -1 when nothing was saved.
        SharedPreferences spf = context.getSharedPreferences("AceNofity", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putLong("time", v);
        editor.apply();
    }
    @Override
    public boolean handleMessage(Message msg) {
        if (msg != null) {
            int what = msg.what;
            if (what == MESSAGE_CHECK_TIME) {
                runTask(MediaLoader.getInstance().getWorkLooper());
            }
        }
        // Returning false in every case lets the Handler still run its own handleMessage after
        // this callback.
        return false;
    }

    /**
     * Reports gallery statistics when due, may show the screenshot popup, and otherwise runs the task.
     */
    public void checkAndRun(Looper workLooper) {

        // Statistics are checked on every call, before and independently of the screenshot check.
        checkUploadGallery();
        boolean isAppInBackground = DisplayUtils2.isAppInBackground(context);

        if (CameraSettings.getInstance().isScreenshotsEnabled()) {
            // A true result means the screenshot window was opened, which ends this run without
            // calling runTask.
            if (checkScreenshotNotify(isAppInBackground, isPushDisabled())) {
                return;
            }
        }

        runTask(workLooper);
    }

    /**
     * Shows an operate notification that opens the given url when tapped.
     */

    public void showOperateNotification(Context ctx, String url, String imgUrl, String text, String des) {
        Intent intent = new Intent(ctx, WebActivity.class);
        intent.putExtra("notification_extra_tag", "operate");
        intent.putExtra("extra_title", text);
        intent.putExtra("extra_url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE exists only from API 23, hence the version check. Request code 0 with
        // FLAG_UPDATE_CURRENT means a later operate notification updates the extras of the earlier
        // pending intent for WebActivity.
        PendingIntent sender = PendingIntent.getActivity(ctx, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        List<Picture> imageInfos = new ArrayList<>();
        // With no image url, the notification is posted with an empty picture list.
        if (imgUrl != null) {
            Picture imageInfo = new Picture(ctx);
            imageInfo.setPath(imgUrl);
            imageInfos.add(imageInfo);
        }
        soldenor.oflfjased.deassof.mimerel.gameplay.NotificationHelper.showImageNotification(text, des, imageInfos, sender);
        ParamEventSender.sendSimpleEvent("notification_notice", "show",
                text, "operate");
    }

    /**
     * @param isAppInBackground 后台
     * @param isPushDisabled    是否禁止推送
     * @return 是否显示窗口
     */
    public final boolean checkScreenshotNotify(boolean isAppInBackground, boolean isPushDisabled) {

        Picture screenshotsImg = null;

        // Works in whole seconds: only images added in the last 10 seconds are candidates.
        long time = System.currentTimeMillis() / 1000;

        long lastTime = getLastScreenshotsTime();

        List<Picture> imageInfos = MediaStoreHelper.getImagesAddedAfter(context, time - 10);
        for (int i = 0; i < imageInfos.size(); i++) {
            long imageTime = imageInfos.get(i).getDate().getTime() / 1000;
            // A candidate must be no newer than now, newer than the last handled screenshot and in
            // a screenshot bucket. With now=1000 and lastTime=990, an image at 995 matches and one
            // at 990 does not. The first match in list order wins.
            if (imageTime <= time && imageTime > lastTime && isScreenshotKey(imageInfos.get(i).getBucketName())) {
                screenshotsImg = imageInfos.get(i);
                imageInfos.clear();
                break;
            }
        }

        if (screenshotsImg != null) {
            // Saved before deciding whether to show, so the same screenshot is not handled again
            // even when no window appears.
            saveLastScreenshotsTime(time);
            // In the background the window is never opened; a trigger event is logged only while
            // the cutout edit screen is showing.
            if (isAppInBackground) {
                boolean isCutOutEditControlShow = ActivityUtils.isActivityShowing(CutoutEditActivity.class, context);
                if (isAppInBackground && isCutOutEditControlShow) {
                    ScreenEventLogger.logTrigger("screenshot");
                }
                return false;
            }
            // In the foreground with pushes allowed, the share screen opens with the screenshot's
            // path.
            if (!isPushDisabled) {
                ScreenshotShareActivity.launchWithPath(context, screenshotsImg.getPath());
                ScreenEventLogger.logShow("screenshot_window_ui");

                return true;
            }
            return false;
        }
        return false;
    }

    public final void saveLastScreenshotsTime(long time) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("AceNofity", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("LastScreenshotsTime", time);
        editor.apply();
    }

    public final boolean isScreenshotKey(String key) {
        // On a Chinese system the Chinese bucket name, screenshot or screenshots match; elsewhere
        // only screenshots matches, in any letter case. A null key matches nothing.
        if (DeviceUtils.isChineseSystem()) {
            return "截屏".equals(key) || "screenshot".equalsIgnoreCase(key) || "screenshots".equalsIgnoreCase(key);
        }
        return "screenshots".equalsIgnoreCase(key);
    }

    public final long getLastScreenshotsTime() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("AceNofity", Context.MODE_PRIVATE);
        // The default of -1 means no screenshot has been handled yet, so any image time passes the
        // newer-than check.
        return sharedPreferences.getLong("LastScreenshotsTime", -1);
    }


    /**
     * Shows a notification suggesting the user to edit new photos.
     *
     */
    public void showNewPhotoNotification(Context context, List<Picture> list, String text, String des) {
        // A null or empty list posts nothing and sends no event.
        if (list == null || list.size() <= 0) {
            return;
        }
        MediaSelectActivity.Launcher launcher = MediaSelectActivity.launcher;
        AdConfig.Builder adPair = new AdConfig.Builder();
        adPair.setAutoRefresh(true);
        adPair.setSkippable(true);
        adPair.setFormat(new LoggingResultListener("gallery_page", "edit_page"));
        adPair.setListener(new FeedNativeAdController());
        adPair.setFiller(new OverlayAdLoader());
        adPair.setTitle("newphoto");
        adPair.setTestMode(false, text);

        // The intent carries only the ad config built above; the pictures in list appear only in
        // the notification itself.
        Intent intent = launcher.createIntent(context, adPair.build());
        PendingIntent sender = PendingIntent.getActivity(context, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        soldenor.oflfjased.deassof.mimerel.gameplay.NotificationHelper.showImageNotification(text, des, list, sender);
        ParamEventSender.sendSimpleEvent("notification_notice", "show",
                text, "newphoto");
    }

    public void checkUploadGallery() {
        // Runs when gallery reporting is enabled and more than the configured interval, given in
        // seconds and compared in ms, has passed since the last report. The stored default of -1
        // lets the first call pass at once.
        if (GalleryConfig.getInstance(CameraApp.getGlobalContext()).isEnabled()
                && System.currentTimeMillis() - getLastUploadGalleryTime() > GalleryConfig.getInstance(CameraApp.getGlobalContext()).getTimeIntervalSeconds() * 1000) {
            // Saved before the query, so a slow or failing load is not retried until the interval
            // passes again.
            saveLastUploadGalleryTime(System.currentTimeMillis());
            // The loader fills info in place: index 0 is the picture count and index 1 the last
            // time. A count still at -1 afterwards skips the event.
            long[] info = new long[2];
            info[0] = -1;
            info[1] = -1;
            MediaStoreHelper.loadImageCountAndTime(CameraApp.getGlobalContext(), info);
            if (info[0] >= 0) {
                Bundle bundle = new Bundle();
                bundle.putLong("pic_count_l", info[0]);
                bundle.putLong("last_time_l", info[1]);
                CameraJmTracker.logWithExtras(67273845, bundle);
            }
        }
    }

    public final long getLastUploadGalleryTime() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("AceNofity", Context.MODE_PRIVATE);
        return sharedPreferences.getLong("LastUploadGalleryTime", -1);
    }

    public final void saveLastUploadGalleryTime(long time) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("AceNofity", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("LastUploadGalleryTime", time);
        // commit writes synchronously, unlike the apply used by the other savers, so the timestamp
        // is stored before the media query runs.
        editor.commit();
    }

    public final boolean isPushDisabled() {
        // Either restriction counts as push disabled; checkScreenshotNotify then never opens the
        // window.
        return DeviceUtils.isRestrictedDevice() || DeviceUtils.isRestrictedSystem();
    }

    public long getSavedTime() {
        SharedPreferences spf = context.getSharedPreferences("AceNofity", Context.MODE_PRIVATE);
        return spf.getLong("time", -1);
    }

    /** The time saved by saveTime (seconds; -1 when none was saved). */
    public long getLastNotifyTime() {
        return getSavedTime();
    }

    /** A new-photo notification for the given pictures (one or more), as showNewPhotoNotification shows it. */
    public void showPhotoNotification(Context context, List<Picture> list, String text, String des) {
        showNewPhotoNotification(context, list, text, des);
    }

    /** Run when the media store changed: the same checks as checkAndRun, on the gallery's worker looper. */
    public void runCheckTask(Looper workLooper) {
        checkAndRun(workLooper);
    }

    public void runTask(Looper workLooper) {
        NewPhotoManager.Companion.getInstance().stop();
    }

    public void showInBackgroundNotification(Context ctx, List<Picture> list, String text, String des) {
        // A null or empty list posts nothing and sends no event.
        if (list == null || list.size() <= 0) {
            return;
        }
        DeviceInfo source = new DeviceInfo();
        source.source = "inbackground";
        source.rooted = false;
        source.osVersion = "gallery_page";
        source.fingerprint = text;

        // Only the first picture's path goes into the edit intent; the whole list goes to the
        // notification.
        Intent intent = CutoutEditActivity.createEditIntent(ctx, source, list.get(0).getPath());
        PendingIntent sender = PendingIntent.getActivity(ctx, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        soldenor.oflfjased.deassof.mimerel.gameplay.NotificationHelper.showImageNotification(text, des, list, sender);
        ParamEventSender.sendSimpleEvent("notification_notice", "show",
                text, "inbackground");
    }

}
