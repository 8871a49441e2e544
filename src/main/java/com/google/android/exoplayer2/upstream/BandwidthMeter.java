/*
 * Declares a source of bandwidth estimates and a dispatcher that sends sample events to registered
 * listeners, each on its own Handler. Listener pairs are stored in a CopyOnWriteArrayList, so
 * bandwidthSample can iterate over a snapshot while other threads add or remove listeners without
 * locking.
 */
package com.google.android.exoplayer2.upstream;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.Assertions;

import java.util.concurrent.CopyOnWriteArrayList;

public interface BandwidthMeter {

  interface EventListener {
    final class EventDispatcher {

      /**
       * Pairs a listener with the handler its callbacks run on. The released flag stops bandwidthSample from
       * posting to a holder removed during its iteration.
       */
      public static final class HandlerAndListener {

        public final Handler handler;
        public final EventListener listener;

        public boolean released;

        public HandlerAndListener(Handler handler, EventListener eventListener) {
          this.handler = handler;
          this.listener = eventListener;
        }

        public void release() {
          released = true;
        }
      }

      /**
       * Copy-on-write: every add or remove copies the array, and each loop sees the list as it was
       * when the loop began.
       */
      public final CopyOnWriteArrayList<HandlerAndListener> listeners;

      public EventDispatcher() {
        listeners = new CopyOnWriteArrayList<>();
      }

      /**
       * Removes any earlier registration of the same listener first, so adding it again with a
       * different handler leaves exactly one pair, bound to the new handler.
       */
      public void addListener(Handler handler, EventListener eventListener) {
        Assertions.checkNotNull(handler);
        Assertions.checkNotNull(eventListener);
        removeListener(eventListener);
        listeners.add(new HandlerAndListener(handler, eventListener));
      }

      /**
       * Matches listeners by reference, not by equals, and removes every pair that holds this
       * listener.
       */
      public void removeListener(EventListener eventListener) {
        for (HandlerAndListener listenerHolder : listeners) {
          if (listenerHolder.listener == eventListener) {
            listenerHolder.release();
            listeners.remove(listenerHolder);
          }
        }
      }

      public void bandwidthSample(
          final int bytes, final long durationMs, final long bitsPerSecond) {
        for (final HandlerAndListener handlerAndListener : listeners) {
          // Each callback runs on its pair's handler thread, not the caller's; the three values
          // are captured as finals for the Runnable.
          if (!handlerAndListener.released) {
              handlerAndListener.handler.post(new Runnable() {
                  @Override
                  public void run() {
                      handlerAndListener.listener.onBandwidthSample(bytes, durationMs, bitsPerSecond);
                  }
              });
          }
        }
      }
    }

    void onBandwidthSample(int bytes, long durationMs, long bitsPerSecond);
  }

  long getBitrateEstimate();

  @Nullable
  TransferListener getTransferListener();

  void addEventListener(Handler eventHandler, EventListener eventListener);

  void removeEventListener(EventListener eventListener);
}
