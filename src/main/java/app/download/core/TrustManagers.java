package app.download.core;

import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The trust managers of the downloads' https connections: the system's trusted certificates, set once.
 */
public final class TrustManagers {
    public static boolean installed;

    public static synchronized void install() {
        if (installed) {
            return;
        }
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, factory.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            installed = true;
        } catch (Exception ignored) {
            // The platform keeps its own default.
        }
    }
}
