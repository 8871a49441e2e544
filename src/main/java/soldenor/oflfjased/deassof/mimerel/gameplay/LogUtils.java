package soldenor.oflfjased.deassof.mimerel.gameplay;

// Logging hooks that do nothing
public class LogUtils {

    public static void log(String key, String value) {
    }

    /**
     * Throwables passed here are neither recorded nor rethrown.
     */
    public static void logError(Throwable t) {
    }

}
