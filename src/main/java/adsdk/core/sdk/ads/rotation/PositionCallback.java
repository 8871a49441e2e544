package adsdk.core.sdk.ads.rotation;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface PositionCallback {
    void onPosition(int position);
}
