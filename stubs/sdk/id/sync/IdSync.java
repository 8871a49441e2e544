// Stand-in for the id-sync SDK (outside code no registry serves): syncs no identifier.
package sdk.id.sync;

public final class IdSync {
    private IdSync() {
    }

    public static void start() {
    }
}
