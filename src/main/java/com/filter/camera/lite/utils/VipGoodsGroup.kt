package com.filter.camera.lite.utils

import androidx.annotation.Keep

/** A group of VIP goods (one equity) as the membership service lists it. */
@Keep
data class VipGoodsGroup(
    val equityId: String,
    val equityName: String,
    val goods: List<VipGoods>,
    val equityVersion: Int
)
