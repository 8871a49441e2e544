package sdk.core.common.net;

import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import jalrito.wslo.deassof.dosf.SntpClient;

import protect.strings.core.codec.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Get NTP server time
 */
public class ServerTime {

  public static class Holder {
    public static final ServerTime INSTANCE = new ServerTime();

    public static ServerTime getInstance() {
      return INSTANCE;
    }
  }

  public volatile long lastElapsedTime;
  public volatile long syncedTime;

  public SntpClient ntpClient = new SntpClient();

  public ExecutorService executor = Executors.newSingleThreadExecutor();

  public interface Callback {

    void onSuccess(long syncedTime);

    void onFailure();
  }

  public static ServerTime getInstance() {
    return Holder.getInstance();
  }

  /**
   * Time synchronization
   *
   * @return current time
   */
  @WorkerThread
  public static long currentTimeSync() {
    if (Looper.myLooper() == Looper.getMainLooper())
      throw new RuntimeException(StringDecoder.decode(""));
    return getInstance().currentTime();
  }

  public final void refresh(final Callback callback) {
    if (ntpClient.requestTime(StringDecoder.decode(""), 10000)) {
      syncedTime = ntpClient.getOffset();
      lastElapsedTime = SystemClock.elapsedRealtime();
      if (callback != null) {
        callback.onSuccess(syncedTime);
      }
    } else {
      if (callback != null) {
        callback.onFailure();
      }
    }
  }

  public final long currentTime() {
    if (syncedTime == 0) {
      refresh(null);
    } else {
      long time = syncedTime + (SystemClock.elapsedRealtime() - lastElapsedTime);
      // Resync once an hour has passed since the last sync
      if (time - syncedTime >= 1000 * 60 * 60)
        refresh(null);
      return time;
    }
    return syncedTime;
  }
}
