package app.unlock.core.api.impl.config

import com.common.core.state.shared.unlock.feature.FeatureUnlock

/** Whether paid resources can be unlocked without buying VIP (by watching a reward video). */
class UnlockConfig {
    companion object {
        /** No unlock campaign is running in this build, so none is active. */
        fun isActive(): Boolean = false

        /** The remote switch for unlocking by reward video. */
        fun isEnabled(): Boolean = FeatureUnlock.isEnabled()
    }
}
