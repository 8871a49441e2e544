package org.lorvaria.ssplib;

/** Hears an app download of an ad: its progress, its end, its failure, and a tap on its finished notice. */
public interface OnDownloadCompleteListener {
    void progress(long downloadId, int progress, int max);

    void onDownloadComplete(long downloadId);

    void onError(long downloadId, Throwable error);

    void onRestart();
}
