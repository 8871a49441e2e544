/*
 * Defines the contract for an agreement dialog and a process-wide slot for the factory that builds
 * it. Holder stores one Factory in the shared ServiceRegistry map, keyed by the Factory interface
 * and guarded by the registry lock, and returns it on request. set must run before get, or get
 * throws NotRegisteredException.
 */
package app.privacy;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import java.util.concurrent.locks.Lock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public interface AgreementDialog {
    void setOnShowListener(DialogInterface.OnShowListener onShowListener);

    boolean isShowing();

    void show();

    public static interface Factory {
        public static final Holder HOLDER = Holder.INSTANCE;

        AgreementDialog create(ComponentActivity activity, Function0<Unit> doOnAgreed,
                               Function0<Unit> doOnDisagreed);

        public final static class Holder {
            /**
             * A later call replaces the earlier factory, because the map keeps one value per key.
             */
            public final void set(Factory impl) {
                Intrinsics.checkNotNullParameter(impl, "impl");
                Lock lock = ServiceRegistry.INSTANCE.getLock();
                lock.lock();
                try {
                    ServiceRegistry.INSTANCE.getServices().put(Factory.class, impl);
                } finally {
                    lock.unlock();
                }
            }

            public final Factory get() {
                Lock lock = ServiceRegistry.INSTANCE.getLock();
                Factory impl = null;
                lock.lock();
                try {
                    Object service = ServiceRegistry.INSTANCE.getServices().get(Factory.class);
                    // A value of another type under this key counts as absent, so the caller gets
                    // NotRegisteredException rather than a ClassCastException.
                    if (service instanceof Factory) {
                        impl = (Factory) service;
                    }
                    if (impl != null) return impl;
                    String name = Factory.class.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "T::class.java.name");
                    // Thrown inside the try, so the finally block still releases the lock.
                    throw new ServiceRegistry.NotRegisteredException(name);
                } finally {
                    lock.unlock();
                }
            }

            public static final Holder INSTANCE = new Holder();
        }
    }
}
