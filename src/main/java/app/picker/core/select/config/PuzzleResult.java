package app.picker.core.select.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The collage (puzzle) request a picker session answers; kept with the session's saved state.
 */
public final class PuzzleResult implements Parcelable {
    public static final Creator<PuzzleResult> CREATOR = new Creator<PuzzleResult>() {
        @Override
        public PuzzleResult createFromParcel(Parcel source) {
            return new PuzzleResult();
        }

        @Override
        public PuzzleResult[] newArray(int size) {
            return new PuzzleResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
