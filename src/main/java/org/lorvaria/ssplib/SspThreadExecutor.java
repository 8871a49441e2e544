package org.lorvaria.ssplib;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SSP library's worker threads: offer requests run there, their results go back to the main thread. */
public final class SspThreadExecutor {
   public static final ExecutorService SSP_THREAD_POOL_EXECUTOR = Executors.newCachedThreadPool();

   private SspThreadExecutor() {
   }
}
