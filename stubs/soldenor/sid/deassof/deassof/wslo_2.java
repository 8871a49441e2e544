// Stands in for the renamed utility library's thread helper (ThreadUtils: fixed pool, run on UI thread),
// handing on to the real utilcodex ThreadUtils.
package soldenor.sid.deassof.deassof;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.concurrent.ExecutorService;

public final class wslo_2 {
    private wslo_2() {
    }

    public static ExecutorService idesdo(int size) {
        return ThreadUtils.getFixedPool(size);
    }

    public static void lfwoliwl(Runnable runnable) {
        ThreadUtils.runOnUiThread(runnable);
    }
}
