package solsaro.wsjsd;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.nio.charset.StandardCharsets;

import crash.files.ReportFiles;

/** A crash's report: its stack trace, with the process and time as named texts, kept under a new id in the crash folder. */
public final class ReportFactory {
    public static CacheBundle create(Context context, Throwable throwable) {
        long now = System.currentTimeMillis();
        CacheBundle.MetaBundle meta = new CacheBundle.MetaBundle();
        meta.putMeta("process", ReportFiles.getProcessName());
        meta.putMeta("time", String.valueOf(now));
        byte[] trace = Log.getStackTraceString(throwable).getBytes(StandardCharsets.UTF_8);
        return new CacheBundle(new File(CrashDirs.getStateDir(context, false), String.valueOf(now)), trace, meta);
    }

    private ReportFactory() {
    }
}
