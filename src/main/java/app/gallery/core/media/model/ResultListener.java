package app.gallery.core.media.model;

import android.content.Context;
import android.os.Parcelable;

import java.util.List;

public interface ResultListener extends Parcelable {
    void onResult(Context context, List<String> paths, int result, boolean isAlbum);

    public static final class Defaults {
        /**
         * Any non-null marker throws UnsupportedOperationException. When the mask value 8 is set, the
         * passed isAlbum is replaced by false before delegating.
         */
        public static void onResult(ResultListener resultListener, Context context, List paths,
                                            int result, boolean isAlbum, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onResult");
            }
            // bit 8 of the mask means isAlbum takes its default value
            if ((mask & 8) != 0) {
                isAlbum = false;
            }

            resultListener.onResult(context, paths, result, isAlbum);
        }
    }
}
