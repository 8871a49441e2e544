package adsdk.core.sdk.ads.rotation;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import toolkit.text.codec.core.StringCodec;

import java.util.HashMap;
import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MappedRotationStrategy implements RotationStrategy {
    private static final String TAG = StringCodec.decode("");

    public static final Map<String, Integer> positionMap = new HashMap<>();

    @Override
    public void recordPosition(@NonNull String placementId, int position, int ownerHashCode, int adContainerId, int type) {
        positionMap.put(placementId, position);

    }

    public Integer lastPosition;

    private final Map<String, Integer> lastPositionMap = new HashMap<>();

    @Override
    public void clear(@NonNull String placementId, int ownerHashCode, int adContainerId, int type, int position) {
    }

    // 从上次记录位置的下一位开始, 越界则回到0; lastPosition 记下本轮的结束位置
    @Override
    public void nextPosition(@NonNull String placementId, int type, @NonNull PositionCallback callback) {
        int position;
        Integer index = positionMap.get(placementId);
        if (index == null || (index = index + 1) >= type) {
            position = 0;
            lastPosition = type - 1;
        } else {
            position = index;
            lastPosition = index - 1;
        }
        lastPositionMap.put(placementId, lastPosition);
        callback.onPosition(position);
    }

    // 到达本轮结束位置时回调 endCallback, 否则循环到下一位
    @Override
    public void nextPositionOrEnd(@NonNull String placementId, int position, int count, int type, @NonNull PositionCallback callback, @NonNull PositionCallback endCallback) {
        int rPosition = position + 1;
        if (lastPositionMap.get(placementId) == position) {
            endCallback.onPosition(position);
        } else {
            rPosition = (position == count - 1) ? 0 : rPosition;
            callback.onPosition(rPosition);
        }
    }
}
