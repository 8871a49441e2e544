/*
 * Decides whether a total-control feature is active by combining a filter-key check, a remote
 * config integer and the readiness of Api. It then adds session restriction, a block check and a
 * user-exclusion flag on top of that result.
 */
package app.account.core.session;

import app.client.base.control.dl.check.BlockCheck;
import app.client.base.control.dl.filter.KeyFilter;
import app.client.base.core.config.FeatureFlags;
import jalrito.dosf.deassof.RemoteConfig;
import jalrito.wslo.deassof.Api;

public final class TotalControlSwitch {
    public static final String CONFIG_FILE_NAME = "juhe_total_controll_switch_config.prop";

    public static final String getConfigFileName() {
        return CONFIG_FILE_NAME;
    }

    public static final boolean isBlocked() {
        // A restricted session or a switch that is off counts as blocked before BlockCheck is
        // consulted.
        if (SessionManager.INSTANCE.isRestricted() || !isTotalControlOn()) {
            return true;
        }
        return BlockCheck.INSTANCE.shouldBlock();
    }

    public static final boolean isTotalControlOn() {
        if (FeatureFlags.isFilterEnabled() && KeyFilter.INSTANCE.matches(Api.getFilterKey())) {
            return false;
        }
        // Only a config value of exactly 1 turns the switch on; 0 is the fallback passed in.
        return RemoteConfig.getIntWithDefault(CONFIG_FILE_NAME, "juhe_total_controll_switch", 0) == 1 && Api.isReady();
    }

    public static final boolean isEnabledForUser() {
        return (isBlocked() || FeatureFlags.isUserExcluded()) ? false : true;
    }
}
