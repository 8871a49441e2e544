package solsaro.wsjsd;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** The crash handler's folders: one for the reports' state (a folder a report), one for the native crash library. */
public final class CrashDirs {
    static final long MAX_AGE = TimeUnit.DAYS.toMillis(7);

    public static File getStateDir(Context context, boolean create) {
        File dir = new File(context.getFilesDir(), "crash_state");
        if (create) dir.mkdirs();
        return dir;
    }

    public static File getNativeDir(Context context) {
        File dir = new File(context.getFilesDir(), "crash_native");
        dir.mkdirs();
        return dir;
    }

    /** Removes the reports kept longer than a week. */
    public static void clearOldFiles(Context context) {
        deleteOlderThan(getStateDir(context, false), System.currentTimeMillis() - MAX_AGE);
    }

    /** Removes every kept report: they belong to the app version before. */
    public static void cleanStaleSessions(Context context) {
        deleteOlderThan(getStateDir(context, false), Long.MAX_VALUE);
    }

    static void deleteOlderThan(File dir, long time) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.lastModified() < time) delete(file);
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }

    private CrashDirs() {
    }
}
