/*
 * Groups Photo objects under an album id and name and makes the whole album parcelable. getMedias
 * returns a list built from mediaList on its first call and cached, while equals, hashCode and the
 * parcel code read mediaList directly. Parcelling writes id, name, a photo count, then each
 * photo's fields inline, and the creator reads them back in that order.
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

public final class PhotoAlbum implements Album<Photo> {
    public static final Parcelable.Creator<PhotoAlbum> CREATOR;
    public final int id;
    public final String name;
    public final List<Photo> mediaList;
    // Medias are built from the list on first access
    public final Lazy<List<Photo>> lazyMedias;

    static {
        CREATOR = new PhotoAlbumCreator();
    }

    /**
     * The list is stored as given; lazyMedias only wraps a provider and does no work until
     * getMedias is first called.
     */
    public PhotoAlbum(final int id,final String name,final List<Photo> mediaList) {
        this.id = id;
        this.name = name;
        this.mediaList = mediaList;
        // The provider is an inner class, so it reads this album's mediaList at the moment the
        // Lazy first evaluates it.
        this.lazyMedias = LazyKt.lazy((Function0)(new MediasProvider()));
    }


    public final List<Photo> getMediaList() {
        return this.mediaList;
    }


    @Override
    public final List<Photo> getMedias() {
        // The first call builds a list from mediaList and the Lazy keeps it, so later calls return
        // that same list and changes made to mediaList afterwards don't appear here.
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
        // Calling getMedias here forces the cached list to be built if nothing has asked for it
        // yet.
        return MoreObjects.toStringHelper("PhotoAlbum")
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
        if (!(o instanceof PhotoAlbum)) {
            return false;
        }
        final PhotoAlbum other = (PhotoAlbum) o;
        if (getId() != other.getId()) {
            return false;
        }
        if (!Objects.equals(getName(), other.getName())) {
            return false;
        }
        // Uses mediaList rather than getMedias, so equality checks never build the cached list;
        // the lists match only with equal photos in the same order.
        return Objects.equals(this.mediaList, other.mediaList);
    }

    @Override
    public final int hashCode() {
        // Example: id 2, name "a" (hash 97) and an empty list (hash 1) give (2*31+97)*31+1 =
        // 159*31+1 = 4930.
        return (this.id * 31 + this.name.hashCode()) * 31 + this.mediaList.hashCode();
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        final List<Photo> mediaList = this.mediaList;

        out.writeInt(this.id);
        out.writeString(this.name);
        // The count comes first so the creator knows how many photos follow.
        out.writeInt(mediaList.size());

        // Each photo writes its own fields with no class name or marker between them, so the
        // reader must treat every entry as a Photo.
        for (final Iterator iterator = mediaList.iterator(); iterator.hasNext(); ) {
            ((Photo) iterator.next()).writeToParcel(out, flags);
        }
    }

    private static final class PhotoAlbumCreator implements Parcelable.Creator<PhotoAlbum> {
        @Override
        public final dl.idesdo.sa.PhotoAlbum createFromParcel(final Parcel parcel) {
            final int id = parcel.readInt();
            final String name = parcel.readString();
            // A count of zero yields an empty list; a negative count makes the ArrayList
            // constructor throw IllegalArgumentException.
            final int count = parcel.readInt();
            final ArrayList mediaList = new ArrayList(count);
            for (int i = 0; i != count; ++i) {
                // Photo's creator consumes exactly the values one photo wrote, leaving the parcel
                // positioned at the next photo.
                mediaList.add(Photo.CREATOR.createFromParcel(parcel));
            }
            return new PhotoAlbum(id, name, (List<Photo>) mediaList);
        }

        @Override
        public final dl.idesdo.sa.PhotoAlbum[] newArray(int size) {
            return new dl.idesdo.sa.PhotoAlbum[size];
        }
    }

    private final class MediasProvider implements Function0<List<? extends Photo>> {
        @Override
        public final List<Photo> invoke() {
            final PhotoAlbum album = PhotoAlbum.this;
            // Produces a separate list holding mediaList's elements as they are at this moment.
            return CollectionsKt.toList(album.getMediaList());
        }

        MediasProvider() {
        }
    }
}
