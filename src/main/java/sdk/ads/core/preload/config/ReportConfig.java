package sdk.ads.core.preload.config;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import sdk.ads.core.common.level.LogLevel;
import jalrito.wslo.deassof.sssiswod.SimpleCloudConfig;

import guard.text.codec.runtime.StringDecoder;

@SuppressLint("LongLogTag")
public class ReportConfig extends SimpleCloudConfig {

    public static final String flagKey;
    public static final String windowKey;
    public static final String intervalKey;
    public static final String levelKey;
    public static final String delayKey;
    public static final String sampleRateKey;

    public static ReportConfig instance;

    public ReportConfig(Context context) {
        super(context, StringDecoder.decode(""));
    }

    public static ReportConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportConfig.class) {
                if (instance == null) {
                    instance = new ReportConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static long getDefaultWindow() {
        return 2000;
    }

    public double getSampleRate() {
        float value = getFloat(sampleRateKey, 0.1f);
        // also falls back to the default when the stored value is NaN
        if (!(value >= 0 && value <= 1)) {
            return 0.1f;
        } else {
            return value;
        }
    }

    public long getIntervalMillis() {
        long value = getLong(intervalKey, 0L);
        return (value < 0 ? 0 : value) * 1000;
    }

    public long getDelayMillis() {
        long value = getLong(delayKey, 3000L);
        return value < 0 ? 3000 : value;
    }

    @NonNull
    public LogLevel getLogLevel() {
        int level = getInt(levelKey, LogLevel.DEFAULT.getCode());
        for (LogLevel logLevel : LogLevel.values()) {
            if (logLevel.getCode() == level) {
                return logLevel;
            }
        }
        return LogLevel.DEFAULT;
    }

    public long getWindowMillis() {
        return getLong(windowKey, 5000L);
    }

    public boolean isFlagEnabled() {
        return getInt(flagKey, 1) == 1;
    }

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        flagKey = StringDecoder.decode("");
        StringDecoder.decode("");
        windowKey = StringDecoder.decode("");
        intervalKey = StringDecoder.decode("");
        levelKey = StringDecoder.decode("");
        delayKey = StringDecoder.decode("");
        sampleRateKey = StringDecoder.decode("");
    }
}
