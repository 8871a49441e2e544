package app.weather.sdk.core.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.common.util.text.StringDecoder;

public class LocationHelper {
  public LocationListenerImpl listener;
  public LocationManager manager = null;

  public LocationCallback callback;

  public LocationHelper() {
  }

  public class LocationListenerImpl implements LocationListener {
    @Override
    public void onLocationChanged(Location location) {
      if (callback != null) {
        callback.onLocation(location);
      }
      stopLocating();
    }
    @Override
    public void onProviderDisabled(String s) {
      stopLocating();
    }

    @Override
    public void onProviderEnabled(String s) {
      // Unused.
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
      // Unused.
    }
  }

  public void startLocating(Context context) {
    try {
      if (!hasLocationPermission(context)) {
        if (callback != null) {
          callback.onLocation(null);
        }
        return;
      }
      manager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
      if (!manager.isProviderEnabled(StringDecoder.decode(""))) {
        if (callback != null) {
          callback.onLocation(null);
        }
        return;
      }
      listener = new LocationListenerImpl();
      manager.requestLocationUpdates(StringDecoder.decode(""), 1000, 0, listener);
    } catch (Throwable e) {
      if (callback != null) {
        callback.onLocation(null);
      }
    }
  }

  public void setCallback(LocationCallback callback) {
    this.callback = callback;
  }

  public final boolean hasLocationPermission(Context context) {
    if (context == null) {
      return false;
    }
    int result;
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      //判断是否开启定位权限
      result = context.checkSelfPermission(StringDecoder.decode(""));
    } else {
      //判断是否开启定位权限
      result = ContextCompat.checkSelfPermission(context, StringDecoder.decode(""));
    }
    return result == PackageManager.PERMISSION_GRANTED;
  }

  public void stopLocating() {
    try {
      //不必时刻监听
      if (manager != null && listener != null) {
        manager.removeUpdates(listener);
        listener = null;
        manager = null;
      }
    } catch (Throwable e) {
    }
  }

  public interface LocationCallback {
    void onLocation(Location location);
  }
}
