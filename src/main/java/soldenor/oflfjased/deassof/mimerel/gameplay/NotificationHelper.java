/*
 * Builds and posts the app's notifications, creating the matching channel on API 26 and later
 * before each one is shown. buildResidentNotification makes a persistent notification with three
 * buttons that open the entry activity with different tags, and caches it. showEditNotification
 * posts it under id 101011, and cancelEditNotification removes it depending on a setting.
 * showImageNotification loads a thumbnail off the UI thread and posts under id 273, while
 * showNotificationOnChannel maps an id to a channel and posts a standard notification.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import bolts.Task;

import com.bumptech.glide.Glide;
import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import base.app.core.common.stats.ParamEventSender;
import app.editor.core.ui.notification.NotificationChannelHelper;
import app.gallery.core.media.model.Picture;
import app.res.icons.util.NotificationIcons;
import soldenor.oflfjased.deassof.mimerel.gameplay.CameraSettings;

import java.util.List;

public class NotificationHelper {
    /**
     * Set by the first buildResidentNotification call and returned unchanged afterwards, so the
     * context passed to later calls is not used.
     */
    public static Notification residentNotification = null;

    public static Notification buildResidentNotification(Context context) {
        Notification cached = residentNotification;
        if (cached != null) {
            return cached;
        }
        // A null context falls back to the application-wide one.
        if (context == null) {
            context = CameraApp.getGlobalContext();
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.a5b);
        // Each button gets its own request code (0, 1, 2) because PendingIntent identity ignores
        // extras; with equal codes FLAG_UPDATE_CURRENT would make all three share the last tag.
        // FLAG_IMMUTABLE is added only from API 23, where it exists.
        remoteViews.setOnClickPendingIntent(R.id.aca, PendingIntent.getActivity(context, 0, new Intent(context, app.media.core.ui.ActivityRouter.getEntryActivityClass()).putExtra("notification_extra_tag", "bar"), Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.ac7, PendingIntent.getActivity(context, 1, new Intent(context, app.media.core.ui.ActivityRouter.getEntryActivityClass()).putExtra("notification_extra_tag", "setup"), Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.ac6, PendingIntent.getActivity(context, 2, new Intent(context, app.media.core.ui.ActivityRouter.getEntryActivityClass()).putExtra("notification_extra_tag", "cutout"), Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT));
        // Marked ongoing and not auto-cancelled; it stays until cancelled by id, as
        // cancelEditNotification does.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "c_id_resident_bar").setSmallIcon(R.drawable.a8t).setOngoing(true).setPriority(NotificationCompat.PRIORITY_MAX).setCustomBigContentView(remoteViews).setAutoCancel(false);
        // On API 26 and later a notification needs an existing channel to be shown, so the channel
        // is created with the global context before the result is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(CameraApp.getGlobalContext(), "c_id_resident_bar");
        }
        Notification notification = builder.build();
        residentNotification = notification;
        return notification;
    }

    /**
     * Glide's get() blocks until the image loads, so the RemoteViews are built on the background
     * executor and only the notify call runs on the UI thread. list must be non-null; an empty
     * list, or one where every load fails, keeps the default drawable.
     */
    public static void showImageNotification(String title, String text, List<Picture> list, PendingIntent pendingIntent) {
        Task.call(() -> {
            Context globalContext = CameraApp.getGlobalContext();
            RemoteViews remoteViews = new RemoteViews(globalContext.getPackageName(), R.layout.a57);
            remoteViews.setImageViewBitmap(R.id.abn, BitmapFactory.decodeResource(globalContext.getResources(), R.drawable.a_x));
            // The first photo that loads replaces the default image.
            for (int i = 0; i < list.size(); i++) {
                Bitmap bitmap = null;
                try {
                    // Each thumbnail is loaded at 80x80, bypassing Glide's memory cache; any load
                    // error is swallowed and the next picture is tried.
                    bitmap = Glide.with(globalContext).asBitmap().load(list.get(i).getPath()).skipMemoryCache(true).into(80, 80).get();
                } catch (Exception e) {
                }
                if (bitmap != null) {
                    remoteViews.setImageViewBitmap(R.id.abn, bitmap);
                    break;
                }
            }
            remoteViews.setTextColor(R.id.ac3, -16777216);
            remoteViews.setTextViewText(R.id.ac3, title);
            remoteViews.setTextColor(R.id.ac0, globalContext.getResources().getColor(R.color.d5));
            remoteViews.setTextViewText(R.id.ac0, text);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(CameraApp.getGlobalContext(), "c_id_new_photo").setContentTitle(title).setContentText(text).setContentIntent(pendingIntent).setContent(remoteViews).setSmallIcon(NotificationIcons.getSmallIcon()).setAutoCancel(true);
            Notification notification = builder.build();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                notification.priority = 2;
            }
            notification.sound = null;
            notification.vibrate = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(CameraApp.getGlobalContext(), "c_id_new_photo");
            }
            return notification;
        }, Task.BACKGROUND_EXECUTOR).continueWith(new bolts.Continuation<Notification, Void>() {
            @Override
            public Void then(Task<Notification> task) throws Exception {
                // If the background step threw, the task has no result and nothing is posted. Id
                // 273 is also the id that showNotificationOnChannel maps to the same new-photo
                // channel, so a post from either method replaces the other.
                if (task.getResult() != null) {
                    ((NotificationManager) CameraApp.getGlobalContext().getSystemService("notification")).notify(273, task.getResult());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Does nothing unless context is non-null and title and text are non-empty. The id picks the
     * channel: 272 and 278 use the store channel, the other listed ids their own, and any unlisted
     * id an empty channel id. For example, 275 also sends the notice_like event, uses the
     * community praise channel and keeps its sound.
     */
    public static void showNotificationOnChannel(Context context, int id, @Nullable Bitmap bitmap, String title, String text, PendingIntent pendingIntent) {
        if (context != null && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(text)) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
            if (notificationManager == null) {
                return;
            }
            String channelId = "c_id_store_res";
            switch (id) {
                case 272:
                case 278:
                    break;
                case 273:
                    channelId = "c_id_new_photo";
                    break;
                case 274:
                    channelId = "c_id_new_photo_floating_permissions";
                    break;
                case 275:
                    ParamEventSender.sendEvent("notice_like", null);
                    channelId = "c_id_community_praise";
                    break;
                case 276:
                    channelId = "c_id_community_new_update";
                    break;
                case 279:
                    channelId = "c_id_gift_pack";
                    break;
                case 280:
                    channelId = "c_id_resident_bar";
                    break;
                default:
                    channelId = "";
                    break;
            }
            // A null bitmap falls back to the app mipmap as the large icon.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(CameraApp.getGlobalContext(), channelId).setSmallIcon(NotificationIcons.getSmallIcon()).setContentText(text).setContentTitle(title).setLargeIcon(bitmap == null ? BitmapFactory.decodeResource(context.getResources(), R.mipmap.a) : bitmap).setContentIntent(pendingIntent).setColor(Color.parseColor("#04B97A"));
            Notification notification = builder.build();
            // Only the community channels keep their sound.
            switch (id) {
                case 272:
                case 273:
                case 274:
                    notification.sound = null;
                    break;
                case 275:
                case 276:
                    break;
                default:
                    notification.sound = null;
                    break;
            }
            // Vibration is cleared for every id, and FLAG_AUTO_CANCEL removes the notification
            // when it is tapped.
            notification.vibrate = null;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(CameraApp.getGlobalContext(), channelId);
            }
            // Posting is queued on the UI thread executor and any exception from notify is
            // dropped, so a failed post is silent.
            Task.call(() -> {
                try {
                    notificationManager.notify(id, notification);
                } catch (Exception ex) {
                }
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * Posts the cached resident notification under id 101011 and logs a show event each time.
     */
    public static void showEditNotification() {
        Context globalContext = CameraApp.getGlobalContext();
        NotificationManagerCompat.from(globalContext).notify(101011, buildResidentNotification(globalContext));
        ParamEventSender.sendSimpleEvent("notification_edit", "show", null, null);
    }

    public static void cancelEditNotification() {
        // The resident notification is only cancelled while the setting reports it inactive;
        // otherwise it stays up.
        if (!CameraSettings.getInstance().isResidentNotificationActive()) {
            ((NotificationManager) CameraApp.getGlobalContext().getSystemService("notification")).cancel(101011);
        }
    }

    public static void showNotification(Context context, int id, String title, String text, PendingIntent pendingIntent) {
        // Passes a null bitmap, so the default large icon is always used.
        showNotificationOnChannel(context, id, null, title, text, pendingIntent);
    }

    /**
     * The channel's settings come from NotificationChannelHelper; this runs before each post that
     * needs the channel.
     */
    @RequiresApi(api = 26)
    public static void createNotificationChannel(Context context, String channelId) {
        ((NotificationManager) context.getSystemService("notification")).createNotificationChannel(NotificationChannelHelper.INSTANCE.createChannel(context, channelId));
    }
}
