/*
 * A video resource record stored in tb_res_video. It adds a preview URL to the base columns. Its
 * parcel layout differs from the picture layout: prevUrl is written after catId and before resUrl,
 * and there is no width or height. Its writer and reader must keep the same order.
 */
package welmelia.sssiswod.deassof.deassof;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

@Entity(tableName = "tb_res_video")
public final class VideoResEntity extends BaseResEntity {

    public static final Parcelable.Creator<VideoResEntity> CREATOR = new Parcelable.Creator<VideoResEntity>() {
        @Override
        public VideoResEntity createFromParcel(Parcel in) {
          return new VideoResEntity(in);
        }

        @Override
        public VideoResEntity[] newArray(int size) {
          return new VideoResEntity[size];
        }
    };

    @ColumnInfo(name = "prev_url")
    public String prevUrl;

    /**
     * prevUrl comes before resUrl here, unlike the base constructor. Both are Strings, so passing
     * them in swapped order still compiles.
     */
    public VideoResEntity(int id, int catId, String prevUrl, String resUrl) {
        super(id, catId, resUrl);
        this.prevUrl = prevUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public void writeToParcel(Parcel dst, int flags) {
        dst.writeInt(getId());
        dst.writeInt(getCatId());
        // prevUrl goes before resUrl so the four-argument constructor call can read both URLs in
        // its own parameter order.
        dst.writeString(prevUrl);
        dst.writeString(getResUrl());
        dst.writeString(getTitle());
        dst.writeString(getName());
        dst.writeLong(getSize());
        dst.writeInt(isTop() ? 1 : 0);
        dst.writeInt(getLockType());
        dst.writeDouble(getPrice());
        dst.writeInt(getAuthorId());
        dst.writeString(getAuthorNick());
        dst.writeString(getAuthorPortrait());
        dst.writeString(getDescription());
    }

    public VideoResEntity(Parcel src) {
        // Reads proceed left to right: id, catId, prevUrl, then resUrl. This matches the first
        // four writes.
        this(src.readInt(), src.readInt(), src.readString(), src.readString());
        setTitle(src.readString());
        setName(src.readString());
        setSize(src.readLong());
        // Only 1 becomes true, mirroring the 1/0 encoding used when writing.
        setTop(1 == src.readInt());
        setLockType(src.readInt());
        setPrice(src.readDouble());
        setAuthorId(src.readInt());
        setAuthorNick(src.readString());
        setAuthorPortrait(src.readString());
        setDescription(src.readString());
    }

}
