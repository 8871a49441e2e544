/*
 * Holds one photo's identity, album membership, timestamps, content Uri and size in immutable
 * fields, and lets it be flattened into and rebuilt from an Android Parcel. writeToParcel and the
 * nested creator must stay in step: the creator reads values back in exactly the order they were
 * written, so adding or reordering a field means changing both. Equality and hashing cover all
 * seven fields.
 */
package dl.idesdo.sa;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class Photo implements Media {
    /**
     * Assigned in the static block below; the Parcelable contract requires this public static
     * field so a Photo can be rebuilt from a parcel.
     */
    public static final Parcelable.Creator<dl.idesdo.sa.Photo> CREATOR;
    public final int id;
    public final int albumId;
    public final String albumName;
    public final long addedTime;
    public final long modifiedTime;
    public final Uri uri;
    public final long size;

    static {
        CREATOR = new PhotoCreator();
    }

    public int getId() {
        return this.id;
    }

    public String getAlbumName() {
        return this.albumName;
    }

    public int getAlbumId() {
        return this.albumId;
    }

    public long getAddedTime() {
        return this.addedTime;
    }

    public long getModifiedTime() {
        return this.modifiedTime;
    }

    @Override
    public Uri getUri() {
        return this.uri;
    }

    public long getSize() {
        return this.size;
    }

    /**
     * Zero means the flattened form carries no special objects such as file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Compares field by field and stops at the first mismatch; album name and Uri go through
     * Objects.equals, so two nulls count as equal.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Photo)) {
            return false;
        }
        final Photo other = (Photo) o;
        if (getId() != other.getId()) {
            return false;
        }
        if (getAlbumId() != other.getAlbumId()) {
            return false;
        }
        if (!Objects.equals(getAlbumName(), other.getAlbumName())) {
            return false;
        }
        if (getAddedTime() != other.getAddedTime()) {
            return false;
        }
        if (getModifiedTime() != other.getModifiedTime()) {
            return false;
        }
        if (!Objects.equals(getUri(), other.getUri())) {
            return false;
        }
        return getSize() == other.getSize();
    }

    /**
     * Uses the multiply-by-31 scheme and lets int overflow wrap; for example id 1 and albumId 2
     * give 1*31+2 = 33, then 33*31 = 1023 plus the album name's hash, and so on through size.
     */
    @Override
    public final int hashCode() {
        return (((((getId() * 31 + getAlbumId()) * 31 + getAlbumName().hashCode()) * 31 + Long.hashCode(getAddedTime())) * 31
                + Long.hashCode(getModifiedTime())) * 31 + getUri().hashCode()) * 31 + Long.hashCode(getSize());
    }

    @Override
    public final String toString() {
        return "Photo(id=" + getId() + ", albumId=" + getAlbumId() + ", albumName=" + getAlbumName() + ", addedTime="
                + getAddedTime() + ", modifiedTime=" + getModifiedTime() + ", uri=" + getUri() + ", size=" + getSize() + ")";
    }

    /**
     * Fixed write order is int, int, string, long, long, Uri, long; createFromParcel must read the
     * same sequence.
     */
    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        out.writeInt(this.id);
        out.writeInt(this.albumId);
        out.writeString(this.albumName);
        out.writeLong(this.addedTime);
        out.writeLong(this.modifiedTime);
        // writeParcelable records the Uri's class name ahead of its data, which is why the reader
        // passes a class loader.
        out.writeParcelable(this.uri, flags);
        out.writeLong(this.size);
    }

    public Photo(final int id, final int albumId, final String albumName, final long addedTime, final long modifiedTime, final Uri uri, final long size) {
        this.id = id;
        this.albumId = albumId;
        this.albumName = albumName;
        this.addedTime = addedTime;
        this.modifiedTime = modifiedTime;
        this.uri = uri;
        this.size = size;
    }

    private static final class PhotoCreator implements Parcelable.Creator<dl.idesdo.sa.Photo> {
        @Override
        public final dl.idesdo.sa.Photo createFromParcel(final Parcel parcel) {
            // Java evaluates constructor arguments left to right, so each read lands on the
            // parameter matching the field written at that position.
            final Photo photo = new Photo(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    (Uri) parcel.readParcelable(Photo.class.getClassLoader()),
                    parcel.readLong()
            );
            return photo;
        }

        @Override
        public final dl.idesdo.sa.Photo[] newArray(final int size) {
            return new dl.idesdo.sa.Photo[size];
        }
    }
}
