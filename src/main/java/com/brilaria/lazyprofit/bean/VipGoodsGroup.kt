package com.brilaria.lazyprofit.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import soldenor.ioi.deassof.mimerel.decrypt

/**
 * 权益组
 */
@Keep
data class VipGoodsGroup(
    val equityId: String,
    val equityName: String,
    val equityVersion: Int,
    val goods: List<VipGoods>,
) : Parcelable {
    override fun toString(): String {
        return decrypt("") + equityId +
                decrypt("") + equityName +
                decrypt("") + equityVersion +
                decrypt("") + goods + ")"
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(equityId)
        parcel.writeString(equityName)
        parcel.writeInt(equityVersion)
        parcel.writeInt(goods.size)
        goods.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<VipGoodsGroup> {
        override fun createFromParcel(parcel: Parcel): VipGoodsGroup {
            val equityId = parcel.readString()!!
            val equityName = parcel.readString()!!
            val equityVersion = parcel.readInt()
            val goodsSize = parcel.readInt()
            val goods = ArrayList<VipGoods>(goodsSize)
            repeat(goodsSize) {
                VipGoods.CREATOR.createFromParcel(parcel).let {
                    goods.add(it)
                }
            }
            return VipGoodsGroup(equityId, equityName, equityVersion, goods)
        }

        override fun newArray(size: Int): Array<VipGoodsGroup?> {
            return arrayOfNulls(size)
        }
    }
}
