package crash.report;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import jalrito.dosf.deassof.RemoteConfig;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Posts a crash report to the crash host (crash.host in camera_common_host.prop). */
public final class ReportUploader {
    public final Context context;
    public final CrashReport report;

    public ReportUploader(Context context, CrashReport report) {
        this.context = context;
        this.report = report;
    }

    public boolean uploadReport() {
        String host = RemoteConfig.Companion.getStringWithDefault("camera_common_host.prop", "crash.host", "");
        FormBody.Builder body = new FormBody.Builder();
        add(body, "id", report.reportId);
        add(body, "process", report.processName);
        add(body, "thread", report.threadName);
        add(body, "message", report.exceptionMessage);
        add(body, "stack", report.stackTrace);
        add(body, "model", report.deviceModel);
        add(body, "version", report.appVersion);
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build();
        try (Response response = client.newCall(new Request.Builder().url(host + "report").post(body.build()).build()).execute()) {
            return response.isSuccessful();
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    private static void add(FormBody.Builder body, String name, String value) {
        if (value != null) body.add(name, value);
    }
}
