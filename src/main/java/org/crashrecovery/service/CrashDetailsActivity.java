package org.crashrecovery.service;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import crash.store.ReportFiles;
import util.text.codec.impl.StringDecoder;

/** Shows the saved file of the crash report whose id the intent carries. */
public class CrashDetailsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String reportId = getIntent().getStringExtra(StringDecoder.decode(""));
        setTitle(reportId);
        TextView text = new TextView(this);
        try {
            text.setText(new String(Files.readAllBytes(ReportFiles.file(this, reportId).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            text.setText(reportId);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
