package app.business.main.ui.picker;

import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import app.gallery.core.media.model.MediaOperations;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The picker's ad placement tag (AdConfig.Builder.setAdType): the page name the picker is opened for
 * ("cutout" ...) and whether the page asked for the overlay at once. The picker keeps it with the
 * config; it performs no media operation of its own.
 */
public final class OverlayAdParams implements MediaOperations {
    public static final Parcelable.Creator<OverlayAdParams> CREATOR = new Parcelable.Creator<OverlayAdParams>() {
        @Override
        public OverlayAdParams createFromParcel(Parcel parcel) {
            return new OverlayAdParams(parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public OverlayAdParams[] newArray(int size) {
            return new OverlayAdParams[size];
        }
    };

    public final String name;
    public final boolean immediate;

    public OverlayAdParams(String name, boolean immediate) {
        this.name = name;
        this.immediate = immediate;
    }

    public OverlayAdParams(String name) {
        this(name, false);
    }

    /** Kotlin's default-argument form: bit 2 of mask set means "immediate" takes its default. */
    public OverlayAdParams(String name, boolean immediate, int mask, DefaultConstructorMarker marker) {
        this(name, (mask & 2) != 0 ? false : immediate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeInt(immediate ? 1 : 0);
    }

    @Override
    public void copyItem(Context context, String srcPath, String targetPath, int operationStepId) {
    }

    @Override
    public void shareItem(Context context, String srcPath) {
    }

    @Override
    public void showDetail(Context context, String srcPath) {
    }

    @Override
    public void refresh(Context context) {
    }

    @Override
    public void setAs(Context context, String srcPath) {
    }

    @Override
    public void showMessage(Context context, String message) {
    }

    @Override
    public void scanMedia(Context context, String srcPath, Handler handler) {
    }

    @Override
    public void scanMediaAsync(Context context, String srcPath, Handler handler) {
    }
}
