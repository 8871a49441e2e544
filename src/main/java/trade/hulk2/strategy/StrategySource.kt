package trade.hulk2.strategy

/** Where a parsed strategy came from: the strategy server or the kept copy. */
enum class StrategySource { SERVER, CACHE }
