package app.download.core;

/**
 * File helpers of the download manager.
 */
public final class IoUtils {
    /**
     * The key a file's row is kept under: its path's hash.
     */
    public static int hashPath(String path) {
        return path == null ? 0 : path.hashCode();
    }
}
