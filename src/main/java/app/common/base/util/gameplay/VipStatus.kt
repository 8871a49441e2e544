package app.common.base.util.gameplay

/** The VIP state the app was last told of in this process. */
class VipStatus {
    companion object {
        @Volatile
        private var vip = false

        fun setVip(isVip: Boolean) {
            vip = isVip
        }

        fun isVip(): Boolean = vip

        /** No VIP try is ever started in this build, so none is pending (it grants nothing either way). */
        fun isTryPending(): Boolean = false
    }
}
