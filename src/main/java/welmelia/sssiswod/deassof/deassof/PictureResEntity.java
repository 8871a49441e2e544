/*
 * A picture resource record stored in tb_res_picture. It adds width and height to the base
 * columns. writeToParcel and the Parcel constructor must handle the same fields in the same order.
 * A mismatch would shift every later value into the wrong field.
 */
package welmelia.sssiswod.deassof.deassof;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

@Entity(tableName = "tb_res_picture")
public final class PictureResEntity extends BaseResEntity {

    /**
     * Android calls this to rebuild an entity from a parcel. It hands the parcel to the Parcel
     * constructor, which reads the fields in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<PictureResEntity> CREATOR = new Parcelable.Creator<PictureResEntity>() {
        @Override
        public PictureResEntity createFromParcel(Parcel in) {
          return new PictureResEntity(in);
        }

        @Override
        public PictureResEntity[] newArray(int size) {
          return new PictureResEntity[size];
        }
    };

    @ColumnInfo(name = "width")
    public int width;

    @ColumnInfo(name = "height")
    public int height;

    public PictureResEntity(int id, int catId, String resUrl) {
        super(id, catId, resUrl);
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
        // The write order is id, catId and resUrl first, then the other base fields, then width
        // and height. The constructor below reads in exactly this sequence.
        dst.writeInt(getId());
        dst.writeInt(getCatId());
        dst.writeString(getResUrl());
        dst.writeString(getTitle());
        dst.writeString(getName());
        dst.writeLong(getSize());
        // The boolean is stored as an int. The reader treats only 1 as true, so any other value
        // comes back as false.
        dst.writeInt(isTop() ? 1 : 0);
        dst.writeInt(getLockType());
        dst.writeDouble(getPrice());
        dst.writeInt(getAuthorId());
        dst.writeString(getAuthorNick());
        dst.writeString(getAuthorPortrait());
        dst.writeString(getDescription());
        dst.writeInt(width);
        dst.writeInt(height);
    }

    public PictureResEntity(Parcel src) {
        // Java evaluates arguments left to right, so the three reads yield id, catId and resUrl,
        // matching the first three writes.
        this(src.readInt(), src.readInt(), src.readString());
        setTitle(src.readString());
        setName(src.readString());
        setSize(src.readLong());
        setTop(1 == src.readInt());
        setLockType(src.readInt());
        setPrice(src.readDouble());
        setAuthorId(src.readInt());
        setAuthorNick(src.readString());
        setAuthorPortrait(src.readString());
        setDescription(src.readString());
        // Width and height are read last because they were written last.
        width = src.readInt();
        height = src.readInt();
    }

}
