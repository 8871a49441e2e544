/*
 * Keeps one process-wide map from interface class to implementation, guarded by a single
 * ReentrantLock. Every accessor takes that lock around each read and write, including the
 * registries in the other interfaces of this package. register and Companion.set store an entry
 * and replace any earlier one. get and Companion.get read it back and throw NotRegisteredException
 * when it is missing.
 */
package app.privacy;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.internal.Intrinsics;

// 按接口类型注册和查找服务实现
public final class ServiceRegistry {
    /**
     * Static and shared by all holders. Only touch it while holding lock, since LinkedHashMap is
     * not thread-safe.
     */
    public static final Map<Class<?>, Object> services = new LinkedHashMap<>();
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();

    public final ReentrantLock getLock() {
        return lock;
    }

    public static final class NotRegisteredException extends RuntimeException {

        public NotRegisteredException(String service) {
            super(checkService(service) + " was NOT registered yet!");
        }

        private static String checkService(String service) {
            Intrinsics.checkNotNullParameter(service, "service");
            return service;
        }
    }

    /**
     * Reentrant, so a thread already inside a locked section can call another accessor without
     * deadlocking.
     */
    public static final ReentrantLock lock = new ReentrantLock();

    public final Map<Class<?>, Object> getServices() {
        return services;
    }

    public final <T> void register(Class<? extends T> interface2, T t) {
        Intrinsics.checkNotNullParameter(interface2, "interface");
        // A null implementation is silently ignored, leaving any existing entry untouched.
        if (t == null) {
            return;
        }
        Lock lock2 = lock;
        lock2.lock();
        try {
            getServices().put(interface2, t);
        } finally {
            lock2.unlock();
        }
    }

    public final <T> T get(Class<? extends T> interface2) {
        Intrinsics.checkNotNullParameter(interface2, "interface");
        Lock lock2 = lock;
        lock2.lock();
        try {
            Map<Class<?>, Object> services2 = getServices();
            Object service = services2.get(interface2);
            // Only checks for null, so the unchecked cast returns whatever is stored. A mismatched
            // type surfaces as a ClassCastException in the caller.
            if (service != null) {
                return (T) service;
            }
            String name = interface2.getName();
            Intrinsics.checkNotNullExpressionValue(name, "`interface`.name");
            throw new NotRegisteredException(name);
        } finally {
            lock2.unlock();
        }
    }

    public static final Companion Companion = new Companion();

    /** Typed access to the shared services map, under the shared lock. */
    public static final class Companion {
        public final <T> void set(Class<T> type, T impl) {
            lock.lock();
            try {
                // Unlike register, this stores a null impl. Companion.get then treats it as
                // missing, because isInstance(null) is false.
                services.put(type, impl);
            } finally {
                lock.unlock();
            }
        }

        public final <T> T get(Class<T> type) {
            lock.lock();
            try {
                Object service = services.get(type);
                // Rejects both absent entries and entries of another type with
                // NotRegisteredException.
                if (!type.isInstance(service)) {
                    throw new NotRegisteredException(type.getName());
                }
                return type.cast(service);
            } finally {
                lock.unlock();
            }
        }
    }
}
