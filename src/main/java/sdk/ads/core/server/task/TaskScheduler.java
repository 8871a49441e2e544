package sdk.ads.core.server.task;

import android.os.Handler;
import android.os.Looper;

public class TaskScheduler {

    public volatile static TaskScheduler instance;
    public Handler handler = new Handler(Looper.getMainLooper());

    public static TaskScheduler getInstance() {
        if (instance == null) {
            synchronized (TaskScheduler.class) {
                if (instance == null) {
                    instance = new TaskScheduler();
                }
            }
        }
        return instance;
    }

    public void postDelayed(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    public void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
