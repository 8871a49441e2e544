package adsdk.core.sdk.ads.rotation;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import toolkit.text.codec.core.StringCodec;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SequentialRotationStrategy implements RotationStrategy {

    private static final String TAG = StringCodec.decode("");

    @Override
    public void recordPosition(@NonNull String placementId, int position, int ownerHashCode, int adContainerId, int type) {

    }

    @Override
    public void clear(@NonNull String placementId, int ownerHashCode, int adContainerId, int type, int position) {

    }

    @Override
    public void nextPosition(@NonNull String placementId, int type, @NonNull PositionCallback callback) {
        int position = 0;
        callback.onPosition(position);
    }

    @Override
    public void nextPositionOrEnd(@NonNull String placementId, int position, int count, int type, @NonNull PositionCallback callback, @NonNull PositionCallback endCallback) {
        if (position == count - 1) {
            endCallback.onPosition(position);
        } else {
            if (position < count - 1) {
                callback.onPosition(position + 1);
            }
        }
    }
}
