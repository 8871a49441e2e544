// Stands in for the renamed file-download library's entry point (FileDownloader: getImpl, create(url)),
// handing on to FileDownloader (set up with the app's context first, which the plain create leaves to the app).
package app.download.service;

import com.blankj.utilcode.util.Utils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

public final class ofasol_2 {
    private static final ofasol_2 INSTANCE = new ofasol_2();

    public static ofasol_2 sssiswod() {
        return INSTANCE;
    }

    /** A new task for url; nothing is fetched before its start. */
    public BaseDownloadTask idesdo(String url) {
        FileDownloader.setup(Utils.getApp());
        return FileDownloader.getImpl().create(url);
    }
}
