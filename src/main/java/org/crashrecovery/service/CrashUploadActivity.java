package org.crashrecovery.service;

import android.app.Activity;
import android.os.Bundle;

import common.util.text.codec.Strings;

import crash.report.CrashReport;
import crash.report.CrashReportDialog;

/** The crash handler's page: it asks the user to upload the report it is handed (the report dialog); with none it closes. */
public class CrashUploadActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReport report = getIntent().getParcelableExtra(Strings.decode(""));
        if (report == null) {
            finish();
        } else if (savedInstanceState == null) {
            CrashReportDialog.showUploadDialog(this, report);
        }
    }
}
