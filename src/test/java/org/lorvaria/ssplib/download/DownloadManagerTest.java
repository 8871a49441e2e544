package org.lorvaria.ssplib.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.liulishuo.filedownloader.services.FileDownloadService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorvaria.ssplib.OnDownloadCompleteListener;
import org.lorvaria.ssplib.OpenGuideActivity;
import org.lorvaria.ssplib.OpenGuideManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solsaro.wsjsd.CrashPrefs;
import testing.LocalHost;

/**
 * The SSP library's app download (what the download check's confirm starts through SspAdClickHelper; an offer itself
 * can't be read here, its keys being hidden): the file is fetched through FileDownloader, and the app's package is
 * kept, so that its install brings up the open offer.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Test
    public void downloadedAppIsKeptForTheOpenOffer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The start's crash handler keeps its start time under the same hidden (blank) prefs file and key as the kept packages.
        shadowOf(Looper.getMainLooper()).idle();
        CrashPrefs.clearStored(app);
        byte[] apk = "an app".getBytes(StandardCharsets.UTF_8);
        LocalHost host = new LocalHost("ssp.host").answer("/app.apk", () -> apk);
        File file = new File(app.getFilesDir(), "app.apk");
        List<Long> completed = new CopyOnWriteArrayList<>();
        int broadcasts = shadowOf(app).getBroadcastIntents().size();
        DownloadManager.initialization();
        long id = DownloadManager.executeDownload(host.base + "app.apk", file.getPath(), app.getPackageName(),
                new OnDownloadCompleteListener() {
                    @Override
                    public void progress(long downloadId, int progress, int max) {
                    }

                    @Override
                    public void onDownloadComplete(long downloadId) {
                        completed.add(downloadId);
                    }

                    @Override
                    public void onError(long downloadId, Throwable error) {
                    }

                    @Override
                    public void onRestart() {
                    }
                });
        // Not LocalHost.waitFor: its idling would deliver the completion broadcast, whose hidden action is blank here
        // as the wallpaper network monitor's, to that monitor too; the task loop stops at the completion.
        for (int i = 0; i < 500 && completed.isEmpty(); i++) {
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null) {
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, started).create().startCommand(0, 1);
            }
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(10);
        }
        host.stop();
        assertEquals(List.of(id), completed);
        assertEquals(Long.valueOf(id), DownloadManager.queryDownloadId(app.getPackageName()));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals(broadcasts + 1, shadowOf(app).getBroadcastIntents().size());

        OpenGuideManager.INSTANCE.openAppGuide(app, app.getPackageName());
        assertEquals(OpenGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
