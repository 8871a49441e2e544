/*
 * An ordered list of Parallel entries, such as BiddingAdn or Group values.
 */
package trade.hulk2.strategy

import androidx.annotation.Keep

@Keep
data class Serial(
    val parallels: List<Parallel>,
)
