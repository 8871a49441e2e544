/*
 * Holds one video's identity, album membership, timestamps, content Uri, size and duration in
 * immutable fields, and lets it be flattened into and rebuilt from an Android Parcel. It matches
 * Photo field for field plus the trailing duration, which is written last, read last, and included
 * in equality, hashing and toString. writeToParcel and the nested creator must change together
 * because the creator reads values back strictly in write order.
 */
package dl.idesdo.sa;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class Video implements Media {
    /**
     * Assigned in the static block below; the Parcelable contract requires this public static
     * field so a Video can be rebuilt from a parcel.
     */
    public static final Parcelable.Creator<dl.idesdo.sa.Video> CREATOR;
    public final int id;
    public final int albumId;
    public final String albumName;
    public final long addedTime;
    public final long modifiedTime;
    public final Uri uri;
    public final long size;
    public final long duration;

    static {
        CREATOR = new VideoCreator();
    }

    public final long getDuration() {
        return this.duration;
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
     * Checks fields in declaration order and returns at the first difference; album name and Uri
     * go through Objects.equals, so two nulls count as equal, and duration is compared last.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Video)) {
            return false;
        }
        final Video other = (Video) o;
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
        if (getSize() != other.getSize()) {
            return false;
        }
        return this.duration == other.duration;
    }

    /**
     * Extends the multiply-by-31 chain by one more step for duration, letting int overflow wrap;
     * Long.hashCode xors the high and low 32 bits, so a duration of 5 adds 5 after the running
     * value from the other seven fields is multiplied by 31.
     */
    @Override
    public final int hashCode() {
        return ((((((getId() * 31 + getAlbumId()) * 31 + getAlbumName().hashCode()) * 31 + Long.hashCode(getAddedTime())) * 31
                + Long.hashCode(getModifiedTime())) * 31 + getUri().hashCode()) * 31 + Long.hashCode(getSize())) * 31
                + Long.hashCode(this.duration);
    }

    @Override
    public final String toString() {
        return "Video(id=" + getId() + ", albumId=" + getAlbumId() + ", albumName=" + getAlbumName() + ", addedTime="
                + getAddedTime() + ", modifiedTime=" + getModifiedTime() + ", uri=" + getUri() + ", size=" + getSize()
                + ", duration=" + this.duration + ")";
    }

    /**
     * Write order is int, int, string, long, long, Uri, long, long; createFromParcel reads the
     * same sequence, so a swap here silently mixes up size and duration.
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
        out.writeLong(this.duration);
    }

    public Video(final int id, final int albumId, final String albumName, final long addedTime, final long modifiedTime, final Uri uri, final long size, final long duration) {
        this.id = id;
        this.albumId = albumId;
        this.albumName = albumName;
        this.addedTime = addedTime;
        this.modifiedTime = modifiedTime;
        this.uri = uri;
        this.size = size;
        this.duration = duration;
    }

    private static final class VideoCreator implements Parcelable.Creator<dl.idesdo.sa.Video> {
        @Override
        public final dl.idesdo.sa.Video createFromParcel(final Parcel parcel) {
            // Constructor arguments are evaluated left to right, so the reads line up with the
            // parameters and the final long read becomes duration.
            final Video video = new Video(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.<Uri>readParcelable(Video.class.getClassLoader()),
                    parcel.readLong(),
                    parcel.readLong()
            );

            return video;
        }

        @Override
        public final dl.idesdo.sa.Video[] newArray(int size) {
            return new Video[size];
        }
    }
}
