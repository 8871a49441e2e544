package ads.sdk.core.api;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdListenerRegistry {

    public final CopyOnWriteArrayList<BannerListener> bannerListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<AdListener> adListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<ViewCallbacks> viewCallbacks = new CopyOnWriteArrayList<>();

    public AdListenerRegistry() {
        // The allocated list is discarded.
        new CopyOnWriteArrayList<>();
    }

    public static AdListenerRegistry getInstance() {
        return AdListenerRegistry.InstanceHolder.getInstance();
    }

    /**
     * Returns the registered banner listeners.
     */
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public Collection<BannerListener> getBannerListeners() {
        synchronized (bannerListeners) {
            return bannerListeners;
        }
    }

    /**
     * Returns the registered view callbacks.
     */
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public Collection<ViewCallbacks> getViewCallbacks() {
        synchronized (viewCallbacks) {
            return viewCallbacks;
        }
    }

    /**
     * Returns the registered ad listeners.
     */
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public Collection<AdListener> getAdListeners() {
        synchronized (adListeners) {
            return adListeners;
        }
    }


    /**
     * Holds the shared instance.
     */
    public static class InstanceHolder {
        public static final AdListenerRegistry instance = new AdListenerRegistry();

        public static AdListenerRegistry getInstance() {
            return instance;
        }
    }
}
