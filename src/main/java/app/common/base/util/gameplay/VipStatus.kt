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
    }
}
