/*
 * Supplies the value behind UnlockGuideActivity's availability Lazy: the shared INSTANCE is a
 * zero-argument function whose invoke() returns AccessChecker.isAvailable() boxed as a Boolean,
 * evaluated once per activity.
 */
package renriria;

import app.feature.common.access.AccessChecker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnlockGuideActivity$AvailabilityCheck extends Lambda implements Function0 {
    public static final UnlockGuideActivity$AvailabilityCheck INSTANCE = new UnlockGuideActivity$AvailabilityCheck();

    public final boolean check() {
        return AccessChecker.isAvailable();
    }

    @Override
    public Object invoke() {
        return check();
    }

    public UnlockGuideActivity$AvailabilityCheck() {
        super(0);
    }
}
