package sdk.media.core.resource.support;

import sdk.media.core.tools.AppExecutors;

public class TaskRunner {
    public static void executeInBackground(Runnable task) {
        AppExecutors.getInstance().execute(task);
    }

    public static void executeSerially(Runnable task) {
        AppExecutors.getInstance().postToMainThread(task);
    }
}
