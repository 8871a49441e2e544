package com.filter.camera.lite.utils

import androidx.annotation.Keep

/** A VIP order as the membership service lists it. */
@Keep
data class VipOrder(
    val userId: String,
    val orderId: String,
    val orderStatus: Int,
    val payTime: Long,
    val startTime: Long,
    val endTime: Long,
    val goodsName: String,
    val channelId: String,
    val price: String
)
