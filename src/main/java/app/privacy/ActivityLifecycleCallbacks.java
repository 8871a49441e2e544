/*
 * Per-activity callbacks for destroy, pause, resume, start and stop; each receives the non-null
 * activity whose state changed.
 */
package app.privacy;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface ActivityLifecycleCallbacks {
    void onActivityDestroyed(@NonNull Activity activity);

    void onActivityPaused(@NonNull Activity activity);

    void onActivityResumed(@NonNull Activity activity);

    void onActivityStarted(@NonNull Activity activity);

    void onActivityStopped(@NonNull Activity activity);
}
