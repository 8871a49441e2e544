/*
 * Carries optional display and pricing text for a goods entry and makes it Parcelable by hand.
 * writeToParcel emits all thirteen strings in declaration order, and CREATOR reads them back in
 * that same order, so the two lists must change together. VipGoods writes one inline after a
 * presence flag.
 */
package com.filter.camera.lite.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GoodsExtra(
    val position: String,
    val tag: String?,
    val bottom: String?,
    val unitPrice: String?,
    val newUnitPrice: String?,
    val underLine: String?,
    val leftPrice: String?,
    val rightPrice: String?,
    val unitSuffix: String?,
    val isHidden: String?,
    val payMode: String?,
    val bindGoodsId: String?,
    val everyPrice: String?
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
         * looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoodsExtra> {
            // Reads the strings by position, with no tags. Only position is asserted non-null, so
            // a parcel holding null there throws.
            override fun createFromParcel(parcel: Parcel) = GoodsExtra(
                position = parcel.readString()!!,
                tag = parcel.readString(),
                bottom = parcel.readString(),
                unitPrice = parcel.readString(),
                newUnitPrice = parcel.readString(),
                underLine = parcel.readString(),
                leftPrice = parcel.readString(),
                rightPrice = parcel.readString(),
                unitSuffix = parcel.readString(),
                isHidden = parcel.readString(),
                payMode = parcel.readString(),
                bindGoodsId = parcel.readString(),
                everyPrice = parcel.readString()
            )
            // Returns an array of nulls of the requested length for the framework to fill.
            override fun newArray(size: Int) = arrayOfNulls<GoodsExtra>(size)
        }
    }

    /**
     * Zero means the contents include no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(position)
        out.writeString(tag)
        out.writeString(bottom)
        out.writeString(unitPrice)
        out.writeString(newUnitPrice)
        out.writeString(underLine)
        out.writeString(leftPrice)
        out.writeString(rightPrice)
        out.writeString(unitSuffix)
        out.writeString(isHidden)
        out.writeString(payMode)
        out.writeString(bindGoodsId)
        out.writeString(everyPrice)
    }
}
