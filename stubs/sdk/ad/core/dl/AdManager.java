// Stand-in for the ad SDK's manager (outside code no registry serves): keeps the controller it is
// started with; no ad is ever served.
package sdk.ad.core.dl;

import android.app.Application;

public final class AdManager {
    private static Object controller;

    private AdManager() {
    }

    public static void init(Application application, Object controller) {
        AdManager.controller = controller;
    }
}
