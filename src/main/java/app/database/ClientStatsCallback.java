package app.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import jalrito.wslo.deassof.Api;
import jalrito.wslo.deassof.sssiswod.ContextCallback;
import sdk.client.core.util.RateLimiter;

/**
 * Client stats callback.
 *
 * This class adds client stats to event bundles.
 */
public final class ClientStatsCallback implements ContextCallback {
    @Override
    @SuppressLint("LongLogTag")
    public final void fillBundle(Bundle bundle, Context context) {
        // A null bundle returns before the limiter is asked, so no token is spent.
        if (bundle == null) {
            return;
        }

        // Skip when the rate limiter denies the event
        if (!RateLimiter.tryAcquire(
                Api.getContext(), 1)) {
            // A denied event leaves the bundle untouched; not even the version is added.
            return;
        }

        // Add version
        bundle.putString("CV_s", "1.7.0");

        // Add stats data to the event
        bundle.putInt("CS_AC_l", AdViewWrapper.getActiveCount());
        String[] files = FileCacheHelper.getCacheDir(Api.getContext()).list();
        // A null listing counts as zero files.
        bundle.putInt("CS_FC_l", files != null ? files.length : 0);
    }
}
