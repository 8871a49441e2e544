/*
 * Sends the fixed statistic event "PickU2_ResSave_Rewarded_Group" through AdController.logStat on
 * each call.
 */
package app.main.base.module.ads.record;

import app.main.base.module.ads.AdController;

public final class RewardGroupLogger {
    /**
     * 上报激励分组统计事件
     */
    public static final void logRewardGroup() {
        AdController.logStat("PickU2_ResSave_Rewarded_Group");

    }
}
