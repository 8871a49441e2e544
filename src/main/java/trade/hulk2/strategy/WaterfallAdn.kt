/*
 * Holds one immutable ten-field record, typed as Parallel, with data-class equality and copy.
 */
package trade.hulk2.strategy

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class WaterfallAdn(
    val priority: Int,
    val seqId: Int,
    val networkId: String,
    val pid: String,
    val cName: String,
    val expireTime: Long,
    val cost: Int,
    val eCPM: Int,
    val frequency: Int,
    val fix: Int,
) : Parallel
