package org.lorvaria.ssplib;

import org.lorvaria.ssplib.download.DownloadNotification;

/** The download notices of the SSP library, by download id. */
public final class NotificationHelper {
    public static final NotificationHelper INSTANCE = new NotificationHelper();

    private NotificationHelper() {
    }

    /** Takes the notice of a download off the screen (its id comes from the download id). */
    public void dismissNotification(long downloadId) {
        new DownloadNotification(downloadId).dismissNotification();
    }
}
