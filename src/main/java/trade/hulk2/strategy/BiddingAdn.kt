/*
 * One bidding ad source with its ids, placement id, class name and retry limit.
 */
package trade.hulk2.strategy

import androidx.annotation.Keep

@Keep
data class BiddingAdn(
    val positionBiddingSourceId: Int,
    val sourceId: Int,
    val adPid: String,
    val sourceClassName: String,
    val maxRetryCounts: Int,
) : Parallel
