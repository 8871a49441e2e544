package com.brilaria.lazyprofit.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import com.filter.camera.lite.utils.GoodsExtra

import soldenor.ed.deassof.fsoeoj.parseJson
import soldenor.ioi.deassof.mimerel.decrypt

/**
 * 商品
 */
@Keep
data class VipGoods(
    var equityVersion: Int = -1,
    val equityId: String,
    var equityName: String,
    val goodsId: String,
    val goodsName: String,
    val trialPayType: Int,
    val isTrial: Int,
    val sortNumber: Int,
    val price: String,
    val oriPrice: String,
    val disPrice: String,
    val days: Int,
    val equityDurationType: Int,
    val flags: List<String>,
    val images: List<String>,
    val extra: GoodsExtra?,
) : Parcelable {

    fun toJsonString(): String {
        return this.parseJson()
    }

    
    override fun toString(): String {
        return decrypt("") + equityVersion +
                decrypt("") + equityId +
                decrypt("") + equityName +
                decrypt("") + goodsId +
                decrypt("") + goodsName +
                decrypt("") + trialPayType +
                decrypt("") + isTrial +
                decrypt("") + sortNumber +
                decrypt("") + price +
                decrypt("") + oriPrice +
                decrypt("") + disPrice +
                decrypt("") + days +
                decrypt("") + equityDurationType +
                decrypt("") + flags +
                decrypt("") + images +
                decrypt("") + extra + ")"
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, parcelFlags: Int) {
        parcel.writeInt(equityVersion)
        parcel.writeString(equityId)
        parcel.writeString(equityName)
        parcel.writeString(goodsId)
        parcel.writeString(goodsName)
        parcel.writeInt(trialPayType)
        parcel.writeInt(isTrial)
        parcel.writeInt(sortNumber)
        parcel.writeString(price)
        parcel.writeString(oriPrice)
        parcel.writeString(disPrice)
        parcel.writeInt(days)
        parcel.writeInt(equityDurationType)
        parcel.writeStringList(flags)
        parcel.writeStringList(images)
        if (extra == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            extra.writeToParcel(parcel, parcelFlags)
        }

    }

    companion object CREATOR : Parcelable.Creator<VipGoods> {
        override fun createFromParcel(parcel: Parcel): VipGoods {
            return VipGoods(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                if (parcel.readInt() == 0) null else GoodsExtra.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<VipGoods?> {
            return arrayOfNulls(size)
        }
    }
}
