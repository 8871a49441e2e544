package dl.idesdo.sa;

import android.os.Parcelable;

import java.util.List;

/**
 * An album must be Parcelable, so it can be written to a Parcel together with its medias.
 */
public interface Album<T extends Media> extends Parcelable {
    /**
     * Returns the medias inside the album
     */
    List<T> getMedias();

    /**
     * Returns the name of the album
     */
    String getName();
}
