package org.lorvaria.ssplib;

import support.lang.checks.Checks;
import support.lang.checks.DefaultConstructorMarker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import stats.events.core.EventReporter;

import codec.strings.core.crypt.StringCrypt;

import java.io.File;

public final class DownloadDoubleCheckActivity extends Activity {

    public static String downloadUrl;
    public static String dt;
    public static File filePath;
    public static SspAdOffer mAdOffer;
    public static String mimeTypeFromUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialogAndShow();
    }

    private void initDialogAndShow() {
        DownloadDoubleCheckDialog downloadDialog = null;
        if (mAdOffer != null) {
            downloadDialog = new DownloadDoubleCheckDialog(this, R.style.interstitial_dialog, mAdOffer);
        }
        if (downloadDialog != null) {
            DownloadDoubleCheckDialog finalDownloadDialog = downloadDialog;
            downloadDialog.setIDownLoadPopListener(new IDownLoadPopListener() {
                @Override
                public void onAdClick() {
                    if (finalDownloadDialog != null) {
                        finalDownloadDialog.dismiss();
                    }
                    SspAdOffer adOffer = DownloadDoubleCheckActivity.Companion.getMAdOffer();
                    if (adOffer != null) {
                        SspAdClickHelper clickHelper = SspAdClickHelper.INSTANCE;
                        Context ct = getApplicationContext();
                        Checks.checkExpression(ct, StringCrypt.decrypt(""));
                        clickHelper.performRealDownload(ct, adOffer,
                                DownloadDoubleCheckActivity.Companion.getDownloadUrl(),
                                DownloadDoubleCheckActivity.Companion.getDt(),
                                DownloadDoubleCheckActivity.Companion.getFilePath(),
                                DownloadDoubleCheckActivity.Companion.getMimeTypeFromUrl());
                    }
                    finish();
                }

                @Override
                public void onAdClose() {
                    if (finalDownloadDialog != null) {
                        finalDownloadDialog.dismiss();
                    }
                    finish();
                }
            });
        }
        DownloadHelper.putListener(StringCrypt.decrypt(""), downloadDialog != null ? downloadDialog.getIDownLoadPopListener() : null);
        if (downloadDialog != null) {
            downloadDialog.show();
        }
        EventReporter.reportEvent(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
    }

    public static final class Companion {

        public Companion() {
        }

        public final SspAdOffer getMAdOffer() {
            return DownloadDoubleCheckActivity.mAdOffer;
        }

        public final String getDownloadUrl() {
            String url = DownloadDoubleCheckActivity.downloadUrl;
            if (url == null) {
                Checks.throwUninitialized(StringCrypt.decrypt(""));
                throw null;
            }
            return url;
        }

        public final String getDt() {
            String value = DownloadDoubleCheckActivity.dt;
            if (value == null) {
                Checks.throwUninitialized(StringCrypt.decrypt(""));
                throw null;
            }
            return value;
        }

        public final File getFilePath() {
            File file = DownloadDoubleCheckActivity.filePath;
            if (file == null) {
                Checks.throwUninitialized(StringCrypt.decrypt(""));
                throw null;
            }
            return file;
        }

        public final String getMimeTypeFromUrl() {
            return DownloadDoubleCheckActivity.mimeTypeFromUrl;
        }

        public final void setMAdOffer(SspAdOffer mAdOffer) {
            DownloadDoubleCheckActivity.mAdOffer = mAdOffer;
        }

        public final void setDownloadUrl(String downloadUrl) {
            Checks.checkParam(downloadUrl, StringCrypt.decrypt(""));
            DownloadDoubleCheckActivity.downloadUrl = downloadUrl;
        }

        public final void setDt(String dt) {
            Checks.checkParam(dt, StringCrypt.decrypt(""));
            DownloadDoubleCheckActivity.dt = dt;
        }

        public final void setFilePath(File filePath) {
            Checks.checkParam(filePath, StringCrypt.decrypt(""));
            DownloadDoubleCheckActivity.filePath = filePath;
        }

        public final void setMimeTypeFromUrl(String mimeTypeFromUrl) {
            DownloadDoubleCheckActivity.mimeTypeFromUrl = mimeTypeFromUrl;
        }

        public final void startActivity(Context context, SspAdOffer adOffer, String downloadUrl, String dt, File filePath, String mimeTypeFromUrl) {
            Checks.checkParam(context, StringCrypt.decrypt(""));
            Checks.checkParam(adOffer, StringCrypt.decrypt(""));
            Checks.checkParam(downloadUrl, StringCrypt.decrypt(""));
            Checks.checkParam(dt, StringCrypt.decrypt(""));
            Checks.checkParam(filePath, StringCrypt.decrypt(""));
            this.setMAdOffer(adOffer);
            this.setDownloadUrl(downloadUrl);
            this.setDt(dt);
            this.setFilePath(filePath);
            this.setMimeTypeFromUrl(mimeTypeFromUrl);
            Intent intent = new Intent(context, DownloadDoubleCheckActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public static final DownloadDoubleCheckActivity.Companion Companion = new DownloadDoubleCheckActivity.Companion((DefaultConstructorMarker) null);
}
