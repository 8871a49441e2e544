package app.common.core.config

import app.account.core.session.TotalControlSwitch

/** The master switch of the free features: on when total control is on for this user. */
object TotalControl {
    val isEnabled: Boolean
        get() = TotalControlSwitch.isEnabledForUser()
}
