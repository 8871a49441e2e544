package almebex.storage;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import jalrito.wslo.deassof.Api;

/** Keeps the crashes that the crash policy stops, one stack trace a file in the app's crash folder. */
public final class CrashStore {
    private CrashStore() {
    }

    public static File getDir(Context context) {
        return new File(context.getFilesDir(), "crashes");
    }

    /** Writes the crash's stack trace; false when it can't be written. */
    public static boolean saveCrash(Throwable throwable) {
        File dir = getDir(Api.getContext());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, System.currentTimeMillis() + ".txt")))) {
            throwable.printStackTrace(out);
            return !out.checkError();
        } catch (IOException e) {
            return false;
        }
    }
}
