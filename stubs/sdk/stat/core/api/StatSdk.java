// Stand-in for the statistics SDK (outside code no registry serves): starts nothing and sends nothing.
package sdk.stat.core.api;

public final class StatSdk {
    private StatSdk() {
    }

    public static void init() {
    }
}
