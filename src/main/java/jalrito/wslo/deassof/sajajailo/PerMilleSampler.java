package jalrito.wslo.deassof.sajajailo;

import android.content.Context;

import jalrito.wslo.deassof.Api;

/**
 * Per-mille sampling of devices: a device is in the sample when its id falls in the first
 * {@code perMille} of 1000 buckets, so the same device always gets the same answer.
 */
public final class PerMilleSampler {
    private PerMilleSampler() {
    }

    public static boolean isSampled(Context context, int perMille) {
        if (context == null || perMille <= 0) {
            return false;
        }
        String id = Api.getDeviceId();
        return id != null && Math.floorMod(id.hashCode(), 1000) < perMille;
    }
}
