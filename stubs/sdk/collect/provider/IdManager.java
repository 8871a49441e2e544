// Stands in for the device-id collection SDK (outside code no registry serves): it collects no
// identifiers, so a reset has nothing to clear.
package sdk.collect.provider;

public final class IdManager {
    private IdManager() {
    }

    public static void reset() {
    }

    public static void init(Object updateHandler) {
    }

    public static void setConfig(Object config) {
    }

    public static void refresh() {
    }

    public static void clearCache() {
    }
}
