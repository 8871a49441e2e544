package adsdk.core.sdk.ads.rotation;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

//轮询广告位子的存储结构
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface RotationStrategy {
    @MainThread
    void recordPosition(@NonNull String placementId, int position, int ownerHashCode, int adContainerId, int type);

    @MainThread
    void clear(@NonNull String placementId, int ownerHashCode, int adContainerId, int type, int position);

    @MainThread
    void nextPositionOrEnd(@NonNull String placementId, int position, int count, int type, @NonNull PositionCallback callback, @NonNull PositionCallback endCallback);

    @MainThread
    void nextPosition(@NonNull String placementId, int type, @NonNull PositionCallback callback);
}
