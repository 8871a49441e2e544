package sdk.ads.core.strategy;

import android.annotation.SuppressLint;

import codec.strings.core.decoder.StringDecoder;

import sdk.ads.core.common.status.LoadStatus;
import sdk.ads.core.model.strategy.StrategyEntry;
import sdk.ads.core.strategy.config.StrategyConfig;
import sdk.ads.core.strategy.listener.StrategyListener;
import sdk.ads.core.server.task.DelayedTask;
import sdk.ads.core.strategy.task.TaskScheduler;
import sdk.ads.core.strategy.util.StrategyException;
import sdk.media.core.resource.support.TaskRunner;
import sdk.ads.core.strategy.util.ThreadPool;

import jalrito.wslo.deassof.Api;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@SuppressLint("LongLogTag")
public class StrategyFetcher {

  static {
    StringDecoder.decode("");
  }

  public static long defaultWindow = 0L;
  public static HashMap<String, List<WeakReference<StrategyListener>>>
    listenersByKey = new HashMap<>();
  public static List<String> pendingKeys = new LinkedList<>();

  public static void request(final StrategyRequest request, final StrategyListener listener) {
    final EventReporter reporter = new EventReporter(request);
    if (!isNetworkAvailable(listener)) {
      // 无网络的情况下
      reporter.logRequest(request);
      return;
    }
    final String key = request.getKey();
    if (registerListener(key, listener)) {
      reporter.logWaiting(request);
      return;
    }
    reporter.logFetch(request);
    synchronized (StrategyFetcher.class) {
      pendingKeys.add(key);
    }
    final DelayedTask task = new DelayedTask(key) {
      @Override
      public void run() {
        super.run();
        ThreadPool.EXECUTOR.execute(new Runnable() {
          @Override
          public void run() {
            try {
              if (request.isDone()) {
                StrategyLoader.LoadResult result = new StrategyLoader().fetchRequest(request);
                reporter.dataSource = result.source;
                Map<String, StrategyEntry> entries = result.entries;
                if (entries != null) {
                  dispatchResult(entries, listener, key, reporter);
                  finish(request);
                }
              } else {
                reporter.usedNetwork = true;
                notifyFailure(key, listener, LoadStatus.TIMEOUT, reporter);
                finish(request);
              }
            } catch (Exception ignore) {
            }
          }
        });
      }
    };
    if (defaultWindow <= 0) {
      defaultWindow = StrategyConfig.getInstance(Api.getContext()).getTimeoutWindow();
    }
    TaskScheduler.getInstance().schedule(task, defaultWindow);
    ThreadPool.EXECUTOR.execute(new Runnable() {
      @Override
      public void run() {
        Map<String, StrategyEntry> entries = null;
        StrategyLoader picker = new StrategyLoader();
        StrategyLoader.LoadResult result = picker.new LoadResult();
        try {
          // The loader throws StrategyException without declaring it
          if (false) {
            throw (StrategyException) null;
          }
          entries = picker.loadMap(request, result);
          if (entries.isEmpty() || entries.size() != request.getUrls().size()) {
            // If not all are loaded from the cache or the request is done, fill the others
            entries = picker.fillMissing(request, result, entries);
          } else if (request.isDone()) {
            entries = picker.fillMissing(request, result, entries);
          }
          if (task.isCanceled()) {
            return;
          }
          TaskScheduler.getInstance().cancel(task);
          if (!entries.isEmpty()) {
            result.entries = entries;
            dispatchResult(entries, listener, key, reporter);
          } else {
            notifyFailure(key, listener, LoadStatus.EMPTY_RESULT, reporter);
          }
        } catch (StrategyException e) {
          if (task.isCanceled()) {
            return;
          }
          TaskScheduler.getInstance().cancel(task);
          if (!entries.isEmpty()) {
            if (result.entries == null) {
              result.entries = entries;
            }
            dispatchResult(entries, listener, key, reporter);
          } else {
            LoadStatus status = e.getStatus();
            notifyFailure(key, listener, status, reporter);
          }
        }
        finish(request);
      }
    });
  }

  public static void dispatchResult(Map result,
      StrategyListener listener, String key, EventReporter reporter) {
    sendResult(result, listener, key, reporter);
  }

  public static void notifyFailure(String key, final StrategyListener listener,
      LoadStatus status, EventReporter reporter) {
    sendFailure(key, listener, status, reporter);
  }

  public static void sendFailure(final String key,
      final StrategyListener listener, final LoadStatus status,
      EventReporter reporter) {
    reporter.failed = true;
    reporter.logPageTiming(status, 0);
    TaskRunner.executeSerially(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onFailed(status);
        }
        forwardListeners(key, status);
      }
    });
  }

  public static void sendResult(final Map<String, StrategyEntry> map,
      final StrategyListener listener, final String key,
      EventReporter reporter) {
    reporter.logPageTiming(LoadStatus.SUCCESS, map.size());
    TaskRunner.executeSerially(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onLoaded(map);
        }
        forwardListenersData(map, key);
      }
    });
  }

  public static void finish(StrategyRequest page) {
    removePending(page);
  }

  public static void removePending(final StrategyRequest page) {
    TaskRunner.executeSerially(new Runnable() {
      @Override
      public void run() {
        try {
          synchronized (StrategyFetcher.class) {
            getPendingKeys().remove(page.getKey());
          }
        } catch (Exception ignore) {
        }
      }
    });
  }

  public static List getPendingKeys() {
    return pendingKeys;
  }

  public static boolean isNetworkAvailable(final StrategyListener listener) {
    boolean isAvailable = sdk.base.app.net.NetworkUtils.isNetworkAvailable(Api.getAppContext());
    if (!isAvailable) {
      TaskRunner.executeSerially(new Runnable() {
        @Override
        public void run() {
          if (listener != null) {
            listener.onFailed(LoadStatus.NETWORK_UNAVAILABLE);
          }
        }
      });
    }
    return isAvailable;
  }

  public static void forwardListeners(String key, LoadStatus status) {
    notifyListeners(key, status);
  }

  public static void forwardListenersData(Map map, String key) {
    notifyListenersWithData(map, key);
  }

  public static synchronized void notifyListeners(String key, LoadStatus status) {
    if (listenersByKey.containsKey(key)) {
      List<WeakReference<StrategyListener>> listeners = listenersByKey.get(key);
      if (null == listeners) {
        return;
      }
      try {
        Iterator<WeakReference<StrategyListener>> iter = listeners.iterator();
        while (iter.hasNext()) {
          WeakReference<StrategyListener> weakRef = iter.next();
          iter.remove();
          StrategyListener listener = weakRef.get();
          if (listener != null) {
            listener.onFailed(status);
          }
        }
      } catch (Exception ignore) {
      }
    }
  }

  public static synchronized void notifyListenersWithData(Map<String,
      StrategyEntry> map, String key) {
    if (listenersByKey.containsKey(key)) {
      List<WeakReference<StrategyListener>> listeners = listenersByKey.get(key);
      if (null == listeners) {
        return;
      }
      try {
        Iterator<WeakReference<StrategyListener>> iter = listeners.iterator();
        while (iter.hasNext()) {
          WeakReference<StrategyListener> weakRef = iter.next();
          iter.remove();
          StrategyListener listener = weakRef.get();
          if (listener != null) {
            listener.onLoaded(map);
          }
        }
      } catch (Exception ignore) {
      }
    }
  }

  public static synchronized boolean registerListener(String key, StrategyListener listener) {
    if (pendingKeys.contains(key)) {
      List<WeakReference<StrategyListener>> listeners;
      if (!listenersByKey.containsKey(key)) {
        listeners = new ArrayList<>();
        listenersByKey.put(key, listeners);
      } else {
        listeners = listenersByKey.get(key);
      }
      listeners.add(new WeakReference<>(listener));
      listenersByKey.put(key, listeners);
      return true;
    }
    return false;
  }

}
