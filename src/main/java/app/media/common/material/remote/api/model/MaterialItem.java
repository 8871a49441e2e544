package app.media.common.material.remote.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;

import app.util.common.text.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

/**
 * 单体
 */
public final class MaterialItem extends Material {

    @ColumnInfo(name = "prev_url")
    public String prevUrl;

    public MaterialItem(int id, int catId, @NonNull String prevUrl, @NonNull String resUrl) {
        super(id, catId, resUrl);
        Intrinsics.checkNotNullParameter(prevUrl, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(resUrl, StringDecoder.decode(""));
        this.prevUrl = prevUrl;
    }


    @NonNull
    public final String getPrevUrl() {
        return this.prevUrl;
    }

    @NonNull
    @Override
    public String toString() {
        return StringDecoder.decode("")
                + this.getId()
                + StringDecoder.decode("")
                + this.getCatId()
                + StringDecoder.decode("")
                + this.prevUrl
                + StringDecoder.decode("")
                + this.getResUrl()
                + StringDecoder.decode("")
                + super.toString()
                + "";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, StringDecoder.decode(""));
        parcel.writeInt(this.getId());
        parcel.writeInt(this.getCatId());
        parcel.writeString(this.prevUrl);
        parcel.writeString(this.getResUrl());
        parcel.writeString(this.getTitle());
        parcel.writeString(this.getName());
        parcel.writeLong(this.getSize());
        parcel.writeInt(this.isTop() ? 1 : 0);
        parcel.writeInt(this.getLockType());
        parcel.writeDouble(this.getPrice());
        parcel.writeInt(this.getAuthorId());
        parcel.writeString(this.getAuthorNick());
        parcel.writeString(this.getAuthorPortrait());
        parcel.writeString(this.getDescription());
        parcel.writeString(this.getXunfeiId());
    }

    public static final Creator<MaterialItem> CREATOR = new Creator<MaterialItem>() {
        @Override
        public MaterialItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, StringDecoder.decode(""));
            return new MaterialItem(parcel);
        }

        @Override
        public MaterialItem[] newArray(int i) {
            return new MaterialItem[i];
        }
    };

    public MaterialItem(@NonNull Parcel parcel) {
        this(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString());
        Intrinsics.checkNotNullParameter(parcel, StringDecoder.decode(""));
        Intrinsics.checkNotNull(this.prevUrl);
        Intrinsics.checkNotNull(this.getResUrl());
        this.setTitle(parcel.readString());
        this.setName(parcel.readString());
        this.setSize(parcel.readLong());
        this.setTop(1 == parcel.readInt());
        this.setLockType(parcel.readInt());
        this.setPrice(parcel.readDouble());
        this.setAuthorId(parcel.readInt());
        this.setAuthorNick(parcel.readString());
        this.setAuthorPortrait(parcel.readString());
        this.setDescription(parcel.readString());
        this.setXunfeiId(parcel.readString());
    }
}
