/*
 * Hands the Pangolin splash adapter class to an adapter registry and reports that its
 * initialization should run on the main thread.
 */
package org.lorvaria.mediation.adapter.registrant;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import adsdk.client.core.adapter.AdapterRegistry;
import mediation.core.adapter.registry.AdapterRegistrant;

import org.lorvaria.mediation.annotations.Adapter;
import org.lorvaria.mediation.pangolin.adapter.PangolinSplashAd;

@Keep
public final class PangolinSplashAd_Registrant implements AdapterRegistrant {

  @Override
  @Keep
  @MainThread
  public final void registerWith(@NonNull AdapterRegistry registry) {
    // Only the class object is passed, so no adapter instance is created here.
    registry.register(PangolinSplashAd.class);
  }

  @Override
  @Keep
  @MainThread
  @NonNull
  public final Adapter.ThreadMode initializeThread() {
        // Fixed result: every call returns MainThread, whatever the registry state.
        return Adapter.ThreadMode.MainThread;
    }
}
