/*
 * Finds the MainService implementation through ServiceLoader and caches it in a volatile field,
 * using double-checked locking so that only the first successful lookup pays the loading cost.
 * getOrNull returns the cached instance. It returns null when no implementation is registered and
 * throws when several are registered. get wraps the same result in a Guava Optional, which is
 * absent when there is no implementation.
 */
package com.filter.camera.lite;

import kotlin.collections.CollectionsKt;

import android.os.Bundle;

import androidx.annotation.AnyThread;

import com.google.common.base.Optional;
import com.google.common.collect.Iterables;

import welmelia.idesdo.HomeFragment;

import java.util.ServiceLoader;
import java.util.concurrent.locks.ReentrantLock;

public interface MainService {
    Companion INSTANCE = new Companion();

    HomeFragment createMainFragment(Bundle bundle);

    public static final class Companion {
        public static volatile MainService instance;
        public static final ReentrantLock LOCK = new ReentrantLock();

        @AnyThread
        public final Optional<MainService> get() {
            return Optional.fromNullable(getOrNull());
        }

        @AnyThread
        public final MainService getOrNull() {
            // This check runs without the lock; the field is read again under the lock because
            // another thread may have filled it in the meantime.
            if (instance == null) {
                ReentrantLock reentrantLock = LOCK;
                reentrantLock.lock();
                try {
                    MainService mainService = instance;
                    if (mainService == null) {
                        ServiceLoader load = ServiceLoader.load(MainService.class);
                        int size = Iterables.size(load);
                        if (size != 0) {
                            if (size == 1) {
                                instance = (MainService) CollectionsKt.first(load);
                            } else {
                                throw new IllegalStateException("[SPI For MainProvider] Looks like you provide multiple implementations(" + size + ") for " + MainService.class + '.');
                            }
                        } else {
                            // With no provider the field stays null, so each later call takes the
                            // lock and scans ServiceLoader again.
                            instance = null;
                        }
                    }
                } finally {
                    reentrantLock.unlock();
                }
            }
            return instance;
        }
    }
}
