package crash.store;

import android.content.Context;

import java.io.File;

/** The crash report files kept in the app's files folder, one a report id. */
public final class ReportFiles {
    public static File dir(Context context) {
        return new File(context.getFilesDir(), "crash_reports");
    }

    public static File file(Context context, String reportId) {
        return new File(dir(context), reportId + ".txt");
    }

    public static void deleteFiles(Context context) {
        File[] files = dir(context).listFiles();
        if (files != null) {
            for (File f : files) f.delete();
        }
    }

    private ReportFiles() {
    }
}
