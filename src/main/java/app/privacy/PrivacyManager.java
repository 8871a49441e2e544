/*
 * Declares the privacy manager type and a holder that stores and fetches its implementation in
 * ServiceRegistry, keyed by the PrivacyManager class.
 */
package app.privacy;

import kotlin.jvm.internal.Intrinsics;

public interface PrivacyManager extends PrivacyService, ManagerProvider<ActivityLifecycleCallbacks> {
    ImplHolder IMPL_HOLDER = ImplHolder.INSTANCE;

    // Registers and looks up the PrivacyManager implementation in the ServiceRegistry.
    final class ImplHolder {
        public static final ImplHolder INSTANCE = new ImplHolder();

        public final void setImpl(PrivacyManager privacyManager) {
            // A null impl throws here, before the registry is touched.
            Intrinsics.checkNotNullParameter(privacyManager, "impl");
            ServiceRegistry.Companion.set(PrivacyManager.class, privacyManager);
        }

        public final PrivacyManager getImpl() {
            return ServiceRegistry.Companion.get(PrivacyManager.class);
        }
    }
}
