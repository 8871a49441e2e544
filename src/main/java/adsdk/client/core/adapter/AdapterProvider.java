package adsdk.client.core.adapter;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import org.lorvaria.mediation.annotations.Adapter;

public interface AdapterProvider {

    /**
     * Callback to request registration of mediation network adapter subclasses.
     */
    @MainThread
    void registerWith(@NonNull AdapterRegistry registry);

    /**
     * Callback to determine what thread to initialize the mediation network adapters on.
     *
     * @return thread mode for initialization.
     */
    @MainThread
    @NonNull
    Adapter.ThreadMode initializeThread();
}
