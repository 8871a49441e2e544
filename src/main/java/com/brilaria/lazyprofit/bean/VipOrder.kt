package com.brilaria.lazyprofit.bean

import androidx.annotation.Keep

import soldenor.ioi.deassof.mimerel.decrypt

import org.json.JSONException
import org.json.JSONObject

/**
 * vip订单
 */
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
    val price: String,
    val periodType: Int,
    val times: Int,
) {

    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put(decrypt(""), userId)
        json.put(decrypt(""), orderId)
        json.put(decrypt(""), orderStatus)
        json.put(decrypt(""), payTime)
        json.put(decrypt(""), startTime)
        json.put(decrypt(""), endTime)
        json.put(decrypt(""), goodsName)
        json.put(decrypt(""), channelId)
        json.put(decrypt(""), price)
        json.put(decrypt(""), periodType)
        json.put(decrypt(""), times)
        return json
    }

    override fun toString(): String {
        return decrypt("") + userId +
                decrypt("") + orderId +
                decrypt("") + orderStatus +
                decrypt("") + payTime +
                decrypt("") + startTime +
                decrypt("") + endTime +
                decrypt("") + goodsName +
                decrypt("") + channelId +
                decrypt("") + price +
                decrypt("") + periodType +
                decrypt("") + times + ")"
    }
}
