package app.common.base.util.gameplay

import app.account.core.session.SessionManager

/** The VIP state: the membership store that VipApi writes, read through SessionManager; setVip is its in-process override. */
class VipStatus {
    companion object {
        fun setVip(isVip: Boolean) {
            SessionManager.INSTANCE.setVipOverride(isVip)
        }

        fun isVip(): Boolean = SessionManager.isVipUser()

        /** No VIP try is ever started in this build, so none is pending (it grants nothing either way). */
        fun isTryPending(): Boolean = false
    }
}
