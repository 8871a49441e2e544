package base.common.core.feature.manager

// Stands in for the billing goods list: no billing service is built in, so the list stays empty
// and nothing counts as bought.
object VipGoodsManager {
    private val goodsGroups = ArrayList<String>()

    fun loadGoodsGroups(): List<String> = goodsGroups
}
