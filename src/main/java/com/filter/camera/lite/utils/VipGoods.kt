/*
 * Describes a goods entry with prices, a day count, flags and images, and parcels it by hand.
 * CREATOR mirrors writeToParcel's order: the strings and days in sequence, then the two string
 * lists, then an int flag. When the flag is set, a GoodsExtra follows and writes its own fields
 * inline in the same parcel.
 */
package com.filter.camera.lite.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VipGoods(
    val equityId: String,
    val goodsId: String,
    val goodsName: String,
    val price: String,
    val oriPrice: String,
    val disPrice: String,
    val days: Int,
    val equityDurationType: String?,
    val flags: List<String>,
    val images: List<String>,
    val extra: GoodsExtra?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VipGoods> {
            // Six strings are read with !!, so a null among them throws; flags and images must
            // also come back as non-null lists.
            override fun createFromParcel(parcel: Parcel) = VipGoods(
                equityId = parcel.readString()!!,
                goodsId = parcel.readString()!!,
                goodsName = parcel.readString()!!,
                price = parcel.readString()!!,
                oriPrice = parcel.readString()!!,
                disPrice = parcel.readString()!!,
                days = parcel.readInt(),
                equityDurationType = parcel.readString(),
                flags = parcel.createStringArrayList()!!,
                images = parcel.createStringArrayList()!!,
                extra = if (parcel.readInt() == 0) null else GoodsExtra.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<VipGoods>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(equityId)
        out.writeString(goodsId)
        out.writeString(goodsName)
        out.writeString(price)
        out.writeString(oriPrice)
        out.writeString(disPrice)
        out.writeInt(days)
        out.writeString(equityDurationType)
        // this.flags is the list property, while a bare flags would refer to the method's int
        // parameter.
        out.writeStringList(this.flags)
        out.writeStringList(images)
        extra.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
    }
}
