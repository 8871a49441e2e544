/*
 * Parses an ad strategy through a native method and makes its entry points wait until the hulk
 * native library has loaded. The static methods forward to the Companion StrategyLoader. It keeps
 * a shared load state (NONE, LOADING, SUCCESS, FAILURE) under one lock, and a lazily built queue
 * of ReLinker listeners under another. The first request starts ReLinker.loadLibrary, and requests
 * made during LOADING are queued. UpdateLoadStateListener records the outcome and drains the
 * queue. Each ParseStrategyListener then runs the native parse and passes the result to callbacks.
 * A suspend variant wraps the callback API in a cancellable continuation.
 */
package trade.hulk2.strategy;

import android.content.Context;

import androidx.annotation.Keep;

import com.getkeepsafe.relinker.ReLinker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuationImpl;

/** 策略解析器 */
@Keep
public final class StrategyParser {

  public static final String TAG = "StrategyParser";
  /**
   * Single shared loader; the static wrappers and both listener classes go through this instance,
   * while the state itself lives in the static fields.
   */
  public static final StrategyLoader Companion = new StrategyLoader();
  /**
   * Read and written through getSoLoadState/setSoLoadState under sSoLoadStateLock; starting at
   * NONE makes the first loadSo begin a load.
   */
  public static volatile StrategyLoader.SoLoadState sSoLoadState =
      StrategyLoader.SoLoadState.NONE;
  public static final ReentrantLock sSoLoadStateLock =
      new ReentrantLock();

  /**
   * Implemented in the hulk native library; calling it before that library is loaded fails with
   * UnsatisfiedLinkError.
   */
  public static final native Strategy parseStrategy(String json,
      String adPosId);

  /**
   * Listeners waiting for the load to finish; changes to the list are guarded by
   * sLoadListenersLock, not by the list itself.
   */
  public static final Lazy<ArrayList<ReLinker.LoadListener>> sLoadListeners$delegate =
      LazyKt
          .lazy(
              LazyThreadSafetyMode.SYNCHRONIZED,
              ListenersInitializer.INSTANCE);
  public static final ReentrantLock sLoadListenersLock =
      new ReentrantLock();

  /**
   * When the state is already SUCCESS, the parse and onSuccess or onFailure run synchronously
   * inside this call.
   */
  public static final void parseStrategyUntilSoLoaded(Context context, String json, String adPosId,
      Function1<? super Strategy, Unit> onSuccess,
      Function1<? super Throwable, Unit> onFailure) {
    Companion.parseStrategyUntilLoaded(context, json, adPosId, onSuccess, onFailure);
  }

  /**
   * Starts loading without a listener, so a later parse finds the state LOADING or SUCCESS and
   * does not wait for a fresh start.
   */
  public static final void prepare(Context context) {
    Companion.prepareLoad(context);
  }

  /**
   * Returns the Strategy directly when it is available at once, otherwise COROUTINE_SUSPENDED.
   */
  public static final Object suspendParseStrategyUntilSoLoaded(Context context, String json,
      String adPosId, Continuation<? super Strategy> continuation) {
    return Companion.suspendParseUntilSoLoaded(context, json, adPosId, continuation);
  }

  /** 管理 hulk so 的加载状态，加载完成后再解析策略 */
  @Keep
  public static final class StrategyLoader {

    public enum SoLoadState {
      NONE, LOADING, SUCCESS, FAILURE
    }

    public StrategyLoader() {
    }

    /**
     * 更新 so 加载状态
     */
    public final void setSoLoadState(SoLoadState state) {
      sSoLoadStateLock.lock();
      try {
        StrategyParser.sSoLoadState = state;
      } finally {
        sSoLoadStateLock.unlock();
      }
    }

    /**
     * 更新加载的状态，如果当前状态是正在加载中，就挂起接收方法， 当前状态出现异常，重新load 当前状态已经加载了hulk,
     * 各自根据情况，进行相关的进行调用
     */
    public final void parseStrategyUntilLoaded(Context context, String xkJson, String adPosId,
        Function1<? super Strategy, Unit> onSuccess,
        Function1<? super Throwable, Unit> onFailure)

    {
      // Each call builds its own ParseStrategyListener, so every request parses its own json once
      // the library is ready.
      loadSo(context, new ParseStrategyListener(xkJson, adPosId, onSuccess, onFailure));
    }

    public final SoLoadState getSoLoadState() {
      sSoLoadStateLock.lock();
      try {
        return StrategyParser.sSoLoadState;
      } finally {
        sSoLoadStateLock.unlock();
      }
    }

    public final Object suspendParseUntilSoLoaded(Context context, String json,
        String adPosId, Continuation<? super Strategy> continuation)
    {
      // 1 为可取消的恢复模式
      CancellableContinuationImpl<Strategy> cancellableContinuation =
          new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
      // Attaches the continuation to the caller's job; the callbacks below check isCancelled so a
      // cancelled caller is not resumed.
      cancellableContinuation.initCancellability();
      StrategyParser.Companion.parseStrategyUntilLoaded(context, json, adPosId,
          new Function1<Strategy, Unit>() {
            @Override
            public Unit invoke(Strategy strategy) {
              if (!cancellableContinuation.isCancelled()) {
                // A plain Strategy passed to resumeWith is a successful Result.
                cancellableContinuation.resumeWith(strategy);
              }
              return Unit.INSTANCE;
            }
          }, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable th) {
              if (!cancellableContinuation.isCancelled()) {
                // The Throwable is wrapped in an Exception before becoming a failed Result, so the
                // awaiting coroutine sees an Exception with the original as its cause.
                Exception exception =
                    new Exception(th);
                Object failure = ResultKt.createFailure(exception);
                cancellableContinuation.resumeWith(failure);
              }
              return Unit.INSTANCE;
            }
          });
      // If a callback already ran synchronously, getResult yields the Strategy or throws the
      // failure; otherwise it returns COROUTINE_SUSPENDED.
      Object result = cancellableContinuation.getResult();
      if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
        DebugProbesKt.probeCoroutineSuspended(continuation);
      }
      return result;
    }

    public final List<ReLinker.LoadListener> getLoadListeners() {
      // Creates the list on first access; callers hold sLoadListenersLock while adding or
      // removing.
      return StrategyParser.sLoadListeners$delegate.getValue();
    }

    public final void prepareLoad(Context context) {
      // Mask 2 makes loadSoWithDefaults replace the listener with null (2 & 2 = 2), so this is
      // loadSo(context, null).
      loadSoWithDefaults(this, context, null, 2, null);
    }

    /**
     * Dispatches on the current state: NONE starts a load, LOADING queues the listener, SUCCESS
     * calls it at once, and FAILURE resets to NONE and retries.
     */
    public final void loadSo(Context context, ReLinker.LoadListener loadListener) {
      SoLoadState soLoadState = getSoLoadState();
      switch (soLoadState) {
        case NONE:
          // Marked LOADING before the listener is queued and loadLibrary starts, so callers that
          // read the state afterwards queue instead of starting another load.
          setSoLoadState(SoLoadState.LOADING);
          if (loadListener != null) {
            StrategyParser.sLoadListenersLock.lock();
            try {
              StrategyParser.Companion.getLoadListeners()
                  .add(loadListener);
            } finally {
              StrategyParser.sLoadListenersLock.unlock();
            }
          }
          // UpdateLoadStateListener receives the outcome and passes it on to the queued listeners.
          ReLinker.loadLibrary(context, "hulk", new UpdateLoadStateListener());
          return;
        case LOADING:
          if (loadListener != null) {
            StrategyParser.sLoadListenersLock.lock();
            try {
              // Re-checked under the listener lock because the load may have finished since the
              // first read; the drain runs under this same lock, so a listener added while the
              // state is still LOADING is not missed, and on any other state the recursive call
              // handles it.
              if (getSoLoadState() != SoLoadState.LOADING) {
                loadSo(context, loadListener);
                return;
              }
              StrategyParser.Companion.getLoadListeners()
                  .add(loadListener);
            } finally {
              StrategyParser.sLoadListenersLock.unlock();
            }
          }
          return;
        case SUCCESS:
          if (loadListener != null) {
            // Already loaded: the listener runs on the calling thread, before loadSo returns.
            loadListener.success();
            return;
          }
          return;
        case FAILURE:
          // Resetting to NONE sends the recursive call down the NONE branch, so a failed load is
          // retried by the next request.
          setSoLoadState(SoLoadState.NONE);
          loadSo(context, loadListener);
          return;
        default:
          return;
      }
    }

    public static void loadSoWithDefaults(StrategyLoader strategyLoader,
        Context context, ReLinker.LoadListener loadListener, int mask,
        Object obj) {
      // Bit 2 of mask selects the default null listener regardless of the loadListener passed in.
      if ((mask & 2) != 0) {
        loadListener = null;
      }
      strategyLoader.loadSo(context, loadListener);
    }

    public static final List<ReLinker.LoadListener> listenersOf(StrategyLoader strategyLoader) {
      return strategyLoader.getLoadListeners();
    }

    public static final void updateLoadState(StrategyLoader strategyLoader,
        SoLoadState soLoadState) {
      strategyLoader.setSoLoadState(soLoadState);
    }

    public final Strategy parseStrategy(String json,
        String adPosId) {
      return StrategyParser.parseStrategy(json, adPosId);
    }

    /** so 加载完成后解析策略，并回调结果 */
    public static final class ParseStrategyListener implements ReLinker.LoadListener {
      public final String json;
      public final String adPosId;
      public final Function1<? super Strategy, Unit> onSuccess;
      public final Function1<? super Throwable, Unit> onFailure;

      public ParseStrategyListener(String json, String adPosId,
          Function1<? super Strategy, Unit> onSuccess,
          Function1<? super Throwable, Unit> onFailure) {
        this.json = json;
        this.adPosId = adPosId;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
      }

      @Override
      public void failure(Throwable th) {
        // A library load failure is passed through unchanged; parse failures go through success()
        // instead.
        onFailure.invoke(th);
      }

      @Override
      public void success() {
        try {
          // Runs on whichever thread delivers success: the caller's thread when already loaded, or
          // the thread draining the queue.
          Strategy strategy = StrategyParser.Companion.parseStrategy(json, adPosId);
          onSuccess.invoke(strategy);
        } catch (Exception e) {
          // Any Exception from the native parse or from onSuccess itself reaches onFailure as a
          // new RuntimeException with a fixed message rather than the caught exception, so a
          // throwing onSuccess also triggers onFailure.
          onFailure.invoke(new RuntimeException("\u7b56\u7565json\u662f\u7a7a"));
        }
      }
    }

    /** 更新 so 加载状态，并通知、清空等待中的监听 */
    public static final class UpdateLoadStateListener implements ReLinker.LoadListener {

      @Override
      public void failure(Throwable th) {
        // FAILURE is set before the queue is drained, so a loadSo call after this point resets to
        // NONE and starts a new load instead of queuing.
        updateLoadState(StrategyParser.Companion, SoLoadState.FAILURE);
        StrategyParser.sLoadListenersLock.lock();
        try {
          Iterator<ReLinker.LoadListener> iterator =
              new ArrayList<>(listenersOf(StrategyParser.Companion)).iterator();
          listenersOf(StrategyParser.Companion).clear();
          // The queued listeners are moved out of the list while the lock is held, so each queued
          // listener fires once. A listener that re-enters loadSo on this thread can take the
          // reentrant lock and add to the emptied list during iteration.
          while (iterator.hasNext()) {
            iterator.next().failure(th);
            iterator.remove();
          }
        } finally {
          StrategyParser.sLoadListenersLock.unlock();
        }
      }

      @Override
      public void success() {
        // SUCCESS is set before the lock is taken, so new loadSo calls invoke success() directly
        // and the LOADING re-check stops any late additions to the queue.
        updateLoadState(StrategyParser.Companion, SoLoadState.SUCCESS);
        StrategyParser.sLoadListenersLock.lock();
        try {
          // Walks the live list and removes each entry after its success() returns, leaving the
          // queue empty.
          Iterator<ReLinker.LoadListener> iterator =
              listenersOf(StrategyParser.Companion).iterator();
          while (iterator.hasNext()) {
            iterator.next().success();
            iterator.remove();
          }
        } finally {
          StrategyParser.sLoadListenersLock.unlock();
        }
      }
    }
  }

}
