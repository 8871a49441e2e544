package app.ads.core.session.time;

/**
 * Milliseconds since a wall-clock time.
 */
public final class ElapsedTimer {
    public static final ElapsedTimer INSTANCE = new ElapsedTimer();

    private ElapsedTimer() {
    }

    public long elapsedSince(long startMillis) {
        return System.currentTimeMillis() - startMillis;
    }

    public long now() {
        return System.currentTimeMillis();
    }
}
