package netkit.conn;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the last addresses each host resolved to, as the fallback when the system lookup fails. */
public final class HostResolver {
    private static final Map<String, List<InetAddress>> LAST = new ConcurrentHashMap<>();

    private HostResolver() {
    }

    /** Records the addresses the system found for host and returns them. */
    public static List<InetAddress> resolve(String host, String key, List<InetAddress> addresses) {
        if (addresses != null && !addresses.isEmpty()) {
            LAST.put(host, new ArrayList<>(addresses));
        }
        return addresses;
    }

    /** The addresses host last resolved to, or null. */
    public static List<InetAddress> lookupFallback(String host) {
        return LAST.get(host);
    }
}
