package soldenor.idaeo.deassof.wsjsd.fif.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import app.common.base.text.StringDecoder;

public class NetworkMonitor {
    public static final String TAG = "";
    public Context context;
    public IntentFilter filter = new IntentFilter();
    public StateCallback listener;
    public ConnectivityListener connectivityListener;
    public boolean disconnected;

    // Reports connectivity changes to the registered callbacks.
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            NetworkInfo wifiInfo = null;
            NetworkInfo.State wifiState = NetworkInfo.State.UNKNOWN;
            NetworkInfo.State mobileState = NetworkInfo.State.UNKNOWN;

            Bundle data = intent.getExtras();
            if (data != null) {
                wifiInfo = (NetworkInfo) data.get(StringDecoder.decode(""));
            }

            if (wifi != null) {
                wifiState = wifi.getState();
            }
            if (mobile != null) {
                mobileState = mobile.getState();
            }

            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                if(connectivityListener != null) {
                    connectivityListener.onNetworkChanged(disconnected);
                    disconnected = false;
                }
            } else if(activeNetwork == null) {
                if(connectivityListener != null) {
                    disconnected = true;
                    connectivityListener.onDisconnected();
                }
            }


            if (NetworkInfo.State.CONNECTED != wifiState
                    && NetworkInfo.State.CONNECTED == mobileState) {
                Log.d(TAG, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onConnected();
                }
            } else if (NetworkInfo.State.CONNECTED == wifiState
                    && NetworkInfo.State.CONNECTED != mobileState
                    && wifiInfo != null && wifiInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                if (listener != null) {
                    listener.onWifiConnected();
                }
            } else if (NetworkInfo.State.CONNECTED != wifiState
                    && NetworkInfo.State.CONNECTED != mobileState) {
                if (listener != null) {
                    listener.onLost();
                }
            }
        }
    };

    public NetworkMonitor(Context context) {
        this.context = context.getApplicationContext();
        filter.addAction(StringDecoder.decode(""));
    }


    public void register() {
        try {
            context.registerReceiver(this.receiver, this.filter);
        } catch (Exception e) {
        }
    }


    public void unregister() {
        try {
            context.unregisterReceiver(this.receiver);
        } catch (Exception e) {
        }
    }

    public void setListener(StateCallback listener) {
        this.listener = listener;
    }

    public interface ConnectivityListener {
        void onNetworkChanged(boolean disconnected);

        void onDisconnected();
    }

    public interface StateCallback {
        void onConnected();
        void onWifiConnected();
        void onLost();
    }
}
