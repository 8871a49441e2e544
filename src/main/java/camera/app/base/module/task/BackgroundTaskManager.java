package camera.app.base.module.task;

/**
 * The notices' background work. Nothing in the build starts any (the notice checks run on the
 * caller's thread), so stop() has nothing to cancel.
 */
public final class BackgroundTaskManager {
    public static final Companion Companion = new Companion();
    private static volatile BackgroundTaskManager instance;

    public static final class Companion {
        private Companion() {
        }

        public BackgroundTaskManager getInstance() {
            if (instance == null) {
                synchronized (BackgroundTaskManager.class) {
                    if (instance == null) {
                        instance = new BackgroundTaskManager();
                    }
                }
            }
            return instance;
        }
    }

    public void stop() {
    }
}
