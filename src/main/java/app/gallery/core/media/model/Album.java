/*
 * Holds one album's id, name, cover path, sort order, type and item count as public fields with
 * accessors, and passes them between components as a Parcelable. writeToParcel and the Parcel
 * constructor move the six fields in one fixed order, so the two must change together. compareTo
 * puts albums with a higher sortOrder first.
 */
package app.gallery.core.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Album model. Only albumId, name, coverPath, sortOrder, type and count survive parceling.
 */
public class Album implements Cloneable, Parcelable, Comparable<Album> {

    public long albumId;
    public String name;
    public int sortOrder;
    public int type;
    public int count;

    public int getCount() {
        return count;
    }

    public void setImageCount(int count) {
        this.count = count;
    }

    public void setDate(Date date) {
    }

    /**
     * Android rebuilds an Album from a Parcel through this field, and createFromParcel hands the
     * work to the Parcel constructor.
     */
    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    public String getCoverPath() {
        return coverPath;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId){
        this.albumId = albumId;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String coverPath;

    /**
     * Reads in exactly the order writeToParcel writes, so adding or moving a field on only one
     * side shifts every later value.
     */
    public Album(Parcel in) {
        albumId = in.readLong();
        name = in.readString();
        coverPath = in.readString();
        sortOrder = in.readInt();
        type = in.readInt();
        count = in.readInt();
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Every field keeps its Java default: zero numbers and a null name and cover path.
     */
    public Album() {}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is the wire format: albumId, name, coverPath, sortOrder, type, count.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(albumId);
        dest.writeString(name);
        dest.writeString(coverPath);
        dest.writeInt(sortOrder);
        dest.writeInt(type);
        dest.writeInt(count);
    }

    public Album clone() {
        Album album = null;
        try {
            // Album implements Cloneable, so Object.clone returns a shallow copy that shares the
            // same String references.
            album = (Album) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return album;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int compareTo(Album shareAlbum) {
        // Negating the difference puts the larger sortOrder first. With this album at 5 and the
        // other at 2, the result is -3, so this album comes first. Equal orders give 0.
        return -(this.getSortOrder() - shareAlbum.getSortOrder());
    }
}
