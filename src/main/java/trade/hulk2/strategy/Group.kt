/*
 * Wraps a list of waterfall ad sources as a single Parallel entry.
 */
package trade.hulk2.strategy

import androidx.annotation.Keep

@Keep
data class Group(
    val adnList: List<WaterfallAdn>,
) : Parallel
