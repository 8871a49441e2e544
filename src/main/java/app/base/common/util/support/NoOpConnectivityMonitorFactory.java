package app.base.common.util.support;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;

import app.shared.core.text.StringCodec;

@SuppressWarnings({"deprecation", "WeakerAccess", "unused"})
public class NoOpConnectivityMonitorFactory implements ConnectivityMonitorFactory {

    public static boolean isBrandFlagged() {
        String macBrand = Build.BRAND.toLowerCase();
        return macBrand.contains(StringCodec.decode("")) || macBrand.contains(StringCodec.decode(""));
    }

    public static boolean isLegacyFlaggedDevice() {
        if (isBrandFlagged()) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        }
        return false;
    }

    @NonNull
    @Override
    public ConnectivityMonitor build(@NonNull Context context, @NonNull ConnectivityMonitor.ConnectivityListener listener) {
        // monitor that ignores all lifecycle callbacks
        return new ConnectivityMonitor() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onDestroy() {

            }
        };
    }
}
