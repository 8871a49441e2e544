package app.unlock.core.api.impl.config

import com.common.core.state.shared.unlock.feature.FeatureUnlock
import jalrito.dosf.deassof.RemoteConfig

/** Whether paid resources can be unlocked without buying VIP (by watching a reward video). */
class UnlockConfig {
    companion object {
        /** Whether an unlock campaign runs: a remote switch, off until the remote config turns it on. */
        fun isActive(): Boolean = RemoteConfig.getIntValue("unlock_campaign_active", 0) == 1

        /** The remote switch for unlocking by reward video. */
        fun isEnabled(): Boolean = FeatureUnlock.isEnabled()
    }
}
