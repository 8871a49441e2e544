package jalrito.idesdo.deassof.dosf;

import android.content.Context;
import android.net.ConnectivityManager;

import jalrito.wslo.deassof.sajajailo.PerMilleSampler;
import lib.base.common.network.NetworkUtils;
import stats.reporter.StatsReporter;

/** When the analytics send: once the stats session has started, and by the network the device is on. */
public final class ConnectivityChecks {
    private ConnectivityChecks() {
    }

    public static boolean isReportingEnabled() {
        return StatsReporter.getInstance().getSession() != null;
    }

    /** On a network that isn't metered (such as Wi-Fi). */
    public static boolean isPreferredGateOpen(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return isExtendedGateOpen(context) && manager != null && !manager.isActiveNetworkMetered();
    }

    /** On any connected network. */
    public static boolean isExtendedGateOpen(Context context) {
        return isReportingEnabled() && NetworkUtils.isConnected(context);
    }

    /** On any connected network, for one device in a hundred. */
    public static boolean isTertiaryThresholdOpen(Context context) {
        return isExtendedGateOpen(context) && PerMilleSampler.isSampled(context, 10);
    }
}
