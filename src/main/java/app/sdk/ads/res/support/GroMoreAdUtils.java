package app.sdk.ads.res.support;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import sdk.ads.mediation.node.util.Cancelable;

/**
 * Helpers around a GroMore ad: the network that filled it and its price (unknown here: the ad SDK
 * is not in this build, so no ad carries them), and posting a loader's work to the main thread.
 */
public final class GroMoreAdUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private GroMoreAdUtils() {
    }

    public static String getShowAdNetworkRitId(Object ad) {
        return null;
    }

    public static String getAdId(Object ad) {
        return getShowAdNetworkRitId(ad);
    }

    public static Double getAdPrice(Object ad) {
        return null;
    }

    public static Double getEcpm(Object ad) {
        return getAdPrice(ad);
    }

    public static Double getShowAdNetworkPrice(Object ad) {
        return getAdPrice(ad);
    }

    public static Double getShowAdPrice(Object ad) {
        return getAdPrice(ad);
    }

    /** Runs the task on the main thread; cancel() drops it if it has not run yet. */
    public static Cancelable createCancelable(Function0<Unit> task) {
        Runnable runnable = task::invoke;
        mainHandler.post(runnable);
        return () -> mainHandler.removeCallbacks(runnable);
    }

    public static Cancelable postTask(Function0<Unit> task) {
        return createCancelable(task);
    }

    public static Cancelable toCancelable(Function0<Unit> task) {
        return createCancelable(task);
    }
}
