/*
 * Describes the privacy service the app must supply: a call that shows the agreement dialog, an
 * initSdk hook and a set of text getters that each take a Context. Registry stores one
 * implementation in ServiceRegistry's shared map under the PrivacyService key and returns it. Both
 * steps run under the shared reentrant lock, and get before set throws NotRegisteredException.
 */
package app.privacy;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.UiThread;

import java.util.Map;
import java.util.concurrent.locks.Lock;

import kotlin.jvm.internal.Intrinsics;

public interface PrivacyService {
    Registry REGISTRY = Registry.INSTANCE;

    /**
     * Annotated to be called on the UI thread only.
     */
    @UiThread
    void showAgreementDialog(Activity activity);

    void initSdk(Context context);

    String getDialogTitle(Context context);

    String getPrivacyPolicyText(Context context);

    String getUserAgreementText(Context context);

    String getPermissionText(Context context);

    String getAgreeButtonText(Context context);

    String getDisagreeButtonText(Context context);

    String getPrivacyTitle(Context context);

    static final class Registry {
        public static final Registry INSTANCE = new Registry();

        /**
         * Overwrites any earlier registration. The map is shared with every other registry in this
         * package.
         */
        public final void set(PrivacyService impl) {
            Intrinsics.checkNotNullParameter(impl, "impl");
            Lock lock = ServiceRegistry.INSTANCE.getLock();
            lock.lock();
            try {
                ServiceRegistry.INSTANCE.getServices().put(PrivacyService.class, impl);
            } finally {
                lock.unlock();
            }
        }

        public final PrivacyService get() {
            PrivacyService privacyService;
            Lock lock = ServiceRegistry.INSTANCE.getLock();
            lock.lock();
            try {
                Map<Class<?>, Object> services = ServiceRegistry.INSTANCE.getServices();
                boolean isPrivacyService = false;
                Object service = services.get(PrivacyService.class);
                // An entry of another type is treated like no entry, so the cast below cannot fail
                // and the caller gets NotRegisteredException instead.
                if (service instanceof PrivacyService) {
                    isPrivacyService = true;
                }
                if (!isPrivacyService) {
                    service = null;
                }
                PrivacyService privacyService2 = (PrivacyService) service;
                if (privacyService2 != null) {
                    privacyService = privacyService2;
                } else {
                    String name = PrivacyService.class.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "T::class.java.name");
                    // Thrown inside the try, so the finally still unlocks. The found service is
                    // returned only after the lock has been released.
                    throw new ServiceRegistry.NotRegisteredException(name);
                }
            } finally {
                lock.unlock();
            }
            return privacyService;
        }
    }
}
