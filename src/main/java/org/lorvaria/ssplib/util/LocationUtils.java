package org.lorvaria.ssplib.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.List;

import kotlin.text.StringsKt;

import obfuscation.strings.runtime.decoder.StringDecoder;

import org.lorvaria.ssplib.SspLocation;
import org.lorvaria.ssplib.SspProp;
import org.lorvaria.ssplib.SspSdk;
import org.lorvaria.ssplib.SspSharePref;

public final class LocationUtils {

    public static final String TAG = StringDecoder.decode("");
    public static final boolean DEBUG = false;
    public static final int REMOVE_LOCATION_LISTENER = 1;

    public static LocationManager mManager;
    public static SspLocation mLocation;
    public static Handler mHandler = new Handler(Looper.getMainLooper()
            , new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == REMOVE_LOCATION_LISTENER) {
                try {
                    mManager.removeUpdates(mLocationListener);
                } catch (Exception e) {
                    if (DEBUG) {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""), e);
                    }
                }
            }
            return true;
        }
    });

    public static final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            mLocation = new SspLocation(location != null ? location.getLatitude() : null,
                    location != null ? location.getLongitude() : null);
            LocationUtils.Companion.setLocationSP(SspSdk.Companion.getContext$ssplib_1_6_6_glide4xRelease(), mLocation);
            mHandler.removeMessages(REMOVE_LOCATION_LISTENER);
            try {
                mManager.removeUpdates(this);
            } catch (Exception e) {
                if (DEBUG) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""), e);
                }
            }
            if (DEBUG) {

                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (DEBUG) {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (DEBUG) {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (DEBUG) {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
    };


    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

        private final boolean isOverInterval() {
            long registerInterval = SspProp.INSTANCE.getGetRegisterLocationInterval();
            long lastRegisterTimeInMillis = SspSharePref.Companion.getLong(
                    SspSdk.Companion.getContext$ssplib_1_6_6_glide4xRelease(),
                    StringDecoder.decode(""), 0L);
            long timeSubOfNow = System.currentTimeMillis() - lastRegisterTimeInMillis;
            if (1 <= timeSubOfNow && registerInterval > timeSubOfNow) {
                if (DEBUG) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                return false;
            } else {
                if (DEBUG) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                return true;
            }
        }

        // Returns a known location, or registers for updates and returns null.
        public final SspLocation checkAndGetLocation(Context ctx) {
            if (ContextCompat.checkSelfPermission(ctx,
                    StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(ctx,
                            StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                if (DEBUG) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                return null;
            }

            Object systemService = ctx.getSystemService(StringDecoder.decode(""));
            mManager = (LocationManager) systemService;
            List<String> backgroundLocationProviders = mManager.getProviders(true);
            String provider = "";
            if (backgroundLocationProviders.contains(StringDecoder.decode(""))) {
                Location lastLocation = mManager.getLastKnownLocation(StringDecoder.decode(""));
                if (lastLocation != null) {
                    mLocation = new SspLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
                    if (DEBUG) {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                    setLocationSP(ctx, mLocation);
                    return mLocation;
                }
            }

            if (mLocation != null) {
                if (DEBUG) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                return mLocation;
            }

            float latitude = SspSharePref.Companion.getFloat(ctx, StringDecoder.decode(""), 0.0F);
            float longitude = SspSharePref.Companion.getFloat(ctx, StringDecoder.decode(""), 0.0F);
            if (latitude != 0.0F && longitude != 0.0F) {
                mLocation = new SspLocation((double) latitude, (double) longitude);
                if (DEBUG) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                return mLocation;
            }

            if (TextUtils.equals(SspProp.INSTANCE.getGetLocationProviderType(),
                    StringDecoder.decode(""))) {
                if (backgroundLocationProviders.contains(StringDecoder.decode(""))) {
                    provider = StringDecoder.decode("");
                    if (DEBUG) {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                } else if (backgroundLocationProviders.contains(StringDecoder.decode(""))) {
                    provider = StringDecoder.decode("");
                    if (DEBUG) {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }
            } else {
                if (backgroundLocationProviders.contains(StringDecoder.decode(""))) {
                    provider = StringDecoder.decode("");
                    if (DEBUG) {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                } else if (backgroundLocationProviders.contains(StringDecoder.decode(""))) {
                    provider = StringDecoder.decode("");
                    if (DEBUG) {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }
            }
            if (StringsKt.isBlank(provider)) {
                if (DEBUG) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                return null;
            }

            try {
                if (!isOverInterval()) {
                    return null;
                }
                mManager.requestLocationUpdates(provider, 0L, 0.0F, mLocationListener);
                SspSharePref.Companion.putLong(SspSdk.Companion.getContext$ssplib_1_6_6_glide4xRelease(),
                        StringDecoder.decode(""),
                        System.currentTimeMillis());
                mHandler.sendEmptyMessageDelayed(REMOVE_LOCATION_LISTENER,
                        SspProp.INSTANCE.getGetRegisterLocationTimeOut());
            } catch (Exception e) {
                // registration failures are ignored
            }

            return null;
        }

        public final void setLocationSP(Context ctx, SspLocation location) {
            if (location != null) {
                Double latitude = location.getLatitude();
                if (latitude != null) {
                    float mLatitude = (float) latitude.doubleValue();
                    SspSharePref.Companion.putFloat(ctx, StringDecoder.decode(""), mLatitude);
                }
            }

            if (location != null) {
                Double longitude = location.getLongitude();
                if (longitude != null) {
                    float mLongitude = (float) longitude.doubleValue();
                    SspSharePref.Companion.putFloat(ctx, StringDecoder.decode(""), mLongitude);
                }
            }

        }

    }
}
