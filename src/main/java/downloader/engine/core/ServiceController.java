package downloader.engine.core;

import android.app.Service;
import android.content.Context;

import app.download.core.DownloadManager;

/**
 * Drives the download service: on start it lets the scheduler run the queued downloads and stops the
 * service when none are left (none queued, and none pending in the manager's records); on the service's end it lets go of it.
 */
public class ServiceController {
    public static ServiceController instance;

    public Context context;
    public boolean running;

    public static synchronized ServiceController getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceController();
            instance.context = context;
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * bootComplete: started again after the device booted (nothing differs here: the queue is the same).
     */
    public void start(boolean bootComplete) {
        running = true;
        TaskScheduler scheduler = TaskScheduler.getInstance();
        scheduler.refresh(context);
        if (scheduler.pendingCount() == 0 && !DownloadManager.getInstance(context).hasPendingDownloads()
                && context instanceof Service) {
            // Nothing to download: the foreground service ends at once.
            ((Service) context).stopForeground(true);
            ((Service) context).stopSelf();
        }
    }

    public void release() {
        running = false;
        context = null;
    }
}
