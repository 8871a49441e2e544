/*
 * A strategy result for one ad position: status and message fields, request and log ids, version
 * info, the bidding sources and a waterfall of Serial stages.
 */
package trade.hulk2.strategy

import androidx.annotation.Keep

@Keep
data class Strategy(
    val source: StrategySource,
    val adPositionId: String,
    val result: Int,
    val code: Int,
    val msg: String,
    val logId: String,
    val requestId: String,
    val interval: Int,
    val region: Int,
    val resCode: Int,
    val resMsg: String,
    val strategyId: String,
    val strategyVersionCode: String,
    val bidding: List<BiddingAdn>,
    val waterfall: List<Serial>,
)
