package org.crashrecovery.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import common.util.text.codec.Strings;

import crash.report.CrashReport;
import crash.report.ReportUploader;

/** Uploads the crash report that the crash handler hands it (no dialog), then stops. */
public class CrashRecoveryService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final CrashReport report = intent == null ? null : intent.getParcelableExtra(Strings.decode(""));
        if (report == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(() -> {
            new ReportUploader(this, report).uploadReport();
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
