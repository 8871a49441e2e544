package base.ads.core.config.options

import base.ads.core.strategy.impl.AdPlacement
import base.ads.core.strategy.impl.CacheStrategy
import base.ads.core.strategy.impl.LoadStrategy
import base.ads.core.strategy.impl.ShowStrategy

/** How an ad position is loaded: placement, caching, bidding, preloading and the strategies. */
class AdLoadOptions private constructor(b: Builder) {
    val cacheEnabled = b.cacheEnabled
    val biddingEnabled = b.biddingEnabled
    val placement = b.placement
    val positionId = b.positionId
    val preloadEnabled = b.preloadEnabled
    val loadStrategy = b.loadStrategy
    val showStrategy = b.showStrategy
    val cacheStrategy = b.cacheStrategy
    val reserveCount = b.reserveCount

    class Builder {
        internal var cacheEnabled = false
        internal var biddingEnabled = false
        internal var placement: AdPlacement? = null
        internal var positionId: String? = null
        internal var preloadEnabled = false
        internal var loadStrategy: LoadStrategy? = null
        internal var showStrategy: ShowStrategy? = null
        internal var cacheStrategy: CacheStrategy? = null
        internal var reserveCount = 0

        fun setCacheEnabled(v: Boolean) = apply { cacheEnabled = v }
        fun setBiddingEnabled(v: Boolean) = apply { biddingEnabled = v }
        fun setPlacement(v: AdPlacement) = apply { placement = v }
        fun setPositionId(v: String) = apply { positionId = v }
        fun setPreloadEnabled(v: Boolean) = apply { preloadEnabled = v }
        fun setLoadStrategy(v: LoadStrategy) = apply { loadStrategy = v }
        fun setShowStrategy(v: ShowStrategy) = apply { showStrategy = v }
        fun setCacheStrategy(v: CacheStrategy) = apply { cacheStrategy = v }
        fun setReserveCount(v: Int) = apply { reserveCount = v }
        fun build() = AdLoadOptions(this)
    }
}
