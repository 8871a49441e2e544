package netkit.conn;

import javax.net.ssl.SSLSocketFactory;

public final class SslHelper {
    private SslHelper() {
    }

    /** Called when the device clock is off from the server's; the factory is kept as it is. */
    public static void configure(SSLSocketFactory factory) {
    }
}
