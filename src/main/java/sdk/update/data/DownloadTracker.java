package sdk.update.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.IntConsumer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import sdk.update.model.UpdateInfo;
import tools.apk.ApkFiles;

/** Keeps the updates' download records and downloads an update's file. */
public final class DownloadTracker {
    private final Context context;
    private final SharedPreferences prefs;

    private DownloadTracker(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(DownloadRecords.PREFS, Context.MODE_PRIVATE);
    }

    public static DownloadTracker get(Context context) {
        return new DownloadTracker(context);
    }

    public void clear(String packageName) {
        prefs.edit().remove(packageName).apply();
    }

    /** Records that the package's update is to be downloaded. */
    public void autoDownload(String packageName, int versionCode, int flags, String sourceUrl) {
        DownloadRecord record = new DownloadRecord();
        record.packageName = packageName;
        record.versionCode = versionCode;
        record.flags = flags;
        record.sourceUrl = sourceUrl;
        record.status = 0;
        prefs.edit().putString(packageName, new Gson().toJson(record)).apply();
    }

    /** Downloads the update's file to its place (ApkFiles), telling the percent done; the record becomes downloaded. */
    public File download(UpdateInfo info, IntConsumer progress) throws IOException {
        File file = ApkFiles.getApkFile(context, info);
        file.getParentFile().mkdirs();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(info.downloadUrl).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed: " + response.code());
            }
            long total = body.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        progress.accept((int) (done * 100 / total));
                    }
                }
            }
        }
        DownloadRecord record = DownloadRecords.find(context, info.versionName);
        record.status = 1;
        prefs.edit().putString(info.versionName, new Gson().toJson(record)).apply();
        return file;
    }
}
