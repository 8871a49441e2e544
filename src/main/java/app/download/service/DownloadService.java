/*
 * Declares the download service contract: bind from a Context with a connection callback, start
 * the service, start a download from a URL to a destination with redirect and read and write
 * limits, and pause or query tasks by int id.
 */
package app.download.service;

import android.content.Context;

import app.download.service.model.DownloadOptions;

public interface DownloadService {
    void bindService(Context context, Runnable connectedCallback);
    boolean isConnected();
    
    void startService(Context context);
    
    boolean start(String url, String dest, boolean as, int maxRedirect, int maxRead, int maxWrite,
                  boolean forceReload, DownloadOptions options, boolean wifiRequired);
    
    void stopForeground(boolean removeNotification);
    
    boolean pauseTask(int id);
    byte getStatus(int id);
    
    boolean isIdle();
    
    boolean isTaskPaused(int id);
}
