package org.lorvaria.ssplib.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import jalrito.wslo.deassof.Api;

import com.strings.codec.runtime.StringDecoder;

import org.lorvaria.ssplib.R;

public final class DownloadNotification {
    public static final Companion Companion = new Companion();
    public static final String NOTIFICATION_CHANNEL_ID = StringDecoder.decode("");
    public static final String NOTIFICATION_TAG = StringDecoder.decode("");
    public static final String TAG = StringDecoder.decode("");
    public static boolean DEBUG = false;
    public static final int DOWNLOAD_APK_SUCCESS = 200;
    public static NotificationManager notificationManager;
    public NotificationCompat.Builder builder;
    public final long downloadId;
    public int NOTIFICATION_ID;

    public static final class Companion {
        public Companion() {
        }
    }

    private final void ensureNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager2 = notificationManager;
            if (notificationManager2 != null) {
                if (notificationManager2.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
                    CharSequence string = Api.getContext().getString(R.string.ssp_notify_channel_title);
                    NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, string, NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                    notificationChannel.enableLights(false);
                    notificationChannel.enableVibration(false);
                    notificationChannel.setShowBadge(false);
                    notificationChannel.setSound(null, null);
                    notificationChannel.setBypassDnd(true);
                    NotificationManager notificationManager3 = notificationManager;
                    notificationManager3.createNotificationChannel(notificationChannel);
                }
            }
        }
    }

    public DownloadNotification(long downloadId) {
        this.downloadId = downloadId;
        this.NOTIFICATION_ID = Long.hashCode(this.downloadId);
        initNotification();
    }

    private final void initNotification() {
        if (notificationManager == null) {
            Object systemService = Api.getContext().getSystemService(StringDecoder.decode(""));
            notificationManager = (NotificationManager) systemService;
        }
        ensureNotificationChannel();
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), this.downloadId);
        PendingIntent notynt = PendingIntent.getBroadcast(Api.getContext(), 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        if (this.builder == null) {
            this.builder = new NotificationCompat.Builder(Api.getContext(), NOTIFICATION_CHANNEL_ID).setSmallIcon(R.drawable.ssp_download_icon).setPriority(NotificationCompat.PRIORITY_MAX).setOngoing(false).setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setContentIntent(notynt);
        }
    }

    private final void sendNotification() {
        NotificationCompat.Builder builder2 = this.builder;
        NotificationManager notificationManager2 = notificationManager;
        if (builder2 != null && notificationManager2 != null) {
            if (notificationManager2 != null) {
                String tag = NOTIFICATION_TAG;
                int id = this.NOTIFICATION_ID;
                NotificationCompat.Builder builder3 = this.builder;
                notificationManager2.notify(tag, id, builder3 != null ? builder3.build() : null);
            }
        }
    }

    public final void dismissNotification() {
        NotificationManager notificationManager2 = notificationManager;
        if (notificationManager2 != null) {
            notificationManager2.cancel(NOTIFICATION_TAG, this.NOTIFICATION_ID);
        }
    }

    public final long getDownloadId() {
        return this.downloadId;
    }

    public final void startDownload(String title, Bitmap bitmap) {
        try {
            NotificationCompat.Builder builder2 = this.builder;
            if (builder2 != null) {
                builder2.setLargeIcon(bitmap);
            }
            NotificationCompat.Builder builder3 = this.builder;
            if (builder3 != null) {
                builder3.setContentTitle(title);
            }
            sendNotification();
        } catch (Exception e) {
            if (DEBUG) {
                Log.d(TAG, StringDecoder.decode(""), e);
            }
        }
    }

    public final void updateRemoteViewProgress(int progress, String progressText) {
        if (progress == DOWNLOAD_APK_SUCCESS) {
            NotificationCompat.Builder builder2 = this.builder;
            if (builder2 != null) {
                builder2.setContentText(Api.getContext().getString(R.string.ssp_downloaded_status_text));
            }
            NotificationCompat.Builder builder3 = this.builder;
            if (builder3 != null) {
                builder3.setProgress(100, 100, false);
            }
        } else {
            NotificationCompat.Builder builder4 = this.builder;
            if (builder4 != null) {
                builder4.setProgress(100, progress, false);
            }
            NotificationCompat.Builder builder5 = this.builder;
            if (builder5 != null) {
                builder5.setContentText(Api.getContext().getString(R.string.ssp_downloading_status_text) + progressText);
            }
        }
        if (notificationManager != null && this.builder != null) {
            sendNotification();
        }
    }
}
