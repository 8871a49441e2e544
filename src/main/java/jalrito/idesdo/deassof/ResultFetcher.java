package jalrito.idesdo.deassof;

import jalrito.dosf.deassof.RemoteConfig;

/** Reads a remote value of the analytics (0 where none is set). */
public final class ResultFetcher {
    private ResultFetcher() {
    }

    public static long runAndGet(String key) {
        return RemoteConfig.getIntValue(key, 0);
    }
}
