// Stand-in for the download SDK (outside code no registry serves): it keeps the configuration it is
// started with and downloads nothing.
package sdk.dl.core;

import android.app.Application;

public final class DlSdk {
    private static Config config;

    private DlSdk() {
    }

    public static void init(Application application, Config config) {
        DlSdk.config = config;
    }
}
