/*
 * Groups Video objects under an album id and name and makes the whole album parcelable. getMedias
 * serves a list built from mediaList on first call and cached by the Lazy, while equals, hashCode
 * and parcelling work on mediaList itself. The parcel holds id, name, a video count, then each
 * video's fields inline, and the creator reads them back in that same order.
 */
package dl.idesdo.sa;

import kotlin.collections.CollectionsKt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class VideoAlbum implements Album<dl.idesdo.sa.Video> {
    /**
     * Assigned in the static block; unparcelling a VideoAlbum goes through this field.
     */
    public static final Parcelable.Creator<dl.idesdo.sa.VideoAlbum> CREATOR;
    public final int id;
    public final String name;
    public final List<dl.idesdo.sa.Video> mediaList;
    // Medias are built from the list on first access
    public final Lazy<List<dl.idesdo.sa.Video>> lazyMedias;

    static {
        CREATOR = new VideoAlbumCreator();
    }

    /**
     * The list is kept as passed in; no copy is made until getMedias first runs.
     */
    public VideoAlbum(final int id, final String name, final List<dl.idesdo.sa.Video> mediaList) {
        this.id = id;
        this.name = name;
        this.mediaList = mediaList;
        // The inner provider reads this album's mediaList only when the Lazy first evaluates it.
        this.lazyMedias = LazyKt.lazy((Function0) new dl.idesdo.sa.VideoAlbum.MediasProvider());
    }

    public final List<dl.idesdo.sa.Video> getMediaList() {
        return this.mediaList;
    }


    @Override
    public final List<dl.idesdo.sa.Video> getMedias() {
        // After the first call the Lazy returns the same list each time, so later changes to
        // mediaList are not reflected here.
        return this.lazyMedias.getValue();
    }

    public final int getId() {
        return this.id;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // Listing medias here builds the cached list if nothing has requested it before.
        return MoreObjects.toStringHelper("VideoAlbum")
                .add("id", getId())
                .add("name", getName())
                .add("medias", getMedias())
                .toString();
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VideoAlbum)) {
            return false;
        }
        final VideoAlbum other = (VideoAlbum) o;
        if (getId() != other.getId()) {
            return false;
        }
        if (!Objects.equals(getName(), other.getName())) {
            return false;
        }
        // Compares mediaList, not getMedias, so equality never triggers the cached list; order of
        // videos matters.
        return Objects.equals(this.mediaList, other.mediaList);
    }

    @Override
    public final int hashCode() {
        // Example: id 3, name "b" (hash 98) and an empty list (hash 1) give (3*31+98)*31+1 =
        // 191*31+1 = 5922.
        return (this.id * 31 + this.name.hashCode()) * 31 + this.mediaList.hashCode();
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        final List<dl.idesdo.sa.Video> mediaList = this.mediaList;

        out.writeInt(this.id);
        out.writeString(this.name);
        // The count is written before the videos so the creator knows how many to read.
        out.writeInt(mediaList.size());

        // Videos are written inline with no type marker, so the reader must assume every entry is
        // a Video.
        for (final Iterator iterator = mediaList.iterator(); iterator.hasNext(); ) {
            ((dl.idesdo.sa.Video) iterator.next()).writeToParcel(out, flags);
        }
    }

    private static final class VideoAlbumCreator implements Parcelable.Creator<dl.idesdo.sa.VideoAlbum> {
        @Override
        public final dl.idesdo.sa.VideoAlbum createFromParcel(final Parcel parcel) {
            final int id = parcel.readInt();
            final String name = parcel.readString();
            // A count of zero leaves the list empty; a negative count makes the ArrayList
            // constructor throw IllegalArgumentException.
            final int count = parcel.readInt();
            final ArrayList mediaList = new ArrayList(count);
            for (int i = 0; i != count; ++i) {
                // Video's creator reads exactly one video's eight values, leaving the parcel at
                // the start of the next video.
                mediaList.add(dl.idesdo.sa.Video.CREATOR.createFromParcel(parcel));
            }
            return new VideoAlbum(id, name, (List<dl.idesdo.sa.Video>) mediaList);
        }

        @Override
        public final dl.idesdo.sa.VideoAlbum[] newArray(int size) {
            return new dl.idesdo.sa.VideoAlbum[size];
        }
    }

    private final class MediasProvider implements Function0<List<? extends dl.idesdo.sa.Video>> {
        @Override
        public final List<dl.idesdo.sa.Video> invoke() {
            final VideoAlbum album = VideoAlbum.this;
            // Builds a separate list from mediaList's current elements.
            return CollectionsKt.toList(album.getMediaList());
        }

        MediasProvider() {
        }
    }

}
