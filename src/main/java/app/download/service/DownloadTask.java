/*
 * Declares a download task with an int id, a byte status, byte counts and an error. Its Callback
 * receives a DownloadMessage on start, progress, cancel and completion, and turns an error into a
 * message.
 */
package app.download.service;

import app.download.service.message.DownloadMessage;

public interface DownloadTask {
    
    interface Callback {
        boolean onProgress(DownloadMessage message);
        DownloadMessage onError(Throwable err);
        boolean onStarted(DownloadMessage message);
        boolean onCanceled(DownloadMessage message);
        boolean onCompleted(DownloadMessage message);
        AppLaunchState getStorage();
    }
    
    interface DownloadLauncher{
        void start();
    }
    
    byte getStatus();
    void free();
    boolean pause();
    boolean isActive();
    long getTotalBytes();
    long getDownloadedBytes();
    int getId();
    Throwable getError();
    void reset();
}
