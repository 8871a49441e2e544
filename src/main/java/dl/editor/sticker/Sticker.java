/*
 * Sticker is an immutable value that holds a single drawable resource id. It parcels itself as one
 * int, and its equality and hash code depend only on that id. As a result, two Stickers built from
 * the same resource are interchangeable, and one rebuilt from a Parcel equals the one that was
 * written.
 */
package dl.editor.sticker;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

public final class Sticker implements Parcelable {

    /**
     * Rebuilds a Sticker from a Parcel and must read exactly what writeToParcel writes, which is
     * one int.
     */
    public static final Parcelable.Creator<Sticker> CREATOR;

    public final int sampleResourceId;

    static {
        final class StickerCreator implements Parcelable.Creator<Sticker> {
            @Override
            public final Sticker createFromParcel(Parcel parcel) {
                // Reads the single int that writeToParcel wrote. If a field is added, the reads
                // here and the writes in writeToParcel must follow the same order.
                return new Sticker(parcel.readInt());
            }

            @Override
            public final Sticker[] newArray(int size) {
                return new Sticker[size];
            }
        }
        CREATOR = new StickerCreator();
    }

    public Sticker(@DrawableRes int sampleResourceId) {
        this.sampleResourceId = sampleResourceId;
    }

    public final int getSampleResourceId() {
        return sampleResourceId;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(sampleResourceId);
    }

    @Override
    public int describeContents() {
        // Zero, since the Parcel carries only an int and no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Sticker)) {
            return false;
        }
        Sticker sticker = (Sticker) other;
        return sampleResourceId == sticker.sampleResourceId;
    }

    @Override
    public int hashCode() {
        // The hash code is the id itself, so a sticker with id 7 hashes to 7, and equal stickers
        // always hash alike.
        return sampleResourceId;
    }

    @Override
    public String toString() {
        return "Sticker(sampleResourceId=" + sampleResourceId + ")";
    }

}
