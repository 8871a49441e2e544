package core.base.app.util;

/** Whether the home finished its start work. */
public final class AppStatus {
    private static final AppStatus instance = new AppStatus();
    private volatile boolean ready;

    private AppStatus() {
    }

    public static AppStatus getInstance() {
        return instance;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
