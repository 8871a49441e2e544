/*
 * Downloads a patch in the background, checks it against the expected digest and hands the checked
 * file to a listener. The static download entry lazily creates a DefaultDownloader, which wraps
 * each request in a DownloadTask and runs it as a background task, with only one task active at a
 * time. DownloadTask retries on its own, and the listener hears only about success.
 */
package jalrito.fadodid.deassof.sssiswod;

import android.annotation.SuppressLint;
import android.os.SystemClock;

import bolts.Task;

import app.patch.core.impl.PatchManager.PatchInfo;
import jalrito.fadodid.deassof.idesdo.PatchFileListener;
import jalrito.wslo.deassof.sajajailo.Checksums;
import lib.io.base.streams.IoUtils;

import lib.text.core.codec.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@SuppressLint({"LongLogTag"})
public final class PatchDownloader {

    // Replaceable strategy; if null, the first download call installs a DefaultDownloader and
    // keeps it, so its one-active-task gate covers all later calls.
    public static PatchDownloader.Downloader downloader;

    public static void download(PatchInfo patchInfo, File targetFile, PatchFileListener callback) {
        if (downloader == null) {
            downloader = new PatchDownloader.DefaultDownloader();
        }
        downloader.download(patchInfo, targetFile, callback);
    }

    public static final class DownloadTask implements Callable {
        public OkHttpClient client;

        public PatchInfo info;

        public final File file;

        public PatchFileListener callback;

        /**
         * Returns null in every case, so the outcome reaches the caller only through onFileReady,
         * which is skipped when all three attempts fail. Waits are 1000 ms times the attempt
         * number: 1 s, 2 s, then 3 s after the third failure before the loop ends.
         */
        @Override
        public final Object call() {
            Object result = null;
            boolean success = false;
            int checkRound = 0;

            // up to three attempts, pausing longer after each failure
            while (checkRound < 3) {
                if (this.downloadFile()) {
                    success = true;
                    break;
                }

                int nextRound = checkRound + 1;
                SystemClock.sleep(1000 * nextRound);
                checkRound = nextRound;
            }

            if (success) {
                this.callback.onFileReady(this.file);
            }

            return result;
        }

        /**
         * Streams the response body into the file and the digest in one pass, then compares the
         * hex digest with the value from PatchInfo; true only on a match.
         */
        public final boolean downloadFile() {
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;

            try {
                MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(""));
                // Opening the stream truncates the file, so each retry starts from an empty file
                // instead of appending to an earlier partial download.
                fileOutputStream = new FileOutputStream(this.file);
                Request request = (new Request.Builder()).url(this.info.getPatchId()).build();
                inputStream = this.client.newCall(request).execute().body().byteStream();
                byte[] buffer = new byte[1024];

                int length;
                while ((length = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, length);
                    messageDigest.update(buffer, 0, length);
                }

                byte[] digest = messageDigest.digest();
                String md5 = Checksums.toHex(digest);
                // A null hex string or any mismatch fails the attempt and sends call into its next
                // retry.
                if (md5 == null || !md5.equals(this.info.getMd5())) {
                    return false;
                }
                return true;
            } catch (IOException | NoSuchAlgorithmException exception) {
                PatchStats.reportWithExtras(StringDecoder.decode(""), exception.getMessage());
                return false;
            } catch (Exception exception) {
                return false;
            } finally {
                if (fileOutputStream != null) {
                    IoUtils.closeQuietly(fileOutputStream);
                }

                if (inputStream != null) {
                    IoUtils.closeQuietly(inputStream);
                }
            }
        }

        public DownloadTask(OkHttpClient client, PatchInfo info, File file, PatchFileListener callback) {
            this.client = client;
            this.info = info;
            this.file = file;
            this.callback = callback;
        }
    }

    // The activeTask gate lets a request start only when no task is running; a request arriving
    // meanwhile is dropped, and its listener is never called.
    public static final class DefaultDownloader implements PatchDownloader.Downloader {
        public final AtomicReference<PatchDownloader.DownloadTask> activeTask;

        public final OkHttpClient client;

        @Override
        public final void download(PatchInfo info, File file, PatchFileListener callback) {
            final PatchDownloader.DownloadTask task = new PatchDownloader.DownloadTask(this.client, info, file, callback);
            if (this.activeTask.compareAndSet(null, task))
                Task.callInBackground(task).continueWith(new bolts.Continuation<Object, Object>() {
                    @Override
                    public final Object then(Task finishedTask) {
                        // Clears the gate only if it still holds this task, once the background
                        // task ends, whether or not it succeeded.
                        DefaultDownloader.this.activeTask.compareAndSet(task, null);
                        return null;
                    }
                });
        }

        public DefaultDownloader() {
            this.activeTask = new AtomicReference<PatchDownloader.DownloadTask>(null);
            this.client = (new OkHttpClient.Builder()).build();
        }
    }

    public interface Downloader {
        void download(PatchInfo patchInfo, File targetFile, PatchFileListener callback);
    }
}
