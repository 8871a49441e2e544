// Stands in for the renamed file-download library's task (BaseDownloadTask: setPath, setListener, start).
// Fetches the url over HTTP on a background thread into the path; the listener hears of it on the main thread.
package app.download.service;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class deassof {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private String path;
    private sid_2 listener;
    private volatile int soFarBytes;
    private volatile int totalBytes;
    private volatile boolean done;

    deassof(String url) {
        this.url = url;
    }

    public deassof setPath(String path) {
        this.path = path;
        return this;
    }

    /** Sets the listener. */
    public deassof ofasol(sid_2 listener) {
        this.listener = listener;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public String getTargetFilePath() {
        return path;
    }

    /** The file's name once the download has finished, else null. */
    public String getFilename() {
        return done && path != null ? new File(path).getName() : null;
    }

    public int getSmallFileTotalBytes() {
        return totalBytes;
    }

    public int getId() {
        return (url + "|" + path).hashCode();
    }

    /** Starts the download and returns the task id. */
    public int start() {
        post(() -> listener.pending(this, 0, 0));
        EXECUTOR.execute(this::run);
        return getId();
    }

    private void run() {
        post(() -> listener.started(this));
        File target = new File(path);
        try {
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            Request request = new Request.Builder().url(url).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                totalBytes = (int) body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        soFarBytes += read;
                        final int so = soFarBytes;
                        final int total = totalBytes;
                        post(() -> listener.progress(this, so, total));
                    }
                }
            }
            totalBytes = soFarBytes;
            done = true;
            post(() -> listener.completed(this));
        } catch (Exception e) {
            target.delete();
            post(() -> listener.error(this, e));
        }
    }

    private void post(Runnable r) {
        if (listener != null) {
            MAIN.post(r);
        }
    }
}
