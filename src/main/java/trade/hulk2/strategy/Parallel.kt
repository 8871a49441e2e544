package trade.hulk2.strategy

/** An entry of a waterfall step that runs beside the others: a bidding network or a group of waterfall networks. */
interface Parallel
