/*
 * Switch for whether native ads accept clicks, read from the cloud config file "a_c_l.prop"
 * through SimpleCloudConfig. Callers get the shared instance through companion.obtain, which
 * builds it once from the application context.
 */
package app.main.base.module.ads.click;

import android.annotation.SuppressLint;
import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

import jalrito.wslo.deassof.sssiswod.SimpleCloudConfig;

/**
 * 广告点击控制开关
 */
public final class NativeClickConfig extends SimpleCloudConfig {
    public static final Companion companion = new Companion(null);
    @SuppressLint("StaticFieldLeak")
    public static volatile NativeClickConfig instance;

    public static final NativeClickConfig getInstance() {
        return instance;
    }

    public static final void setInstance(NativeClickConfig config) {
        instance = config;
    }

    public final boolean isNativeAdClickEnabled() {
        // The switch is on only when the stored value is exactly 1; 1 is also the default passed
        // to getInt.
        return this.getInt("n_a_c_e", 1) == 1;
    }

    public NativeClickConfig(Context context) {
        super(context, "a_c_l.prop");
    }

    public NativeClickConfig(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * Double-checked locking on the companion. The application context is used so that the
         * static instance holds no reference to an activity or other short-lived context.
         */
        public final NativeClickConfig obtain(Context c) {
            NativeClickConfig config = NativeClickConfig.getInstance();
            if (config == null) {
                synchronized (this) {
                    config = NativeClickConfig.getInstance();
                    if (config == null) {
                        Context applicationContext = c.getApplicationContext();
                        config = new NativeClickConfig(applicationContext, null);
                        NativeClickConfig.setInstance(config);
                    }
                }
            }
            return config;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
