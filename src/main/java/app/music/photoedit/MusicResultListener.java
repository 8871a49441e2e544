/*
 * Receives the paths chosen in a gallery picker and opens the music photo editor on the first one.
 * The listener is also Parcelable, and only its source string goes into the parcel. The static
 * block builds the CREATOR that reads that string back into a new instance.
 */
package app.music.photoedit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.music.MusicPhotoEditActivity;

import app.gallery.core.media.model.ResultListener;

import java.util.List;

public final class MusicResultListener implements ResultListener, Parcelable {
    public static final Parcelable.Creator<MusicResultListener> CREATOR;
    public final String source;

    public MusicResultListener(String fromSource) {
        Intrinsics.checkNotNullParameter(fromSource, "fromSource");
        this.source = fromSource;
    }

    @Override
    public void onResult(Context context, List<String> result, int requestKey, boolean isBack) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(result, "result");
        String path = CollectionsKt.getOrNull(result, 0);
        if (path == null) {
            return;
        }
        MusicPhotoEditActivity.companion.launch(context, path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.source);
    }

    static {
        final class SourceCreator implements Parcelable.Creator<MusicResultListener> {
            @Override
            public final MusicResultListener createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // readString can return null, and the constructor's null check then throws, so a
                // parcel must hold a non-null source.
                return new MusicResultListener(parcel.readString());
            }

            @Override
            public final MusicResultListener[] newArray(int size) {
                return new MusicResultListener[size];
            }
        }

        CREATOR = new SourceCreator();
    }
}
