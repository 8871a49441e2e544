package soldenor.oflfjased.deassof.mimerel.gameplay;

import app.account.core.session.SessionManager;
import app.common.core.feature.gameplay.EventBus;
import app.main.base.module.ads.click.ClickConfig;

import bolts.Task;

import com.filter.camera.common.pref.CommonSharedPrefs;

import kotlin.Unit;

import jalrito.wslo.deassof.Api;

import membership.client.core.service.gameplay.VipApi;

public final class VipStatusChecker {

    public static final VipStatusChecker INSTANCE = new VipStatusChecker();

    /**
     * The VIP-free flag is cleared when the queried status has has == 1 or the session reports VIP.
     * Event 6 is posted only when a forced refresh finds has == 1. The cache time is written only
     * if nothing above throws, so after a failure the next non-forced refresh queries again.
     */
    public static final Unit fetchVipStatus(boolean force) {
        try {
            RightsAndInterests vip = VipApi.INSTANCE.queryVipStatus();
            if (vip != null && vip.getHas() == 1) {
                ClickConfig.setVipFree(false);
            } else if (SessionManager.isVipUser()) {
                ClickConfig.setVipFree(false);
            } else {
                ClickConfig.setVipFree(true);
            }
            if (vip != null && vip.getHas() == 1 && force) {
                EventBus.post(new EventBus.Event<>(6));
            }
            CommonSharedPrefs.writeLong("vip_status_sp", Api.getContext(), "key_last_cache_time", System.currentTimeMillis());
        } catch (Exception ignored) {

        }
        return Unit.INSTANCE;
    }

    /**
     * Bit 1 of mask means force was omitted, and force then defaults to false.
     */
    public static void refresh$default(VipStatusChecker checker, boolean force, int mask, Object marker) {
        checker.refresh((mask & 1) != 0 ? false : force);
    }

    public final void refresh(boolean force) {
        // The flag is set from UserState first, so it has a value until the background query
        // finishes.
        if (SessionManager.isVipUser()) {
            ClickConfig.setVipFree(false);
        } else {
            ClickConfig.setVipFree(true);
        }
        if (!force) {
            long lastCacheTime = CommonSharedPrefs.readLong("vip_status_sp", Api.getContext(), "key_last_cache_time", 0L);
            // A cached status younger than 8 hours is reused without querying again
            if (System.currentTimeMillis() - lastCacheTime < 28800000L) {
                ClickConfig.setVipFree(!SessionManager.INSTANCE.isVip());
                return;
            }
        }
        Task.callInBackground(() -> fetchVipStatus(force));
    }
}
