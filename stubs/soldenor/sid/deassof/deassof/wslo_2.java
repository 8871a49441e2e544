// Stands in for the renamed utility library's thread helper (ThreadUtils: fixed pool, run on UI thread).
package soldenor.sid.deassof.deassof;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class wslo_2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private wslo_2() {
    }

    public static ExecutorService idesdo(int size) {
        return Executors.newFixedThreadPool(size);
    }

    public static void lfwoliwl(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
