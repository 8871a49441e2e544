package app.feature.common.access;

import android.content.Context;

import com.filter.camera.common.pref.CommonSharedPrefs;

import jalrito.wslo.deassof.Api;

/**
 * Whether the paid functions are open: only while the VIP membership recorded by the membership
 * service is active (status 1 with an end time still ahead).
 */
public final class AccessChecker {
    private AccessChecker() {
    }

    public static boolean isAvailable() {
        Context context = Api.getContext();
        if (context == null) {
            return false;
        }
        long endTime = CommonSharedPrefs.readLong("vip_status_sp", context, "key_vip_end_time", 0L);
        if (System.currentTimeMillis() >= endTime) {
            return false;
        }
        return CommonSharedPrefs.readInt("vip_status_sp", context, "key_vip_status", 0) == 1;
    }
}
