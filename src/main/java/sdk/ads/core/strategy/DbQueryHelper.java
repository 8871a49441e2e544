package sdk.ads.core.strategy;

import androidx.annotation.NonNull;

import sdk.ads.core.model.strategy.StrategyEntry;
import sdk.ads.core.strategy.config.StrategyConfig;
import sdk.ads.core.strategy.storage.db.StrategyDao;
import sdk.ads.core.strategy.storage.db.StrategyQuery;
import sdk.media.core.resource.support.TaskRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.lorvaria.mediation.am.db.DBLogRecord;

public class DbQueryHelper {

  public static List filterPendingFor(DbQueryHelper helper, Map map, StrategyRequest request) {
    return helper.filterPending(map, request);
  }

  @NonNull
  public Map<String, StrategyEntry> queryDb(@NonNull final StrategyRequest request) {
    DBLogRecord record = new DBLogRecord();
    long start = System.currentTimeMillis();
    final CountDownLatch latch = new CountDownLatch(1);
    final Map<String, StrategyEntry> result = new HashMap<>();
    final AtomicBoolean returned = new AtomicBoolean(false);
    if (!request.isDone()) {
      record.requestDBRecord(request);
    }
    TaskRunner.executeAsync(new Runnable() {
      @Override
      public void run() {
        try {
          StrategyDao cache = StrategyDao.getInstance();
          Map<String, StrategyEntry> map = new HashMap<>(cache.query(new StrategyQuery(request)));

          List<String> keys = filterPending(map, request);
          cache.remove(keys);
          synchronized (result) {
            if (!returned.get()) {
              result.putAll(map);
            }
          }
          latch.countDown();
        } catch (Exception ignore) {
        }
      }
    });
    String error = null;
    try {
      latch.await(StrategyConfig.getDefaultWindow(), TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      e.printStackTrace();
      error = e.getClass().getName();
    }
    synchronized (result) {
      returned.set(true);
    }
    long end = System.currentTimeMillis();
    long cost = (end - start);
    if (!request.isDone()) {
      boolean isOverDefaultWindows =
        cost > StrategyConfig.getDefaultWindow();
      record.responseDBRecord(request, cost,
        isOverDefaultWindows, error, result.size());
    }
    return result;
  }

  @NonNull
  public final List<String> filterPending(
    @NonNull Map<String, StrategyEntry> map,
    StrategyRequest request) {
    List<String> list = new ArrayList<>();
    for (String key : new ArrayList<>(map.keySet())) {
      StrategyEntry entry = map.get(key);
      if ((entry == null) || !entry.isValid()) {
        if (request.cacheOnly) {
          // Invalid entry: drop it from the result and collect its key for removal
          list.add(key);
          map.remove(key);
        } else {
          entry.setStale(true);
          request.setDone(true);
        }
      }
    }
    return list;
  }

}
