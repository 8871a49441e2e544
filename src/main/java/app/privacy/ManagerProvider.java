/*
 * Declares a provider that builds a CameraManager-typed object from a Context, and a Locator that
 * registers one provider in the shared ServiceRegistry under the ManagerProvider key.
 */
package app.privacy;

import android.content.Context;

import java.util.concurrent.locks.Lock;

import kotlin.jvm.internal.Intrinsics;

public interface ManagerProvider<CameraManager> {
    static final Locator locator = Locator.INSTANCE;

    CameraManager provideManager(Context context);

    public static final class Locator {
        public final void set(ManagerProvider<?> impl) {
            Intrinsics.checkNotNullParameter(impl, "impl");
            Lock lock = ServiceRegistry.INSTANCE.getLock();
            lock.lock();
            try {
                // The key is the raw interface class, so the provider set last wins, whatever its
                // type argument.
                ServiceRegistry.INSTANCE.getServices().put(ManagerProvider.class, impl);
            } finally {
                lock.unlock();
            }
        }

        public static final Locator INSTANCE = new Locator();
    }
}
