package downloader.engine.core;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;

import app.download.core.DownloadManager;
import app.download.core.SyncSettings;

import downloader.support.core.text.StringDecoder;

public class ForegroundService extends Service {
    static {
        StringDecoder.decode("");
    }

    @TargetApi(Build.VERSION_CODES.O)
    @NonNull
    public final synchronized String createChannel() {
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(StringDecoder.decode(""));
        String id = StringDecoder.decode("");
        String name = StringDecoder.decode("");

        int importance = NotificationManager.IMPORTANCE_LOW;

        NotificationChannel mChannel = new NotificationChannel(id, name,
                importance);

        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(mChannel);
        }
        return id;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceController.getInstance(this).setContext(this);
        ServiceController.getInstance(this).release();
    }

    @Override
    public int onStartCommand(Intent intent, int id, int startId) {

        boolean bootComplete = false;
        try {
            if (intent != null) {
                bootComplete = intent.getBooleanExtra(StringDecoder.decode(""), false);
                try {
                    int concurrency = intent.getIntExtra(StringDecoder.decode(""), 0);
                    SyncSettings manager = DownloadManager.getInstance(this).getHelper();
                    if (manager != null) {
                        if (concurrency > 0 && concurrency > manager.concurrency) {
                            manager.concurrency=concurrency;
                            TaskScheduler.getInstance().refresh(this);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ignored) {
        }
        DownloadManager.ForegroundInfo foregroundInfo = DownloadManager.getInstance(this).getForegroundInfo();
        if (foregroundInfo == null || foregroundInfo.notificationId == -1 || foregroundInfo.notification == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // No foreground info available: fall back to a minimal notification
                String channelId = createChannel();
                startForeground(1000000,
                        new Notification.Builder(this, channelId)
                                .setCategory(StringDecoder.decode("")).build());
            }
        } else {
            try {
                startForeground(foregroundInfo.notificationId, foregroundInfo.notification);
            } catch (Exception ignored) {
            }
        }
        ServiceController.getInstance(this).setContext(this);
        ServiceController.getInstance(this).start(bootComplete);
        return Service.START_STICKY;
    }

}
